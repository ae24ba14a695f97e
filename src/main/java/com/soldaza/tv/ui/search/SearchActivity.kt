/*
 * Runs a TV search screen where an on-screen keyboard grid and a text field feed keywords into
 * local or external searches, whose results fill a paged grid that adjusts its column count.
 * performSearch resets the shared paging state and cancels earlier jobs before searchExternal or
 * searchLocal launches the matching coroutine. loadMoreResults reads that same state to request
 * the next page. Search history is kept as a JSON string list in shared preferences, newest first
 * and capped at twelve, and refreshSections rebuilds the history and hot sections from it. One
 * status pill, driven through the companion's showStatus and hideStatus, reports progress and can
 * become a clickable action.
 */
package com.soldaza.tv.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kankan.tv.R
import com.soldaza.tv.data.local.ApiResultMapper
import com.soldaza.tv.proto.HotSearchItem
import com.soldaza.tv.ui.detail.DetailActivity
import app.binding.SearchBinding
import app.config.PlayOrInstallJob
import app.list.GridSpacingDecoration
import app.task.DeferredSetup
import app.ui.BaseActivity
import app.danmaku.BackgroundLoadCoroutine
import app.config.UiLoadCoroutine
import app.config.ActionDispatcher
import app.net.FunctionRef
import app.util.FocusHelper
import app.util.ColumnHelper
import app.widget.ColumnLayoutListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.KeyboardAdapter
import search.SearchClickListener
import search.SearchDeferredAction
import search.SearchEditorActionListener
import search.SearchFocusChangeListener
import search.SearchInputWatcher
import search.HotSuggestionAdapter
import search.HistoryResultAdapter
import search.SearchResultEntry
import search.SearchSelectionHandler
import search.searchTask

