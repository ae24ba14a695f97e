package app.net

import app.config.CodedException
import app.config.Session
import com.soldaza.tv.testing.StubServerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The two AccountApi calls behind passwordLogin and PlaybackGate (both wait for LoginActivity/AccessState). */
class AccountApiTest : StubServerTest() {
    private fun vipAfterLogin(user: String, password: String): Boolean? = runBlocking {
        val login = AccountApi.login(user, password, "dev1")
        Session.saveSession(login.token, login.userId, login.username, login.nickname, login.avatarId, login.vipExpiredAt)
        AccountApi.fetchVipStatus("dev1")?.isVip
    }

    @Test
    fun loginDataAndVipStatusTellTheVipFromTheExpiredUser() {
        assertEquals(true, vipAfterLogin("demo", "demo123"))
        assertEquals(1001L, Session.appContext.getSharedPreferences("tvcloud_session", 0).getLong("user_id", 0))
        assertEquals(false, vipAfterLogin("guest", "guest123"))
        val e = assertThrows(CodedException::class.java) { runBlocking { AccountApi.login("demo", "x", "dev1") } }
        assertEquals("用户名或密码错误", e.message)
    }
}
