/*
 * Round trip of one favorite. It is saved locally under a logged-in session, uploaded in the
 * background and seen in the account data. It is then cleared locally and brought back by
 * pullFromCloud.
 */
package app.config

import app.net.AccountApi
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.testing.StubServerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudSyncManagerTest : StubServerTest() {
    @Test
    fun aLocalFavoriteIsUploadedAndSurvivesTheNextPull() {
        // The upload needs a session whose token the stub server accepts.
        Session.saveSession(server.issueToken("demo"), 1001, "demo", null, null, null)
        FavoriteStore.add(3, "雾港", "", "", "")
        // What the detail page calls after a favorite change.
        CloudSyncManager.launchFavoritesUpload()
        // launchFavoritesUpload returns without waiting, so the test polls the account for up to
        // 5000 ms.
        await({ runBlocking { AccountApi.fetchAccount().favorites.orEmpty().contains("雾港") } }, 5000)

        // Clearing first proves that contains(3) is true because of the pull, not the earlier add.
        FavoriteStore.clear()
        assertTrue(runBlocking { CloudSyncManager.pullFromCloud() })
        assertTrue(FavoriteStore.contains(3))
    }
}
