/*
 * Robolectric tests drive the history screen through TvHost against the stub server, with the
 * account logged in by a token the server issues before each test. Every test starts with open,
 * which puts two records in the cloud and empties the local store, so whatever the screen lists
 * must have come back through a pull. The row helper waits until a view holder is bound before
 * returning it. confirm clicks a clickable label in the dialog that is showing, then lets the host
 * settle. cloudHas reads the account's history text fresh from the server, so its checks see what
 * was uploaded rather than the local store.
 */
package com.soldaza.tv.ui.history

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.CloudSyncManager
import app.config.Session
import app.danmaku.PlaybackSession
import app.history.HistoryViewHolder
import app.net.AccountApi
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HistoryActivityTest : StubServerTest() {
    private val host = TvHost()
    private val app = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()

    @Before
    fun login() {
        Session.saveSession(server.issueToken("demo"), 1L, "demo", "", "", "")
    }

    /**
     * Builds a record whose id and title come from vodId (4 gives id "4" and title "v4"). Its
     * episode title is one-based and two digits wide: ep 2 formats 3 as 第03集. Duration is fixed at
     * 100 000 ms, so posMs 96 000 is 96 %. updatedAt is agoMs before the test's start time, so 300
     * 000 gives five minutes.
     */
    private fun rec(vodId: Int, ep: Int, posMs: Long, agoMs: Long, remarks: String = "") = HistoryStore.Record(
        "$vodId", "v$vodId", "", vodRemarks = remarks, sourceKey = "hd", sourceIndex = 0, episodeIndex = ep,
        episodeTitle = "第%02d集".format(ep + 1), positionMs = posMs, durationMs = 100_000, updatedAt = now - agoMs,
    )

    /** Vod 4 (watched 5 min ago, 96 % into 第03集) and vod 6 (2 h ago, 30 s into 第02集) are the account's cloud history. */
    private fun open(): HistoryActivity {
        HistoryStore.save(rec(6, 1, 30_000, 7_200_000))
        HistoryStore.save(rec(4, 2, 96_000, 300_000, remarks = "更新至第10集"))
        // Uploading and then clearing leaves the records only in the cloud, so the list the screen
        // shows proves the pull.
        runBlocking { CloudSyncManager.uploadHistory() }
        HistoryStore.clear()
        val a = host.start(Intent(app, HistoryActivity::class.java)) as HistoryActivity
        // Both rows must arrive before any test reads them; five seconds bounds the pull.
        await({ a.historyAdapter.itemCount == 2 }, 5000)
        return a
    }

    private fun HistoryActivity.row(i: Int): HistoryViewHolder {
        await({ binding.recyclerView.findViewHolderForAdapterPosition(i) != null }, 3000)
        return binding.recyclerView.findViewHolderForAdapterPosition(i) as HistoryViewHolder
    }

    /**
     * Searches depth-first for the first clickable TextView whose text is exactly t, so a dialog
     * button is found rather than a plain label with the same words.
     */
    private fun View.withText(t: String): View? = when {
        this is TextView && isClickable && text.toString() == t -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(t) }
        else -> null
    }

    private fun confirm(label: String) {
        // Fails at once with a null pointer if no dialog is showing or the label is absent, so a
        // missed confirmation cannot pass silently.
        host.showingDialog()!!.window!!.decorView.withText(label)!!.performClick()
        host.settle()
    }

    /**
     * Matching on "id":"4" including the closing quote keeps vod 4 from also matching an id such
     * as 40.
     */
    private fun cloudHas(id: Int) = runBlocking { AccountApi.fetchAccount().history.orEmpty() }.contains("\"id\":\"$id\"")

    private fun awaitPlayer(): Intent {
        // peek leaves the intent queued so the next line can take it; taking it empties the queue
        // again for the following resume.
        await({ shadowOf(app).peekNextStartedActivity() != null }, 5000)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun pulledRecordsListNewestFirstWithEpisodePositionTimeProgressAndUpdateBadge() {
        val a = open()
        val top = a.row(0)
        assertEquals("v4", top.titleView.text.toString())
        // 96 000 ms is shown as 01:36 after the one-based episode title.
        assertEquals("第03集 · 看到 01:36", top.episodeView.text.toString())
        assertEquals("5 分钟前", top.updatedView.text.toString())
        // 96 % on a scale of 1000 gives 960.
        assertEquals(960, top.progressBar.progress)
        await({ a.row(0).updateView.visibility == View.VISIBLE }, 5000) // the catalog has 更新至第12集
        // Vod 6 was updated 7 200 000 ms ago, which is two hours, and no update badge shows for
        // it.
        assertEquals("2 小时前", a.row(1).updatedView.text.toString())
        assertEquals(View.GONE, a.row(1).updateView.visibility)
    }

    @Test
    fun resumeMovesPastANearlyFinishedEpisodeAndAReturnFreesTheNextResume() {
        val a = open()
        a.row(0).itemView.performClick()
        assertEquals(PlayerActivity::class.java.name, awaitPlayer().component!!.className)
        assertEquals(4, PlaybackSession.vodId)
        assertEquals(3, PlaybackSession.episodeIndex) // 96 % of 第03集 -> 第04集 from the start
        assertEquals(0L, PlaybackSession.resumePositionMs)

        host.start(Intent(app, Activity::class.java)) // stands in for the player
        // Finishing that activity brings the history screen back to the front before the second
        // row is clicked.
        host.current().finish()
        host.settle()
        a.row(1).itemView.performClick()
        awaitPlayer()
        assertEquals(6, PlaybackSession.vodId)
        assertEquals(1, PlaybackSession.episodeIndex)
        // Vod 6 sits 30 s into 第02集, far from its end, so it resumes in place at index 1 and 30
        // 000 ms.
        assertEquals(30_000L, PlaybackSession.resumePositionMs)
    }

    @Test
    fun deleteInManageModeAndClearAllAskFirstAndAreUploadedPastAPull() {
        val a = open()
        a.binding.manageButton.performClick()
        a.row(0).itemView.performClick() // in manage mode a click deletes
        confirm("删除")
        // After the confirmation, only vod 6 remains locally.
        assertEquals(listOf("6"), HistoryStore.list().map { it.id })
        await({ !cloudHas(4) }, 5000)
        // A pull after the deletion is uploaded must not bring vod 4 back; pullFromCloud reports
        // success here.
        assertTrue(runBlocking { CloudSyncManager.pullFromCloud() })
        assertEquals(listOf("6"), HistoryStore.list().map { it.id })

        a.binding.clearButton.performClick()
        host.settle()
        assertEquals(1, HistoryStore.list().size) // nothing cleared before the confirmation
        confirm("清空")
        // With the last record gone, the empty view shows.
        assertEquals(View.VISIBLE, a.binding.emptyView.visibility)
        await({ !cloudHas(6) }, 5000)
        assertTrue(runBlocking { CloudSyncManager.pullFromCloud() })
        assertTrue(HistoryStore.list().isEmpty())
    }
}
