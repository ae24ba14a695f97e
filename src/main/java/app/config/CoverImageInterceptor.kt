/*
 * Gives outgoing image requests a desktop-browser User-Agent, and adds a Referer for doubanio
 * hosts. Successful responses are then checked by reading only the image bounds. A 4-by-8 image
 * becomes an IOException so the image loader treats it as a failure, and every other response is
 * returned unchanged.
 */
package app.config

import android.graphics.BitmapFactory
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Adds browser-like headers to image requests and rejects 4x8 placeholder covers. */
class CoverImageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
            .header(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
            )
        val host = original.url.host
        if (host == "doubanio.com" || host.endsWith(".doubanio.com")) {
            builder.header("Referer", "https://www.douban.com/")
        }
        val response = chain.proceed(builder.build())
        // Error responses pass through without the size check.
        if (!response.isSuccessful) return response
        try {
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // peek() reads ahead without consuming the buffered body, so the caller still gets
            // every byte; a missing or undecodable body leaves the size unmatched and the response
            // passes.
            response.body?.source()?.peek()?.inputStream()?.use { input ->
                BitmapFactory.decodeStream(input, null, opts)
            }
            if (opts.outWidth == 4 && opts.outHeight == 8) {
                throw IOException("Invalid 4x8 cover placeholder")
            }
        } catch (e: Exception) {
            // The response is closed before rethrowing because the caller never receives it, so
            // nothing else would release the connection.
            response.close()
            throw e
        }
        return response
    }
}
