/*
 * Drives DetailActivity through TvHost against the stub server with a logged-in account. Each test
 * opens a video by id and waits until the detail, the full episode catalog and the off-site lines
 * have arrived. It then inspects bindings, adapters and PlaybackSession, or the stub's account
 * record fetched through AccountApi. The tests cover playback resume from history, line and
 * episode selection, error and retry states, the ad-free gate for an expired account, and favorite
 * upload.
 */
package com.soldaza.tv.ui.detail

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.Session
import app.danmaku.PlaybackSession
import app.net.AccountApi
import com.google.gson.JsonParser
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class DetailActivityTest : StubServerTest() {
    /**
     * One host per test instance, so each test starts with an empty back stack and no system
     * screen.
     */
    private val host = TvHost()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        // Runs before every test so DetailActivity always sees a logged-in account; the
        // expired-account test replaces this session with the guest account.
        Session.saveSession(server.issueToken("demo"), 1001L, "demo", "", "", "")
    }

    /**
     * The activity reads the video id from the extra_vod_id int extra; a value of 0 makes it close
     * itself.
     */
    private fun intent(id: Int) = Intent(app, DetailActivity::class.java).putExtra("extra_vod_id", id)

    /** Opens a video and waits for the detail, the full catalog and the off-site lines. */
    private fun open(id: Int): DetailActivity {
        val a = host.start(intent(id)) as DetailActivity
        // The favorite button is enabled once the detail is in, the off-site progress bar is gone
        // once the external lines have answered, and the two revision counters match once the
        // catalog is complete. All three must hold before a test inspects anything.
        await({
            a.binding.btnFavorite.isEnabled && a.binding.progressExternalSources.visibility == View.GONE &&
                a.completeRevision == a.revision
        }, 8000)
        return a
    }

    /**
     * The first wait gives the RecyclerView time to lay out and bind the holder at position i
     * before its item view is returned.
     */
    private fun RecyclerView.cell(i: Int): View {
        await({ findViewHolderForAdapterPosition(i) != null }, 3000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Depth-first search for the first clickable TextView whose text contains t, used to pick a
     * row in a dialog's view tree.
     */
    private fun View.withText(t: String): View? = when {
        this is TextView && isClickable && text.toString().contains(t) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(t) }
        else -> null
    }

    /**
     * Reads the account as the stub server holds it, so tests can see what the app uploaded.
     */
    private fun account() = runBlocking { AccountApi.fetchAccount() }

    /**
     * Seeds a history row for video 4, source 0, of 60 s length; the saved episode title is
     * episode+1 padded to two digits, e.g. episode 2 gives 第03集.
     */
    private fun history(episode: Int, positionMs: Long) = HistoryStore.save(HistoryStore.Record(id = "4", vodName = "长街烟火",
        vodPic = "", sourceKey = "hd", sourceIndex = 0, episodeIndex = episode, episodeTitle = "第%02d集".format(episode + 1),
        positionMs = positionMs, durationMs = 60_000, updatedAt = 1))

    @Test
    fun openFillsTheDetailCompletesTheCatalogAndFocusesPlay() {
        val a = open(4)
        val b = a.binding
        assertEquals("长街烟火", b.tvTitle.text.toString())
        // The meta line must end with the rating after a no-break space (U+00A0); the message
        // shows the actual text on failure.
        assertTrue(b.metaText.text.toString(), b.metaText.text.endsWith("豆瓣\u00a08.0"))
        assertEquals("导演：吴桐　　主演：赵宁,李青禾", b.creditsText.text.toString())
        assertEquals("一条老街上三户人家的悲欢岁月。", b.blurbText.text.toString())
        assertEquals("更新至第12集", b.remarksText.text.toString())
        // detail_v2 lists only the selected line's episodes; playback_v2 fills the others in.
        assertTrue(a.sources.filter { !it.isMaintenance }.all { it.episodes.isNotEmpty() })
        // With the detail loaded, the play button holds focus so the remote's first press plays.
        assertTrue(b.btnPlay.isFocused)
    }

    @Test
    fun aBadIdClosesAndALoadErrorOffersAFocusableRetry() {
        // Built directly rather than through the host, because an activity that finishes during
        // setup should not be pushed onto the host's stack.
        val bad = Robolectric.buildActivity(DetailActivity::class.java, intent(0)).setup().get()
        assertTrue(bad.isFinishing)
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast())

        // 99999 names a video the stub server does not know, so loading ends in the status layout
        // instead of the detail.
        val a = host.start(intent(99999)) as DetailActivity
        await({ !a.binding.progressDetailStatus.isShown && a.binding.layoutDetailStatus.isShown }, 8000)
        // Lets the focus request posted after the error run before focus is checked.
        host.settle()
        assertTrue(a.binding.layoutDetailStatus.isFocused)
        // Clicking the status layout retries the load, which puts the loading text back at once.
        a.binding.layoutDetailStatus.performClick()
        assertEquals("正在加载影片详情…", a.binding.tvLoading.text.toString())
    }

    @Test
    fun linesMergeTheMirrorSiteAMaintenanceLineShowsItsMessageAndSortReverses() {
        val a = open(4)
        // The three site lines come first and in this order, with the mirror site's lines merged
        // in, and the two external lines are counted separately.
        assertEquals(listOf("高清直连", "腾讯线路", "奇艺线路"), a.sources.filter { !it.isExternal }.map { it.displayName })
        assertEquals(2, a.sources.count { it.isExternal })
        // The line adapter shows every source, external and maintenance ones included.
        assertEquals(a.sources.size, a.sourceAdapter.itemCount)

        // Clicking the line under maintenance opens a dialog with its message instead of switching
        // lines.
        a.binding.rvSources.cell(a.sources.indexOfFirst { it.isMaintenance }).performClick()
        host.settle()
        assertTrue(host.visibleTexts().contains("线路维护中"))
        // The dialog is dismissed so later clicks reach the activity rather than the dialog.
        host.showingDialog()!!.dismiss()

        a.binding.rvSources.cell(1).performClick()
        assertEquals(1, a.sourceIndex)
        // The header names the chosen line and its episode count.
        assertEquals("选集（腾讯线路 · 共 12 集）", a.binding.tvEpisodeHeader.text.toString())
        a.binding.btnEpisodeSort.performClick()
        // After the sort button, the list runs from the last episode down.
        assertEquals("第12集", a.episodeAdapter.episodes.first().title)
    }

    @Test
    fun theEpisodeGridFitsItsColumnsAndRebindsTheRowEdges() {
        val a = open(4)
        val grid = a.binding.rvEpisodes
        val layout = grid.layoutManager as GridLayoutManager
        assertEquals(6, layout.spanCount) // 472 px hold 4 cells of 104 dp: the least is 6
        // Widening the grid to 1000 px makes it work out its columns again; the wait covers the
        // new layout pass.
        grid.layoutParams = grid.layoutParams.apply { width = 1000 }
        await({ layout.spanCount == 9 }, 3000)
        host.settle()
        // Consumed only by a first-row cell's key listener, which sends focus up to the sort button.
        fun up(i: Int) = grid.cell(i).run { requestFocus(); dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)) }
        // With nine columns, index 10 lies on the second row, so its listener leaves DPAD_UP
        // unconsumed and dispatchKeyEvent returns false.
        assertFalse(up(10))
        assertTrue(up(7)) // first row of nine, second of six
        assertTrue(a.binding.btnEpisodeSort.isFocused)
    }

    @Test
    fun playResumesFromHistoryAndStartsThePlayer() {
        history(2, 30_000)
        val a = open(4)
        // 30 s of 60 s is below the watched mark, so the button offers to continue episode index
        // 2.
        assertEquals("继续播放 第03集", a.binding.btnPlay.text.toString())
        a.binding.btnPlay.performClick()
        // performClick starts the player without the host, so the intent waits in the shadow
        // application's queue.
        await({ shadowOf(app).peekNextStartedActivity() != null }, 5000)
        assertEquals(PlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The playback session takes video, line and episode from the history row, and the saved
        // position becomes the resume point below.
        assertEquals(listOf(4, 0, 2), listOf(PlaybackSession.vodId, PlaybackSession.sourceIndex, PlaybackSession.episodeIndex))
        assertEquals(30_000L, PlaybackSession.resumePositionMs)
    }

    @Test
    fun aWatchedEpisodeMovesOnToTheNextFromTheStart() {
        history(2, 57_000) // 95 %
        val a = open(4)
        // Once episode index 2 counts as watched, play moves on to index 3, shown as 第04集.
        assertEquals("播放 第04集", a.binding.btnPlay.text.toString())
        // For the watched episode itself no resume position is kept: playback starts at 0.
        assertEquals(0L, a.resolveResumePosition(0, 2))
    }

    @Test
    fun anExpiredAccountGetsTheAdFreeDialogInsteadOfThePlayer() {
        // The guest account replaces the session from the @Before method; the stub server treats
        // this account as one whose ad-free time has run out.
        Session.saveSession(server.issueToken("guest"), 1002L, "guest", "", "", "")
        val a = open(7)
        a.binding.btnPlay.performClick()
        await({ host.showingDialog() != null }, 5000)
        assertTrue(host.visibleTexts().contains("免广告时长已结束"))
        // No player intent may be queued when the dialog is shown instead.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun theFavoriteButtonTogglesAndUploadsOrPicksAFolder() {
        val a = open(7)
        a.binding.btnFavorite.performClick()
        assertEquals("已收藏", a.binding.btnFavorite.text.toString())
        // A substring test on the raw favorites JSON in the account; the add is uploaded in the
        // background, so the check polls.
        await({ account().favorites.orEmpty().contains("\"id\":\"7\"") }, 5000)
        a.binding.btnFavorite.performClick()
        assertEquals("加入收藏", a.binding.btnFavorite.text.toString())
        await({ !account().favorites.orEmpty().contains("\"id\":\"7\"") }, 5000)

        // Creating a folder changes the button's behavior: the next press opens a folder picker
        // instead of adding at once.
        FavoriteFolderStore.importCloud("""{"v":1,"folders":[{"id":"f1","name":"追剧","sort":1,"createdAt":1,"updatedAt":1}],"placements":{}}""")
        a.binding.btnFavorite.performClick()
        host.settle()
        host.showingDialog()!!.window!!.decorView.withText("追剧")!!.performClick()
        host.settle()
        // The button names the folder the video was put in.
        assertEquals("已收藏 · 追剧", a.binding.btnFavorite.text.toString())
        // The folder choice is uploaded as a placement keyed by the video id in the account's
        // favoriteFolders JSON.
        await({
            account().favoriteFolders?.let { JsonParser.parseString(it).asJsonObject["placements"]?.asJsonObject?.get("7") }
                ?.asJsonObject?.get("folderId")?.asString == "f1"
        }, 5000)
    }
}
