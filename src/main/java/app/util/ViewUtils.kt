package app.util

import android.view.View
import android.view.ViewOutlineProvider
import app.focus.FocusCallback
import app.focus.FocusScaleListener

/**
 * shouldLoadMore example: size 10, span 4; the last row is row 2, so only positions 8 and 9 are
 * true. span must be nonzero.
 */
object ViewUtils {
    /** True when position lies in the last row of a grid of span columns holding size items. */
    fun shouldLoadMore(position: Int, size: Int, span: Int): Boolean = position / span >= (size - 1) / span

    /** The cards' look: clipped to their background, focused by D-pad only, scaled 1.06 and raised 8dp on focus. */
    fun applyItemStyle(view: View) {
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
        // Clips children to the background's outline, so poster corners follow the card shape.
        view.clipToOutline = true
        view.isFocusable = true
        // Not focusable in touch mode, so a touch never leaves a card scaled up.
        view.isFocusableInTouchMode = false
        val elevation = 8f * view.resources.displayMetrics.density
        view.onFocusChangeListener = FocusScaleListener(1.06f, elevation, FocusCallback(true) { _, _ -> })
    }
}
