package app.history

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R
import com.soldaza.tv.widgets.AspectRatioFrameLayout

/**
 * Holds the history row's child views, looked up once per inflated row so HistoryAdapter can
 * rebind them without repeated findViewById calls.
 */
class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set up by preparePosterContainer when the adapter creates the holder.
     */
    val posterContainer: AspectRatioFrameLayout =
        itemView.findViewById(R.id.posterContainer)
    val poster: ImageView = itemView.findViewById(R.id.ivHistoryPoster)
    val titleView: TextView = itemView.findViewById(R.id.tvHistoryTitle)
    val episodeView: TextView = itemView.findViewById(R.id.tvHistoryEpisode)
    val updatedView: TextView = itemView.findViewById(R.id.tvHistoryUpdated)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressHistory)
    /**
     * UpdateBadge.bindBadge shows or hides this badge, and its visibility decides whether the
     * adapter adds its text to contentDescription.
     */
    val updateView: TextView = itemView.findViewById(R.id.tvHistoryUpdate)
}
