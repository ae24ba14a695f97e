/*
 * Fetches batch remarks for the given vod ids, then, by mode, writes the Douban covers into the
 * favorite or history store and redraws that screen.
 */
package app.favorite

import app.net.VodApi
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.ui.favorite.FavoriteActivity
import com.soldaza.tv.ui.history.HistoryActivity

// Loads remarks and Douban covers; results of an outdated request are dropped.
internal suspend fun updateCovers(mode: Int, requestId: Int, vodIds: List<Int>, activity: Any) {
    // A failed fetch falls back to an empty map instead of throwing, so the screen is still
    // redrawn.
    val remarksById = runCatching { VodApi.getBatchRemarks(vodIds) }.getOrDefault(emptyMap())
    when (mode) {
        0 -> {
            val activity = activity as FavoriteActivity
            // The check runs after the suspending fetch, so a newer load that changed loadSequence
            // meanwhile leaves store and screen untouched.
            if (requestId != activity.loadSequence) return
            FavoriteStore.updateDoubanCovers(remarksById.mapValues { it.value.doubanCover })
            activity.savedRemarksById = remarksById.mapValues { it.value.remarks }
            activity.filterFavorites()
        }
        else -> {
            val activity = activity as HistoryActivity
            if (requestId != activity.loadSequence) return
            HistoryStore.updateDoubanCovers(remarksById.mapValues { it.value.doubanCover })
            activity.remarksById = remarksById.mapValues { it.value.remarks }
            activity.showRecords(HistoryStore.list())
        }
    }
}
