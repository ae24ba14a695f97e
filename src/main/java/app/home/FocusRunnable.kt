/*
 * Carries out one focus or category step on MainActivity, chosen by the action code. Codes 0 to 5
 * each make one call, and any other code refocuses the ranking row at currentRankingIndex.
 */
package app.home

import com.soldaza.tv.ui.main.MainActivity

class FocusRunnable(private val activity: MainActivity, private val action: Int) : Runnable {
	override fun run() {
		when (action) {
			0 -> {
				activity.applyPendingCategory()
			}
			1 -> activity.binding.layoutMainStatus.requestFocus()
			2 -> {
				activity.restoreFocus()
			}
			3 -> activity.binding.tvRankingStatus.requestFocus()
			4 -> {
				activity.focusCategoryList()
			}
			5 -> activity.binding.rvCategories.requestFocus()
			else -> {
				val holder = activity.binding.rankingList.findViewHolderForAdapterPosition(activity.currentRankingIndex)
				// A null holder means that row is not laid out, so focus falls back to the list
				// itself.
				if (holder?.itemView != null) {
					holder.itemView.requestFocus()
				} else {
					activity.binding.rankingList.requestFocus()
				}
			}
		}
	}
}
