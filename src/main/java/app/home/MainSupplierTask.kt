/*
 * Runs parameterless follow-ups for the main screen, chosen by actionId: opening the filter panel,
 * moving focus between filter rows, refreshing history on the home feed, logging out, and starting
 * image cache clearing. Action 10 is the logout confirmed in the account dialog, and any id above
 * 10 is the cache-clear confirmation.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.FocusHelper
import app.config.Session
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.ui.login.LoginActivity
import com.soldaza.tv.ui.main.MainActivity
import kotlinx.coroutines.launch

/** MainActivity 的无参回调（筛选面板、历史刷新、退出登录、清理缓存），[actionId] 区分。 */
class MainSupplierTask(val activity: MainActivity, val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // The panel opens only while the filter bar is shown.
                if (activity.binding.filterBar.visibility == View.VISIBLE) {
                    activity.setPanelVisible(true)
                    // 展开面板后定位到首行的选中项
                    activity.filterRows().firstOrNull()?.let { (row, adapter) ->
                        val selected = adapter.selectedPosition()
                        // Scrolling first lets the selected item be laid out; focus is requested
                        // in a posted step that runs after that layout.
                        row.scrollToPosition(selected)
                        row.post { FocusHelper.focusPosition(row, selected, null) }
                    }
                }
            }
            // Ids 1 to 8 each pass one filter row and a direction of -1 or 1 to
            // moveFocusAcrossRows.
            1 -> activity.moveFocusAcrossRows(activity.binding.rvFilterClass, -1)
            2 -> activity.moveFocusAcrossRows(activity.binding.rvFilterSort, 1)
            3 -> activity.moveFocusAcrossRows(activity.binding.rvFilterClass, 1)
            4 -> activity.moveFocusAcrossRows(activity.binding.rvFilterArea, -1)
            5 -> activity.moveFocusAcrossRows(activity.binding.rvFilterArea, 1)
            6 -> activity.moveFocusAcrossRows(activity.binding.rvFilterYear, -1)
            7 -> activity.moveFocusAcrossRows(activity.binding.rvFilterYear, 1)
            8 -> activity.moveFocusAcrossRows(activity.binding.rvFilterSort, -1)
            9 -> activity.homeFeed.updateHistory(HistoryStore.list())
            10 -> {
                Session.logout()
                val intent = Intent(activity, LoginActivity::class.java)
                // Clearing the task removes the main screen from the back stack, so pressing back
                // from login does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                activity.binding.clearCacheButton.isEnabled = false
                activity.binding.clearStatusText.text = "清理中…"
                activity.lifecycleScope.launch(block = MainScreenTask(0, activity))
            }
        }
    }
}
