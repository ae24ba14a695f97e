/*
 * Handles clicks for several detail-screen controls in one listener, where the kind given at
 * construction picks the action: play the current episode, reload the detail, change favorites,
 * show the synopsis, or flip the episode sort order. The favorites action has two paths. With no
 * active folders it toggles the favorite in place. Otherwise it opens a folder picker wired to
 * FavoriteFolderCallback, plus FavoriteToggleAction for removal. Each favorites change refreshes
 * the favorite button and launches a cloud upload.
 */
package app.detail.load

import android.widget.Toast
import app.ui.DialogHelper
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.ui.detail.DetailActivity

internal class DetailClickListener(private val activity: DetailActivity, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
        0 -> { activity.playEpisode(activity.episodeIndex); Unit }
        1 -> activity.loadDetail()
        2 -> {
            // With no active folders the favorite toggles without a picker; toggle returns true
            // when the video ended up added, which picks the toast text.
            if (FavoriteFolderStore.activeFolders().isEmpty()) {
                val added = FavoriteStore.toggle(activity.vodId, activity.binding.title.text.toString(), activity.vodPic, activity.synopsis, activity.vodRemarks, activity.vodDoubanPic)
                activity.updateFavoriteButton()
                app.config.CloudSyncManager.launchFavoritesUpload()
                android.widget.Toast.makeText(activity, if (added) "已加入收藏" else "已取消收藏", Toast.LENGTH_SHORT).show()
            } else {
                val existing = FavoriteStore.get(activity.vodId)
                // The current folder is looked up by the record's id and addedAt, and it stays
                // null when the video is not yet a favorite.
                val curFolder = existing?.let { FavoriteFolderStore.folderIdOf(it.id, it.addedAt) }
                // The extra removal action is offered only for an existing favorite, and the title
                // switches between adding and moving.
                app.favorite.showFolderPicker(
                    activity,
                    title = if (existing == null) "收藏到" else "移动到收藏夹",
                    selectedFolderId = curFolder.orEmpty(),
                    onExtraClick = if (existing != null) FavoriteToggleAction(activity, 0) else null,
                    onPick = FavoriteFolderCallback(existing, curFolder, activity)
                )
            }
        }
        3 -> {
            // A blank synopsis shows no dialog at all.
            if (!activity.synopsis.isBlank()) {
                DialogHelper.showMessageDialog(activity, "剧情简介", activity.synopsis, 24)
            }
        }
        else -> {
            // Any kind outside 0 to 3 reverses the episode order and then redraws the selection.
            activity.sortDescending = !activity.sortDescending
            activity.updateSelection()
        }
    }
}
}
