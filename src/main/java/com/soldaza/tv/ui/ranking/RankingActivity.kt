/*
 * Runs the ranking screen: a horizontal category bar, a card grid whose column count follows its
 * width, and one status line. onCreate wires both adapters, fits the grid's columns and calls
 * load(), which shows a loading message and starts the load in lifecycleScope. selectCategory then
 * puts the chosen entry of items into the grid, resets the scroll and uses setStatus either to
 * note an empty category or to hide the line. An error status becomes a focusable button that
 * calls load() again, so a failed load can be retried from the remote.
 */
package com.soldaza.tv.ui.ranking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.ActionDispatcher
import app.config.UiLoadCoroutine
import app.detail.load.FocusActionRouter
import app.home.CategoryAdapter
import app.net.FunctionRef
import app.ui.BaseActivity
import app.ui.VodCardAdapter
import app.util.ColumnHelper
import app.util.FocusHelper
import app.widget.ColumnLayoutListener
import com.kankan.tv.R
import com.kankan.tv.databinding.ActivityRankingBinding
import com.soldaza.tv.proto.RankingCategory
import kotlinx.coroutines.launch

/** Ranking screen: category bar, "TOP n" card grid of the chosen category, status line with retry. */
class RankingActivity : BaseActivity() {
    lateinit var binding: ActivityRankingBinding
    lateinit var categoryAdapter: CategoryAdapter
    lateinit var gridAdapter: VodCardAdapter
    /**
     * Starts empty, so selectCategory does nothing until items holds categories.
     */
    var items: List<RankingCategory> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRankingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val pickCategory = ActionDispatcher(this, 3)
        // The first and third callbacks both pick the category; the third also moves focus into
        // the grid, and the second does nothing.
        categoryAdapter = CategoryAdapter({ index, _ -> pickCategory(index, null) }, { }, { index -> pickCategory(index, null); focusGrid() })
        binding.categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryList.adapter = categoryAdapter

        val openCard = FunctionRef(1, this, RankingActivity::class.java, "openDetail", "openDetail(Lcom/soldaza/tv/proto/VideoItem;)V", 0, 13)
        // Card clicks go through openCard, which is bound to this activity's openDetail.
        gridAdapter = VodCardAdapter({ openCard(it) }, FocusActionRouter(7, this), null, 5, null, true)
        val gridLayout = GridLayoutManager(this, 5)
        binding.rankingGrid.layoutManager = gridLayout
        binding.rankingGrid.adapter = gridAdapter
        val onColumns: (Int) -> Unit = gridAdapter::setColumns
        // The listener and the posted call below get the same step, bounds, layout manager and
        // callback, so the adapter learns of every column change, the first one included.
        binding.rankingGrid.addOnLayoutChangeListener(ColumnLayoutListener(binding.rankingGrid, 165, 4, 6, gridLayout, onColumns))
        // Posted so the first fit runs after the grid has been laid out and has a width; the
        // layout listener handles later size changes.
        binding.rankingGrid.post { ColumnHelper.fitColumns(binding.rankingGrid, 165, 4, 6, gridLayout, onColumns) }
        load()
    }

    fun load() {
        setStatus(false, "排行榜加载中…")
        // lifecycleScope cancels the load if the activity is destroyed before it finishes.
        lifecycleScope.launch { UiLoadCoroutine(this@RankingActivity, 5).invoke(null) }
    }

    /** Shows category index; focusList moves focus to its entry in the bar (first load). */
    fun selectCategory(index: Int, focusList: Boolean) {
        // getOrNull turns a negative or out-of-range index into a silent no-op, which also covers
        // an empty items list.
        val category = items.getOrNull(index) ?: return
        categoryAdapter.selectedIndex = index
        // A full refresh, so the entry that was selected before is redrawn as unselected too.
        categoryAdapter.notifyDataSetChanged()
        gridAdapter.setItems(category.videosList)
        // Without this, a new category would open at the previous category's scroll offset.
        binding.rankingGrid.scrollToPosition(0)
        // A non-empty category passes null, which hides any leftover loading or error text.
        setStatus(false, if (category.videosCount == 0) "该分类暂无榜单数据" else null)
        if (focusList) binding.categoryList.post(FocusActionRouter(7, this))
    }

    fun focusGrid() {
        // With no cards there is nothing to focus, so focus stays where it is.
        if (gridAdapter.items.isNotEmpty()) FocusHelper.focusPosition(binding.rankingGrid, 0, null)
    }

    /** An error message is focusable and retries the load on OK; other messages are plain text, null hides the line. */
    fun setStatus(error: Boolean, message: String?) {
        binding.statusText.apply {
            visibility = if (message == null) View.GONE else View.VISIBLE
            text = message ?: ""
            isFocusable = error
            isClickable = error
            setBackgroundResource(if (error) R.drawable.bg_episode else android.R.color.transparent)
            setOnClickListener(if (error) View.OnClickListener { load() } else null)
            // Posted so the focus request runs after the view has become visible and been laid
            // out.
            if (error) post { requestFocus() }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
