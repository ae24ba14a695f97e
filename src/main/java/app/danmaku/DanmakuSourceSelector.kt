/*
 * Handles each danmaku source as it arrives for one request, merging it into the player's source
 * list and choosing which source is shown.
 */
package app.danmaku

import com.soldaza.tv.data.model.DanmakuSourceResult
import com.soldaza.tv.ui.player.PlayerActivity

class DanmakuSourceSelector(private val requestId: Int, private val activity: PlayerActivity) : (DanmakuSourceResult) -> Unit {
    override fun invoke(source: DanmakuSourceResult) {
        if (requestId != activity.danmakuRequestId) return
        // Drops any earlier entry with the same id, so repeated arrivals replace rather than
        // duplicate, and keeps the list largest first.
        activity.danmakuSources = activity.danmakuSources
            .filterNot { it.id == source.id }
            .plus(source)
            .sortedByDescending { it.data.size }
        val preferred = PlayerActivity.preferredDanmakuSourceId
        // With a preferred id, only that source's arrival switches the display; otherwise the
        // largest source so far is followed.
        if (preferred != null) {
            if (source.id == preferred) {
                activity.danmakuSourceId = preferred
                activity.updateDanmakuItems()
            }
        } else {
            val best = activity.danmakuSources.maxByOrNull { it.data.size }
            if (best != null && activity.danmakuSourceId != best.id) {
                activity.danmakuSourceId = best.id
                activity.updateDanmakuItems()
            }
        }
        activity.refreshDanmakuSourceList()
    }
}
