package app.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ColumnHelper {
    /**
     * Fits as many columns of itemDp as the list's inner width holds, within min..max; a changed
     * count goes to layoutManager and onColumns. A list not measured yet is left alone.
     */
    fun fitColumns(list: RecyclerView, itemDp: Int, min: Int, max: Int, layoutManager: GridLayoutManager, onColumns: (Int) -> Any?) {
        val width = list.width - list.paddingLeft - list.paddingRight
        // A width of zero or less, before the first measure, would give min columns, so the list
        // is skipped instead.
        if (width <= 0) return
        // Truncates: 1080 px with 160 dp at density 1.5 (240 px) gives 4. coerceIn throws if min
        // exceeds max.
        val columns = (width / (itemDp * list.resources.displayMetrics.density)).toInt().coerceIn(min, max)
        // An unchanged count returns early, so onColumns runs only on real changes.
        if (columns == layoutManager.spanCount) return
        layoutManager.spanCount = columns
        onColumns(columns)
    }
}
