package app.favorite

import android.view.KeyEvent
import android.view.View
import com.soldaza.tv.data.local.FavoriteStore

/** MENU or BUTTON_X (on key-up) on a favorite card opens the adapter's manage action; other keys pass. */
class FavoriteKeyListener(private val adapter: FavoriteAdapter, private val kind: Int, private val record: FavoriteStore.Record) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_BUTTON_X) return false
        if (event.action == KeyEvent.ACTION_UP) adapter.callbacks(record)
        // Both down and up are consumed, so the key never reaches other handlers; the action runs
        // once, on up.
        return true
    }
}
