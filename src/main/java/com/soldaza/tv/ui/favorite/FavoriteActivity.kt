/*
 * Shows the user's favorites in a grid that can be filtered by folder tab and narrowed to titles
 * whose remarks have changed. refreshRecords rebuilds everything from FavoriteStore and
 * FavoriteFolderStore on each call: folder tabs with counts, the folder filter, the update filter,
 * the grid contents and the empty, hint and clear views. updateRecords calls it and then fetches
 * the latest remarks in the background. A fetch's result is kept only if no newer load has
 * started, and the list is refreshed again with it. onResume runs updateRecords every time and
 * runs a one-time metadata refresh behind a loading overlay.
 */
package com.soldaza.tv.ui.favorite

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseActivity
import app.ui.DialogHelper
import com.kankan.tv.databinding.ActivityFavoritesBinding
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.model.RemarksUpdateDetector
import app.config.CloudSyncManager
import app.favorite.FavoriteAdapter
import app.favorite.FavoriteActionClickListener
import app.favorite.FavoriteRefreshTask
import app.favorite.PlayFavoriteTask
import com.soldaza.tv.data.model.ExternalVideoId
import app.favorite.handleRecordClick
import app.favorite.handleRecordMove
import app.home.FilterAdapter
import app.home.FilterOption
import kotlinx.coroutines.launch
import app.util.ColumnHelper
import app.util.FocusHelper
import app.widget.ColumnLayoutListener
import views.bindUpdatesButton

/** 收藏页：按收藏夹筛选记录，并标出备注有更新的影片。 */
class FavoriteActivity : BaseActivity() {
    lateinit var binding: ActivityFavoritesBinding
    lateinit var favoriteAdapter: FavoriteAdapter
    lateinit var folderTabAdapter: FilterAdapter
    /**
     * "__all__" is the sentinel for no folder filter. refreshRecords resets to it when no folders
     * exist or the selected folder has vanished.
     */
    var selectedFolderId = "__all__"
    /**
     * Folder-filtered records before the update filter, which decides whether the empty message
     * shows.
     */
    private var visibleRecords: List<FavoriteStore.Record> = emptyList()
    /**
     * Ensures the metadata refresh in onResume runs at most once per activity instance.
     */
    private var initialLoadStarted = false
    /**
     * Bumped by every updateRecords call so that a slower, older remarks fetch can detect it is
     * stale and drop its result.
     */
    var loadSequence = 0
    /**
     * Set to the clicked record's id in openFavorite and cleared on every onResume.
     */
    var pendingFocusId: String? = null
    /** The external play in progress: the same guard as pendingFocusId. */
    var externalSourceJob by this::pendingFocusId
    /**
     * Latest remarks keyed by vodId. A missing key is compared as an empty string in
     * refreshRecords.
     */
    var savedRemarksById: Map<Int, String> = emptyMap()
    /**
     * Forced back to false by refreshRecords whenever no visible record has an update.
     */
    var showUpdatesOnly = false
    private var initialFocusDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        favoriteAdapter = FavoriteAdapter(::openFavorite, ::showManageOptions)
        val spanCount = 5
        val gridLayoutManager = GridLayoutManager(this, spanCount)
        binding.rvFavorites.layoutManager = gridLayoutManager
        binding.rvFavorites.adapter = favoriteAdapter

        // Recompute the column count whenever the grid is laid out
        val rvFavorites = binding.rvFavorites
        // A no-op callback; the span change itself is applied by the helpers through
        // gridLayoutManager.
        val onSpanChanged: (Int) -> Unit = { }
        rvFavorites.addOnLayoutChangeListener(
            ColumnLayoutListener(rvFavorites, 175, 4, 6, gridLayoutManager, onSpanChanged)
        )
        // The listener only fires on later layout changes, so this posted call fits the columns
        // once with the same arguments after the first layout.
        rvFavorites.post { ColumnHelper.fitColumns(rvFavorites, 175, 4, 6, gridLayoutManager, onSpanChanged) }

