/*
 * Takes one untyped argument and casts it according to actionId: a video to open, a column count,
 * a ranking or filter option, a cache limit in MB, or status text. Each cast throws if the caller
 * passes a different type.
 */
package app.home

import com.soldaza.tv.data.local.ImageCacheSettings
import com.soldaza.tv.proto.VideoItem
import com.soldaza.tv.ui.main.MainActivity

/** 打开详情 / 网格列数 / 排行与筛选选项 / 缓存上限选择 / 状态文本更新；actionId 区分，[activity] 为 this@MainActivity。 */
class MainUnaryCallback(val activity: MainActivity, val actionId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                val item = p1 as VideoItem
                activity.openDetail2(item)
            }
            1 -> {
                val columns = p1 as Int
                // Resetting to -1 means the next focused grid item always counts as a new row, so
                // MainBiConsumer re-aligns it under the new column count.
                activity.selectedVideoIndex = -1
                activity.gridAdapter.setColumns(columns)
            }
            2 -> {
                val option = p1 as FilterOption
                // A value that is not a number selects tab 0.
                activity.selectRankingTab(option.value.toIntOrNull() ?: 0)
            }
            3 -> {
                val option = p1 as FilterOption
                activity.sortKey = option.value
                // Each filter change updates the summary before the grid is reloaded with the new
                // key.
                activity.updateFilterSummary()
                activity.reloadGrid()
            }
            4 -> {
                val option = p1 as FilterOption
                activity.classFilter = option.value
                activity.updateFilterSummary()
                activity.reloadGrid()
            }
            5 -> {
                val option = p1 as FilterOption
                activity.areaFilter = option.value
                activity.updateFilterSummary()
                activity.reloadGrid()
            }
            6 -> {
                val option = p1 as FilterOption
                activity.yearFilter = option.value
                activity.updateFilterSummary()
                activity.reloadGrid()
            }
            7 -> {
                ImageCacheSettings.setLimitMb(activity, p1 as Int)
                activity.refreshSettingsValues()
                // Focus goes back to the limit button once the dialog's choice is saved.
                activity.binding.cacheLimitButton.requestFocus()
            }
            else -> {
                activity.binding.statusText.text = p1 as String?
            }
        }
    }
}
