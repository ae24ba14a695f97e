/*
 * A click handler for the history screen whose kind picks the action. Kind 0 asks for confirmation
 * before clearing through ClearFavoritesCallback. Any other kind flips the activity's manage mode,
 * reloads records from HistoryStore and asks FocusHelper to focus row 0, also passing clearButton.
 */
package app.history

import android.view.View
import app.callback.ClearFavoritesCallback
import app.ui.DialogHelper
import app.util.FocusHelper
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.ui.history.HistoryActivity

class HistoryClickListener(private val activity: HistoryActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> DialogHelper.showTwoButtonDialog(
                activity,
                "清空观看历史",
                "确定清空所有观看记录吗？此操作不可恢复。",
                "清空",
                "取消",
                ClearFavoritesCallback(activity, 3),
            )
            else -> {
                // The mode is flipped before showRecords is called.
                activity.manageMode = !activity.manageMode
                activity.showRecords(HistoryStore.list())
                FocusHelper.focusPosition(
                    activity.binding.recyclerView,
                    0,
                    activity.binding.clearButton,
                )
            }
        }
    }
}
