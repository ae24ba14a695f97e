/*
 * Shows one title row before a grid, or nothing when hasContent is false. setHasContent reports
 * each change as an insert or removal at position 0, so an enclosing ConcatAdapter shifts the rows
 * after it.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R

/** 区块标题适配器，用于在网格前展示标题 */
class SectionHeaderAdapter(
	private val title: String,
	private val hint: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private var hasContent: Boolean = false

	override fun getItemCount(): Int = if (hasContent) 1 else 0

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val holder = SectionHeaderHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.item_home_section_header, parent, false)
		)
		return holder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = holder as SectionHeaderHolder
		item.titleText.text = title
		item.hintText.text = hint
		item.hintText.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
	}

	fun setHasContent(hasContent: Boolean) {
		// Skipping unchanged values avoids reporting an insert or removal that did not happen,
		// which would put RecyclerView's item counts out of step.
		if (this.hasContent == hasContent) return
		this.hasContent = hasContent
		if (hasContent) {
			notifyItemRangeInserted(0, 1)
		} else {
			notifyItemRangeRemoved(0, 1)
		}
	}
}
