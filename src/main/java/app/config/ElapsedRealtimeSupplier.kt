/*
 * Exposes SystemClock.elapsedRealtime as a shared function value for timing code.
 */
package app.config

import android.os.SystemClock

object ElapsedRealtimeSupplier {
    @JvmField
    val ELAPSED_REALTIME: () -> Long = SystemClock::elapsedRealtime
}
