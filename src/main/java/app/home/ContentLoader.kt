/*
 * Runs one of three suspend loads picked by mode: the grid's first page, the grid's next page, or
 * the player's public skip config. The grid loads build a request from the MainActivity's
 * category, sort and filters. After each network call, the result is applied only if requestToken
 * still equals the host's current serial (loadSerial or sourceRequestId), so a reply to an older
 * request is dropped. The scope passed to invoke is ignored.
 */
package app.home

import android.util.Log
import app.net.AccountApi
import app.net.VodApi
import app.danmaku.PlaybackSession
import app.danmaku.SkipConfigMerger
import app.detail.load.FocusActionRouter
import app.ui.BaseActivity
import com.soldaza.tv.ui.main.MainActivity
import com.soldaza.tv.ui.player.PlayerActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Suspend work for loading the next grid page or the player's public skip config. */
class ContentLoader(
    private val mode: Int,
    private val pageNumber: Int,
    private val requestToken: Int,
    private val host: BaseActivity,
) : suspend (CoroutineScope) -> Unit {
    /** The grid's first page for the filters current at launch. */
    constructor(requestToken: Int, host: MainActivity) : this(MODE_FIRST_PAGE, 1, requestToken, host)

    /** The next grid page. */
    constructor(host: MainActivity, pageNumber: Int, requestToken: Int) : this(MODE_LOAD_MORE, pageNumber, requestToken, host)

    /**
     * Ignores the scope and runs the load chosen at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Host must be a MainActivity for modes 0 and 2 and a PlayerActivity for any other mode, or
     * the cast throws.
     */
    suspend fun run() {
        when (mode) {
            MODE_LOAD_MORE -> loadMore(host as MainActivity)
            MODE_FIRST_PAGE -> loadFirstPage(host as MainActivity)
            else -> loadSkipConfig(host as PlayerActivity)
        }
    }

    /** Page [pageNumber] of the grid's category with the current sort and filters. */
    private suspend fun requestPage(activity: MainActivity) = VodApi.filterVodFirstPage(
        activity.categoryName,
        pageNumber,
        activity.sortKey,
        activity.classFilter.ifEmpty { null },
        activity.areaFilter.ifEmpty { null },
        activity.yearFilter.ifEmpty { null },
    )

    private suspend fun loadMore(activity: MainActivity) {
        try {
            val response = requestPage(activity)
            // Checked only after the request returns, so filters changed mid-flight make this
            // reply a no-op.
            if (requestToken != activity.loadSerial) return // result of a stale filter batch
            // Appends and notifies only the new range; with 48 items and 24 new ones this notifies
            // (48, 24).
            val oldSize = activity.gridAdapter.items.size
            activity.gridAdapter.items.addAll(response.dataList)
            activity.gridAdapter.notifyItemRangeInserted(oldSize, response.dataList.size)
            // More pages are assumed unless the page was short and the activity's page reached
            // pageCount; e.g. dataCount 10, page 3, pageCount 3 gives false.
            activity.hasMore = !(response.dataCount < 24 && activity.page >= response.pageCount)
            // An empty page shows the all-loaded text even when hasMore is true.
            if (activity.hasMore && response.dataList.isNotEmpty()) {
                activity.setStatusText(false, null)
            } else {
                activity.setStatusText(false, "已加载全部内容")
            }
        } catch (exception: Exception) {
            if (requestToken == activity.loadSerial) {
                // Rolls the page counter back so a retry asks for the same page again.
                activity.page = pageNumber - 1
                activity.setStatusText(true, "加载更多失败，按确定键重试")
            }
        } finally {
            // Cleared even for stale or failed replies so a later load-more can start.
            activity.loadingMore = false
        }
    }

    /**
     * Replaces the grid's items rather than appending, then ends the loading state and moves focus
     * to the grid if that was waiting.
     */
    private suspend fun loadFirstPage(activity: MainActivity) {
        try {
            val response = requestPage(activity)
            if (requestToken != activity.loadSerial) return
            activity.gridAdapter.setItems(response.dataList)
            activity.hasMore = !(response.dataCount < 24 && activity.page >= response.pageCount)
            activity.setLoadingState(false)
            if (activity.gridFocusPending) activity.focusGrid()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            if (requestToken == activity.loadSerial) {
                activity.setLoadingState(false, exception.message ?: "加载失败，按确定键重试", FocusActionRouter(4, activity))
            }
        }
    }

    /**
     * Here pageNumber carries the video id that the skip config is fetched for.
     */
    private suspend fun loadSkipConfig(activity: PlayerActivity) {
        try {
            val config = AccountApi.fetchSkipConfig(pageNumber)
            // Dropped if the player switched source or video while the request ran.
            if (requestToken != activity.sourceRequestId || pageNumber != PlaybackSession.vodId) return
            // Saved even when not applied, so it stays on the activity for later use.
            activity.publicSkipConfig = config
            // An enabled own config on a ready player is left as is.
            if (activity.skipConfig.enabled && activity.playerReady) return
            activity.applySkipConfig(SkipConfigMerger.mergeSkipConfig(activity.skipConfig, config))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Failure only logs; the player keeps its current skip config.
            Log.d(TAG, "Public skip config unavailable: ${exception.message}")
        }
    }

    /**
     * Mode 1 has no constant; any mode other than 0 and 2 selects the skip config load.
     */
    private companion object {
        const val TAG = "PlayerActivity"
        const val MODE_LOAD_MORE = 0
        const val MODE_FIRST_PAGE = 2
    }
}
