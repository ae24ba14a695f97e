/*
 * Runs player-screen UI actions chosen by kind: 0 hides the controls, 1 clears the loading view, 2
 * resumes a paused player, and any other kind moves focus to the default view.
 */
package app.danmaku

import android.view.View
import androidx.media3.common.Player

import com.soldaza.tv.ui.player.PlayerActivity

/**
 * 播放器页的几个 UI 动作集中在一个 Runnable 里，具体动作由 kind 决定。
 */
class PlayerUiTask(
    private val kind: Int,
    private val activity: PlayerActivity
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Hiding is skipped while the side or settings panel is visible; otherwise the
                // subtitle padding drops and focus returns to the root layout.
                if (activity.binding.sidePanel.visibility != View.VISIBLE &&
                    activity.binding.settingsPanel.visibility != View.VISIBLE
                ) {
                    activity.binding.controlsOverlay.visibility = View.GONE
                    activity.binding.infoBar.visibility = View.GONE
                    activity.controlsVisible = false
                    activity.binding.playerView.subtitleView?.setBottomPaddingFraction(0.08f)
                    activity.binding.rootLayout.requestFocus()
                }
            }

            1 -> {
                // 仍在缓冲时保留加载提示
                if (!activity.isPreparing && activity.player.playbackState != Player.STATE_BUFFERING) {
                    activity.binding.loadingView.visibility = View.GONE
                }
            }

            2 -> {
                // runCatching covers a player that cannot be read yet, leaving nothing to resume.
                val player = runCatching { activity.player }.getOrNull()
                if (player != null && !player.isPlaying) activity.resumePlayback()
            }

            else -> activity.binding.defaultFocusView.requestFocus()
        }
    }
}
