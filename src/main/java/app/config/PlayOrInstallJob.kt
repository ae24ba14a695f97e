/*
 * Runs one of three suspend tasks picked by kind, each casting the generic constructor slots to
 * its own types. Kind 0 wraps the slots in a FetchSourceJob for the endpoint fallback fetch. Kind
 * 1 looks up aggregate sources for a search result, checks playback access, fills PlaybackSession
 * and opens the player. Any other kind installs an APK on the IO dispatcher and reports the
 * outcome on the update controller. Cancellation is rethrown in both catch blocks.
 */
package app.config

import android.content.Intent
import app.danmaku.AccessState
import app.danmaku.PlaybackGate
import app.danmaku.PlaybackSession
import app.history.HistoryDispatcher
import app.net.VodApi
import app.ui.DialogHelper
import app.update.TvUpdateController
import app.update.UpdateAction
import app.update.UpdateState
import app.update.runInstall
import com.soldaza.tv.ui.player.PlayerActivity
import com.soldaza.tv.ui.search.SearchActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.SearchResultEntry
import java.io.File

/**
 * A slot of the wrong type for the kind fails with ClassCastException.
 */
class PlayOrInstallJob(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> fetchSource()
        1 -> playFromSearch()
        else -> installApk()
    }

    private suspend fun fetchSource(): Any? {
        // first is the path, second the method, third an optional params map and fourth the body.
        return ApiClient.endpoints.fetchWithFallback(
            FetchSourceJob(first as String, second as String, @Suppress("UNCHECKED_CAST") (third as Map<String, Any?>?), fourth)
        )
    }

    private suspend fun playFromSearch() {
        // Only third and fourth are used here.
        val activity = fourth as SearchActivity
        val result = third as SearchResultEntry
        try {
            val sources = VodApi.searchAggregate(
                0,
                result.video.vodName,
                result.video.vodYear,
                result.video.vodClass,
                result.doubanId,
            )
            // The catch block shows this message as the status text.
            if (sources.isEmpty()) error("暂无可用播放线路")
            val sourceIndex = com.soldaza.tv.data.model.resolvePlayableSourceIndex(sources)
                ?: run {
                    // Reached when no source is playable; returns before the access check.
                    activity.hideStatus()
                    DialogHelper.showMessageDialog(
                        activity,
                        "播放线路维护中",
                        "《${result.video.vodName}》的播放线路暂时都在维护，请稍后再试。",
                        24,
                    )
                    return
                }

            activity.showStatus("正在检查免广告时长…")
            val access = PlaybackGate.checkPlaybackAccess(activity)
            if (access != AccessState.ALLOWED) {
                activity.hideStatus()
                DialogHelper.showMessageDialog(
                    activity,
                    "免广告时长已结束",
                    "当前设备暂时无法播放。请前往移动 App 完成任务获取免广告时长，获取后返回 TV 端重新播放。",
                    16,
                )
                return
            }

            // Clearing first keeps fields from an earlier playback out of this one, which is
            // filled as an external title starting at episode 0.
            PlaybackSession.clear()
            PlaybackSession.episodeIndex = 0
            PlaybackSession.vodName = result.video.vodName
            PlaybackSession.vodPic = result.video.vodPic
            PlaybackSession.vodDoubanPic = result.video.vodDoubanPic
            PlaybackSession.vodRemarks = result.video.vodRemarks
            PlaybackSession.isExternal = true
            PlaybackSession.externalYear = result.video.vodYear
            PlaybackSession.externalType = result.video.vodClass
            PlaybackSession.externalDoubanId = result.doubanId
            PlaybackSession.sources = sources
            PlaybackSession.sourceIndex = sourceIndex
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
            activity.hideStatus()
        } catch (error: Exception) {
            // Any other error leaves a retry status backed by a HistoryDispatcher for this result.
            if (error is CancellationException) throw error
            activity.showStatus(
                error.message ?: "站外线路加载失败，按确定键重试",
                HistoryDispatcher(activity, 2, result),
            )
        } finally {
            // Runs on every exit, including the early returns and cancellation.
            activity.playJob = null
        }
    }

    private suspend fun installApk(): Any? {
        val controller = first as TvUpdateController
        val apkFile = second as File
        // Marks where the install was requested; attached as suppressed to any install failure.
        val installRequest = third as Throwable
        // The failure is captured, not thrown, so reporting runs after leaving the IO context.
        var failure: Throwable? = null
        try {
            withContext(Dispatchers.IO) {
                runInstall(controller, apkFile)
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            failure = error
        }
        if (failure == null) {
            // On success the text changes only if the controller is still INSTALLING.
            if (controller.state == UpdateState.INSTALLING) {
                controller.views.statusText.text = "更新包已提交，正在等待系统安装确认"
            }
        } else {
            failure.addSuppressed(installRequest)
            controller.showError(
                "系统安装服务提交失败",
                failure,
                UpdateAction(controller, 5),
            )
        }
        return Unit
    }
}
