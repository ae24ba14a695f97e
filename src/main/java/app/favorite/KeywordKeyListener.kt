package app.favorite

import android.view.KeyEvent
import android.view.View
import search.HistoryResultAdapter

/** MENU or BUTTON_X (on key-up) on a history keyword asks the adapter's action handler to delete it; other keys pass. */
class KeywordKeyListener(private val adapter: HistoryResultAdapter, private val kind: Int, private val keyword: String) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_BUTTON_X) return false
        if (event.action == KeyEvent.ACTION_UP) {
            @Suppress("UNCHECKED_CAST")
            (adapter.actionHandler as (String) -> Any?).invoke(keyword)
        }
        // Key-down is consumed too, so the key does nothing else here; deletion is asked for once,
        // on up.
        return true
    }
}
