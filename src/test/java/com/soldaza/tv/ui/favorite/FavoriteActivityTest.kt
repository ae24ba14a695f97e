/*
 * Drives FavoriteActivity through TvHost against the stub server. Tests first seed favorites and
 * folders locally and upload them as the account's cloud copy with CloudSyncManager. They then
 * open the grid and act on cards, tabs or dialogs. Results are checked in the adapter, in the
 * local stores, and in the account fetched back through AccountApi. Several tests finish with
 * pullFromCloud to show that the uploaded state is what comes back.
 */
package com.soldaza.tv.ui.favorite

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.CloudSyncManager
import app.config.Session
import app.danmaku.PlaybackSession
import app.net.AccountApi
import com.kankan.tv.R
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class FavoriteActivityTest : StubServerTest() {
    /**
     * One host per test instance, so each test has its own back stack.
     */
    private val host = TvHost()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        // Every test runs as the demo account, whose cloud copy the helpers below read and write.
        Session.saveSession(server.issueToken("demo"), 1L, "demo", "", "", "")
    }

    /** The given favorites (and a folder 追剧) are on the device and uploaded as the account's cloud copy. */
    private fun cloudHolds(vararg ids: Int, folder: Boolean = false) {
        // Video 4 is stored with an older remark than the catalog's, which is what the update
        // badge test relies on; every other id gets 全24集.
        for (id in ids) FavoriteStore.add(id, "v$id", "", "", if (id == 4) "更新至第10集" else "全24集")
        // Importing the folder JSON puts the folder 追剧 with id f1 on the device, with no
        // placements yet.
        if (folder) FavoriteFolderStore.importCloud("""{"v":1,"folders":[{"id":"f1","name":"追剧","sort":1,"createdAt":1,"updatedAt":1}],"placements":{}}""")
        // Blocks until the upload is done, so the cloud copy is in place before the activity
        // opens.
        runBlocking { CloudSyncManager.uploadFavorites() }
    }

    private fun open(count: Int): FavoriteActivity {
        val a = host.start(Intent(app, FavoriteActivity::class.java)) as FavoriteActivity
        // Done only when the adapter holds the expected count and the loading layout is gone;
        // either one alone can be true before the load ends.
        await({ a.favoriteAdapter.items.size == count && a.binding.layoutLoading.visibility == View.GONE }, 5000)
        return a
    }

    /**
     * Waits until the card at position i is laid out and bound, then returns its item view.
     */
    private fun FavoriteActivity.card(i: Int): View {
        await({ binding.rvFavorites.findViewHolderForAdapterPosition(i) != null }, 3000)
        return binding.rvFavorites.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Depth-first search for the first clickable TextView whose text contains t, used to find
     * dialog buttons and rows.
     */
    private fun View.withText(t: String): View? = when {
        this is TextView && isClickable && text.toString().contains(t) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(t) }
        else -> null
    }

    /**
     * Presses the labelled control in the showing dialog, then lets the host run what the click
     * started.
     */
    private fun clickInDialog(label: String) {
        host.showingDialog()!!.window!!.decorView.withText(label)!!.performClick()
        host.settle()
    }

    /**
     * A substring test on the raw favorites JSON, e.g. id 4 matches "id":"4".
     */
    private fun cloudHas(id: Int) = runBlocking { AccountApi.fetchAccount().favorites.orEmpty() }.contains("\"id\":\"$id\"")

    /**
     * The folder id that the cloud placements give the video, or null when the account has no
     * folders JSON or no placement for it.
     */
    private fun cloudFolderOf(id: Int) = runBlocking { AccountApi.fetchAccount().favoriteFolders }?.let {
        JsonParser.parseString(it).asJsonObject["placements"]?.asJsonObject?.get("$id")?.asJsonObject?.get("folderId")?.asString
    }

    @Test
    fun firstOpenPullsTheGridFromTheCloudAndFolderTabsFilterIt() {
        // The setup uploads 4 in folder f1 and 5 unfiled, then clears both local stores, so the
        // grid can only be filled by a pull from the cloud.
        FavoriteFolderStore.importCloud("""{"v":1,"folders":[{"id":"f1","name":"追剧","sort":1,"createdAt":1,"updatedAt":1}],"placements":{}}""")
        val four = FavoriteStore.add(4, "v4", "", "", "")
        FavoriteStore.add(5, "v5", "", "", "")
        FavoriteFolderStore.moveTo(four.id, four.addedAt, "f1")
        runBlocking { CloudSyncManager.uploadFavorites() }
        FavoriteStore.clear()
        FavoriteFolderStore.clear()

        val a = open(2)
        val texts = host.visibleTexts().joinToString("|")
        // The tab labels give each folder's count: both videos overall, 5 in the default folder
        // and 4 in 追剧.
        assertTrue(texts, listOf("全部 · 2", "默认收藏夹 · 1", "追剧 · 1").all { texts.contains(it) })
        // Tab 2 is the folder f1; picking it leaves only the card of video 4.
        a.binding.rvFolderTabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        host.settle()
        assertEquals(listOf("v4"), a.favoriteAdapter.items.map { it.title })
    }

    @Test
    fun aNewerRemarkShowsTheUpdateBadgeAndTheToggleKeepsOnlyUpdatedOnes() {
        // The catalog's remark for video 4 differs from the stored 更新至第10集, which marks it
        // updated; 5 keeps 全24集 and does not.
        cloudHolds(4, 5) // the catalog has 4 at 更新至第12集 and 5 at 全24集
        val a = open(2)
        await({ a.binding.btnUpdates.visibility == View.VISIBLE }, 5000)
        assertEquals("有更新 · 1", a.binding.btnUpdates.text.toString())
        val updated = a.favoriteAdapter.items.indexOfFirst { it.vodId == 4 }
        // Only the updated card shows its badge view; the position is looked up because the grid
        // order is not assumed here.
        assertEquals(View.VISIBLE, a.card(updated).findViewById<View>(R.id.tvFavoriteUpdate).visibility)
        a.binding.btnUpdates.performClick()
        host.settle()
        // The updates toggle filters the adapter down to the updated video.
        assertEquals(listOf(4), a.favoriteAdapter.items.map { it.vodId })
    }

    @Test
    fun aSiteFavoriteOpensItsDetailPageAndAnExternalOnePlaysThroughTheAggregate() {
        // A site favorite and an external one with a string id; their addedAt values 2 and 1 put 5
        // on card 0 and the external entry on card 1.
        FavoriteStore.importCloudJson("""[{"id":"5","title":"v5","cover":"","description":"","addedAt":2},
            {"id":"external__极地来信__2021","title":"极地来信","cover":"","description":"","addedAt":1,"isExternal":true}]""")
        runBlocking { CloudSyncManager.uploadFavorites() }
        var a = open(2)
        a.card(0).performClick()
        // nextStartedActivity takes the intent off the shadow queue, so it is checked here rather
        // than started.
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(5, detail.getIntExtra("extra_vod_id", 0))

        a = open(2)
        a.card(1).performClick()
        // The external card resolves its lines over the network before starting the player, so the
        // intent arrives later.
        await({ shadowOf(app).peekNextStartedActivity() != null }, 5000)
        assertEquals(PlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The external title is played from the lines gathered into PlaybackSession rather than
        // from a detail page.
        assertTrue(PlaybackSession.isExternal && PlaybackSession.sources.isNotEmpty())
        assertEquals("极地来信", PlaybackSession.vodName)
    }

    @Test
    fun aMoveAndAnUnfavoriteFromThePickerAreUploadedAndSurviveAPull() {
        cloudHolds(4, 5, folder = true)
        val a = open(2)
        val five = a.favoriteAdapter.items.indexOfFirst { it.vodId == 5 }
        // A long press opens the folder picker for video 5.
        a.card(five).performLongClick()
        clickInDialog("追剧")
        // The move is uploaded in the background; the placement for video 5 must come to name f1.
        await({ cloudFolderOf(5) == "f1" }, 5000)

        val four = a.favoriteAdapter.items.indexOfFirst { it.vodId == 4 }
        a.card(four).performLongClick()
        clickInDialog("取消收藏") // the picker's extra button
        clickInDialog("取消收藏") // the confirmation
        await({ !cloudHas(4) }, 5000)

        // The pull must succeed and bring back the state that was just uploaded.
        assertTrue(runBlocking { CloudSyncManager.pullFromCloud() })
        assertEquals(listOf(5), FavoriteStore.list().map { it.vodId })
        val five2 = FavoriteStore.get(5)!!
        // The folder is looked up by the favorite's id and addedAt as restored by the pull, so the
        // placement survives the round trip.
        assertEquals("f1", FavoriteFolderStore.folderIdOf(five2.id, five2.addedAt))
    }

    @Test
    fun clearAllAsksFirstAndTheEmptyListIsUploaded() {
        cloudHolds(4, 5)
        val a = open(2)
        a.binding.btnClear.performClick()
        host.settle()
        assertEquals(2, FavoriteStore.list().size) // nothing cleared before the confirmation
        // Only the confirmation empties the store, and the grid then shows its empty view.
        clickInDialog("清空")
        assertTrue(FavoriteStore.list().isEmpty())
        assertEquals(View.VISIBLE, a.binding.tvEmpty.visibility)
        // The empty list is uploaded too, so a later pull cannot restore the cleared favorites.
        await({ !cloudHas(5) }, 5000)
        assertTrue(runBlocking { CloudSyncManager.pullFromCloud() })
        assertFalse(FavoriteStore.contains(5))
    }
}
