/*
 * Caches the source name and count views of a row so each bind avoids another findViewById.
 */
package app.detail.load

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R

class SourceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(R.id.tvSourceName)
    val countView: TextView = view.findViewById(R.id.tvSourceCount)
}
