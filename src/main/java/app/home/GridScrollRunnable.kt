package app.home

import androidx.recyclerview.widget.GridLayoutManager
import com.soldaza.tv.ui.main.MainActivity

/** 焦点仍在 [position] 项且其所在行未变时，把该行滚动到视频网格顶部。 */
class GridScrollRunnable(
    val layoutManager: GridLayoutManager,
    val activity: MainActivity,
    val position: Int,
    val row: Int,
) : Runnable {
    override fun run() {
        val span = layoutManager.spanCount.coerceAtLeast(1)
        // Checked again because focus or the row may have changed before this posted task ran.
        if (activity.binding.videoGrid.findViewHolderForAdapterPosition(position)?.itemView?.hasFocus() == true && position / span == row) {
            activity.binding.videoGrid.stopScroll()
            // position minus position % span is the first item of the row. For example, 12 with
            // span 5 gives 10.
            layoutManager.scrollToPositionWithOffset(position - position % span, 0)
        }
    }
}
