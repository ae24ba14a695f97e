/*
 * Holds a history row's keyword text view, looked up once per holder.
 */
package search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R

class KeywordViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val keyword: TextView = itemView.findViewById(R.id.tvKeyword)!!

}
