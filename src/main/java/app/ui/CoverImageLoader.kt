/*
 * Loads a cover into an ImageView through Glide, falling back from a primary URL to a secondary
 * one. Both models are trimmed and checked, and the first usable one gets a request with a shared
 * signature, placeholder, error drawable and logging listener. When both models exist and differ,
 * a second request for the secondary one is chained as the error request, so Glide tries it only
 * after the primary fails.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.CoverTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.kankan.tv.R

/**
 * This fixed signature is mixed into every cover request's cache key, so these covers are cached
 * apart from plain loads of the same URL.
 */
private val VALIDATED_COVER_KEY = ObjectKey("validated-cover-v1")
private val LOAD_LISTENER = CoverLoadListener()

object CoverImageLoader {
fun loadCover(
    view: ImageView,
    primaryModel: String?,
    secondaryModel: String?,
    crossFadeMs: Int = 140,
    trimTransparentEdges: Boolean = false,
) {
    view.loadCoverWithOptions(
        primaryModel = primaryModel,
        secondaryModel = secondaryModel,
        crossFadeMs = crossFadeMs,
        trimTransparentEdges = trimTransparentEdges,
    )
}
}

private fun ImageView.loadCoverWithOptions(
    primaryModel: String?,
    secondaryModel: String?,
    crossFadeMs: Int,
    trimTransparentEdges: Boolean,
) {
    val primary = primaryModel?.trim()?.takeIf(String::isNotEmpty)?.let { value ->
        if (value.startsWith("//")) "https:$value" else value
    }
    // A secondary equal to the primary is dropped, so a failing URL is not retried as its own
    // fallback.
    val secondary = secondaryModel?.trim()?.takeIf(String::isNotEmpty)?.takeIf { it != primary }
    val source = primary ?: secondary
    // With no model at all, any running load on the view is cleared first so a late result cannot
    // replace the error image.
    if (source == null) {
        Glide.with(this).clear(this)
        setImageResource(R.drawable.bg_cover_error)
        return
    }
    val glide = Glide.with(this)
    val request = buildRequest(
        manager = glide,
        model = source,
        crossFadeMs = crossFadeMs,
        trimTransparentEdges = trimTransparentEdges,
    )
    if (primary != null && secondary != null) {
        request.error(
            buildRequest(
            manager = glide,
            model = secondary,
            crossFadeMs = crossFadeMs,
            trimTransparentEdges = trimTransparentEdges,
        ),
        )
    }
    request.into(this)
}

private fun buildRequest(
    manager: RequestManager,
    model: String,
    crossFadeMs: Int,
    trimTransparentEdges: Boolean,
): RequestBuilder<Drawable> {
    val resolvedModel = model
    val request = manager
        .load(resolvedModel)
        .signature(VALIDATED_COVER_KEY)
        .placeholder(if (trimTransparentEdges) R.color.tv_background else R.color.tv_surface_elevated)
        .error(R.drawable.bg_cover_error)
        .listener(LOAD_LISTENER)
    // Trimmed covers are decoded at 480×270 and run through CoverTransformation. Other covers are
    // center-cropped to the view.
    if (trimTransparentEdges) {
        request.override(480, 270)
        request.apply(RequestOptions.bitmapTransform(CoverTransformation()))
    } else {
        request.transform(CenterCrop())
    }
    return request.transition(DrawableTransitionOptions.withCrossFade(crossFadeMs))
}
