package app.util

import android.content.Context
import app.config.ThrowableCallback
import app.config.TrustedRoots
import java.io.IOException
import javax.net.ssl.SSLContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

/** TLS for every client of the app: the system roots, with the bundled roots as fallback. */
fun configureHttpClient(builder: OkHttpClient.Builder, context: Context) {
    // Built once and cached on TrustedRoots, so later clients reuse the same trust manager.
    val trustManager = TrustedRoots.trustManager
        ?: TrustedRoots.createTrustManager(context).also { TrustedRoots.trustManager = it }
    val sslContext = SSLContext.getInstance("TLS")
    // Null key managers mean no client certificate; null randomness takes the default source.
    sslContext.init(null, arrayOf(trustManager), null)
    builder.sslSocketFactory(sslContext.socketFactory, trustManager)
}

/** Enqueues the call and maps its response on OkHttp's thread; cancelling the coroutine cancels the call. */
suspend fun <T> executeHttp(call: Call, mapper: (Response) -> T): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { ThrowableCallback(call, 0).invoke(it) }
    call.enqueue(object : Callback {
        // A failure after cancellation is ignored, since a cancelled continuation no longer
        // accepts a result.
        override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)

        override fun onResponse(call: Call, response: Response) {
            // Mapper exceptions become the caller's exception, and use closes the response either
            // way.
            continuation.resumeWith(runCatching { response.use(mapper) })
        }
    })
}
