/*
 * A Glide transformation that first finds the smallest box holding any pixel with non-zero alpha,
 * then crops to that box. It then center-crops the result to the requested size. Because equals,
 * hashCode and the disk cache key all come from one constant, Glide treats every instance as the
 * same transformation.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Cuts away fully transparent rows and columns at the edges, then center-crops to the target size. */
class CoverTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val pixels = IntArray(w * h)
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h)
        // The alpha is the top 8 bits of an ARGB pixel.
        val opaque = { x: Int, y: Int -> pixels[y * w + x] ushr 24 != 0 }
        var top = 0
        // Each scan stops so at least one row and one column remain. A fully transparent bitmap
        // ends as the 1x1 bottom-right pixel.
        while (top < h - 1 && (0 until w).none { opaque(it, top) }) top++
        var bottom = h - 1
        while (bottom > top && (0 until w).none { opaque(it, bottom) }) bottom--
        var left = 0
        // Columns are scanned only between the rows already found, so corners are not counted
        // twice.
        while (left < w - 1 && (top..bottom).none { opaque(left, it) }) left++
        var right = w - 1
        while (right > left && (top..bottom).none { opaque(right, it) }) right--
        val trimmed = if (left == 0 && top == 0 && right == w - 1 && bottom == h - 1) toTransform
        else Bitmap.createBitmap(toTransform, left, top, right - left + 1, bottom - top + 1)
        // When nothing was trimmed, the original bitmap is passed on without a copy.
        return TransformationUtils.centerCrop(pool, trimmed, outWidth, outHeight)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is CoverTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "app.image.CoverTransformation"
    }
}
