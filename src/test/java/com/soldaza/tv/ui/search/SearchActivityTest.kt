/*
 * Robolectric tests drive the search screen through TvHost against the stub server. They cover the
 * built-in keyboard, the system IME button, suggestions, saved keyword history, hot keywords,
 * local results with paging, the external search fallback, and retry after a failure. open can
 * seed the history preference as a JSON array of keywords with the newest first, and can pass an
 * initial keyword in the intent. row waits until a holder is bound at a position before returning
 * its view, and typeWithIme types only after the IME button has given the box focus.
 */
package com.soldaza.tv.ui.search

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiClient
import app.config.Session
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.IOException
import org.robolectric.RuntimeEnvironment

class SearchActivityTest : StubServerTest() {
    private val host = TvHost()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        Session.saveSession(server.issueToken("demo"), 1L, "demo", "", "", "")
    }

    private fun open(keyword: String? = null, history: String? = null): SearchActivity {
        // commit writes synchronously, so the screen reads the seeded history when it starts.
        if (history != null) app.getSharedPreferences("tvcloud_search", 0).edit().putString("history", history).commit()
        val intent = Intent(app, SearchActivity::class.java)
        if (keyword != null) intent.putExtra("extra_initial_keyword", keyword)
        return host.start(intent) as SearchActivity
    }

    private fun RecyclerView.row(i: Int): View {
        await({ findViewHolderForAdapterPosition(i) != null }, 3000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Types into the keyword box through the system IME button, as a remote user would. */
    private fun SearchActivity.typeWithIme(text: String) {
        binding.btnSystemIme.performClick()
        host.type(text)
    }

    @Test
    fun builtInKeyboardTypesClearsAndDeletesAndTheImeOnlyOpensByItsButton() {
        val a = open()
        // The keyword box cannot take focus, so the keys below reach the on-screen keyboard.
        assertFalse(a.binding.etKeyword.isFocusable)
        host.key(KeyEvent.KEYCODE_DPAD_CENTER) // the first key has focus
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        // OK on the first key types a, Right moves to the next key, and OK types b.
        host.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("ab", a.binding.etKeyword.text.toString())
        a.binding.btnKeyDelete.performClick()
        assertEquals("a", a.binding.etKeyword.text.toString())
        a.binding.btnKeyClear.performClick()
        assertEquals("", a.binding.etKeyword.text.toString())
        a.binding.btnSystemIme.performClick()
        assertTrue(a.binding.etKeyword.isFocused && a.binding.etKeyword.showSoftInputOnFocus)
    }

    @Test
    fun suggestionsAppearAfterTypingAndAPickedTitleOpensItsDetail() {
        val a = open()
        a.typeWithIme("星河")
        await({ a.binding.rvSuggestions.adapter!!.itemCount > 0 }, 5000)
        assertTrue(host.visibleTexts().contains("星河彼岸"))
        a.binding.rvSuggestions.row(0).performClick()
        host.settle()
        assertEquals(1, (host.current() as DetailActivity).intent.getIntExtra("extra_vod_id", 0))
    }

    @Test
    fun historySearchesOnTapAndLongPressDeletesAfterConfirming() {
        val a = open(history = "[\"海风\",\"星河\"]")
        // Row 1 of [海风, 星河] is 星河; searching it moves it to the front.
        a.binding.rvHistoryKeywords.row(1).performClick()
        assertEquals("“星河”的搜索结果", a.binding.tvResultTitle.text.toString())
        assertEquals(listOf("星河", "海风"), a.loadHistory())

        a.binding.btnKeyClear.performClick()
        // Row 1 is now 海风, and it is deleted only after the dialog's confirm button is clicked.
        a.binding.rvHistoryKeywords.row(1).performLongClick()
        host.showingDialog()!!.findViewById<View>(com.kankan.tv.R.id.confirmButton).performClick()
        assertEquals(listOf("星河"), a.loadHistory())
    }

    @Test
    fun historyKeepsTheTwelveNewestKeywordsWithoutRepeats() {
        // Seeds k1 to k12 with k1 newest. Searching k5 moves it to the front without making a
        // copy. Searching new then pushes the list past twelve, so k12, the oldest, falls off.
        val a = open(history = (1..12).joinToString(",", "[", "]") { "\"k$it\"" })
        a.searchLocal("k5")
        a.searchLocal("new")
        assertEquals(listOf("new", "k5", "k1", "k2", "k3", "k4", "k6", "k7", "k8", "k9", "k10", "k11"), a.loadHistory())
    }

    @Test
    fun hotKeywordsComeFromTheHomeIndexAndATitledOneOpensItsDetail() {
        val a = open()
        // The six hot keywords come from the home index.
        await({ a.binding.rvHotKeywords.adapter!!.itemCount == 6 }, 5000)
        assertTrue(a.binding.layoutHotSection.isShown)
        host.settle()
        assertEquals(0, (a.binding.rvHotKeywords.row(1) as TextView).layout.getEllipsisCount(0)) // 纸飞机计划 in full
        a.binding.rvHotKeywords.row(0).performClick() // 长街烟火
        host.settle()
        assertEquals(4, (host.current() as DetailActivity).intent.getIntExtra("extra_vod_id", 0))
    }

    @Test
    fun localSearchListsResultsPagesOnFocusNearTheEndAndOpensDetail() {
        val a = open()
        a.typeWithIme("海")
        a.binding.btnSearch.performClick()
        // Three results fit on one page, so the paging status reports that everything is loaded.
        await({ a.resultAdapter.items.size == 3 }, 5000)
        assertEquals("已加载全部内容", a.binding.tvResultPagingStatus.text.toString())

        a.canLoadMore = true // as after a full page: focusing the last row asks for the next one
        a.binding.rvResults.row(2).requestFocus()
        // Focusing the last of the three rows requests page 2, and the wait ends once that load is
        // done.
        await({ a.currentPage == 2 && !a.loadingMore }, 5000)

        val first = a.resultAdapter.items[0] as search.SearchResultEntry
        a.binding.rvResults.row(0).performClick()
        host.settle()
        assertEquals(first.video.vodId, (host.current() as DetailActivity).intent.getIntExtra("extra_vod_id", 0))
    }

    @Test
    fun nothingFoundOffersExternalSearchWhoseResultPlaysWithoutADetailPage() {
        val a = open()
        a.typeWithIme("旧城往事")
        a.binding.btnSearch.performClick()
        // When nothing is found the status pill takes focus, and OK on it starts the external
        // search.
        await({ a.binding.layoutStatus.isFocused }, 5000)
        host.key(KeyEvent.KEYCODE_DPAD_CENTER)
        await({ a.resultAdapter.items.isNotEmpty() }, 5000)
        assertTrue(host.visibleTexts().contains("站外"))
        a.binding.rvResults.row(0).performClick()
        // The external result opens the player directly; the wait ends when the screen changes,
        // and the player is checked afterwards.
        await({ host.settle(); host.current() !is SearchActivity }, 8000)
        assertTrue(host.current() is PlayerActivity)
    }

    @Test
    fun anInitialKeywordSearchesOnOpenAndAFailedSearchRetriesFromTheStatusPill() {
        val client = ApiClient.httpClient!!
        // Requests fail while this client is in place, so the search started by the initial
        // keyword fails.
        ApiClient.httpClient = client.newBuilder().addInterceptor { throw IOException("offline") }.build()
        val a = try {
            // The failure must register before finally restores the client, so the retry below is
            // the request that reaches the server.
            open("星河").also { await({ it.binding.layoutStatus.isFocused }, 8000) }
        } finally {
            ApiClient.httpClient = client
        }
        host.key(KeyEvent.KEYCODE_DPAD_CENTER)
        await({ a.resultAdapter.items.size == 1 }, 5000)
        // A successful retry hides the status pill.
        assertEquals(View.GONE, a.binding.layoutStatus.visibility)
    }
}
