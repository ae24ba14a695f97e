package app.widget

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ColumnHelper

/** Refits the grid's columns after each layout that changed the list's width. */
class ColumnLayoutListener(
    private val list: RecyclerView,
    private val itemDp: Int,
    private val min: Int,
    private val max: Int,
    private val layoutManager: GridLayoutManager,
    private val onColumns: (Int) -> Any?,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Height-only changes return here; the first layout counts as a change, from width 0.
        if (right - left == oldRight - oldLeft) return
        // Posted: the span change asks for a new layout, which must not start inside this one.
        list.post { ColumnHelper.fitColumns(list, itemDp, min, max, layoutManager, onColumns) }
    }
}
