package app.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object FocusHelper {
    /**
     * Focuses the item at position. An item not laid out yet is scrolled into view and focused on
     * the next frame; when it still is not there, fallback (or the list itself) takes focus.
     */
    fun focusPosition(list: RecyclerView, position: Int, fallback: View?) {
        // Found only when the item is bound and attached; otherwise it has to be scrolled in.
        val holder = list.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            holder.itemView.requestFocus()
            return
        }
        // The holder exists only after the layout this scroll triggers, hence the post.
        list.scrollToPosition(position)
        list.post {
            (list.findViewHolderForAdapterPosition(position)?.itemView ?: fallback ?: list).requestFocus()
        }
    }

    /** Runs action now, or on the next frame while the list is computing a layout. */
    fun runWhenReady(list: RecyclerView, action: () -> Unit) {
        // Work requested during a layout pass is deferred until the pass ends.
        if (list.isComputingLayout) list.post { action() } else action()
    }
}
