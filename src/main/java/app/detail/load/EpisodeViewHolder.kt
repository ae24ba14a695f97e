/*
 * Caches the episode title view so each bind avoids another findViewById.
 */
package app.detail.load

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R

class EpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val episodeText: TextView = view.findViewById(R.id.tvEpisode)
}
