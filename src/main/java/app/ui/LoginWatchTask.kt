package app.ui

import app.config.Session
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.watchLoginState(requireLogin: Boolean, owner: BaseActivity) {
    // Suspends while the flow is collected; a single LoginRedirectCallback receives every emitted
    // login state.
    Session.loginStateFlow.collect(LoginRedirectCallback(requireLogin, owner))
}

/** The login watch BaseActivity launches in its lifecycle scope: runs watchLoginState. */
class LoginWatchTask(private val requireLogin: Boolean, private val owner: BaseActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as collection runs, so cancelling the launching scope is what ends the
     * watch.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.watchLoginState(requireLogin, owner)
}
