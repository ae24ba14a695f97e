/*
 * Caches the name, meta and type text views of one suggestion row, found once per holder; a
 * missing id throws at creation.
 */
package search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R

class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val name: TextView = itemView.findViewById(R.id.tvSuggestionName)!!

    val meta: TextView = itemView.findViewById(R.id.tvSuggestionMeta)!!

    val type: TextView = itemView.findViewById(R.id.tvSuggestionType)!!

}
