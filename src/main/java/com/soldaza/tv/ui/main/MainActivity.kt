/*
 * Drives the TV home screen, where one content area switches among a home feed, a filtered
 * category grid, a ranking page and a settings page, all chosen from a horizontal category bar.
 * onCreate wires every RecyclerView to its adapter and routes clicks, focus and key events back
 * into this activity through small callback objects, then starts the home feed load.
 * selectCategory decides which of the four panels is visible, and each switch bumps loadSerial.
 * reloadGrid and loadNextPage hand a serial to ContentLoader and update the paging fields page,
 * hasMore and loadingMore. Most of the remaining code moves D-pad focus between the category bar,
 * the filter rows, the grids and the status boxes.
 */
package com.soldaza.tv.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kankan.tv.R
import com.soldaza.tv.data.local.DisplaySettingsStore
import com.soldaza.tv.data.local.ImageCacheSettings
import com.soldaza.tv.data.local.PlaybackSettingsStore
import com.soldaza.tv.proto.RankingCategory
import com.soldaza.tv.proto.VideoItem
import com.soldaza.tv.ui.detail.DetailActivity

import kotlinx.coroutines.launch

import com.kankan.tv.databinding.ActivityMainBinding
import app.net.FunctionRef
import app.detail.load.FocusActionRouter as ActionRef
import app.config.Session
import app.config.UiLoadCoroutine
import app.util.ColumnHelper
import app.util.FocusHelper
import app.widget.ColumnLayoutListener

import app.ui.BaseActivity
import app.ui.VodCardAdapter

import app.home.ActionClickListener
import app.home.CategoryAdapter
import app.home.ContentLoader
import app.home.FilterAdapter
import app.home.FilterOptions
import app.home.FocusRunnable
import app.home.GridScrollListener
import app.home.HomeFeedLoader
import app.home.HomePageController
import app.home.HomeSpanSizeLookup
import app.home.MainBiConsumer
import app.home.MainFocusChangeListener
import app.home.MainMenuClickListener
import app.home.MainScreenTask
import app.home.MainSupplierTask
import app.home.MainUnaryCallback
import app.home.RecordPlaybackHandler
import app.home.SectionHeaderAdapter
import com.soldaza.tv.data.local.HistoryStore

class MainActivity : BaseActivity() {
    lateinit var binding: ActivityMainBinding
    lateinit var categoryAdapter: CategoryAdapter
    lateinit var homeFeed: HomePageController
    lateinit var gridAdapter: VodCardAdapter
    lateinit var classFilterAdapter: FilterAdapter
    lateinit var areaFilterAdapter: FilterAdapter
    lateinit var yearFilterAdapter: FilterAdapter
    lateinit var sortFilterAdapter: FilterAdapter
    lateinit var rankingTabAdapter: FilterAdapter
    lateinit var rankingGridAdapter: VodCardAdapter
    /**
     * Index into rankingCategories of the tab whose videos the ranking grid shows;
     * selectRankingTab sets it.
     */
    var currentRankingIndex = 0
    /**
     * Set by loadRanking so that a second call is ignored while a load is outstanding.
     */
    var rankingLoading = false

    val items = ArrayList<String>()
    var rankingCategories: List<RankingCategory> = emptyList()
    var categoryName = ""
    var classFilter = ""
    var areaFilter = ""
    var yearFilter = ""
    var sortKey = "hits"
    /**
     * Mirrors whether the filter panel is open. setPanelVisible writes it, and the Back key checks
     * it to close the panel before doing anything else.
     */
    var overlayVisible = false
    var gridFocusPending = false
    /**
     * -1 means no card is selected; it is reset on each category switch and on each grid reload.
     */
    var selectedVideoIndex: Int = -1
    var query = ""
    /**
     * Generation counter for content loads. Every panel switch and every reloadGrid increments it,
     * so any serial captured earlier no longer equals it.
     */
    var loadSerial = 0
    var pendingReveal = false
    var resetPending = false
    var skipRefresh = false
    /**
     * Uptime in milliseconds of the last Back press that showed the exit prompt; 0 until the first
     * one.
     */
    var lastBackPressTime = 0L
    var vipExpiredAt = ""

