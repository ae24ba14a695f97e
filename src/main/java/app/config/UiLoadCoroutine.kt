/*
 * Runs one of seven background loads for the UI screens, picked by kind. Target carries the
 * receiving activity or an HTTP client, and arg carries a second input for the playback loads. The
 * invoke parameter is read only by the plain URL fetch. Each body makes a network call, then
 * writes results into activity fields and calls the activity's UI update methods. Errors become
 * status messages, log lines or Result values, and the playback and danmaku bodies rethrow
 * cancellation.
 */
package app.config

import app.home.FilterOption
import android.util.Log
import android.view.View
import app.net.VodApi
import com.soldaza.tv.data.local.ApiResultMapper
import com.soldaza.tv.data.local.DanmakuConfigStore
import com.soldaza.tv.data.model.VodPlaybackV2Data
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.main.MainActivity
import com.soldaza.tv.ui.player.PlayerActivity
import com.soldaza.tv.ui.ranking.RankingActivity
import com.soldaza.tv.ui.search.SearchActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.Request
import app.util.executeHttp

// Background loads for the UI screens; kind selects which body runs.
class UiLoadCoroutine(private val arg: Any?, private val target: Any?, private val kind: Int) : suspend (Any?) -> Any? {

    /**
     * With this form arg is null, so kinds 1 and 2 need the primary constructor.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
            0 -> loadUrl(p1 as String, target as OkHttpClient)
            1 -> loadPlayback(arg as DetailActivity, target as String)
            2 -> prefetchPlayback(arg as Deferred<Result<VodPlaybackV2Data>>, target as DetailActivity)
            3 -> loadMainRanking(target as MainActivity)
            4 -> refreshDanmaku(target as PlayerActivity)
            5 -> loadRankingCategories(target as RankingActivity)
            else -> loadHotSearch(target as SearchActivity)
        }

    private suspend fun loadUrl(address: String, client: OkHttpClient): Any? {
        val request = Request.Builder().apply {
                    url(address)
                    // The no-cache header asks caches to revalidate instead of serving a stored
                    // copy.
                    header("Accept", "text/plain, application/json, text/html")
                    header("Cache-Control", "no-cache")
                }.build()
        return executeHttp(client.newCall(request), ApiResultMapper(8))
    }

    /**
     * Wraps the fetch for the activity's vodId in a Result, so awaiting code gets failures as
     * values instead of exceptions.
     */
    private suspend fun loadPlayback(activity: DetailActivity, ctrl: String): Result<VodPlaybackV2Data> = try {
            Result.success(VodApi.getPlaybackV2(activity.vodId, ctrl))
        } catch (e: CancellationException) {
            // Cancellation is rethrown instead of wrapped, so a cancelled job is not reported as a
            // failed fetch.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    private suspend fun prefetchPlayback(request: Deferred<Result<VodPlaybackV2Data>>, activity: DetailActivity) {
        // Suspends until the shared request finishes. Fetch errors caught in loadPlayback arrive
        // here as a failure value.
        val result = request.await()
        result.onSuccess { activity.applyPlaybackData(it) }
        val failure = result.exceptionOrNull()
        // A failed prefetch is only logged, and applyPlaybackData is not called.
        failure?.let { Log.w("DetailActivity", "playback_v2 prefetch failed for vodId=" + activity.vodId, it) }
        // Only clear the pending request if it is still the one that just finished.
        if (activity.revisionRequest === request) {
            activity.revisionRequest = null
            activity.loadingRevision = null
        }
    }

    private suspend fun loadMainRanking(activity: MainActivity) {
                    try {
                        val response = VodApi.getRanking()
                        // Blank type names are dropped, so the tab indexes below match positions
                        // in this filtered list.
                        activity.rankingCategories = response.dataList.filter { !it.typeName.isBlank() }
                        if (activity.rankingCategories.isEmpty()) activity.setRankingStatus(false, "暂无排行榜数据")
                        else {
                            // Each tab's value is its index, so the third category maps to "2".
                            activity.rankingTabAdapter.setOptions("0", activity.rankingCategories.mapIndexed { index, category -> FilterOption(category.typeName, index.toString()) })
                            activity.selectRankingTab(0)
                            // Grid focus moves only when a reset was pending and the content is
                            // visible. The flag is cleared either way once data is shown.
                            if (activity.resetPending) {
                                if (activity.binding.rankingContent.visibility == View.VISIBLE) {
                                    activity.focusRankingGrid()
                                }
                            }
                            activity.resetPending = false
                        }
                    } catch (e: Exception) {
                        // The message falls back to fixed text when the exception has none.
                        activity.setRankingStatus(true, e.message ?: "排行榜加载失败，按确定键重试")
                    } finally {
                        // Runs after success, empty data and failure alike, so the loading flag
                        // never stays set.
                        activity.rankingLoading = false
                    }
    }

    private suspend fun refreshDanmaku(activity: PlayerActivity) {
        // Fetching the home index refreshes the danmaku config.
        val result = runCatching { VodApi.getIndexHome() }
        result.exceptionOrNull()?.let {
            // Cancellation stops here, so a closed player loads no danmaku.
            if (it is CancellationException) throw it
            Log.w("PlayerActivity", "Failed to refresh danmaku config: " + it.message)
        }
        // Checked after the refresh whether it failed or not. Danmaku loads only if both the
        // player setting and the stored config are enabled.
        if (activity.danmakuSettings.enabled && DanmakuConfigStore.get().enabled) {
            activity.loadDanmaku(true)
        }
    }

    private suspend fun loadRankingCategories(activity: RankingActivity) {
                    try {
                        val response = VodApi.getRanking()
                        activity.items = response.dataList.filter { !it.typeName.isBlank() }
                        // On an empty list the adapter keeps its previous categories.
                        if (activity.items.isEmpty()) {
                            activity.setStatus(false, "暂无排行榜数据")
                            return
                        }
                        val adapter = activity.categoryAdapter
                        val names = activity.items.map { it.typeName }
                        val categories = adapter.categories
                        // The list is replaced in place and the selection is reset before
                        // notifying, so the redraw highlights index 0.
                        categories.clear()
                        categories.addAll(names)
                        adapter.selectedIndex = 0
                        adapter.notifyDataSetChanged()
                        activity.selectCategory(0, true)
                    } catch (e: Exception) {
                        activity.setStatus(true, e.message ?: "排行榜加载失败，按确定键重试")
                    }
    }

    private suspend fun loadHotSearch(activity: SearchActivity) {
                    // Failures are ignored, so the previous hot keywords stay in place.
                    runCatching { VodApi.getIndexHome().data.hotSearchList }.onSuccess {
                        activity.hotKeywords = it
                        val text = activity.binding.searchInput.text
                        // Sections are rebuilt only while the search box is empty or blank, which
                        // leaves a typed query's view untouched.
                        if (text.isNullOrBlank()) activity.refreshSections()
                    }
    }
}
