/*
 * A one-argument callback whose kind picks the action: 0 resumes playback of a record, 1 asks
 * before deleting one, and other kinds set the loading overlay text. Kind 0 shows the overlay and
 * launches a coroutine in the activity's lifecycleScope. It also hands HistoryResumer a kind-2
 * handler so the resumer can update the overlay text. activity.resumingId blocks a second resume;
 * it is cleared on maintenance, expiry or an exception, but stays set when playback starts.
 */
package app.history

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui.DialogHelper
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.ui.history.HistoryActivity
import kotlinx.coroutines.launch

class HistoryEventHandler(private val activity: HistoryActivity, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val record = arg as HistoryStore.Record
                // 同一时间只处理一条续播请求
                if (activity.resumingId == null) {
                    activity.resumingId = record.id
                    activity.binding.loadingText.setText("正在准备《" + record.vodName + "》…")
                    activity.binding.loadingLayout.visibility = View.VISIBLE
                    activity.lifecycleScope.launch {
                        try {
                            // Runs in lifecycleScope, so the coroutine is cancelled when the
                            // activity's lifecycle is destroyed.
                            val result = HistoryResumer.resume(activity, record, HistoryEventHandler(activity, 2))
                            activity.binding.loadingLayout.visibility = View.GONE
                            when (result) {
                                // resumingId stays set here, so later clicks are ignored until
                                // something else clears it.
                                ResumeResult.STARTED -> Unit
                                ResumeResult.MAINTENANCE -> {
                                    activity.resumingId = null
                                    DialogHelper.showMessageDialog(
                                        activity,
                                        "播放线路维护中",
                                        "《" + record.vodName + "》的播放线路暂时都在维护，请稍后再试。",
                                    )
                                }
                                ResumeResult.EXPIRED -> {
                                    activity.resumingId = null
                                    DialogHelper.showMessageDialog(
                                        activity,
                                        "免广告时长已结束",
                                        "当前设备暂时无法播放。请前往移动 App 完成任务获取免广告时长，获取后返回 TV 端重新播放。",
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Uses a generic message when the exception has none, then clears the
                            // guard, hides the overlay and reloads the list.
                            Toast.makeText(activity, e.message ?: "续播失败，请稍后重试", Toast.LENGTH_SHORT).show()
                            activity.resumingId = null
                            activity.binding.loadingLayout.visibility = View.GONE
                            activity.refresh()
                        }
                    }
                }
            }
            1 -> {
                val record = arg as HistoryStore.Record
                // Confirming runs HistoryDispatcher kind 1, which removes the record and refreshes
                // the activity.
                DialogHelper.showTwoButtonDialog(activity, "删除观看记录", "确定删除《${record.vodName}》的观看记录吗？", "删除", "取消", HistoryDispatcher(record, activity))
            }
            else -> activity.binding.loadingText.setText(arg as String)
        }
    }
}
