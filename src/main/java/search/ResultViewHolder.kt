/*
 * Caches the views of one search result card, found once per holder so binding does no lookups.
 * The !! makes a layout lacking any of these ids fail when the holder is created.
 */
package search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R

class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val posterContainer: View = itemView.findViewById(R.id.posterContainer)!!

    val poster: ImageView = itemView.findViewById(R.id.ivSearchPoster)!!

    /**
     * Shown only alongside the remarks.
     */
    val scrim: View = itemView.findViewById(R.id.searchScrim)!!

    val title: TextView = itemView.findViewById(R.id.tvSearchTitle)!!

    val remarks: TextView = itemView.findViewById(R.id.tvSearchRemarks)!!

    val meta: TextView = itemView.findViewById(R.id.tvSearchMeta)!!

    val score: TextView = itemView.findViewById(R.id.tvSearchScore)!!

    val externalBadge: TextView = itemView.findViewById(R.id.tvExternalBadge)!!

}
