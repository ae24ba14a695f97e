package app.favorite

import android.view.View
import search.HistoryResultAdapter

/** A long press on a history keyword asks the adapter's action handler to delete it. */
class KeywordLongClickListener(private val adapter: HistoryResultAdapter, private val keyword: String, private val kind: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        (adapter.actionHandler as (String) -> Any?).invoke(keyword)
        // Consuming the long press keeps a click from also firing on this keyword.
        return true
    }
}
