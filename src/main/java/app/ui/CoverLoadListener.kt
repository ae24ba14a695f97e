/*
 * Logs failed cover loads and leaves everything else to Glide. Both callbacks return false, so
 * Glide still places the resource or the error drawable on the target.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class CoverLoadListener : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // Each root cause is shown as class name and message, joined by "; ". A cause with no
        // message gets a fixed placeholder. With no exception at all the text is "unknown".
        val reason = e?.rootCauses?.joinToString("; ") { failure ->
            "${failure::class.java.simpleName}: ${failure.message ?: "未知错误"}"
        } ?: e?.message
            ?: "unknown"
        Log.w("ImageLoading", "Cover load failed: $model ($reason)")
        return false
    }
}
