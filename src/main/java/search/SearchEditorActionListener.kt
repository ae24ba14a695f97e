/*
 * Runs a site search for the box's text when the IME action or an enter key fires.
 */
package search

import android.view.KeyEvent
import android.widget.TextView
import com.soldaza.tv.ui.search.SearchActivity

/** The IME's search/enter action searches the typed keyword. */
class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // A hardware key sends a down and an up event, and only the down searches, so one press
        // gives one search. Returning true also consumes the up. A null event, as from a soft
        // keyboard action, always searches.
        if (event != null && event.action != KeyEvent.ACTION_DOWN) return true
        activity.searchLocal(view.text.toString())
        return true
    }
}