        folderTabAdapter = FilterAdapter(
            onFocusDown = ::focusFirstCard,
            onSelected = { option ->
                selectedFolderId = option.value
                refreshRecords()
            },
        )
        binding.rvFolderTabs.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false,
        )
        binding.rvFolderTabs.adapter = folderTabAdapter

        binding.btnClear.setOnClickListener(FavoriteActionClickListener(0, this))

        // 「有更新」过滤按钮：tapping toggles filter
        binding.btnUpdates.setOnClickListener {
            // The toggle may be undone at once, because refreshRecords clears the flag when there
            // are no updated records.
            showUpdatesOnly = !showUpdatesOnly
            refreshRecords()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // 视频列表页 UP 键：逐级回退到标签行
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // The tab row is hidden when no folders exist, so UP then falls through to normal
            // focus search.
            if (binding.rvFolderTabs.isShown) {
                val focused = currentFocus
                val focusedHolder = if (focused != null) {
                    binding.rvFavorites.findContainingViewHolder(focused)
                } else {
                    null
                }
                val layoutManager = binding.rvFavorites.layoutManager as GridLayoutManager
                val spanCount = layoutManager.spanCount
                if (focusedHolder != null) {
                    val position = focusedHolder.absoluteAdapterPosition
                    // With 5 columns, positions 0–4 are the top row and jump to the selected tab;
                    // position 7 moves up within the grid as usual.
                    if (position in 0 until spanCount) {
                        FocusHelper.focusPosition(binding.rvFolderTabs, folderTabAdapter.getSelectedPosition(), null)
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        pendingFocusId = null
        // Runs on every return to the page so update badges reflect the newest remarks.
        updateRecords()
        if (initialLoadStarted) return
        initialLoadStarted = true
        lifecycleScope.launch {
            // The loading overlay is only shown when a refresh is actually needed.
            if (!FavoriteStore.needsMetadataRefresh()) return@launch
            binding.layoutLoading.visibility = View.VISIBLE
            binding.rvFavorites.visibility = View.GONE
            // On failure a toast shows the error message or a fallback, and the list is still
            // rebuilt from local data with the overlay hidden.
            runCatching { FavoriteStore.refreshForCurrentAccount() }
                .onFailure {
                    Toast.makeText(this@FavoriteActivity, it.message ?: "收藏加载失败", Toast.LENGTH_SHORT).show()
                }
            refreshRecords()
            binding.layoutLoading.visibility = View.GONE
            binding.rvFavorites.visibility = View.VISIBLE
        }
    }

    fun openFavorite(record: FavoriteStore.Record) {
        handleRecordClick(record)
        pendingFocusId = record.id
    }

    suspend fun playFavorite(record: FavoriteStore.Record, info: ExternalVideoId.Info?) = PlayFavoriteTask(record, info, this).run()

    fun showManageOptions(record: FavoriteStore.Record) {
        handleRecordMove(record)
    }

    fun confirmUnfavorite(record: FavoriteStore.Record) {
        DialogHelper.showTwoButtonDialog(
            this,
            "取消收藏",
            "确定取消收藏《" + record.title + "》吗？",
            "取消收藏",
            "保留",
        ) {
            // The record is removed before refreshRecords, so the rebuilt list, counts and empty
            // state no longer include it.
            FavoriteStore.remove(record.id)
            CloudSyncManager.launchFavoritesUpload()
            refreshRecords()
        }
    }

    fun focusFirstCard() {
        // Prevents focusing position 0 in an empty grid.
        if (favoriteAdapter.items.size == 0) return
        FocusHelper.focusPosition(binding.rvFavorites, 0, null)
    }

    fun scrollToTop() = binding.rvFavorites.scrollToPosition(0)

    fun filterFavorites() {
        refreshRecords()
    }

    /** 刷新列表，再为站内收藏拉取最新备注以检测更新。 */
    fun updateRecords() {
        val records = refreshRecords()
        val sequence = ++loadSequence
        // External records and non-positive ids are skipped. For example, ids 12, 0 and 30 plus
        // one external record give [12, 30].
        val vodIds = records.filter { !it.isExternal }.map { it.vodId }.filter { it > 0 }
        // The sequence was already bumped, so returning here still invalidates any earlier fetch
        // that is in flight.
        if (vodIds.isEmpty()) return
        lifecycleScope.launch {
            val latestRemarks = FavoriteStore.fetchLatestRemarks(vodIds)
            // A newer load has started in the meantime
            if (sequence != loadSequence) return@launch
            savedRemarksById = latestRemarks
            refreshRecords()
        }
    }

    /** 应用当前文件夹/筛选并刷新列表；返回全部收藏记录。 */
    fun refreshRecords(): List<FavoriteStore.Record> {
        val records = FavoriteStore.list()
        val doc = FavoriteFolderStore.doc()
        val folders = FavoriteFolderStore.activeFolders(doc)
        // Computed once from a single doc snapshot, so the tab counts and the folder filter agree.
        val folderIdByRecordId = records.associate {
            it.id to FavoriteFolderStore.folderIdOf(it.id, it.addedAt, doc)
        }

        if (folders.isEmpty()) {
            selectedFolderId = "__all__"
            binding.rvFolderTabs.visibility = View.GONE
        } else {
            // Folder ids ["default", "x", "default"] give default 2 and x 1, while the first tab
            // shows records.size, here 3.
            val countByFolder = folderIdByRecordId.values.groupingBy { it }.eachCount()
            val tabs = buildList {
                add(FilterOption("全部 · " + records.size, "__all__"))
                add(FilterOption("默认收藏夹 · " + (countByFolder["default"] ?: 0), "default"))
                for (folder in folders) {
                    add(FilterOption(folder.name + " · " + (countByFolder[folder.id] ?: 0), folder.id))
                }
            }
            // A deleted folder's selection falls back to showing every record.
            if (tabs.none { it.value == selectedFolderId }) {
                selectedFolderId = "__all__"
            }
            FocusHelper.runWhenReady(binding.rvFolderTabs, FavoriteRefreshTask(0, this, tabs))
            binding.rvFolderTabs.visibility = View.VISIBLE
        }

        // 应用文件夹筛选
        val folderRecords = if (selectedFolderId == "__all__") {
            records
        } else {
            records.filter { folderIdByRecordId[it.id] == selectedFolderId }
        }
        visibleRecords = folderRecords

        // 应用更新过滤
        val updatedRecords = folderRecords.filter {
            // External records never count as updated. A vodId with no fetched remark is compared
            // against "".
            !it.isExternal && RemarksUpdateDetector.hasUpdate(it.vodRemarks, savedRemarksById[it.vodId] ?: "")
        }
        // Without this, update mode could show an empty grid with no way to see anything changed.
        if (updatedRecords.isEmpty()) {
            showUpdatesOnly = false
        }
        val shownRecords = if (showUpdatesOnly) updatedRecords else visibleRecords
        FocusHelper.runWhenReady(binding.rvFavorites, FavoriteRefreshTask(1, this, shownRecords))

        // 更新状态按钮
        bindUpdatesButton(binding.btnUpdates, updatedRecords.size, showUpdatesOnly)

        // 空状态 / 提示
        binding.tvEmpty.text = if (records.isEmpty()) {
            "还没有收藏影片\n在影片详情页点击收藏即可添加"
        } else {
            "这个收藏夹还没有影片"
        }
        // Emptiness is judged on the folder-filtered list. The text above picks between having no
        // favorites at all and an empty folder.
        binding.tvEmpty.visibility = if (visibleRecords.isEmpty()) View.VISIBLE else View.GONE
        binding.tvHint.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        binding.btnClear.visibility = if (records.isNotEmpty()) View.VISIBLE else View.GONE

        // 仅在首次进入且有内容时设置焦点
        if (shownRecords.isNotEmpty() && !initialFocusDone) {
            initialFocusDone = true
            focusFirstCard()
        }

        // All records are returned unfiltered, so updateRecords fetches remarks across every
        // folder.
        return records
    }
}
