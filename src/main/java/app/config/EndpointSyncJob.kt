/*
 * Runs a background task picked by kind: 0 loops the endpoint re-sync, and any other value fetches
 * the advertisement once.
 */
package app.config

import app.net.TvApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class EndpointSyncJob(
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> sync(scope)
        else -> fetchAdvertisement()
    }

    // Re-syncs the endpoints once a minute for as long as the scope's job stays active.
    private suspend fun sync(scope: CoroutineScope) {
        // A scope with no Job yields null, which also counts as active.
        while (scope.coroutineContext[Job]?.isActive != false) {
            ApiClient.refreshLoop!!.sync(force = false)
            delay(60 * 1000L)
        }
    }

    private suspend fun fetchAdvertisement(): String? {
        // runCatching turns any failure, cancellation included, into a null result.
        return runCatching {
            TvApi.fetchAdvertisement()
        }.getOrNull()
    }
}