    /**
     * Paging state for the category grid. page is the last page requested, hasMore false stops
     * paging, and loadingMore blocks a second page request while one is in flight.
     */
    var page = 1
    var hasMore = true
    var loadingMore = false

    /**
     * Main-looper handler; onDestroy clears every callback and message posted to it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Category bar position waiting for applyPendingCategory, or -1 when nothing is waiting.
     */
    var pendingCategoryIndex = -1
    /**
     * A single reusable runnable, so applyPendingCategory can cancel it by identity with
     * removeCallbacks.
     */
    val categoryFocusTask = FocusRunnable(this, 0)
    val focusChangeListener = MainFocusChangeListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateUserAvatar()

        binding.etTopSearch.setOnClickListener(MainMenuClickListener(this, 9))
        binding.btnHistory.setOnClickListener(MainMenuClickListener(this, 10))
        binding.btnFavorites.setOnClickListener(MainMenuClickListener(this, 11))
        binding.userProfile.setOnClickListener(MainMenuClickListener(this, 12))

        // Initial column count passed to both card adapters; the layout listeners below refit it
        // once the grids have a size.
        val columns: Int? = 5
        categoryAdapter = CategoryAdapter(
            MainBiConsumer(this, 0),
            FunctionRef(1, this, MainActivity::class.java, "onCategoryFocused", "onCategoryFocused(I)V", 0, 7),
            FunctionRef(1, this, MainActivity::class.java, "enterContentFromCategory", "enterContentFromCategory(I)V", 0, 8)
        )
        binding.rvCategories.apply {
            layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        // homeFeed opens cards through openDetail and owns the adapter that rvSections shows.
        homeFeed = HomePageController(
            ::openDetail,
            RecordPlaybackHandler(this)
        )
        // Six spans per row; HomeSpanSizeLookup asks homeFeed how many spans each item takes.
        val sectionsLayout = GridLayoutManager(this, 6)
        sectionsLayout.spanSizeLookup = HomeSpanSizeLookup(homeFeed)
        binding.rvSections.apply {
            layoutManager = sectionsLayout
            adapter = homeFeed.adapter
        }

        gridAdapter = VodCardAdapter(MainUnaryCallback(this, 0), null, MainSupplierTask(this, 0), columns, MainBiConsumer(this, 1))
        val gridLayout = GridLayoutManager(this, 5)
        binding.rvGrid.apply {
            layoutManager = gridLayout
            adapter = gridAdapter
            // The scroll listener gets the layout manager and this activity, which owns
            // loadNextPage and the paging fields.
            addOnScrollListener(GridScrollListener(gridLayout, this@MainActivity))
        }
        val onGridColumns: (Int) -> Unit = MainUnaryCallback(this, 1)
        // The listener refits columns whenever the grid's layout changes, and the posted call does
        // the first fit. Both use the same arguments, so the first result matches later refits.
        binding.rvGrid.addOnLayoutChangeListener(ColumnLayoutListener(binding.rvGrid, 170, 4, 6, gridLayout, onGridColumns))
        binding.rvGrid.post { ColumnHelper.fitColumns(binding.rvGrid, 170, 4, 6, gridLayout, onGridColumns) }

        classFilterAdapter = FilterAdapter(MainSupplierTask(this, 1), MainSupplierTask(this, 3), MainUnaryCallback(this, 4))
        areaFilterAdapter = FilterAdapter(MainSupplierTask(this, 4), MainSupplierTask(this, 5), MainUnaryCallback(this, 5))
        yearFilterAdapter = FilterAdapter(MainSupplierTask(this, 6), MainSupplierTask(this, 7), MainUnaryCallback(this, 6))
        sortFilterAdapter = FilterAdapter(MainSupplierTask(this, 8), MainSupplierTask(this, 2), MainUnaryCallback(this, 3))
        binding.rvFilterClass.apply { layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false); adapter = classFilterAdapter }
        binding.rvFilterArea.apply { layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false); adapter = areaFilterAdapter }
        binding.rvFilterYear.apply { layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false); adapter = yearFilterAdapter }
        binding.rvFilterSort.apply { layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false); adapter = sortFilterAdapter }

        rankingTabAdapter = FilterAdapter(
            null,
            ActionRef(0, this, MainActivity::class.java, "focusFirstRankingCard", "focusFirstRankingCard()V", 0, 5),
            MainUnaryCallback(this, 2)
        )
        binding.rvRankingTabs.apply { layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false); adapter = rankingTabAdapter }

        rankingGridAdapter = VodCardAdapter(
            ::openDetail,
            null,
            ActionRef(0, this, MainActivity::class.java, "focusCurrentRankingTab", "focusCurrentRankingTab()V", 0, 6),
            columns,
            null,
            true
        )
        val rankingLayout = GridLayoutManager(this, 5)
        binding.rvRankingGrid.apply {
            layoutManager = rankingLayout
            adapter = rankingGridAdapter
        }
        // The ranking grid refits by calling its adapter's updateColumns directly, while the
        // category grid goes through a MainUnaryCallback.
        val onRankingColumns: (Int) -> Unit = rankingGridAdapter::updateColumns
        binding.rvRankingGrid.addOnLayoutChangeListener(ColumnLayoutListener(binding.rvRankingGrid, 165, 4, 6, rankingLayout, onRankingColumns))
        binding.rvRankingGrid.post { ColumnHelper.fitColumns(binding.rvRankingGrid, 165, 4, 6, rankingLayout, onRankingColumns) }

        binding.rowAutoSwitchSource.setOnClickListener(MainMenuClickListener(this, 1))
        binding.rowAutoPlayNext.setOnClickListener(MainMenuClickListener(this, 2))
        binding.rowRememberSpeed.setOnClickListener(MainMenuClickListener(this, 3))
        binding.rowShowClock.setOnClickListener(MainMenuClickListener(this, 4))
        binding.rowShowDoubanRating.setOnClickListener(MainMenuClickListener(this, 5))
        binding.rowImageCacheLimit.setOnClickListener(MainMenuClickListener(this, 6))
        binding.rowCleanCache.setOnClickListener(MainMenuClickListener(this, 7))

        // Settings labels are filled once here and again each time the settings page is opened.
        refreshSettingsValues()
        // Registered on the root's tree observer and removed again in onDestroy.
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
        binding.rvCategories.post(FocusRunnable(this, 5))
        loadHome()
        // HomeFeedLoader is launched with code 0 inside loadHome, which also shows the loading
        // state, and with code 1 here.
        lifecycleScope.launch(block = HomeFeedLoader(1, this))
        // MainScreenTask with code 2 runs here and again in every onResume, so it also runs on the
        // first resume right after creation.
        lifecycleScope.launch(block = MainScreenTask(2, this))
    }

    override fun onDestroy() {
        // A null token removes every pending runnable and message, including categoryFocusTask, so
        // none of them runs after the activity is gone.
        mainHandler.removeCallbacksAndMessages(null)
        // binding is lateinit, so this check keeps onDestroy from throwing if it was never
        // assigned. The isAlive check avoids calling into a dead ViewTreeObserver.
        if (this::binding.isInitialized) {
            binding.root.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalFocusChangeListener(focusChangeListener)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        skipRefresh = false
        updateUserAvatar()
        lifecycleScope.launch(block = MainScreenTask(2, this))
        // A pending reveal is not run at once but deferred until rvSections is ready.
        if (pendingReveal) FocusHelper.runWhenReady(binding.rvSections, MainSupplierTask(this, 9))
    }

    /**
     * Cancels any queued categoryFocusTask and consumes pendingCategoryIndex before any check, so
     * the pending value is dropped even when the switch is refused. Example: pending 3 while
     * selectedIndex is 3 returns at once with nothing left pending.
     */
    fun applyPendingCategory() {
        mainHandler.removeCallbacks(categoryFocusTask)
        val position = pendingCategoryIndex
        pendingCategoryIndex = -1
        if (position == -1 || position == categoryAdapter.selectedIndex) return
        // Only switch when focus is still on the category that was pending.
        if (findAdapterPosition(currentFocus) != position) return
        // getOrNull ignores a position that is past the end of the category list.
        val category = categoryAdapter.categories.getOrNull(position) ?: return
        selectCategory(position, category)
    }

    /**
     * Maps a focused view inside the category bar to its adapter position by finding the item view
     * that contains it. A null view, a view outside the bar, or a holder with no position gives
     * -1.
     */
    fun findAdapterPosition(view: View?): Int {
        if (view == null) return -1
        val itemView = binding.rvCategories.findContainingItemView(view) ?: return -1
        return binding.rvCategories.getChildViewHolder(itemView)?.absoluteAdapterPosition ?: -1
    }

    /**
     * Updates the highlighted category, then shows exactly one of the four panels. The name checks
     * run before the position check, so the ranking and settings names win even at position 0. Any
     * other name at position 0 shows the home feed, and every other position opens the filtered
     * category grid.
     */
    fun selectCategory(position: Int, name: String) {
        val oldIndex = categoryAdapter.selectedIndex
        categoryAdapter.selectedIndex = position
        // Both the old row and the new row are refreshed, so the previous highlight is cleared.
        categoryAdapter.notifyItemChanged(oldIndex)
        categoryAdapter.notifyItemChanged(position)
        when {
            name == "排行榜" -> {
                gridFocusPending = false
                resetPending = false
                binding.rvSections.apply { visibility = View.GONE }
                binding.categoryContent.apply { visibility = View.GONE }
                binding.rankingContent.apply { visibility = View.VISIBLE }
                binding.settingsContent.apply { visibility = View.GONE }
                // Bumping loadSerial makes any serial already handed to a ContentLoader differ
                // from the current one.
                loadSerial++
                setStatusText(false, null)
                setLoadingState(false)
                // Ranking data is fetched only while rankingCategories is empty; later visits
                // reuse the loaded list.
                if (rankingCategories.isEmpty()) loadRanking()
            }
            name == "设置" -> {
                gridFocusPending = false
                binding.rvSections.apply { visibility = View.GONE }
                binding.categoryContent.apply { visibility = View.GONE }
                binding.rankingContent.apply { visibility = View.GONE }
                binding.settingsContent.apply { visibility = View.VISIBLE }
                loadSerial++
                setStatusText(false, null)
                setLoadingState(false)
                // Settings values and the cache size are recomputed on every visit rather than
                // kept from the last one.
                refreshSettingsValues()
                computeCacheSize()
            }
            position == 0 -> showHomeFeed()
            else -> {
                gridFocusPending = false
                selectedVideoIndex = -1
                binding.rvSections.apply { visibility = View.GONE }
                binding.categoryContent.apply { visibility = View.VISIBLE }
                binding.rankingContent.apply { visibility = View.GONE }
                binding.settingsContent.apply { visibility = View.GONE }
                categoryName = name
                // Switching category always resets the filters to none and the sort to hits, so
                // nothing carries over from the previous category.
                classFilter = ""
                areaFilter = ""
                yearFilter = ""
                sortKey = "hits"
                val filter = FilterOptions.configFor(name)
                // A filter row with an empty option list is hidden. The sort row has no such check
                // and stays visible.
                binding.rowFilterClass.visibility = if (filter.classes.isEmpty()) View.GONE else View.VISIBLE
                binding.rowFilterArea.visibility = if (filter.areas.isEmpty()) View.GONE else View.VISIBLE
                binding.rowFilterYear.visibility = if (filter.years.isEmpty()) View.GONE else View.VISIBLE
                // Each row's options go through withAllOption, and the current empty filter value
                // is passed as the selection.
                classFilterAdapter.setOptions(classFilter, FilterOptions.withAllOption(filter.classes))
                areaFilterAdapter.setOptions(areaFilter, FilterOptions.withAllOption(filter.areas))
                yearFilterAdapter.setOptions(yearFilter, FilterOptions.withAllOption(filter.years))
                sortFilterAdapter.setOptions(sortKey, FilterOptions.sortOptions)
                updateFilterSummary()
                // The panel is closed before reloading, so the summary line is shown with the
                // reset filters.
                setPanelVisible(false)
                reloadGrid()
            }
        }
    }

    fun showHomeFeed() {
        gridFocusPending = false
        binding.rvSections.apply { visibility = View.VISIBLE }
        binding.categoryContent.apply { visibility = View.GONE }
        binding.rankingContent.apply { visibility = View.GONE }
        binding.settingsContent.apply { visibility = View.GONE }
        loadSerial++
        setStatusText(false, null)
        setLoadingState(false)
    }

    /**
     * Turns the loading state on before the HomeFeedLoader coroutine is launched.
     */
    fun loadHome() {
        setLoadingState(true)
        lifecycleScope.launch(block = HomeFeedLoader(0, this))
    }

    fun openDetail(item: VideoItem) {
        // Only vodId is passed to the detail screen, under the extra key extra_vod_id.
        startActivity(Intent(this, DetailActivity::class.java).apply { putExtra("extra_vod_id", item.vodId) })
    }

    /**
     * Starts a fresh listing. It does nothing when no category is set. Otherwise it clears the
     * grid, resets paging to page 1 with hasMore true, and launches ContentLoader with the newly
     * incremented serial.
     */
    fun reloadGrid() {
        if (categoryName.isEmpty()) return
        selectedVideoIndex = -1
        val serial = ++loadSerial
        gridAdapter.setItems(emptyList())
        page = 1
        hasMore = true
        loadingMore = false
        setStatusText(false, null)
        setLoadingState(true)
        lifecycleScope.launch(block = ContentLoader(serial, this))
    }

    /**
     * Requests the next page of the current listing. It leaves loadSerial unchanged so the request
     * stays tied to the same listing, and it advances page before the load starts: with page 1 it
     * asks for page 2 and sets page to 2. It returns at once while a page is loading, when hasMore
     * is false, or when no category is set.
     */
    fun loadNextPage() {
        if (loadingMore || !hasMore || categoryName.isEmpty()) return
        val serial = loadSerial
        val nextPage = page + 1
        loadingMore = true
        page = nextPage
        setStatusText(false, "正在加载更多…")
        lifecycleScope.launch(block = ContentLoader(this, nextPage, serial))
    }

    fun loadRanking() {
        if (rankingLoading) return
        rankingLoading = true
        setRankingStatus(false, "排行榜加载中…")
        lifecycleScope.launch { UiLoadCoroutine(this@MainActivity, 3).invoke(null) }
    }

    /**
     * Out-of-range positions are ignored. Otherwise the grid shows that category's videos from the
     * top, and a category with zero videos shows a status message instead.
     */
    fun selectRankingTab(position: Int) {
        val category = rankingCategories.getOrNull(position) ?: return
        currentRankingIndex = position
        rankingGridAdapter.setItems(category.videosList)
        binding.rvRankingGrid.scrollToPosition(0)
        setRankingStatus(false, if (category.videosCount == 0) "该分类暂无榜单数据" else null)
    }

    /**
     * A null message hides the status line. With error true the line becomes focusable and
     * clickable, gets a background and a click listener, and focus is posted to it. With error
     * false all of these are cleared, so an earlier error state does not linger.
     */
    fun setRankingStatus(error: Boolean, message: String?) {
        binding.tvRankingStatus.apply {
            visibility = if (message == null) View.GONE else View.VISIBLE
            text = message ?: ""
            isFocusable = error
            isClickable = error
            setBackgroundResource(if (error) R.drawable.bg_episode else android.R.color.transparent)
            setOnClickListener(if (error) MainMenuClickListener(this@MainActivity, 0) else null)
            if (error) post(FocusRunnable(this@MainActivity, 3))
        }
    }

    fun computeCacheSize() {
        // Placeholder text shown while the MainScreenTask coroutine runs.
        binding.tvCacheSize.text = "计算中…"
        lifecycleScope.launch(block = MainScreenTask(1, this))
    }

    fun updateUserAvatar() {
        // An empty nickName falls back to displayName.
        binding.tvUserName.text = Session.nickName.ifEmpty { Session.displayName }
        // A blank avatar counts as 1. Values 2 through 20 pick the matching drawable, and any
        // other value, such as 1, 21 or non-numeric text, gets avatar_1.
        binding.ivUserAvatar.setImageResource(when (Session.avatar.ifBlank { "1" }) { "2" -> R.drawable.avatar_2; "3" -> R.drawable.avatar_3; "4" -> R.drawable.avatar_4; "5" -> R.drawable.avatar_5; "6" -> R.drawable.avatar_6; "7" -> R.drawable.avatar_7; "8" -> R.drawable.avatar_8; "9" -> R.drawable.avatar_9; "10" -> R.drawable.avatar_10; "11" -> R.drawable.avatar_11; "12" -> R.drawable.avatar_12; "13" -> R.drawable.avatar_13; "14" -> R.drawable.avatar_14; "15" -> R.drawable.avatar_15; "16" -> R.drawable.avatar_16; "17" -> R.drawable.avatar_17; "18" -> R.drawable.avatar_18; "19" -> R.drawable.avatar_19; "20" -> R.drawable.avatar_20; else -> R.drawable.avatar_1 })
    }

    /**
     * Joins the non-empty filters in class, area, year order, then appends the sort label.
     * Example: with class and year set and area empty, the two values are joined by a middle dot
     * and followed by the sort part. With no filters, the first part is the all-prefix plus
     * categoryName, and an unknown sortKey falls back to a fixed label.
     */
    fun updateFilterSummary() {
        val parts = buildList {
            classFilter.takeIf { it.isNotEmpty() }?.let(::add)
            areaFilter.takeIf { it.isNotEmpty() }?.let(::add)
            yearFilter.takeIf { it.isNotEmpty() }?.let(::add)
        }
        val sort = FilterOptions.sortOptions.find { it.value == sortKey }?.label ?: "人气"
        binding.tvFilterSummary.text = "${if (parts.isEmpty()) "全部$categoryName" else parts.joinToString(" · ")} · 按${sort}排序"
    }

    fun refreshSettingsValues() = with(binding) {
        tvAutoSwitchSourceValue.text = if (PlaybackSettingsStore.autoSwitchSource) "开" else "关"
        tvAutoPlayNextValue.text = if (PlaybackSettingsStore.autoPlayNext) "开" else "关"
        tvRememberSpeedValue.text = if (PlaybackSettingsStore.rememberSpeed) "开" else "关"
        tvShowClockValue.text = if (PlaybackSettingsStore.showClock) "开" else "关"
        tvShowDoubanRatingValue.text = if (DisplaySettingsStore.showDoubanRating) "开" else "关"
        val currentLimit = ImageCacheSettings.limitMb(this@MainActivity)
        // When no applied limit is recorded, the current limit is treated as applied and no
        // restart note is shown. The note appears only when the two differ, for example 256 stored
        // and 128 applied.
        val appliedLimit = ImageCacheSettings.appliedLimitMb ?: currentLimit
        tvImageCacheLimitValue.text = if (currentLimit == appliedLimit) "$currentLimit MB" else "$currentLimit MB（重启应用后生效）"
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events are handled here; key-up events and other keys go to the default
        // dispatch.
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN) {
            val current = currentFocus ?: return super.dispatchKeyEvent(event)
            val itemView = binding.rvSections.findContainingItemView(current) ?: return super.dispatchKeyEvent(event)
            val position = binding.rvSections.getChildViewHolder(itemView)?.absoluteAdapterPosition ?: -1
            val concat = homeFeed.adapter
            // Any position outside the feed's item range skips the section check.
            if (position >= 0 && position < concat.itemCount) {
                // Moving up from the first non-empty card section returns focus to the category bar.
                val headerAdapter = concat.adapters.firstOrNull { it is VodCardAdapter && it.items.size > 0 }
                // Returning true consumes the key, so the default focus search does not also move
                // focus.
                if (headerAdapter != null && homeFeed.adapterAt(position) === headerAdapter) { focusCategoryList(); return true }
            }
        }
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Back closes the filter panel first, then returns focus to the category bar. Only
            // when focus is already in the bar does it run the double-press exit check.
            when {
                overlayVisible -> { exitOverlay(); return true }
                !isDescendantOf(binding.rvCategories, currentFocus) -> { focusCategoryList(); return true }
                else -> {
                    val now = SystemClock.uptimeMillis()
                    // A first press at uptime 10000 shows the prompt, stores 10000 and consumes
                    // the key. A second press at 11500 is within 2000 ms, so it falls through to
                    // the default handling. A press at 12500 would prompt again.
                    if (now - lastBackPressTime > 2000L) { lastBackPressTime = now; Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show(); return true }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Closes the filter panel and hands focus to the grid. When the grid has no items yet,
     * gridFocusPending stays true and focus goes to the RecyclerView itself.
     */
    fun exitOverlay() {
        if (!overlayVisible) return
        setPanelVisible(false)
        gridFocusPending = gridAdapter.items.isEmpty()
        focusGrid()
    }

    fun focusCategoryList() {
        // Focuses the highlighted category rather than whichever item last had focus.
        FocusHelper.focusPosition(binding.rvCategories, categoryAdapter.selectedIndex, null)
    }

    fun focusGrid() {
        if (gridAdapter.items.isEmpty()) { binding.rvGrid.requestFocus(); return }
        gridFocusPending = false
        FocusHelper.focusPosition(binding.rvGrid, 0, null)
    }

    /**
     * Puts focus back into whichever panel is visible, checked in the order home, category,
     * ranking, settings. On the home feed it targets the first item not owned by a
     * SectionHeaderAdapter, and falls back to the category bar when there is none.
     */
    fun restoreFocus() {
        when {
            binding.rvSections.visibility == View.VISIBLE -> {
                val position = (0 until homeFeed.adapter.itemCount).firstOrNull { homeFeed.adapterAt(it) !is SectionHeaderAdapter }
                if (position != null) FocusHelper.focusPosition(binding.rvSections, position, null)
                else focusCategoryList()
            }
            binding.categoryContent.visibility == View.VISIBLE -> focusGrid()
            binding.rankingContent.visibility == View.VISIBLE -> focusRankingGrid()
            binding.settingsContent.visibility == View.VISIBLE -> binding.rowAutoSwitchSource.requestFocus()
        }
    }

    /**
     * Does nothing when the ranking grid is empty, so focus stays where it was.
     */
    fun focusRankingGrid() {
        if (rankingGridAdapter.items.isEmpty()) return
        FocusHelper.focusPosition(binding.rvRankingGrid, 0, null)
    }

    /**
     * Moves focus between the visible filter rows, with direction -1 for up and +1 for down.
     * Example: with only the class and sort rows visible and focus in sort, +1 finds no target and
     * closes the panel. -1 from class, at index 0, closes the panel and focuses the category bar.
     * A list that is not one of the rows gives index -1 and also closes the panel.
     */
    fun moveFocusAcrossRows(currentList: RecyclerView, direction: Int) {
        val lists = collectVisibleFilterRows()
        val index = lists.indexOfFirst { it.first === currentList }
        val target = lists.getOrNull(index + direction)
        // This check must come before the next one, because index 0 with direction -1 also yields
        // a null target and would otherwise take the exitOverlay path.
        if (index == 0 && direction < 0) { setPanelVisible(false); focusCategoryList(); return }
        if (index < 0 || target == null) { exitOverlay(); return }
        val (targetList, adapter) = target
        val position = adapter.currentIndex()
        // Focus is posted after the scroll because the target item's view may not exist until the
        // next layout pass.
        targetList.scrollToPosition(position)
        targetList.post { FocusHelper.focusPosition(targetList, position, null) }
    }

    /**
     * Rows are listed in top-to-bottom order. Hidden class, area and year rows are left out, and
     * sort is always last.
     */
    fun collectVisibleFilterRows(): List<Pair<RecyclerView, FilterAdapter>> = buildList {
        if (binding.rowFilterClass.visibility == View.VISIBLE) add(binding.rvFilterClass to classFilterAdapter)
        if (binding.rowFilterArea.visibility == View.VISIBLE) add(binding.rvFilterArea to areaFilterAdapter)
        if (binding.rowFilterYear.visibility == View.VISIBLE) add(binding.rvFilterYear to yearFilterAdapter)
        add(binding.rvFilterSort to sortFilterAdapter)
    }

    /**
     * The summary line and the filter panel are always shown one at a time, never together.
     */
    fun setPanelVisible(visible: Boolean) {
        overlayVisible = visible
        binding.filterSummary.visibility = if (visible) View.GONE else View.VISIBLE
        binding.filterPanel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the spinner when show is true, and shows the status box when show is true or a failure
     * message is given. When onRetry is given, the box becomes clickable and focus is posted to
     * it.
     */
    fun setLoadingState(show: Boolean, failure: String? = null, onRetry: (() -> Unit)? = null) = with(binding) {
        // Read before the visibility changes, because once the box is hidden it no longer holds
        // focus and the check below could not tell.
        val hadFocus = layoutMainStatus.hasFocus()
        layoutMainStatus.visibility = if (show || failure != null) View.VISIBLE else View.GONE
        progressMainStatus.visibility = if (show) View.VISIBLE else View.GONE
        tvLoading.text = failure ?: "加载中…"
        layoutMainStatus.isFocusable = onRetry != null
        layoutMainStatus.isClickable = onRetry != null
        layoutMainStatus.setOnClickListener(if (onRetry != null) ActionClickListener(onRetry, 0) else null)
        if (onRetry != null) layoutMainStatus.post(FocusRunnable(this@MainActivity, 1))
        // The status box is being hidden while it held focus, so focus has to move elsewhere.
        if (!show && failure == null && hadFocus) root.post(FocusRunnable(this@MainActivity, 2))
    }

    fun setStatusText(error: Boolean, message: String?) {
        // Same pattern as setRankingStatus, applied to the grid's paging line: null hides it, and
        // error adds focusability, a background and a click listener.
        binding.tvGridPagingStatus.apply { visibility = if (message == null) View.GONE else View.VISIBLE; text = message ?: ""; isFocusable = error; isClickable = error; setBackgroundResource(if (error) R.drawable.bg_episode else android.R.color.transparent); setOnClickListener(if (error) MainMenuClickListener(this@MainActivity, 8) else null) }
    }

    /**
     * Two-argument form of setLoadingState that never passes a retry action.
     */
    fun showLoading(show: Boolean, message: String? = null) = setLoadingState(show, message)

    /**
     * Alias of openDetail.
     */
    fun openDetail2(item: VideoItem) = openDetail(item)

    /**
     * Alias of collectVisibleFilterRows.
     */
    fun filterRows() = collectVisibleFilterRows()

    /**
     * Re-reads the session for the name and avatar, and pushes the stored history list into the
     * home feed.
     */
    fun refreshAfterSync() {
        updateUserAvatar()
        homeFeed.updateHistory(HistoryStore.list())
    }

    companion object {
    const val DEFAULT_INDEX = 0

    /**
     * True when view is the container itself or has it as an ancestor in its parent chain. A null
     * view, or a parent that is not a View, ends the walk with false.
     */
    fun isDescendantOf(container: View, view: View?): Boolean {
        var current = view
        while (current != null) { if (current === container) return true; current = current.parent as? View }
        return false
    }
    }
}
