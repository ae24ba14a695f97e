/*
 * Holds a shared function value that reads SystemClock's elapsed-realtime clock.
 */
package app.config

import android.os.SystemClock

object ElapsedRealtimeFunction {
    @JvmField
    val ELAPSED_REALTIME: () -> Long = SystemClock::elapsedRealtime
}
