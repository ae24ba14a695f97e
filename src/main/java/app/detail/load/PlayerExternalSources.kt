/*
 * After the player has started, asks the aggregate search for off-site lines for the current vodId
 * and merges them into PlaybackSession.sources. When lines are added, it keeps the playing line
 * selected, updates the line panel and reports the count on the OSD. A failure logs a warning and
 * shows a retry OSD. The externalSourcesFetching flag is reset on every way out.
 */
package app.detail.load

import android.util.Log
import app.danmaku.PlaybackSession
import app.net.VodApi
import com.soldaza.tv.data.model.PlaySourceMerger
import com.soldaza.tv.ui.player.PlayerActivity
import java.util.concurrent.CancellationException

suspend fun PlayerActivity.supplementExternalSources() {
    try {
        val externalSources = VodApi.searchAggregate(PlaybackSession.vodId)
        val currentSource = PlaybackSession.currentSource()
        // The key is read before the merge so the playing line can be found again after the list
        // is reordered.
        val currentKey: String?
        if (currentSource == null) currentKey = null else currentKey = currentSource.key
        val mergeResult = PlaySourceMerger.mergeExternal(PlaybackSession.sources, externalSources)
        if (!mergeResult.insertedSources.isEmpty()) {
            val mergedSources = mergeResult.sources
            PlaybackSession.sources = mergedSources
            // Stay on the line that was playing if it survived the merge, otherwise clamp the old index
            val sourceIndex: Int
            // Example: with [A, B, C] and C playing at index 2, a merge to [A, X, B, C] finds C at
            // index 3. If the key is gone and the old index was 5 with lastIndex 3, the index is
            // clamped to 3.
            if (currentKey != null) {
                sourceIndex = mergedSources.indexOfFirst { it.key == currentKey }.takeIf { it >= 0 }
                    ?: PlaybackSession.sourceIndex.coerceAtMost(PlaybackSession.sources.lastIndex)
            } else {
                sourceIndex = PlaybackSession.sourceIndex.coerceAtMost(PlaybackSession.sources.lastIndex)
            }

            PlaybackSession.sourceIndex = sourceIndex
            this.sourceAdapter.setSources(PlaybackSession.sources)
            val adapter = this.sourceAdapter
            val selectedIndex = PlaybackSession.sourceIndex
            // The old index is read before the change so both the old row and the new row are
            // redrawn with their selected state.
            val previousIndex = adapter.selectedIndex
            adapter.selectedIndex = selectedIndex
            adapter.notifyItemChanged(previousIndex)
            adapter.notifyItemChanged(selectedIndex)
            this.refreshSourcePanel()
            this.showOsd(false, "新增 " + mergeResult.insertedSources.size + " 条站外线路")
        } else {
            this.showOsd(false, "已检查站外线路")
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so leaving the coroutine's scope stops this work instead of
        // being shown as a load error.
        if (e is CancellationException) {
            throw e
        }
        Log.w("PlayerActivity", "External source aggregation failed for vodId=" + PlaybackSession.vodId, e)
        this.showOsd(true, "加载失败，按确定重试")
    } finally {
        this.externalSourcesFetching = false
    }
}
