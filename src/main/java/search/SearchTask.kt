/*
 * Runs one search for a query and pushes the outcome into the activity's result list and status
 * area. Each branch drops its result if the keyword or the source toggle changed while the request
 * ran. Otherwise it replaces the whole result list and focuses the first card. Empty results and
 * errors show a status message whose action retries or offers another route. Site search also
 * records the page and whether more pages can load, for later paging.
 */
package search

import com.soldaza.tv.ui.search.SearchActivity
import app.net.VodApi
import app.util.FocusHelper
import java.util.concurrent.CancellationException

// Mode 0 searches external sources, any other mode searches the site index.
suspend fun searchTask(
    mode: Int,
    activity: SearchActivity,
    query: String
) {
    when (mode) {
        0 -> {
            try {
                val items = VodApi.searchExternal(query)
                // Discards the response if the user typed a new query or left external mode during
                // the request.
                if (activity.currentKeyword != query || !activity.isExternalSource) {
                    return
                }
                // External entries are flagged true and keep their Douban id.
                activity.resultAdapter.submitList(items.map { SearchResultEntry(it.video, true, it.doubanId) })
                if (items.isEmpty()) {
                    SearchActivity.showStatus(
                        activity,
                        "站外也没有找到相关资源\n站外搜索不支持首字母，请确认输入的是完整片名",
                        null,
                        6
                    )
                    return
                }
                SearchActivity.hideStatus(activity)
                // Focuses the first result so D-pad navigation starts there.
                FocusHelper.focusPosition(activity.binding.resultList, 0, null)
            } catch (e: Exception) {
                // Cancellation is rethrown so a superseded search never shows an error status.
                if (e is CancellationException) throw e
                SearchActivity.showStatus(
                    activity,
                    e.message ?: "站外搜索失败，按确定键重试",
                    SearchAction(activity, query, 1),
                    2
                )
            }
        }
        else -> {
            try {
                // Always requests page 1 with 15 results per page.
                val response = VodApi.search(query, 1, 15)
                // Discards the response if the keyword changed or external mode was switched on
                // meanwhile.
                if (activity.currentKeyword != query || activity.isExternalSource) {
                    return
                }
                activity.resultAdapter.submitList(response.dataList.map { SearchResultEntry(it, false, "") })
                // For example, dataCount 15 makes canLoadMore true; dataCount 8 on page 1 of 3
                // also gives true; dataCount 8 with pageCount 0 is compared with 1 and gives
                // false.
                activity.currentPage = response.page
                // A short page only ends paging once the last page has been reached
                activity.canLoadMore = response.dataCount >= 15 || activity.currentPage < maxOf(response.pageCount, 1)
                if (response.dataCount == 0) {
                    activity.setExternalSearchVisible(false)
                    // A Chinese query's action offers external search; any other query's action
                    // enables the system IME, because external search needs a full title.
                    if (SearchActivity.containsChinese(query)) {
                        SearchActivity.showStatus(
                            activity,
                            "本站没有找到“${query}”，按确定键试试站外搜索",
                            SearchAction(activity, query, 2),
                            2
                        )
                        return
                    }
                    SearchActivity.showStatus(
                        activity,
                        "本站没有找到相关影片\n站外搜索需完整片名，按确定键切换中文输入",
                        activity::enableSystemIme,
                        2
                    )
                    return
                }
                SearchActivity.hideStatus(activity)
                // The end-of-list notice is shown only when no further page can load.
                if (!activity.canLoadMore) {
                    activity.setPagingStatus(false, "已加载全部内容")
                }
                FocusHelper.focusPosition(activity.binding.resultList, 0, null)
            } catch (e: Exception) {
                // Cancellation is rethrown so a superseded search never shows an error status.
                if (e is CancellationException) throw e
                SearchActivity.showStatus(
                    activity,
                    e.message ?: "搜索失败，按确定键重试",
                    SearchAction(activity, query, 3),
                    2
                )
            }
        }
    }
}
