/*
 * Shows play lines as rows with a name, and either an episode count or a maintenance label. The
 * selected row is marked through isSelected. Callers replace the whole list with setSources and
 * move the selection by setting selectedIndex and notifying the changed rows themselves.
 */
package app.detail.load

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R
import com.soldaza.tv.data.model.PlaySource

/** Play-line row list of the detail page and the player's line panel; selectedIndex -1 = none. */
class SourceAdapter(
    val onSourceSelected: (Int, PlaySource) -> Any?,
    val onMaintenanceClick: ((PlaySource) -> Unit)?,
    val onFocusDown: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<PlaySource>()
    /**
     * Setting this alone does not redraw anything; callers notify the old and new positions.
     */
    var selectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SourceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_source, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as SourceViewHolder
        val source = items[position]
        h.nameView.text = source.displayName
        h.countView.text = if (source.isMaintenance) "维护中" else "${source.episodeCount}集"
        h.itemView.isSelected = position == selectedIndex
        h.itemView.setOnClickListener(ActionClickListener(source, this, position))
        // Only key-down DPAD_DOWN is consumed, and only when onFocusDown was given. Every other
        // key falls through to normal focus handling.
        h.itemView.setOnKeyListener { _: View, keyCode: Int, event: KeyEvent ->
            val down = onFocusDown
            if (down != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                down()
                true
            } else false
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The rows are copied into this adapter's own list, so later changes to the caller's list do
     * not reach the rows until the next call.
     */
    fun setSources(list: List<PlaySource>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()
}
