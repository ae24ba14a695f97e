/*
 * A zero-argument callable whose kind picks one of several unrelated actions on an untyped owner
 * and payload; the casts throw if the pair does not fit the kind. Kind 0 pushes a record list into
 * the activity's adapter. Kind 1 deletes one record, restarts the history upload and refreshes.
 * Kind 2 forwards a search result click. Any other kind runs the owner regex over the payload text
 * and returns the match or null.
 */
package app.history

import app.config.CloudSyncManager
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.ui.history.HistoryActivity
import com.soldaza.tv.ui.search.SearchActivity
import search.SearchResultEntry

class HistoryDispatcher(
    private val owner: Any,
    private val kind: Int,
    private val payload: Any?,
) : () -> Any? {
    /**
     * Builds the delete action, which HistoryEventHandler passes as the confirm callback of its
     * delete dialog.
     */
    constructor(record: HistoryStore.Record, activity: HistoryActivity) : this(activity, 1, record)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = owner as HistoryActivity
                @Suppress("UNCHECKED_CAST")
                val recs = payload as List<HistoryStore.Record>
                activity.historyAdapter.replace(recs, activity.episodeNames)
            }
            1 -> {
                val record = payload as HistoryStore.Record
                val activity = owner as HistoryActivity
                // The record is removed locally before the upload restart and the refresh are
                // called.
                HistoryStore.remove(record.id)
                CloudSyncManager.restartHistoryUpload()
                activity.refresh()
            }
            2 -> SearchActivity.onResultClicked(owner as SearchActivity, payload as SearchResultEntry)
            else -> {
                val regex = owner as Regex
                val line = payload as CharSequence
                return regex.find(line)
            }
        }
        // Kinds 0 to 2 all return Unit.
        return Unit
    }
}
