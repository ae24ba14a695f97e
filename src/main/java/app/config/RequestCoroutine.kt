/*
 * Runs the password-login and search-suggestion requests as suspend functions that write their
 * results straight into the calling screen. Login saves the returned session, imports cloud
 * favorites, history and folders, and then notifies the activity. Whatever the outcome, the
 * finally block resets the login button. Suggestions wait briefly, then fetch, and the results are
 * dropped if the input text has changed in the meantime.
 */
package app.config

import app.errors.errorMessage
import android.util.Log
import androidx.core.view.isVisible
import com.google.gson.JsonObject
import com.soldaza.tv.data.model.LoginData
import com.soldaza.tv.ui.login.LoginActivity
import com.soldaza.tv.ui.search.SearchActivity
import app.errors.readableMessage
import app.net.AccountApi
import app.net.VodApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun passwordLogin(activity: LoginActivity, username: String, password: String) {
    try {
        val login = AccountApi.login(username, password, ConfigCodec.instance.getDeviceId(activity))
        Session.saveSession(
            login.token,
            login.userId,
            login.username,
            login.nickname.orEmpty(),
            login.avatarId.orEmpty(),
            login.vipExpiredAt.orEmpty()
        )
        CloudSyncManager.importCloudData(login.favorites, login.history, login.favoriteFolders)
        activity.onLoginSucceeded()
    } catch (throwable: CodedException) {
        activity.showError(throwable.message ?: "登录失败")
    } catch (throwable: WrappedException) {
        Log.e("LoginActivity", "Password login failed", throwable)
        activity.showError(readableMessage(throwable) ?: "网络异常，请稍后重试")
    } catch (throwable: CancellationException) {
        // Cancellation is rethrown before the generic Exception catch, so a cancelled coroutine
        // stops instead of showing an error.
        throw throwable
    } catch (throwable: Exception) {
        activity.showError("登录失败，请稍后重试")
    } finally {
        // This runs on success, failure and cancellation, so the button is never left disabled.
        activity.loginInProgress = false
        activity.binding.loginButton.isEnabled = true
        activity.binding.loginButton.text = "登 录"
    }
}

suspend fun searchSuggestions(activity: SearchActivity, query: String) {
    // Debounce typing before querying suggestions.
    delay(350)
    val result = runCatching { VodApi.searchSuggest(limit = 20, keyword = query) }
    val b = activity.binding
    // Ignore results for a query the user has already changed.
    if (b.searchInput.text.toString().trim() != query) {
        return
    }
    result.onSuccess { suggestions ->
        activity.suggestionAdapter.setItems(suggestions)
        b.emptyView.isVisible = suggestions.isEmpty()
        b.emptyView.text = "暂无联想结果"
    }.onFailure {
        activity.suggestionAdapter.setItems(emptyList())
        b.emptyView.isVisible = true
        b.emptyView.text = "联想搜索加载失败"
    }
}
