/*
 * Receives the folder id and name chosen in a folder picker and applies the favorite change for
 * one video. The two public constructors fix kind by host type, 0 for the detail screen and 1 for
 * the favorites screen. Kind 0 adds the video and may move it to the chosen folder, while kind 1
 * only moves an existing record. In both kinds, picking the folder the record is already in
 * changes nothing. Each change launches a cloud upload and shows a toast.
 */
package app.detail.load

import android.widget.Toast
import app.ui.BaseActivity
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.favorite.FavoriteActivity

/**
 * 收藏夹选择回调（收藏/移动「一个」视频）。kind：
 *   0 DetailActivity  1 FavoriteActivity
 */
internal class FavoriteFolderCallback private constructor(
    private val host: BaseActivity,
    private val kind: Int,
    private val currentFolderId: String?,
    private val record: FavoriteStore.Record?
) : (String, String) -> Unit {
    constructor(record: FavoriteStore.Record?, currentFolderId: String?, activity: DetailActivity) : this(activity, 0, currentFolderId, record)

    constructor(currentFolderId: String?, record: FavoriteStore.Record?, activity: FavoriteActivity) : this(activity, 1, currentFolderId, record)

    override fun invoke(folderId: String, folderName: String) {
        when (kind) {
        0 -> {
            val activity = host as DetailActivity
            // An existing record picked into its current folder is left untouched.
            if (record == null || folderId != currentFolderId) {
                // add runs even for an existing record, and the returned record's id and addedAt
                // key the folder move.
                val added = com.soldaza.tv.data.local.FavoriteStore.add(activity.vodId, activity.binding.title.text.toString(), activity.vodPic, activity.synopsis, activity.vodRemarks, activity.vodDoubanPic)
                // A new favorite placed in "default" skips moveTo, while any other pick moves it.
                // For example, a null record with "default" means no move, a null record with "x"
                // means a move, and an existing record always moves here.
                if (record != null || folderId != "default") {
                    FavoriteFolderStore.moveTo(added.id, added.addedAt, folderId)
                }
                activity.updateFavoriteButton()
app.config.CloudSyncManager.launchFavoritesUpload()
                android.widget.Toast.makeText(activity, if (record == null) "已收藏到「$folderName」" else "已移动到「$folderName」", Toast.LENGTH_SHORT).show()
            }
        }
        else -> {
            val activity = host as FavoriteActivity
            if (folderId != currentFolderId) {
                // The favorites screen must pass a non-null record, or !! throws.
                FavoriteFolderStore.moveTo(record!!.id, record.addedAt, folderId)
app.config.CloudSyncManager.launchFavoritesUpload()
                android.widget.Toast.makeText(activity, "已移动到「$folderName」", Toast.LENGTH_SHORT).show()
                // The list is re-filtered so the moved item shows or hides under the current
                // filter.
                activity.filterFavorites()
            }
        }
    }
}
}
