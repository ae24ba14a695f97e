/*
 * Robolectric tests drive the ranking screen through TvHost against the stub server, logged in as
 * demo before each test. loaded waits until the grid holds cards, which marks a finished load. The
 * tests check that the first ranking shows on open, that another can be chosen, that a card opens
 * its detail page, and that OK recovers from a failed load.
 */
package com.soldaza.tv.ui.ranking

import android.content.Intent
import android.view.KeyEvent
import app.config.ApiClient
import app.config.Session
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.detail.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.IOException
import org.robolectric.RuntimeEnvironment

class RankingActivityTest : StubServerTest() {
    private val host = TvHost()

    @Before
    fun login() {
        Session.saveSession(server.issueToken("demo"), 1L, "demo", "", "", "")
    }

    private fun open(): RankingActivity =
        host.start(Intent(RuntimeEnvironment.getApplication(), RankingActivity::class.java)) as RankingActivity

    private fun RankingActivity.loaded() = await({ gridAdapter.items.isNotEmpty() }, 5000)

    @Test
    fun categoriesLoadWithTheFirstShownAndAnotherChosenShowsItsList() {
        val a = open()
        a.loaded()
        assertEquals(listOf("总榜", "电影", "电视剧", "综艺", "动漫"), a.categoryAdapter.categories)
        assertEquals(10, a.gridAdapter.items.size)
        assertTrue(host.visibleTexts().contains("TOP 1"))

        a.binding.categoryList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        host.settle()
        assertEquals(1, a.categoryAdapter.selectedIndex)
        assertEquals(setOf(1, 2, 3, 11), a.gridAdapter.items.map { it.vodId }.toSet()) // the films
    }

    @Test
    fun aCardOpensItsDetail() {
        val a = open()
        a.loaded()
        host.settle()
        val first = a.gridAdapter.items[0]
        a.binding.rankingGrid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        // The detail page receives the card's vod id as extra_vod_id; a missing extra would read
        // as 0 and fail.
        assertEquals(first.vodId, (host.current() as DetailActivity).intent.getIntExtra("extra_vod_id", 0))
    }

    @Test
    fun aLoadErrorShowsTheStatusLineAndOkRetries() {
        val client = ApiClient.httpClient!!
        // Every request through this client throws, so the first load fails.
        ApiClient.httpClient = client.newBuilder().addInterceptor { throw IOException("offline") }.build()
        val a = try {
            // The failure must register before finally restores the client; otherwise the load
            // could reach the server.
            open().also { await({ it.binding.statusText.isFocused }, 8000) }
        } finally {
            ApiClient.httpClient = client
        }
        // OK on the focused status line retries, this time through the restored client.
        host.key(KeyEvent.KEYCODE_DPAD_CENTER)
        a.loaded()
        assertEquals(5, a.categoryAdapter.categories.size)
    }
}
