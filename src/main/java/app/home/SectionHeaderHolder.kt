/*
 * Holds one section header's view with its title and hint TextViews, looked up once at creation.
 */
package app.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R

/** 区块标题 ViewHolder */
class SectionHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
	val titleText: TextView = view.findViewById(R.id.tvSectionTitle)
	val hintText: TextView = view.findViewById(R.id.tvSectionHint)
}
