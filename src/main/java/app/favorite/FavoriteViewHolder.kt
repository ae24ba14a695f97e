/*
 * Looks up each child view of an item_favorite_record card once when the holder is created. The
 * adapter then binds through these fields on every reuse instead of searching the view tree again.
 */
package app.favorite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kankan.tv.R
import com.soldaza.tv.widgets.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView

class FavoriteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val posterContainer: AspectRatioFrameLayout = view.findViewById(R.id.posterContainer)
    val posterView: ImageView = view.findViewById(R.id.ivFavoritePoster)
    val titleView: TextView = view.findViewById(R.id.tvFavoriteTitle)
    val remarksView: TextView = view.findViewById(R.id.tvFavoriteRemarks)
    val updateView: TextView = view.findViewById(R.id.tvFavoriteUpdate)
    val posterScrim: View = view.findViewById(R.id.posterTitleScrim)
}
