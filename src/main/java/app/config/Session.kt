/*
 * Keeps the signed-in user in memory, mirrors it to private SharedPreferences and publishes a
 * login flag as a StateFlow. saveSession sets the fields, writes them with apply and then raises
 * the flag. clearSession resets the fields, wipes the preference file and lowers the flag.
 * appContext must be assigned before any write, or the lateinit access throws.
 */
package app.config

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object Session {
    lateinit var appContext: Context

    /**
     * Volatile so a new token is seen across threads at once.
     */
    @Volatile
    var token: String? = null

    val loginState = MutableStateFlow(false)
    val loginStateFlow: StateFlow<Boolean> = loginState

    var username: String = ""

    var nickname: String? = ""

    var avatarId: String? = ""

    var vipExpiredAt: String? = ""

    /**
     * An empty token counts as logged out, the same as null.
     */
    val isLoggedIn: Boolean
        get() = !token.isNullOrEmpty()

    fun saveSession(token: String, userId: Long, username: String, nickname: String?, avatarId: String?, vipExpiredAt: String?) {
        this.token = token
        this.username = username
        this.nickname = nickname
        this.avatarId = avatarId
        this.vipExpiredAt = vipExpiredAt
        // userId is only persisted, not kept in memory.
        appContext.getSharedPreferences("tvcloud_session", Context.MODE_PRIVATE)
            .edit()
            .putString("token", token)
            .putLong("user_id", userId)
            .putString("username", username)
            .putString("nickname", nickname)
            .putString("avatar_id", avatarId)
            .putString("vip_expired_at", vipExpiredAt)
            .apply()
        // Raised last, so observers find the fields already set.
        loginState.value = true
    }

    val nickName: String get() = nickname.orEmpty()
    val displayName: String get() = username
    val avatar: String get() = avatarId.orEmpty()

    fun logout() = clearSession()

    fun clearSession() {
        token = null
        username = ""
        nickname = ""
        avatarId = ""
        vipExpiredAt = ""
        // clear() removes every key in the file.
        appContext.getSharedPreferences("tvcloud_session", Context.MODE_PRIVATE).edit().clear().apply()
        loginState.value = false
    }

    fun updateVipExpiredAt(value: String?) {
        vipExpiredAt = value
        appContext.getSharedPreferences("tvcloud_session", Context.MODE_PRIVATE).edit().putString("vip_expired_at", value).apply()
    }
}
