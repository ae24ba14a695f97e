/*
 * Keeps local favorites, favorite folders and watch history in step with the account server.
 * Uploads run in the background on an IO scope with a SupervisorJob, so one failed upload doesn't
 * cancel the others. Pulls are serialized by a mutex; each one imports the cloud data into the
 * local stores and caches the profile fields in Session. The launch and pull entry points do
 * nothing unless Session reports a login, and failures are logged and reported as false instead of
 * being thrown.
 */
package app.config

import android.util.Log
import app.net.AccountApi
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.local.HistoryStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CloudSyncManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private var syncJob: Job? = null

    /**
     * Null favorites or history leave that store untouched, while the folder JSON goes through
     * even when null, so FavoriteFolderStore handles that case itself.
     */
    fun importCloudData(favoritesJson: String?, historyJson: String?, folderJson: String?) {
        favoritesJson?.let { FavoriteStore.importCloudJson(it) }
        historyJson?.let { HistoryStore.importCloudJson(it) }
        FavoriteFolderStore.importCloud(folderJson)
    }

    // Called after a local favorite change: uploads it, so a later pull brings it back.
    fun launchFavoritesUpload() {
        if (!Session.isLoggedIn) return
        scope.launch { uploadFavorites() }
    }

    fun restartHistoryUpload() {
        if (!Session.isLoggedIn) return
        // Called after a local history change. Cancelling the previous job keeps at most one
        // history upload queued; launchFavoritesUpload does not record its job, so it is not
        // cancelled here.
        syncJob?.cancel()
        syncJob = scope.launch { uploadHistory() }
    }

    suspend fun pullFromCloud(): Boolean {
        if (!Session.isLoggedIn) return false
        // The mutex stops two pulls from importing account snapshots at the same time; uploads
        // don't take it, so they can still run alongside a pull.
        return mutex.withLock {
            runCatching {
                val data = AccountApi.fetchAccount()
                importCloudData(data.favorites, data.history, data.favoriteFolders)
                val nickname = data.nickname
                val avatarId = data.avatarId
                // Each profile field is written both to Session and to the "tvcloud_session"
                // preferences, and a null field keeps its existing value in both places.
                Session.appContext
                    .getSharedPreferences("tvcloud_session", android.content.Context.MODE_PRIVATE)
                    .edit()
                    .apply {
                        nickname?.let {
                            Session.nickname = it
                            putString("nickname", it)
                        }
                        avatarId?.let {
                            Session.avatarId = it
                            putString("avatar_id", it)
                        }
                        // SharedPreferences.apply() updates memory at once and writes to disk
                        // asynchronously, so the pull doesn't wait on disk I/O.
                        apply()
                    }
                data.vipExpiredAt?.let { Session.updateVipExpiredAt(it) }
                true
            }.onFailure { error ->
                Log.w("CloudSync", "Pull failed: ${error.message}")
            }.getOrDefault(false)
        }
    }

    /**
     * Returns true only when the upload, and any folder merge that follows it, finish without
     * throwing.
     */
    suspend fun uploadFavorites(): Boolean = runCatching {
        val favoritesJson = FavoriteStore.exportCloudJson()
        val foldersJson = FavoriteFolderStore.exportForUpload(FavoriteStore.list())
        // Only a CodedException with code 0 leads to the favorites-only retry; any other code is
        // rethrown to runCatching, and the method returns false.
        val merged = try {
            AccountApi.uploadAccountData(favoritesJson, null, foldersJson)
        } catch (error: CodedException) {
            if (error.code != 0) throw error
            // Folders were rejected: upload favorites alone and skip the folder merge.
            Log.w("CloudSync", "Favorite folders rejected: ${error.message}")
            AccountApi.uploadAccountData(favoritesJson)
            null
        }
        // Merged folder data from the server is applied locally only after the combined upload
        // succeeds; after the fallback, merged is null and the local folders stay as they are.
        merged?.let { FavoriteFolderStore.mergeCloud(it) }
    }.onFailure { error ->
        Log.w("CloudSync", "Favorites upload failed: ${error.message}")
    }.isSuccess

    suspend fun uploadHistory(): Boolean = runCatching {
        // Only history is sent here, because the favorites argument is null.
        AccountApi.uploadAccountData(null, HistoryStore.exportCloudJson())
    }.onFailure { error ->
        Log.w("CloudSync", "History upload failed: ${error.message}")
    }.isSuccess
}
