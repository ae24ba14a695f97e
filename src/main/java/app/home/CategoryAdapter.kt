/*
 * Shows category names as focusable rows and marks the row at selectedIndex as selected. Focus and
 * key listeners are attached once per created holder, while the click listener is attached on
 * every bind with that bind's position. Callers fill categories and set selectedIndex directly, so
 * they must notify the adapter before the rows change.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.CategoryClickListener
import app.favorite.CategoryKeyListener
import com.kankan.tv.R

// =================== Adapter ===================

class CategoryAdapter(
	val onCategorySelected: (Int, String) -> Unit,
	val onItemTapped: (Int) -> Any?,
	val onItemFocused: (Int) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	val categories = mutableListOf<String>()
	var selectedIndex = 0

	override fun getItemCount(): Int = categories.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val holder = CategoryHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
		)
		holder.itemView.onFocusChangeListener = CategoryFocusListener(holder, this)
		holder.itemView.setOnKeyListener(CategoryKeyListener(holder, 2, this))
		return holder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = holder as CategoryHolder
		item.categoryText.text = categories[position]
		item.itemView.isSelected = position == selectedIndex
		item.itemView.setOnClickListener(CategoryClickListener(this, position, 1))
	}
}
