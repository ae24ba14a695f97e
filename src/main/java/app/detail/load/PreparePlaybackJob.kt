/*
 * Prepares and starts one episode from the detail screen as a suspending job. Unless the source is
 * external, it first waits for a playback refresh. It then finds the source and episode again by
 * key and position, stores their indices on the activity, checks playback access, and either
 * launches the player or shows a dialog. Every exit, including early returns and errors, runs the
 * finally block.
 */
package app.detail.load

import android.util.Log
import android.widget.Toast
import app.danmaku.AccessState
import app.danmaku.PlaybackGate
import app.ui.DialogHelper
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.ui.detail.DetailActivity
import java.util.concurrent.CancellationException

class PreparePlaybackJob(
    private val source: PlaySource,
    private val activity: DetailActivity,
    private val sourceKey: String,
    private val episodePosition: Int
) {
    suspend fun run() {
        try {
            if (source.isExternal) {
                // External 线路不依赖在线刷新
            } else {
                val refresh = activity.awaitPlaybackRefresh()
                if (!refresh) {
                    Toast.makeText(activity, "播放线路加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // Lookup happens after the await, so a key missing from the current list gives -1 and
            // the unavailable toast.
            val srcIdx = activity.sources.indexOfFirst { it.key == sourceKey }
            if (srcIdx < 0) {
                Toast.makeText(activity, "所选线路已不可用", Toast.LENGTH_SHORT).show()
                return
            }
            val episodes = activity.sources[srcIdx].episodes
            // epIdx is a list index found from episodePosition; an episode with a blank url counts
            // as unavailable too.
            val epIdx = episodes.indexOfFirst { ep -> ep.position == episodePosition }
            if (epIdx < 0 || episodes[epIdx].url.isBlank()) {
                Toast.makeText(activity, "所选剧集已不可用", Toast.LENGTH_SHORT).show()
                return
            }

            // These indices are set before the access check, so they stay set even when playback
            // is refused.
            activity.sourceIndex = srcIdx
            activity.episodeIndex = epIdx
            activity.showStatus("正在检查免广告时长…", true)
            when (PlaybackGate.checkPlaybackAccess(activity)) {
                AccessState.ALLOWED -> {
                    activity.launchPlayer(epIdx)
                }

                else -> {
                    activity.binding.playButton.requestFocus()
                    DialogHelper.showMessageDialog(
                        activity,
                        "免广告时长已结束",
                        "当前设备暂时无法播放。请前往移动 App 完成任务获取免广告时长，获取后返回 TV 端重新播放。",
                        16
                    )
                }
            }
        } catch (e: CancellationException) {
            // 协程取消，不弹 Toast
            throw e
        } catch (e: Exception) {
            Log.w("DetailActivity", "Failed to prepare playback for vodId=${activity.vodId}", e)
            // An exception without a message shows the generic failure text.
            val msg = e.message ?: "播放准备失败，请稍后重试"
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        } finally {
            // The status is cleared and playPending reset on every path, so the screen can start
            // another attempt.
            activity.showStatus(null)
            activity.playPending = false
            // The selection is refreshed only while the activity is not finishing.
            if (!activity.isFinishing) {
                activity.updateSelection()
            }
        }
    }
}
