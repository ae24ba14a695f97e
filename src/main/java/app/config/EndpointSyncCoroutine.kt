package app.config

import kotlinx.coroutines.CoroutineScope

// Background endpoint and config refreshes; kind selects which one runs.
class EndpointSyncCoroutine(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Any kind other than 0 or 1 falls back to fetching defaults.
        when (kind) {
            // A forced sync runs even when another one is under way.
            0 -> ApiClient.refreshLoop!!.sync(true)
            1 -> CloudSyncManager.pullFromCloud()
            else -> CloudSyncManager.pullFromCloud()
        }
    }
}
