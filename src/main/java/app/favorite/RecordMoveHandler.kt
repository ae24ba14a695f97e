package app.favorite

import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.ui.favorite.FavoriteActivity
import app.detail.load.FavoriteFolderCallback

internal fun FavoriteActivity.handleRecordMove(record: FavoriteStore.Record) {
    // Without any folders there is nowhere to move to, so offer to unfavorite instead
    if (FavoriteFolderStore.activeFolders().isEmpty()) {
        confirmUnfavorite(record)
        return
    }
    // Current folder lookup uses both id and addedAt, so the picker can mark where the record sits
    // now.
    val folderId = FavoriteFolderStore.folderIdOf(record.id, record.addedAt)
    showFolderPicker(this, "《${record.title}》移动到", folderId, { confirmUnfavorite(record) }, FavoriteFolderCallback(folderId, record, this))
}
