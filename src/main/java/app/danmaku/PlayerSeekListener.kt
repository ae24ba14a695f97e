/*
 * Routes SeekBar events either to the player's progress bar (kind 0, target is the activity) or to
 * a plain Int callback (other kinds, which ignore touch start and stop). For the player it
 * previews the time while dragging, pauses auto-hide and seeks only on release.
 */
package app.danmaku

import android.widget.SeekBar

import com.soldaza.tv.ui.player.PlayerActivity

class PlayerSeekListener(
    private val target: Any,
    private val kind: Int
) : SeekBar.OnSeekBarChangeListener {
    /**
     * kind 为 0 时处理播放器进度条；其他值把用户拖动的进度交给回调。
     */
    override fun onProgressChanged(sb: SeekBar?, p: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as PlayerActivity
                if (!fromUser) return
                val duration = activity.currentDurationOrNull() ?: return
                // Progress is on a 0–1000 scale, so duration 600000 at p 250 formats 150000.
                activity.binding.seekTimeText.text = PlayerActivity.formatTime(
                    duration * p / 1000
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (Int) -> Unit
                if (fromUser) action(p)
            }
        }
    }

    override fun onStartTrackingTouch(sb: SeekBar?) {
        if (kind != 0) return
        val activity = target as PlayerActivity
        activity.hintPending = true
        activity.updateProgress()
        activity.binding.progressBar.isSeeking = true
        // Cancels the pending auto-hide so controls stay up while dragging; onStopTrackingTouch
        // reschedules it.
        activity.handler.removeCallbacks(activity.hideControlsTask)
    }

    override fun onStopTrackingTouch(sb: SeekBar?) {
        if (kind != 0) return
        val activity = target as PlayerActivity
        val duration = activity.currentDurationOrNull()
        // Seeks only when the duration is known.
        if (duration != null && sb != null) activity.player.seekTo(duration * sb.progress / 1000)
        activity.hintPending = false
        activity.updateProgress()
        activity.binding.progressBar.isSeeking = false
        activity.scheduleHideControls()
    }
}
