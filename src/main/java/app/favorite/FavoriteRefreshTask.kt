/*
 * Wraps a deferred UI update as a no-argument function that hands a prepared list to the folder
 * tab adapter or the favorite adapter.
 */
package app.favorite

import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.ui.favorite.FavoriteActivity

private typealias FavoriteFolder = app.home.FilterOption

// Mode 0 refreshes the folder tabs; any other mode refreshes the favorite list.
internal class FavoriteRefreshTask(private val mode: Int, private val activity: FavoriteActivity, private val list: List<*>) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // The casts are unchecked, so callers must pair mode 0 with folder options and other
            // modes with records.
            0 -> activity.folderTabAdapter.setOptions(activity.selectedFolderId, list as List<FavoriteFolder>)
            else -> activity.favoriteAdapter.replaceItems(list as List<FavoriteStore.Record>, activity.savedRemarksById)
        }
    }
}
