/*
 * Handles clicks on the favorites screen's action buttons: one mode opens a two-button confirm
 * dialog with a ClearFavoritesCallback, the other flips a filter flag and redraws.
 */
package app.favorite

import android.view.View
import app.callback.ClearFavoritesCallback
import app.ui.DialogHelper
import app.util.FocusHelper
import com.soldaza.tv.ui.favorite.FavoriteActivity

private fun clearConfirmCallback(activity: FavoriteActivity) = ClearFavoritesCallback(activity, 2)

// Mode 0 asks to clear all favorites; any other mode toggles the updates-only filter.
internal class FavoriteActionClickListener(private val mode: Int, private val activity: FavoriteActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> DialogHelper.showTwoButtonDialog(activity, "清空收藏", "确定清空全部收藏吗？", "清空", "取消", clearConfirmCallback(activity))
            else -> {
                // The list is refiltered after the flip, and focus returns to position 0 because
                // earlier positions may no longer exist.
                activity.showUpdatesOnly = !activity.showUpdatesOnly
                activity.filterFavorites()
                FocusHelper.focusPosition(activity.binding.recyclerView, 0, activity.binding.btnUpdates)
            }
        }
    }
}
