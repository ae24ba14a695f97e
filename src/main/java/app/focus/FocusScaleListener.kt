package app.focus

import android.view.View

/** Scales the focused view to scale and raises it by elevationPx, back on focus loss; then calls next. */
class FocusScaleListener(
    private val scale: Float,
    private val elevationPx: Float,
    private val next: View.OnFocusChangeListener,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val target = if (hasFocus) scale else 1f
        // Each change starts a fresh 150 ms animation from the current values, so quick focus
        // moves reverse smoothly.
        view.animate().scaleX(target).scaleY(target).translationZ(if (hasFocus) elevationPx else 0f).setDuration(150L).start()
        next.onFocusChange(view, hasFocus)
    }
}
