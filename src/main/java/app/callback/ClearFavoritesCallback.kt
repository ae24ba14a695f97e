package app.callback

import androidx.appcompat.app.AppCompatActivity
import app.config.CloudSyncManager
import app.ui.TvOnlyDialogController
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.ui.favorite.FavoriteActivity
import com.soldaza.tv.ui.history.HistoryActivity

/** One callback class for several call sites; kind says how target is read: 1 = BaseActivity's TV-only dialog controller, 2 = clear favorites, 3 = clear history (both uploaded). */
class ClearFavoritesCallback(private val target: Any, private val kind: Int) : () -> Any {
    /**
     * Kind 1 returns a new controller; kinds 2 and 3 return what the screen refresh returns. Any
     * other kind throws IllegalStateException.
     */
    override fun invoke(): Any = when (kind) {
        1 -> TvOnlyDialogController(target as AppCompatActivity)
        2 -> {
            // Order is clear, then upload, then refresh the screen; kind 3 keeps the same order
            // for history.
            FavoriteStore.clear()
            CloudSyncManager.launchFavoritesUpload()
            (target as FavoriteActivity).filterFavorites()
        }
        3 -> {
            HistoryStore.clear()
            CloudSyncManager.restartHistoryUpload()
            (target as HistoryActivity).refreshRecords()
        }
        else -> error("no callback of kind $kind")
    }
}
