/*
 * Robolectric tests drive the home screen through TvHost against the stub server. They cover the
 * category tabs, the feed with its continue-watching row, the category grid and its filter panel,
 * the ranking and settings tabs, the top bar and the profile dialog. Each test logs in as demo and
 * empties the local history; cloudHistory then uploads one record for tests that need a
 * continue-watching card. open waits for the categories to load before returning, and pick clicks
 * a tab found by its name's index, then settles. A second class points the API base at a closed
 * port to test the failure box.
 */
package com.soldaza.tv.ui.main

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.config.CloudSyncManager
import app.config.Session
import app.danmaku.PlaybackSession
import app.ui.VodCardAdapter
import app.ui.VodCardViewHolder
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.data.local.ImageCacheSettings
import com.soldaza.tv.data.local.PlaybackSettingsStore
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.favorite.FavoriteActivity
import com.soldaza.tv.ui.history.HistoryActivity
import com.soldaza.tv.ui.login.LoginActivity
import com.soldaza.tv.ui.player.PlayerActivity
import com.soldaza.tv.ui.search.SearchActivity
import android.os.Looper
import java.net.ServerSocket
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MainActivityTest : StubServerTest() {
    private val host = TvHost()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun login() = login("demo")

    /**
     * Clearing the local history here keeps records from an earlier test out of the feed.
     */
    private fun login(user: String) {
        Session.saveSession(server.issueToken(user), 1L, user, "", "", "")
        HistoryStore.clear()
    }

    /** The account's cloud history holds vod 4, 60 % into 第01集 (also kept locally). */
    private fun cloudHistory() {
        HistoryStore.save(HistoryStore.Record("4", "v4", "", sourceKey = "hd", sourceIndex = 0, episodeIndex = 0,
            episodeTitle = "第01集", positionMs = 60_000, durationMs = 100_000, updatedAt = System.currentTimeMillis()))
        // After the upload the record is both local and in the cloud;
        // startPullsTheCloudHistoryAndProfileAndRefreshesVip clears the local copy to prove the
        // pull.
        runBlocking { CloudSyncManager.uploadHistory() }
    }

    private fun open(): MainActivity {
        val a = host.start(Intent(app, MainActivity::class.java)) as MainActivity
        await({ a.categoryAdapter.categories.isNotEmpty() }, 5000)
        return a
    }

    private fun MainActivity.pick(name: String) {
        // indexOf returns -1 for an unknown name, so a missing tab fails on the null view holder.
        binding.rvCategories.findViewHolderForAdapterPosition(categoryAdapter.categories.indexOf(name))!!.itemView.performClick()
        host.settle()
    }

    private fun View.withText(t: String): View? = when {
        // Unlike the history test's helper, this one does not require the view to be clickable, so
        // it also finds plain labels in dialogs and lists.
        this is TextView && text.toString() == t -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(t) }
        else -> null
    }

    /**
     * Returns false rather than failing when no dialog is showing, so await can poll it.
     */
    private fun dialogHas(t: String) = host.showingDialog()?.window?.decorView?.withText(t) != null

    private fun click(t: String) {
        host.showingDialog()!!.window!!.decorView.withText(t)!!.performClick()
        host.settle()
    }

    @Test
    fun feedShowsTabsContinueWatchingAndCategorySections() {
        cloudHistory()
        val a = open()
        assertEquals(listOf("推荐", "电影", "电视剧", "综艺", "动漫", "排行榜", "设置"), a.categoryAdapter.categories)
        await({ a.homeFeed.records.size == 1 }, 5000)
        host.settle()
        // Position 0 holds the continue-watching header, so its single card is at position 1.
        val card = a.binding.rvSections.findViewHolderForAdapterPosition(1) as VodCardViewHolder
        // 60 000 of 100 000 ms is 60 %, which the bar shows as 600 on a scale of 1000.
        assertEquals(600, card.progressBar.progress)
        assertEquals(8, a.homeFeed.rowAdapters.size) // a header and a grid per category
        assertEquals(4, (a.homeFeed.rowAdapters[1] as VodCardAdapter).items.size)
        val spans = (a.binding.rvSections.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(listOf(6, 1), listOf(spans.getSpanSize(0), spans.getSpanSize(1)))
        assertTrue(host.visibleTexts().containsAll(listOf("继续观看", "电影")))
    }

    @Test
    fun categoryFocusSelectsAfterAPauseDownEntersTheGridBackReturnsThenExits() {
        val a = open()
        a.binding.rvCategories.findViewHolderForAdapterPosition(1)!!.itemView.requestFocus()
        host.settle()
        // Focus alone does not select the tab; selection moves to index 1 only after the 400 ms
        // wait.
        assertEquals(0, a.categoryAdapter.selectedIndex)
        host.waitMs(400)
        assertEquals(1, a.categoryAdapter.selectedIndex)
        await({ a.gridAdapter.items.isNotEmpty() }, 5000)
        host.key(KeyEvent.KEYCODE_DPAD_DOWN)
        // Down from the tabs must land focus inside the grid and not on another view.
        assertTrue(MainActivity.isDescendantOf(a.binding.rvGrid, a.currentFocus))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the emulated uptime starts near 0
        host.key(KeyEvent.KEYCODE_BACK)
        assertTrue(MainActivity.isDescendantOf(a.binding.rvCategories, a.currentFocus))
        // The second Back from the tabs leaves the screen open; only the third finishes it.
        host.key(KeyEvent.KEYCODE_BACK)
        assertFalse(a.isFinishing)
        host.key(KeyEvent.KEYCODE_BACK)
        assertTrue(a.isFinishing)
    }

    @Test
    fun gridLoadsItsFirstPageAndAYearFromTheFilterPanelReloadsIt() {
        val a = open()
        a.pick("电影")
        await({ a.gridAdapter.items.size == 4 }, 5000)
        assertEquals("全部电影 · 按人气排序", a.binding.tvFilterSummary.text.toString())
        a.binding.rvGrid.findViewHolderForAdapterPosition(0)!!.itemView.requestFocus()
        // Up from the first grid card opens the filter overlay.
        host.key(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(a.overlayVisible)
        a.binding.rvFilterYear.withText("2023")!!.performClick()
        // Picking a year reloads the grid, here down to vod 1 alone. The summary then names the
        // year instead of the whole category.
        await({ a.gridAdapter.items.map { it.vodId } == listOf(1) }, 5000)
        assertEquals("2023 · 按人气排序", a.binding.tvFilterSummary.text.toString())
        host.key(KeyEvent.KEYCODE_BACK)
        assertEquals(View.GONE, a.binding.filterPanel.visibility)
    }

    @Test
    fun aClassPickedInTheFilterPanelNarrowsTheGridAndNamesItInTheSummary() {
        val a = open()
        a.pick("电影")
        await({ a.gridAdapter.items.size == 4 }, 5000)
        a.binding.rvGrid.findViewHolderForAdapterPosition(0)!!.itemView.requestFocus()
        host.key(KeyEvent.KEYCODE_DPAD_UP)
        a.binding.rvFilterClass.withText("悬疑")!!.performClick()
        // The class narrows the four films to vods 2 and 11; a set is compared because the order
        // is not checked.
        await({ a.gridAdapter.items.map { it.vodId }.toSet() == setOf(2, 11) }, 5000)
        assertEquals("悬疑 · 按人气排序", a.binding.tvFilterSummary.text.toString())
    }

    @Test
    fun rankingTabShowsATabPerRankingAndTopNCards() {
        val a = open()
        a.pick("排行榜")
        await({ a.rankingGridAdapter.items.isNotEmpty() }, 5000)
        host.settle()
        assertEquals(listOf("总榜", "电影", "电视剧", "综艺", "动漫"), a.rankingCategories.map { it.typeName })
        assertTrue(host.visibleTexts().contains("TOP 1"))
        // Clicking that tab swaps the cards for that ranking's list.
        a.binding.rvRankingTabs.withText("电影")!!.performClick()
        host.settle()
        assertEquals(setOf(1, 2, 3, 11), a.rankingGridAdapter.items.map { it.vodId }.toSet())
    }

    @Test
    fun settingsToggleStoresCacheLimitShowsItsNoteAndCacheClearsAfterConfirm() {
        val a = open()
        a.pick("设置")
        val before = PlaybackSettingsStore.autoPlayNext
        a.binding.rowAutoPlayNext.performClick()
        // The toggle writes straight to the store and the label shows the new state, so both are
        // checked against the value read before the click.
        assertEquals(!before, PlaybackSettingsStore.autoPlayNext)
        assertEquals(if (before) "关" else "开", a.binding.tvAutoPlayNextValue.text.toString())

        a.binding.rowImageCacheLimit.performClick()
        host.settle()
        // Choosing the 64 MB option stores the limit, and the value label starts with it.
        click("64 MB")
        assertEquals(64, ImageCacheSettings.limitMb(a))
        assertTrue(a.binding.tvImageCacheLimitValue.text.startsWith("64 MB"))

        a.binding.rowCleanCache.performClick()
        host.settle()
        click("清理")
        // The cache is cleaned only after the confirm button, and the dialog reporting completion
        // may appear later, hence the wait.
        await({ dialogHas("清理完成") }, 5000)
    }

    @Test
    fun topBarOpensSearchHistoryFavoritesAndTheProfileDialogLogsOut() {
        val a = open()
        for ((button, screen) in listOf(a.binding.etTopSearch to SearchActivity::class.java,
                a.binding.btnHistory to HistoryActivity::class.java, a.binding.btnFavorites to FavoriteActivity::class.java)) {
            button.performClick()
            // nextStartedActivity removes the intent it returns, so each button is checked against
            // its own launch.
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // The profile dialog's remaining-days line needs the VIP expiry, so the test waits for it
        // to arrive.
        await({ a.vipExpiredAt.isNotEmpty() }, 5000)
        a.binding.userProfile.performClick()
        host.settle()
        assertTrue(dialogHas("演示用户"))
        assertTrue(host.visibleTexts().any { it.startsWith("免广告时长：剩余") && it.endsWith("天") })
        click("关闭")
        // With this expiry string, the dialog shows the permanent text instead of a count of days.
        a.vipExpiredAt = "2038-01-19 11:14:07"
        a.binding.userProfile.performClick()
        host.settle()
        assertTrue(dialogHas("免广告时长：永久"))
        click("退出登录")
        // Logging out clears the session and leaves the login screen current.
        assertFalse(Session.isLoggedIn)
        assertTrue(host.current() is LoginActivity)
    }

    @Test
    fun continueWatchingCardResumesInThePlayer() {
        cloudHistory()
        val a = open()
        await({ a.homeFeed.records.isNotEmpty() }, 5000)
        host.settle()
        a.binding.rvSections.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await({ shadowOf(app).peekNextStartedActivity() != null }, 5000)
        assertEquals(PlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(4, PlaybackSession.vodId)
    }

    @Test
    fun anExpiredAccountResumingGetsTheAdFreeEndedDialog() {
        // For the guest account, resuming ends in the dialog instead of the player, and
        // skipRefresh stays false.
        login("guest")
        cloudHistory()
        val a = open()
        await({ a.homeFeed.records.isNotEmpty() }, 5000)
        host.settle()
        a.binding.rvSections.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await({ dialogHas("免广告时长已结束") }, 5000)
        assertFalse(a.skipRefresh)
    }

    @Test
    fun startPullsTheCloudHistoryAndProfileAndRefreshesVip() {
        cloudHistory()
        // Clearing the local copy means the record in the feed can only have come from the pull at
        // start.
        HistoryStore.clear()
        val a = open()
        await({ a.homeFeed.records.map { it.vodId } == listOf(4) }, 5000)
        assertEquals("演示用户", a.binding.tvUserName.text.toString())
        await({ a.vipExpiredAt.isNotEmpty() }, 5000)
    }
}

/** The API base answers nothing: the feed fails into the status box, and OK on it loads again. */
class MainActivityOfflineTest : StubServerTest() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deadBaseUrl() {
            // ServerSocket(0) takes a free port and use closes it at once, so the URL names a port
            // nothing listens on and every request fails. The property is set once, before any
            // test of the class runs.
            System.setProperty("tvcloud.api.base", ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" })
        }
    }

    @Test
    fun aFailedFeedShowsTheFocusedStatusBoxAndOkRetries() {
        Session.saveSession(server.issueToken("demo"), 1L, "demo", "", "", "")
        val a = TvHost().start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        // The failure moves focus onto the status box; 8 s are allowed for the request to fail.
        await({ a.binding.layoutMainStatus.isFocused }, 8000)
        assertEquals("网络异常，按确定键重试", a.binding.tvLoading.text.toString())
        a.binding.layoutMainStatus.performClick()
        // The base is still closed, so the retry fails the same way, ending with the spinner
        // hidden and focus back on the box.
        await({ a.binding.progressMainStatus.visibility == View.GONE && a.binding.layoutMainStatus.isFocused }, 8000)
    }
}
