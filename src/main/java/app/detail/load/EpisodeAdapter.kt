/*
 * Shows episodes in a RecyclerView and attaches focus, click and key listeners to each row as it
 * binds. selectedIndex holds an Episode.index value, not a list position, and findPositionByIndex
 * maps one to the other. setEpisodes replaces the whole list and resets the selection to -1, so no
 * row is marked.
 */
package app.detail.load

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickDispatcher
import app.ui.KeyNavigationListener
import com.kankan.tv.R
import com.soldaza.tv.data.model.Episode

class EpisodeAdapter(
    @JvmField val onItemClick: ((Episode) -> Unit)?,
    var spanCount: Int?,
    @JvmField val onBoundaryFocus: (() -> Unit)?,
    val wrapAround: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val episodes = ArrayList<Episode>()
    var selectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_episode, parent, false)
        return EpisodeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as EpisodeViewHolder
        val episode = episodes[position]
        holder.episodeText.text = episode.title
        holder.itemView.isSelected = episode.index == selectedIndex
        // The title also shows as selected while the row has focus, and FocusChangeListener keeps
        // it in step when focus moves.
        holder.episodeText.isSelected =
            holder.itemView.hasFocus() || episode.index == selectedIndex
        holder.itemView.contentDescription = buildString {
            append(episode.title)
            // The current episode gets an extra marker in its accessibility description.
            if (episode.index == selectedIndex) append("，当前选集")
        }

        holder.itemView.setOnFocusChangeListener(FocusChangeListener(holder, episode, this))
        holder.itemView.setOnClickListener(ClickDispatcher(this, 3, episode))
        // With spanCount 4 and 10 episodes, positions 0 to 3 are first, and since (10-1)/4 = 2,
        // only positions 8 and 9 are in the last row. With no spanCount the list is one line, so
        // first is position 0 and last is the final position.
        val columns = spanCount
        val first = if (columns == null) position == 0 else position < columns
        val last = if (columns == null) position == episodes.size - 1
        else position / columns == (episodes.size - 1) / columns
        val boundaryUp = first && onBoundaryFocus != null
        val blockDown = last && wrapAround
        // A recycled view may still carry a key listener from an earlier bind, so the listener is
        // cleared when neither edge rule applies.
        if (!boundaryUp && !blockDown) {
            holder.itemView.setOnKeyListener(null)
            return
        }
        holder.itemView.setOnKeyListener(KeyNavigationListener(boundaryUp, this, blockDown, 1))
    }

    override fun getItemCount(): Int = episodes.size

    fun findPositionByIndex(index: Int): Int =
        episodes.indexOfFirst { it.index == index }

    fun setEpisodes(list: List<Episode>) {
        episodes.clear()
        episodes.addAll(list)
        selectedIndex = -1
        notifyDataSetChanged()
    }
}
