package search

import android.view.View

/** A key of the built-in keyboard hands its character to the adapter's listener. */
class KeyClickListener(private val adapter: KeyboardAdapter, private val key: Char) : View.OnClickListener {
    /**
     * The key's Char is passed as is, so the receiving handler must cast to Char.
     */
    override fun onClick(view: View) {
        adapter.listener.invoke(key)
    }
}
