/*
 * Finds each card view by id once, when the holder is created, so binds reuse these references
 * instead of searching the view tree again. Every field is non-null, so a layout missing any of
 * these ids fails with a null error while the holder is being built.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R
import com.soldaza.tv.widgets.AspectRatioFrameLayout

class VodCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val posterContainer: AspectRatioFrameLayout = view.findViewById(R.id.posterContainer)
    val poster: ImageView = view.findViewById(R.id.ivPoster)
    val posterScrim: View = view.findViewById(R.id.posterTitleScrim)
    val nameView: TextView = view.findViewById(R.id.tvName)
    val remarksView: TextView = view.findViewById(R.id.tvRemarks)
    val rankView: TextView = view.findViewById(R.id.tvRank)
    val scoreView: TextView = view.findViewById(R.id.tvDoubanScore)
    val progressBar: ProgressBar = view.findViewById(R.id.progressWatched)
}
