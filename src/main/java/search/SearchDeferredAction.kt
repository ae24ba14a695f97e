package search

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.soldaza.tv.ui.search.SearchActivity

/** Posted by SearchActivity: kind 0 opens the system IME on the keyword box, kind 1 focuses the status pill. */
class SearchDeferredAction(private val activity: SearchActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 0 focuses the status pill. Without an InputMethodManager, kind 0
        // does nothing.
        if (kind == 0) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(activity.binding.etKeyword, InputMethodManager.SHOW_IMPLICIT)
        } else {
            activity.binding.layoutStatus.requestFocus()
        }
    }
}