class SearchActivity : BaseActivity() {
    /**
     * Serializes and parses the history list in loadHistory and saveHistory.
     */
    val gson = Gson()
    lateinit var binding: SearchBinding
    lateinit var keyboardAdapter: KeyboardAdapter
    lateinit var historyAdapter: HistoryResultAdapter
    lateinit var hotAdapter: HotSuggestionAdapter
    lateinit var suggestionAdapter: HotSuggestionAdapter
    lateinit var resultAdapter: HistoryResultAdapter
    lateinit var resultLayoutManager: GridLayoutManager
    /**
     * Feeds the hot section in refreshSections, which hides that section while this list is empty.
     */
    var hotKeywords: List<HotSearchItem> = emptyList()
    /**
     * performSearch cancels searchJob, externalSearchJob and playlineJob before each new search;
     * suggestionJob is not cancelled there.
     */
    var searchJob: Job? = null
    var suggestionJob: Job? = null
    var externalSearchJob: Job? = null
    var playlineJob: Job? = null
    /**
     * performSearch resets this paging state for each new keyword, setting currentPage to 1 and
     * both flags to false; loadMoreResults proceeds only when canLoadMore is true and loadingMore
     * is false.
     */
    var canLoadMore = false
    var loadingMore = false
    var isExternalSource = false
    var currentKeyword = ""
    var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and the cast requires its root to be a
        // LinearLayout.
        val root = layoutInflater.inflate(R.layout.activity_search, null, false) as LinearLayout
        // Looks up a required view, failing with its resource name when it is missing.
        fun <T : View> requireView(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // The keyboard panel is not bound but must be present.
        requireView<LinearLayout>(R.id.layoutKeyboardPanel)
        // Each listed view must exist, or requireView throws with the missing resource name before
        // setContentView runs.
        binding = SearchBinding(
            root,
            requireView(R.id.btnClearHistory),
            requireView(R.id.btnExternalSearch),
            requireView(R.id.btnKeyClear),
            requireView(R.id.btnKeyDelete),
            requireView(R.id.btnSearch),
            requireView(R.id.btnSystemIme),
            requireView(R.id.etKeyword),
            requireView(R.id.layoutDefaultKeywords),
            requireView(R.id.layoutHistorySection),
            requireView(R.id.layoutHotSection),
            requireView(R.id.layoutResults),
            requireView(R.id.layoutStatus),
            requireView(R.id.layoutSuggestions),
            requireView(R.id.progressStatus),
            requireView(R.id.rvHistoryKeywords),
            requireView(R.id.rvHotKeywords),
            requireView(R.id.rvKeyboard),
            requireView(R.id.rvResults),
            requireView(R.id.rvSuggestions),
            requireView(R.id.tvDiscoveryEmpty),
            requireView(R.id.tvExternalHint),
            requireView(R.id.tvExternalSearchTip),
            requireView(R.id.tvResultPagingStatus),
            requireView(R.id.tvResultTitle),
            requireView(R.id.tvStatus),
            requireView(R.id.tvSuggestionStatus),
            requireView(R.id.tvSuggestionTitle),
        )
        setContentView(root)

        // The keyboard grid has six columns. Each adapter and listener gets its own handler
        // instance, told apart only by the integer argument.
        keyboardAdapter = KeyboardAdapter(SearchSelectionHandler(this, 0))
        binding.rvKeyboard.layoutManager = GridLayoutManager(this, 6)
        binding.rvKeyboard.adapter = keyboardAdapter
        binding.rvKeyboard.isNestedScrollingEnabled = false

        // The strings passed to FunctionRef spell out method names and JVM signatures as plain
        // text, so renaming a method or changing its parameter type does not update them.
        historyAdapter = HistoryResultAdapter(SearchSelectionHandler(this, 1), FunctionRef(1, this, SearchActivity::class.java, "confirmDeleteHistory", "confirmDeleteHistory(Ljava/lang/String;)V", 0, 15))
        hotAdapter = HotSuggestionAdapter(SearchSelectionHandler(this, 2))
        suggestionAdapter = HotSuggestionAdapter(FunctionRef(1, this, SearchActivity::class.java, "openSuggestion", "openSuggestion(Lcom/soldaza/tv/data/model/SearchSuggestion;)V", 0, 16))
        resultAdapter = HistoryResultAdapter(FunctionRef(1, this, SearchActivity::class.java, "openResult", "openResult(Lsearch/SearchResultEntry;)V", 0, 17), ActionDispatcher(this, 4))

        // History scrolls as a horizontal row, hot keywords fill a two-column grid, and
        // suggestions form a vertical list.
        binding.rvHistoryKeywords.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvHistoryKeywords.adapter = historyAdapter
        binding.rvHotKeywords.layoutManager = GridLayoutManager(this, 2)
        binding.rvHotKeywords.adapter = hotAdapter
        binding.rvSuggestions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvSuggestions.adapter = suggestionAdapter

        // The results grid starts at four columns until the column fitting below replaces that
        // count.
        resultLayoutManager = GridLayoutManager(this, 4)
        binding.rvResults.layoutManager = resultLayoutManager
        binding.rvResults.adapter = resultAdapter
        binding.rvResults.addItemDecoration(GridSpacingDecoration(this, 1))
        
        // The RecyclerView containers are not focusable, so focus moves to their item views.
        binding.rvHistoryKeywords.isFocusable = false
        binding.rvHotKeywords.isFocusable = false
        binding.rvSuggestions.isFocusable = false
        binding.rvResults.isFocusable = false

        // Adjust the result grid's columns on layout changes
        val onSpanChanged = ApiResultMapper(27)
        // The listener refits the columns on every layout change, and the posted call runs the
        // same fit with the same arguments (150, 3, 5) once the grid has been laid out.
        binding.rvResults.addOnLayoutChangeListener(ColumnLayoutListener(binding.rvResults, 150, 3, 5, resultLayoutManager, onSpanChanged))
        binding.rvResults.post { ColumnHelper.fitColumns(binding.rvResults, 150, 3, 5, resultLayoutManager, onSpanChanged) }

        // Focusing the field does not raise the system keyboard, so the keyboard grid is the
        // default input; focusSearchInput turns this back on.
        binding.etKeyword.showSoftInputOnFocus = false
        binding.etKeyword.onFocusChangeListener = SearchFocusChangeListener(this)
        binding.btnKeyClear.setOnClickListener(SearchClickListener(this, 3))
        binding.btnKeyDelete.setOnClickListener(SearchClickListener(this, 4))
        binding.btnSystemIme.setOnClickListener(SearchClickListener(this, 5))
        binding.btnSearch.setOnClickListener(SearchClickListener(this, 6))
        binding.btnExternalSearch.setOnClickListener(SearchClickListener(this, 0))
        binding.btnClearHistory.setOnClickListener(SearchClickListener(this, 1))
        binding.etKeyword.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.etKeyword.addTextChangedListener(SearchInputWatcher(this))

        // The load runs in lifecycleScope and is cancelled when the activity is destroyed.
        // refreshSections runs right away, so the hot section stays hidden until hotKeywords is
        // filled.
        lifecycleScope.launch { UiLoadCoroutine(this@SearchActivity, 6).invoke(null) }
        refreshSections()
        
        // A missing or blank extra becomes the empty string. For example, " abc " becomes "abc",
        // and the cursor is placed at 3.
        val initialKeyword = intent.getStringExtra("extra_initial_keyword")?.trim().orEmpty()
        if (initialKeyword.isNotEmpty()) {
            binding.etKeyword.setText(initialKeyword)
            binding.etKeyword.setSelection(initialKeyword.length)
            // The follow-up for the initial keyword is posted, so it runs after the view is
            // attached.
            binding.etKeyword.post(DeferredSetup(this, 12, initialKeyword))
        } else {
            // Without an initial keyword, focus starts on the first keyboard key.
            FocusHelper.focusPosition(binding.rvKeyboard, 0, null)
        }
    }

