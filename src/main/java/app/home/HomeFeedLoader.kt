/*
 * Runs one of two suspend jobs on the MainActivity. Mode 0 fetches the home index and rebuilds the
 * category tabs and home feed from it. Any other mode pulls from cloud sync and refreshes the
 * screen only when the pull returns true.
 */
package app.home

import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.ui.main.MainActivity
import app.config.CloudSyncManager
import app.config.CodedException
import app.net.VodApi
import app.util.FocusHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class HomeFeedLoader(
    private val mode: Int,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            MODE_LOAD_HOME -> loadHome()
            else -> {
                if (CloudSyncManager.pullFromCloud()) {
                    activity.refreshAfterSync()
                }
            }
        }
    }

    private suspend fun loadHome() {
        // The activity's list is edited in place and cleared only after the fetch succeeds, so a
        // failure keeps the old tabs.
        val items = activity.items
        try {
            val response = VodApi.getIndexHome()
            items.clear()
            // Tab order is fixed: one leading tab, the server categories, then two trailing tabs,
            // so server category i sits at index i + 1.
            items.add("推荐")
            response.data.categoriesList.forEach { items.add(it.typeName) }
            items.add("排行榜")
            items.add("设置")

            // Copies the tabs into the adapter, selects the first and redraws the whole list.
            activity.categoryAdapter.apply {
                categories.clear()
                categories.addAll(items)
                selectedIndex = 0
                notifyDataSetChanged()
            }
            activity.homeFeed.apply {
                rebuildCategories(response.data.categoriesList)
                updateHistory(HistoryStore.list())
            }
            // Set before showHomeFeed is called.
            activity.pendingReveal = true
            activity.showHomeFeed()
            activity.showLoading(false)
            // Focus starts on the first category tab.
            FocusHelper.focusPosition(activity.binding.rvCategories, 0, null)
        } catch (exception: CodedException) {
            val message = exception.message ?: "加载失败，按确定键重试"
            activity.setLoadingState(false, message) { activity.loadHome() }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            activity.setLoadingState(false, "网络异常，按确定键重试") { activity.loadHome() }
        }
    }

    private companion object {
        const val MODE_LOAD_HOME = 0
    }
}
