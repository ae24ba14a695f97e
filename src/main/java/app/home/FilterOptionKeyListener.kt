package app.home

import android.view.KeyEvent
import android.view.View

/** Up and Down on a filter option go to the adapter's row callbacks. */
class FilterOptionKeyListener(private val adapter: FilterAdapter, private val holder: FilterOptionHolder, private val option: FilterOption) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return when (keyCode) {
            // With no up callback the key is not consumed, so default focus search moves up. Down
            // is always consumed.
            KeyEvent.KEYCODE_DPAD_UP -> { val onUp = adapter.onFocusUp ?: return false; onUp(); true }
            KeyEvent.KEYCODE_DPAD_DOWN -> { adapter.onFocusDown(); true }
            else -> false
        }
    }
}