    /**
     * Switches the field to system-keyboard input with the cursor at the end, then runs a
     * follow-up 120 ms later.
     */
    fun focusSearchInput() {
        binding.etKeyword.isFocusable = true
        binding.etKeyword.isFocusableInTouchMode = true
        binding.etKeyword.showSoftInputOnFocus = true
        binding.etKeyword.setSelection(binding.etKeyword.text?.length ?: 0)
        binding.etKeyword.requestFocus()
        binding.etKeyword.postDelayed(SearchDeferredAction(this, 0), 120)
    }

    fun loadMoreResults() {
        // Paging is only done for local results, with one request at a time and only after a
        // keyword has been searched.
        if (isExternalSource || loadingMore || currentKeyword.isEmpty() || !canLoadMore) return
        loadingMore = true
        // The page and keyword are captured before launching, so a later change to currentKeyword
        // does not change this request. For example, currentPage 1 requests page 2.
        val nextPage = currentPage + 1
        val keyword = currentKeyword
        // The text is shown without a click handler while the load runs.
        setPagingStatus(show = false, text = "正在加载更多…")
        lifecycleScope.launch { BackgroundLoadCoroutine().loadMoreResults(this@SearchActivity, keyword, nextPage) }
    }

    fun openDetail(vodId: Int) {
        // Ids of zero or below are ignored, so no detail screen opens.
        if (vodId <= 0) return
        startActivity(Intent(this, DetailActivity::class.java).putExtra("extra_vod_id", vodId))
    }

    fun searchExternal(keyword: String) {
        val normalized = keyword.trim()
        // A blank keyword shows a toast and changes no state.
        if (normalized.isEmpty()) { Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show(); return }
        performSearch(true, normalized)
        // Replaces the status text that performSearch set, using the same external-search message.
        showStatus(this, "正在从更多来源搜索…")
        externalSearchJob = lifecycleScope.launch { searchTask(0, this@SearchActivity, normalized) }
    }

