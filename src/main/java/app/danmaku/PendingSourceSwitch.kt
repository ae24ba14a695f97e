/*
 * Performs a deferred automatic line switch for the player: it acts only while still the
 * activity's pending task, finds the target line and episode in the shared session list, then
 * switches or falls back to the line panel.
 */
package app.danmaku

import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.ui.player.PlayerActivity

class PendingSourceSwitch(
    val activity: PlayerActivity,
    val source: PlaySource,
    val suffix: String,
    val position: Long,
    val target: SourceSwitchTarget
) : Runnable {
    /**
     * 按目标线路和集数切换；找不到时提示用户选择其他线路并展示线路面板。
     */
    override fun run() {
        // Skips if another task replaced this one; clearing the field afterwards stops a second
        // run.
        if (activity.autoSwitchTask !== this) return
        activity.autoSwitchTask = null
        val sourceIndex = PlaybackSession.sources.indexOfFirst { it.key == target.sourceKey }
        val episodeIndex = PlaybackSession.sources.getOrNull(sourceIndex)
            ?.episodes
            ?.indexOfFirst { it.position == target.episodePosition }
            ?: -1
        if (sourceIndex >= 0 && episodeIndex >= 0) activity.switchEpisode(sourceIndex, episodeIndex, position)
        else {
            activity.showOsd(true, source.displayName + suffix + "，请选择其他线路")
            activity.showSourcePanel()
        }
    }
}
