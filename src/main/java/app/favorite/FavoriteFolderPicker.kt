/*
 * Opens a single-choice dialog of favorite folders in which each entry shows its name and how many
 * favorites it holds. The built-in "default" folder comes first, followed by the active folders
 * from the folder store. Choosing an entry passes its id and display name to `onPick`. An extra
 * action is added only when `onExtraClick` is non-null.
 */
package app.favorite

import android.content.Context
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import app.ui.ChoiceDialog
import app.ui.ExtraAction
import app.ui.ChoiceOption

/**
 * Lets the grouping below look up a record's folder from just the doc and the record, using the
 * record's id and addedAt.
 */
private fun FavoriteFolderStore.folderIdOf(doc: FavoriteFolderStore.Doc, record: FavoriteStore.Record) = folderIdOf(record.id, record.addedAt, doc)

fun showFolderPicker(context: Context, title: String, selectedFolderId: String, onExtraClick: (() -> Unit)?, onPick: (String, String) -> Unit) {
    val store = FavoriteFolderStore.doc()
    val records = FavoriteStore.list()
    // Number of favorites per folder id
    val counts = records.groupingBy { FavoriteFolderStore.folderIdOf(store, it) }.eachCount()
    // Folders with no favorites are absent from `counts`, so their labels show 0.
    val folders = listOf("default" to "默认收藏夹") + FavoriteFolderStore.activeFolders(store).map { it.id to it.name }
    ChoiceDialog.show(
        context,
        title,
        folders.map { (id, name) ->
            ChoiceOption(
                value = id,
                label = "$name · ${counts[id] ?: 0} 部",
                selected = id == selectedFolderId
            )
        },
        "新建收藏夹请在手机 App「我的收藏」中操作",
        onExtraClick?.let { ExtraAction(onClick = it) }
    ) { id ->
        val pickedFolder = folders.first { (folderId, _) -> folderId == id }
        onPick(id, pickedFolder.second)
    }
}
