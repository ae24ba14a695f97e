/*
 * Runs as a coroutine body that resumes a history record through HistoryResumer. While the resumer
 * works, its callback shows the loading state. When playback cannot start because of maintenance
 * or an expired allowance, the user sees a dialog that explains why. Any other failure shows a
 * toast. The loading state is turned off on every path that returns normally.
 */
package app.home

import android.widget.Toast
import app.history.HistoryResumer
import app.history.ResumeResult
import app.ui.DialogHelper
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.ui.main.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Resumes a continue-watching record in the player; a record that cannot play explains why and frees the row. */
class PreparePlayback(private val activity: MainActivity, private val record: HistoryStore.Record) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The lambda passes the resumer's argument on as the loading detail, with the loading
            // state on.
            val result = HistoryResumer.resumePlayback(activity, record) { activity.setLoadingState(true, it) }
            activity.setLoadingState(false)
            when (result) {
                // Nothing more is done when playback started.
                ResumeResult.STARTED -> Unit
                ResumeResult.MAINTENANCE -> {
                    activity.skipRefresh = false
                    DialogHelper.showMessageDialog(activity, "播放线路维护中", "《${record.vodName}》的播放线路暂时都在维护，请稍后再试。")
                }
                ResumeResult.EXPIRED -> {
                    activity.skipRefresh = false
                    DialogHelper.showMessageDialog(activity, "免广告时长已结束", "当前设备暂时无法播放。请前往移动 App 完成任务获取免广告时长，获取后返回 TV 端重新播放。")
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown first so the general catch below does not swallow it.
            throw e
        } catch (e: Exception) {
            // A null exception message falls back to the fixed retry text.
            Toast.makeText(activity, e.message ?: "续播失败，请稍后重试", Toast.LENGTH_SHORT).show()
            activity.skipRefresh = false
            activity.setLoadingState(false)
        }
    }
}
