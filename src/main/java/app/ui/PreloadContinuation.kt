package app.ui

import app.config.Session
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.preloadContinuation(androidxMinVersion: Boolean, owner: BaseActivity) {
    // Suspends while the flow is collected; a single LoginRedirectCallback receives every emitted
    // login state.
    Session.loginStateFlow.collect(LoginRedirectCallback(androidxMinVersion, owner))
}

/** The login watch BaseActivity launches in its lifecycle scope: runs preloadContinuation. */
class PreloadContinuation(private val requireLogin: Boolean, private val owner: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.preloadContinuation(requireLogin, owner)
}
