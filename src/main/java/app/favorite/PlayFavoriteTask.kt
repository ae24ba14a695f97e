/*
 * Prepares and starts playback of a favorite from external sources. It searches aggregated play
 * sources by title and year, then picks a playable source index and checks the playback access
 * gate. Only after both pass does it fill PlaybackSession and start PlayerActivity. Each failure
 * path clears the activity's externalSourceJob and hides its loading panel. A failure is shown
 * either as a dialog or, for thrown errors, as a toast with the exception message.
 */
package app.favorite

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.model.ExternalVideoId
import com.soldaza.tv.data.model.resolvePlayableSourceIndex
import com.soldaza.tv.ui.favorite.FavoriteActivity
import com.soldaza.tv.ui.player.PlayerActivity
import app.danmaku.AccessState
import app.danmaku.PlaybackGate
import app.danmaku.PlaybackSession
import app.net.VodApi
import app.ui.DialogHelper

private suspend fun VodApi.searchPlaySources(title: String, year: String) = searchAggregate(name = title, year = year)

class PlayFavoriteTask(private val record: FavoriteStore.Record, private val externalInfo: ExternalVideoId.Info?, private val activity: FavoriteActivity) {
    suspend fun run() {
        try {
            // If the record title is blank, the external info name is used instead; if the info is
            // null too, the title is empty.
            val title = record.title.takeUnless { it.isBlank() } ?: externalInfo?.name.orEmpty()
            val year = externalInfo?.year.orEmpty()
            val items = VodApi.searchPlaySources(title = title, year = year)
            if (items.isEmpty()) {
                // Throwing here sends the empty result to the catch block, which shows this
                // message as a toast.
                throw IllegalStateException("暂无可用播放线路")
            }

            val initialIndex = resolvePlayableSourceIndex(items)
            // A null index means no source is currently playable, so a maintenance dialog is shown
            // instead of an error toast.
            if (initialIndex == null) {
                activity.externalSourceJob = null
                activity.binding.loadingPanel.visibility = View.GONE
                DialogHelper.showMessageDialog(
                    activity = activity,
                    title = "播放线路维护中",
                    msg = "《${record.title}》的播放线路暂时都在维护，请稍后再试。",
                    style = 24
                )
                return
            }

            // The status text is updated before the suspending access check so the loading panel
            // shows what it is waiting on.
            activity.binding.statusText.text = "正在检查免广告时长…"
            val accessState = PlaybackGate.checkPlaybackAccess(activity)
            // Any state other than ALLOWED blocks playback.
            if (accessState != AccessState.ALLOWED) {
                activity.externalSourceJob = null
                activity.binding.loadingPanel.visibility = View.GONE
                DialogHelper.showMessageDialog(
                    activity = activity,
                    title = "免广告时长已结束",
                    msg = "当前设备暂时无法播放。请前往移动 App 完成任务获取免广告时长，获取后返回 TV 端重新播放。",
                    style = 16
                )
                return
            }

            // Clearing first keeps fields from an earlier session from carrying over into this
            // one.
            PlaybackSession.clear()
            PlaybackSession.vodName = title
            PlaybackSession.vodPic = record.cover
            PlaybackSession.vodDoubanPic = record.doubanCover
            // A blank vodRemarks falls back to the record description.
            PlaybackSession.vodRemarks = record.vodRemarks.takeIf { !it.isBlank() } ?: record.description
            PlaybackSession.isExternal = true
            PlaybackSession.externalYear = year
            PlaybackSession.sources = items
            PlaybackSession.sourceIndex = initialIndex
            // Every session field is set before the player is started. The loading panel is hidden
            // afterwards.
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
            activity.binding.loadingPanel.visibility = View.GONE
        } catch (e: Exception) {
            // A null exception message falls back to a generic load-failure text.
            Toast.makeText(activity, e.message ?: "站外线路加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
            activity.externalSourceJob = null
            activity.binding.loadingPanel.visibility = View.GONE
        }
    }
}
