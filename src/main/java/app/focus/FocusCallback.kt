package app.focus

import android.view.View

/** Marks the view selected while focused when markSelected is set, then hands the change on. */
class FocusCallback(
    private val markSelected: Boolean,
    private val next: (View, Boolean) -> Unit,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Selection is set before next runs, so next sees the updated state.
        if (markSelected) view.isSelected = hasFocus
        next(view, hasFocus)
    }
}