    fun searchLocal(keyword: String) {
        val normalized = keyword.trim()
        if (normalized.isEmpty()) { Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show(); return }
        performSearch(false, normalized)
        // The job is stored in externalSearchJob, so the next performSearch cancels it.
        externalSearchJob = lifecycleScope.launch { searchTask(1, this@SearchActivity, normalized) }
    }

    fun performSearch(isExternal: Boolean, keyword: String) {
        (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(binding.etKeyword.windowToken, 0)
        binding.etKeyword.clearFocus()
        searchJob?.cancel()
        externalSearchJob?.cancel()
        playlineJob?.cancel()
        // Moves the keyword to the front, removes older copies and keeps twelve entries. For
        // example, [b, a] plus a gives [a, b].
        val history = loadHistory().toMutableList()
        history.removeAll { it == keyword }
        history.add(0, keyword)
        saveHistory(history.take(12))
        currentKeyword = keyword
        currentPage = 1
        canLoadMore = false
        loadingMore = false
        isExternalSource = isExternal
        // Old results and the paging label are cleared before the new search fills them.
        resultAdapter.submitList(emptyList())
        setPagingStatus(show = false, text = null)
        binding.layoutDefaultKeywords.visibility = View.GONE
        binding.layoutSuggestions.visibility = View.GONE
        binding.layoutResults.visibility = View.VISIBLE
        binding.tvResultTitle.text = if (isExternal) "“$keyword”的站外搜索结果" else "“$keyword”的搜索结果"
        binding.tvExternalHint.visibility = if (isExternal) View.VISIBLE else View.GONE
        binding.tvExternalHint.text = "不支持首字母 · 点击自动聚合线路"
        // The external-search button and tip appear only for local searches.
        setExternalSearchVisible(!isExternal)
        showStatus(this, if (isExternal) "正在从更多来源搜索…" else "正在搜索…")
    }

    /**
     * Shows the discovery area with history and hot keywords, and hides suggestions and results.
     * The empty message appears only when both lists are empty.
     */
    fun refreshSections() {
        val history = loadHistory()
        binding.layoutDefaultKeywords.visibility = View.VISIBLE
        binding.layoutSuggestions.visibility = View.GONE
        binding.layoutResults.visibility = View.GONE
        binding.layoutHistorySection.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutHotSection.visibility = if (hotKeywords.isEmpty()) View.GONE else View.VISIBLE
        binding.tvDiscoveryEmpty.visibility = if (history.isEmpty() && hotKeywords.isEmpty()) View.VISIBLE else View.GONE
        binding.btnClearHistory.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        
        // Stored history may hold duplicates or blanks, which are dropped for display only. Hot
        // keywords are made unique by vodId and capped at 20.
        historyAdapter.submitList(history.distinct().filter { it.isNotBlank() })
        hotAdapter.submitList(hotKeywords.distinctBy { it.vodId }.take(20))
    }

    fun openResult(result: SearchResultEntry) {
        val video = result.video
        // Local results go straight to the detail screen.
        if (!result.isExternal) { openDetail(video.vodId); return }
        // While a line-aggregation job is active, further external clicks are ignored.
        if (playlineJob?.isActive == true) return
        showStatus(this, "正在聚合《${video.vodName}》的播放线路…")
        playlineJob = lifecycleScope.launch { PlayOrInstallJob(1, null, null, result, this@SearchActivity).invoke(this) }
    }

    fun setExternalSearchVisible(show: Boolean) {
        val v = if (show) View.VISIBLE else View.GONE
        binding.btnExternalSearch.visibility = v
        binding.tvExternalSearchTip.visibility = v
    }

    /**
     * A null text hides the label. show makes it focusable and clickable, with a background and a
     * SearchClickListener.
     */
    fun setPagingStatus(show: Boolean, text: String?) {
        val tv = binding.tvResultPagingStatus
        tv.visibility = if (text == null) View.GONE else View.VISIBLE
        tv.text = text.orEmpty()
        tv.isFocusable = show
        tv.isClickable = show
        tv.setBackgroundResource(if (show) R.drawable.bg_episode else android.R.color.transparent)
        tv.setOnClickListener(if (show) SearchClickListener(this, 2) else null)
    }

    fun loadHistory(): List<String> {
        // A missing key, malformed JSON or a null parse result each give an empty list.
        val saved = getSharedPreferences("tvcloud_search", Context.MODE_PRIVATE).getString("history", null) ?: return emptyList()
        return runCatching { val t = object : TypeToken<List<String>>() {}.type; gson.fromJson<List<String>>(saved, t) ?: emptyList() }.getOrDefault(emptyList())
    }

    fun saveHistory(items: List<String>) {
        // apply writes to disk in the background, so loadHistory right after this call already
        // sees the new list in memory.
        getSharedPreferences("tvcloud_search", Context.MODE_PRIVATE).edit().putString("history", gson.toJson(items)).apply()
    }

    /**
     * Wraps an onClick that returns any value into one that returns Unit, matching the companion's
     * parameter type.
     */
    fun showStatus(message: String, onClick: (() -> Any?)? = null) = Companion.showStatus(this, message, onClick?.let { action -> { action(); Unit } })

    fun hideStatus() = Companion.hideStatus(this)

    fun onResultClicked(result: SearchResultEntry) = openResult(result)

    fun loadNextPage() = loadMoreResults()

    fun enableSystemIme() = focusSearchInput()

    /**
     * Alias for playlineJob, so both names read and write the same job.
     */
    var playJob: Job?
        get() = playlineJob
        set(value) { playlineJob = value }

    companion object {
        const val DEFAULT_FLAGS = 0

        fun onResultClicked(activity: SearchActivity, result: SearchResultEntry) = activity.openResult(result)

        /** The trailing Int of the search task's calls is a defaults mask: the spinner keeps its default. */
        fun showStatus(activity: SearchActivity, message: String, onClick: (() -> Unit)?, defaults: Int) = showStatus(activity, message, onClick)

        /**
         * showLoading controls both the spinner and a 12 dp start margin on the text; at density
         * 2.0 that margin is 24 px, and without the spinner it is 0.
         */
        fun showStatus(activity: SearchActivity, message: String, onClick: (() -> Unit)? = null, showLoading: Boolean = true) {
            activity.binding.tvStatus.text = message
            activity.binding.layoutStatus.visibility = View.VISIBLE
            activity.binding.progressStatus.visibility = if (showLoading) View.VISIBLE else View.GONE
            // A click action makes the pill focusable and clickable with the bg_episode
            // background, and posts a follow-up action; without one, the pill gets the plain pill
            // background and no listener.
            activity.binding.layoutStatus.isFocusable = onClick != null
            activity.binding.layoutStatus.isClickable = onClick != null
            activity.binding.layoutStatus.setBackgroundResource(if (onClick != null) R.drawable.bg_episode else R.drawable.bg_status_pill)
            activity.binding.layoutStatus.setOnClickListener(if (onClick != null) View.OnClickListener { onClick() } else null)
            val lp = activity.binding.tvStatus.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) lp.marginStart = if (showLoading) (12 * activity.resources.displayMetrics.density).toInt() else 0
            activity.binding.tvStatus.layoutParams = lp
            if (onClick != null) activity.binding.layoutStatus.post(SearchDeferredAction(activity, 1))
        }

        /**
         * Only visibility changes here, so the previous text and click listener stay on the hidden
         * pill.
         */
        fun hideStatus(activity: SearchActivity) {
            activity.binding.layoutStatus.visibility = View.GONE
            activity.binding.progressStatus.visibility = View.GONE
        }

        // True when the text holds a CJK unified ideograph (basic block or extension A).
        fun containsChinese(text: String): Boolean {
            for (c in text) {
                // The ranges cover U+4E00 to U+9FFF and U+3400 to U+4DBF; for example, "ab中"
                // returns true and "abc" returns false.
                if (c in '\u4e00' until '\ua000' || c in '\u3400' until '\u4dc0') return true
            }
            return false
        }
    }
}
