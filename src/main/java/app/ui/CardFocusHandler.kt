/*
 * Passes focus gains on a card to its adapter's onItemFocus callback, with the card's position and
 * item. Kind 0 reads a VodCardAdapter and VodCardViewHolder, and any other kind a
 * HistoryResultAdapter and ResultViewHolder. Losing focus does nothing.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import search.ResultViewHolder
import search.HistoryResultAdapter

internal class CardFocusHandler(
    private val kind: Int,
    private val source: Any,
    private val viewHolder: Any,
) : (View, Boolean) -> Unit {
    override fun invoke(view: View, hasFocus: Boolean) {
        when (kind) {
        0 -> {
            val adapter = source as VodCardAdapter
            val holder = viewHolder as VodCardViewHolder
            if (hasFocus) {
                // The position is read when focus arrives, not when the holder is bound, so it
                // stays right after items move. An unbound holder (NO_POSITION), an index past the
                // list or a null callback is skipped.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    val item = adapter.items.getOrNull(index)
                    if (item != null) {
                        val onItemFocus = adapter.onItemFocus
                        onItemFocus?.invoke(index, item)
                    }
                }
            }
        }
        else -> {
            val adapter = source as HistoryResultAdapter
            val holder = viewHolder as ResultViewHolder
            if (hasFocus) {
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    val entry = adapter.items.getOrNull(index)
                    if (entry != null) {
                        val onItemFocus = adapter.onItemFocus
                        onItemFocus?.invoke(index, entry)
                    }
                }
            }
        }
        }
    }
}
