/*
 * Asks MainActivity for the next page on each scroll state change while the grid's last row is
 * visible.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldaza.tv.ui.main.MainActivity

class GridScrollListener(private val layoutManager: GridLayoutManager, private val activity: MainActivity) : RecyclerView.OnScrollListener() {
	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		val lastVisible = layoutManager.findLastVisibleItemPosition()
		val adapter = activity.gridAdapter
		val vis = adapter.items.size
		// 最后一行可见时加载下一页
		if (newState >= 0 && vis > 0 && lastVisible >= vis - layoutManager.spanCount) {
			activity.loadNextPage()
		}
	}
}
