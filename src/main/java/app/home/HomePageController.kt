/*
 * Builds the home screen as one ConcatAdapter: a continue-watching header and history grid first,
 * then a header and up to six cards for each category. updateHistory turns at most six records
 * into cards with progress. rebuildCategories swaps out the earlier category adapters and skips
 * categories without videos.
 */
package app.home

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.proto.CategoryItem
import com.soldaza.tv.proto.VideoItem
import kotlin.math.min

/** 首页数据与分类控制器 */
class HomePageController(
	private val onItemClick: (VideoItem) -> Unit,
	val onRecordClick: RecordPlaybackHandler
) {
	val adapter: ConcatAdapter = ConcatAdapter()
	private val continueHeader = SectionHeaderAdapter(
		title = "继续观看",
		hint = "按确定从上次的位置播放"
	)
	var records: List<HistoryStore.Record> = emptyList()
	private var historyItems: List<VideoItem> = emptyList()
	/**
	 * A tapped card is mapped back to its record by index; an item that is not found gives -1,
	 * getOrNull returns null and nothing plays.
	 */
	private val historyGrid = app.ui.VodCardAdapter({ item -> records.getOrNull(historyItems.indexOf(item))?.let(onRecordClick) }, columns = 6)
	private val categoryRows = mutableListOf<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()

	val primaryAdapter get() = historyGrid
	val rowAdapters get() = categoryRows

	fun adapterAt(position: Int) = findAdapterForPosition(position)

	init {
		adapter.addAdapter(continueHeader)
		adapter.addAdapter(historyGrid)
	}

	/**
	 * Walks the children in order, summing item counts: with a visible header (1) and six history
	 * cards, position 3 lands in the history grid; positions past the total return null.
	 */
	fun findAdapterForPosition(position: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder>? {
		var offset = 0
		for (child in adapter.getAdapters()) {
			val count = child.itemCount
			if (position < offset + count) {
				return child
			}
			offset += count
		}
		return null
	}

	/** 重新构建分类区域 */
	fun rebuildCategories(categories: List<CategoryItem>) {
		for (child in categoryRows) {
			adapter.removeAdapter(child)
		}
		categoryRows.clear()
		categories.forEach { category ->
			val previewItems = category.videosList.take(6)
			if (previewItems.isEmpty()) {
				return@forEach
			}
			val header = SectionHeaderAdapter(category.typeName, hint = "")
			header.setHasContent(true)
			val grid = app.ui.VodCardAdapter(onItemClick, columns = 6)
			grid.setItems(previewItems)
			categoryRows.add(header)
			categoryRows.add(grid)
			adapter.addAdapter(header)
			adapter.addAdapter(grid)
		}
	}

	/** 更新继续观看条目 */
	fun updateHistory(records: List<HistoryStore.Record>) {
		this.records = records.take(6)
		historyItems = this.records.map { record ->
			VideoItem.newBuilder()
				.setVodId(record.vodId)
				.setVodName(record.vodName)
				.setVodPic(record.vodPic)
				.setVodDoubanPic(record.doubanCover)
				.setVodRemarks(record.episodeTitle)
				.build()
		}
		// 播放进度按千分比计算
		val progress = this.records.map { record ->
			if (record.durationMs > 0) {
				(min(record.positionMs, record.durationMs) * 1000L / record.durationMs).toInt()
			} else {
				// Records without a positive duration show 0. Otherwise, for example, 30,000 ms of
				// 120,000 gives 250, and a position past the end caps at 1000.
				0
			}
		}
		historyGrid.submitData(historyItems, progress)
		continueHeader.setHasContent(this.records.isNotEmpty())
	}
}
