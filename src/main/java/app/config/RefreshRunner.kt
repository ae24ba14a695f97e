package app.config

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the endpoint refresh one at a time: a plain sync is skipped while another runs, a forced one
 * waits for its turn. A failed refresh only calls [onFailure].
 */
class RefreshRunner(private val refresh: suspend () -> Unit, private val onFailure: () -> Any?) {
    private val mutex = Mutex()

    suspend fun sync(force: Boolean) {
        // Checked before locking: two plain syncs arriving together may both run, one after the
        // other.
        if (!force && mutex.isLocked) return
        mutex.withLock {
            try {
                refresh()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The failure is swallowed after onFailure; sync only throws on cancellation.
                onFailure()
            }
        }
    }
}
