/*
 * Runs three background loads and writes their outcomes back into the screen or controller passed
 * in: danmaku sources for the player, the next page of search results, and the update package
 * download. After each await, the danmaku and search loads compare a request marker
 * (danmakuRequestId or currentKeyword) so that a superseded request's late result is dropped.
 * Cancellation is rethrown rather than reported as a failure.
 */
package app.danmaku

import android.util.Log
import com.soldaza.tv.data.model.DanmakuSourceResult
import com.soldaza.tv.ui.player.PlayerActivity
import com.soldaza.tv.ui.search.SearchActivity
import app.net.VodApi
import app.detail.load.downloadApk
import app.update.TvUpdateController
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.SearchResultEntry

class BackgroundLoadCoroutine {

    suspend fun loadDanmakuSources(activity: PlayerActivity, sources: List<String>, requestId: Int) {
        try {
            // The selector pushes each source into the player as it arrives; the returned list is
            // only used here for the fallback choice and status text.
            val fetched = activity.danmakuService.value.fetchDanmaku(sources, DanmakuSourceSelector(requestId, activity))
            // A newer request has started while this one waited, so its results must not overwrite
            // the current state.
            if (requestId != activity.danmakuRequestId) return
            val preferred = PlayerActivity.preferredDanmakuSourceId
            // The preferred source is missing from the results: fall back to the largest one
            if (preferred != null && fetched.none { it.id == preferred } && fetched.isNotEmpty()) {
                // Picks the source with the most danmaku entries, e.g. sizes 120 and 300 select
                // the 300 one.
                val best = fetched.maxByOrNull { it.data.size }
                activity.danmakuSourceId = best?.id
                activity.updateDanmakuItems()
            }
            activity.danmakuStatusText = if (fetched.isEmpty()) "暂未获取到可用弹幕源" else "已获取 ${fetched.size} 个弹幕源"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (requestId != activity.danmakuRequestId) return
            Log.w("PlayerActivity", "Failed to load danmaku: ${e.message}")
            activity.danmakuStatusText = "弹幕获取失败，不影响视频播放"
        } finally {
            // Only the latest request clears the loading flag, so an older request finishing late
            // cannot hide loading for a newer one.
            if (requestId == activity.danmakuRequestId) {
                activity.danmakuLoading = false
                activity.refreshDanmakuSourceList()
            }
        }
    }

    suspend fun loadMoreResults(activity: SearchActivity, keyword: String, nextPage: Int) {
        try {
            val result = VodApi.search(keyword, nextPage, 15)
            // The keyword changed or an external source took over while the page loaded, so this
            // page belongs to a stale search.
            if (keyword != activity.currentKeyword || activity.isExternalSource) return
            activity.resultAdapter.appendItems(result.dataList.map { SearchResultEntry(it, false, "") })
            activity.currentPage = result.page
            // A short page (under 15 items) allows more only while the current page is below
            // pageCount, with pageCount under 1 treated as 1; e.g. page 2 of 3 with 10 items still
            // allows more. A full page always allows another request.
            activity.canLoadMore = if (result.dataCount < 15) {
                activity.currentPage < if (result.pageCount < 1) 1 else result.pageCount
            } else {
                true
            }
            if (!activity.canLoadMore || result.dataList.isEmpty()) {
                activity.setPagingStatus(false, "已加载全部内容")
            } else {
                activity.setPagingStatus(false, null)
            }
        } catch (e: Exception) {
            if (keyword == activity.currentKeyword && !activity.isExternalSource) {
                activity.setPagingStatus(true, "加载更多失败，按确定键重试")
            }
        } finally {
            // Cleared even for stale or failed loads so the next load-more can start.
            activity.loadingMore = false
        }
    }

    suspend fun downloadUpdate(controller: TvUpdateController, versionCode: Int) {
        runCatching {
            withContext(Dispatchers.IO) { controller.downloadApk(versionCode) }
        }.onSuccess { file ->
            controller.apkFile = file
            // Installs at once when allowed; otherwise keeps the file and sends the user to grant
            // install permission.
            if (controller.canInstallPackages()) {
                controller.installApk()
            } else {
                controller.showPermissionNeeded("下载完成，需要安装权限才能继续")
                controller.openInstallPermission(false)
            }
        }.onFailure { e ->
            // Cancellation, as when the screen closes, is passed on rather than shown as a failure.
            if (e is CancellationException) throw e
            // The retry action restarts the whole download.
            controller.showError("下载更新包失败", e) { controller.startDownload() }
        }
    }

}
