/*
 * Handles list item callbacks on the main screen. For actionId 0 the item is a category name,
 * which is selected. For any other id it is a grid video: its row is kept aligned and the next
 * page may be loaded. selectedVideoIndex holds the last row seen, so an alignment task is posted
 * only when the row changes.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager
import app.util.ViewUtils
import com.soldaza.tv.proto.VideoItem
import com.soldaza.tv.ui.main.MainActivity

/** 分类项回调(Int, String) / 视频网格项回调(Int, VideoItem)；actionId 区分，[activity] 为 this@MainActivity。 */
class MainBiConsumer(val activity: MainActivity, val actionId: Int) : (Int, Any?) -> Unit {
    override fun invoke(position: Int, item: Any?) {
        with(activity) {
            when (actionId) {
                0 -> {
                    val name = item as String
                    mainHandler.removeCallbacks(categoryFocusTask)
                    selectCategory(position, name)
                }
                else -> {
                    item as VideoItem
                    // 所在行变化时，投递任务把该行对齐到网格顶部
                    (binding.videoGrid.layoutManager as? GridLayoutManager)?.let { glm ->
                        val span = glm.spanCount.coerceAtLeast(1)
                        // Example: with span 5, position 12 is row 2. If the stored row was 1, it
                        // becomes 2, and the posted task aligns the grid from position 10.
                        val row = position / span
                        if (row != selectedVideoIndex) {
                            selectedVideoIndex = row
                            binding.videoGrid.post(GridScrollRunnable(glm, this, position, row))
                        }
                    }
                    if (ViewUtils.shouldLoadMore(position, gridAdapter.items.size, (binding.videoGrid.layoutManager as? GridLayoutManager)?.spanCount ?: 5)) {
                        loadNextPage()
                    }
                }
            }
        }
    }
}
