/*
 * Shows a row of filter options and tracks the selection by option value rather than by position.
 * setOptions replaces the list and the selection and redraws everything. selectOption moves the
 * selection, redraws only the old and new rows, then reports the pick through onOptionSelected.
 * Each bind attaches click, focus and key listeners that carry the holder, this adapter and the
 * bound option.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.detail.load.FocusChangeListener
import app.ui.ActionClickListener
import com.kankan.tv.R

// =================== 筛选选项选择器 ===================

class FilterAdapter(
	val onFocusUp: (() -> Unit)? = null,
	val onFocusDown: () -> Unit,
	val onOptionSelected: (FilterOption) -> Unit,
	val showAllOption: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/** The favorites screen's folder tabs: DOWN leaves for the grid, a pick filters it. */
	constructor(onFocusDown: () -> Unit, onSelected: (FilterOption) -> Unit) : this(onFocusDown = onFocusDown, onOptionSelected = onSelected)

	private val options = mutableListOf<FilterOption>()
	var selectedValue: String = ""

	override fun getItemCount(): Int = options.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val holder = FilterOptionHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.item_filter_option, parent, false)
		)
		return holder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = holder as FilterOptionHolder
		val option = options[position]
		item.labelText.text = option.label
		item.itemView.isSelected = option.value == selectedValue
		item.itemView.setOnClickListener(ActionClickListener(item, this, option, 1))
		item.itemView.onFocusChangeListener = FocusChangeListener(item, this, option, 1)
		item.itemView.setOnKeyListener(FilterOptionKeyListener(this, item, option))
	}

	/** 初始化选项列表 */
	fun setOptions(selected: String, newOptions: List<FilterOption>) {
		options.clear()
		options.addAll(newOptions)
		selectedValue = selected
		notifyDataSetChanged()
	}

	/** 选中指定选项 */
	fun selectOption(option: FilterOption) {
		val newValue = option.value
		// Picking the current value again neither redraws rows nor calls onOptionSelected.
		if (newValue == selectedValue) return
		// Looked up before and after the change: with option values a, b, c, a selected and c
		// picked, this gives 0 and the next gives 2, so only those two rows rebind; a value not in
		// the list gives -1 and is skipped.
		val previousIndex = options.indexOfFirst { it.value == selectedValue }
		selectedValue = newValue
		val currentIndex = options.indexOfFirst { it.value == selectedValue }
		if (previousIndex >= 0) notifyItemChanged(previousIndex)
		if (currentIndex >= 0) notifyItemChanged(currentIndex)
		onOptionSelected(option)
	}

	/** 获取当前选中项位置 */
	fun selectedPosition(): Int = getSelectedPosition()

	fun currentIndex(): Int = getSelectedPosition()

	/**
	 * Returns 0 both when nothing matches and when the list is empty, so 0 does not prove a real
	 * selection.
	 */
	fun getSelectedPosition(): Int = options.indexOfFirst { it.value == selectedValue }.takeIf { it >= 0 } ?: 0
}
