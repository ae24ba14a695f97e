package search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.soldaza.tv.ui.search.SearchActivity

/** When the keyword box loses focus the system IME closes and the box goes back to the built-in keyboard. */
class SearchFocusChangeListener(private val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus changes nothing; only losing it resets the box.
        if (hasFocus) return
        val input = activity.binding.etKeyword
        // Both flags are turned off, so the box can take neither focus nor the system IME again
        // until something turns them back on.
        input.showSoftInputOnFocus = false
        input.isFocusable = false
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(input.windowToken, 0)
    }
}
