package app.ui

import app.config.Session
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.preloadContinuation(androidxMinVersion: Boolean, owner: BaseActivity) {
    // Suspends while the flow is collected; a single LoginRedirectCallback receives every emitted
    // login state.
    Session.loginStateFlow.collect(LoginRedirectCallback(androidxMinVersion, owner))
}
