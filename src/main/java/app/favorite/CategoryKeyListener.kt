package app.favorite

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.CategoryAdapter

/** Down or OK on a category tab commits it and moves into the content. */
class CategoryKeyListener(private val holder: RecyclerView.ViewHolder, private val kind: Int, private val adapter: CategoryAdapter) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) return false
        // Position is read when the key arrives; returning true keeps the system from also moving
        // focus.
        adapter.onItemFocused(holder.absoluteAdapterPosition)
        return true
    }
}
