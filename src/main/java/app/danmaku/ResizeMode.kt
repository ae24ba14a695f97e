package app.danmaku

import androidx.media3.ui.AspectRatioFrameLayout

/** Picture modes offered under 显示设置, each a Media3 resize mode. */
enum class ResizeMode(val label: String, val mode: Int) {
    /**
     * label is the text shown to the user; mode is the Media3 constant applied.
     */
    FIT("适应", AspectRatioFrameLayout.RESIZE_MODE_FIT),
    FILL("拉伸", AspectRatioFrameLayout.RESIZE_MODE_FILL),
    ZOOM("裁剪", AspectRatioFrameLayout.RESIZE_MODE_ZOOM),
}
