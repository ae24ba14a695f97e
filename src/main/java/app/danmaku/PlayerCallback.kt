package app.danmaku

import android.app.Dialog
import android.view.View
import android.widget.Toast
import app.ui.ActionClickListener
import app.ui.DialogShowAction
import app.ui.DismissClickListener
import com.kankan.tv.R
import com.soldaza.tv.data.local.PlaybackSettingsStore
import com.soldaza.tv.data.model.Episode
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.ui.player.PlayerActivity
import androidx.media3.common.PlaybackParameters
import com.kankan.tv.databinding.DialogPlayerSkipBinding
import app.detail.load.ActionClickListener as IntroPositionClickListener
import kotlin.math.roundToInt

/**
 * Handles player menu selections and setting changes.
 */
class PlayerCallback(
    val kind: Int,
    private val activity: PlayerActivity
) : Function1<Any?, Any> {
    /**
     * kind selects how the argument is read; each branch casts p to the type it expects, so a
     * mismatched kind and argument throws ClassCastException.
     */
    override fun invoke(p: Any?): Any {
        when (kind) {
            // Kinds 0, 5, 8 and the else branch all forward a slider value to
            // DanmakuSettingUpdate, differing only in which setting it changes (3 is font size).
            0 -> activity.applyDanmakuSettings(DanmakuSettingUpdate(p as Int, 3))
            1 -> {
                val source = p as PlaySource
                activity.showOsd(consume = true, "${source.displayName}维护中，请选择其他线路")
            }

            2 -> {
                val ep = p as Episode
                activity.switchToEpisode(ep.index)
                activity.hideSourcePanel()
            }

            3 -> {
                val menuKind = p as PlayerMenu
                activity.selectedMenu = menuKind
                // Both are read once here so the DANMAKU and SKIP branches cancel the same pending
                // auto-hide before taking over the screen.
                val hidePanel = activity.hideControlsTask
                val mainHandler = activity.handler
                when (menuKind) {
                    PlayerMenu.MAIN -> {
                        // Picking an option calls back into this class with kind 7, which casts
                        // the choice to ResizeMode.
                        PlayerActivity.showOptionsDialog(
                            activity,
                            "显示设置",
                            ResizeMode.entries.map { it to it.label },
                            activity.resizeMode,
                            PlayerCallback(7, activity)
                        )
                    }

                    PlayerMenu.DANMAKU -> {
                        if (activity.danmakuSuppressed) {
                            activity.showOsd(false, "竖屏视频暂不支持弹幕设置")
                        } else {
                            // The auto-hide task is cancelled first so it cannot fire while the
                            // danmaku panel is open and change visibility under it.
                            mainHandler.removeCallbacks(hidePanel)
                            activity.saveFocus()
                            activity.binding.sidePanel.setVisibility(View.GONE)
                            activity.binding.settingsPanel.setVisibility(View.GONE)
                            activity.binding.controlsOverlay.setVisibility(View.GONE)
                            activity.binding.danmakuSettingsOverlay.setVisibility(View.VISIBLE)
                            activity.binding.danmakuSettingsPanel.setVisibility(View.VISIBLE)
                            activity.panelShown = false
                            activity.refreshDanmakuSettingsUi()
                            // Posting defers the task until the panel has been laid out after
                            // becoming visible.
                            activity.binding.danmakuSettingsPanel.post(PlayerUiTask(3, activity))
                        }
                    }
                    PlayerMenu.SKIP -> {
                        mainHandler.removeCallbacks(hidePanel)
                        activity.saveFocus()
                        activity.binding.settingsPanel.setVisibility(View.GONE)
                        activity.binding.controlsOverlay.setVisibility(View.GONE)
                        activity.panelShown = false
                        val dialogView = activity.layoutInflater.inflate(
                            R.layout.dialog_player_skip,
                            null,
                            false
                        )
                        val dialogBinding = DialogPlayerSkipBinding.bind(dialogView)
                        val skipDialog = Dialog(activity)
                        skipDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
                        skipDialog.setContentView(dialogView)
                        skipDialog.setCanceledOnTouchOutside(true)
                        dialogBinding.btnSkipEnabled.setOnClickListener(SkipClickListener(0, activity, dialogBinding))
                        dialogBinding.seekSkipIntro.setOnSeekBarChangeListener(
                            PlayerSeekListener(SkipValueUpdate(0, activity, dialogBinding), 1)
                        )
                        dialogBinding.seekSkipOutro.setOnSeekBarChangeListener(
                            PlayerSeekListener(SkipValueUpdate(1, activity, dialogBinding), 1)
                        )
                        dialogBinding.btnSkipReset.setOnClickListener(SkipClickListener(1, activity, dialogBinding))
                        // A negative position is clamped to 0 before converting, so 1499 ms rounds
                        // to 1 s and 1500 ms to 2 s.
                        val currentSeconds = (activity.player.currentPosition
                            .coerceAtLeast(0L) / 1000.0f).roundToInt()

                        // The intro can be at most 240s long.
                        val introSeconds = currentSeconds.coerceAtMost(240)
                        // At 241 s the button is disabled, but its listener still receives the
                        // clamped value 240.
                        val introAllowed = currentSeconds <= 240
                        dialogBinding.btnSetIntroCurrent.setEnabled(introAllowed)
                        dialogBinding.btnSetIntroCurrent.setText(
                            if (introAllowed) {
                                "用当前位置设片头 · ${introSeconds}s"
                            } else {
                                "当前位置超过 240s，无法设为片头"
                            }
                        )
                        dialogBinding.btnSetIntroCurrent.setOnClickListener(
                            IntroPositionClickListener(introSeconds, activity, dialogBinding)
                        )
                        val duration = activity.currentDurationOrNull()
                        // Null when the duration is unknown; otherwise the remaining time never
                        // goes below 0, e.g. a 600000 ms duration at 420000 ms leaves 180 s.
                        val remainingOutroSeconds = duration?.minus(activity.player.currentPosition)
                            ?.coerceAtLeast(0L)
                            ?.let { remaining -> (remaining / 1000.0f).roundToInt() }
                        // The outro button is usable only when the duration is known and at most
                        // 240 s remain.
                        val outroAllowed = remainingOutroSeconds != null && remainingOutroSeconds <= 240
                        dialogBinding.btnSetOutroCurrent.setEnabled(outroAllowed)
                        dialogBinding.btnSetOutroCurrent.setText(
                            when {
                                outroAllowed -> "用当前位置设片尾 · 距结束 ${remainingOutroSeconds}s"
                                // Checked after outroAllowed, so this text appears only when no
                                // remaining time could be computed.
                                duration == null -> "视频时长未知，暂不能快速设置片尾"
                                else -> "距结束超过 240s，无法设为片尾"
                            }
                        )
                        dialogBinding.btnSetOutroCurrent.setOnClickListener(
                            ActionClickListener(remainingOutroSeconds, activity, dialogBinding, 3)
                        )
                        dialogBinding.btnSkipClose.setOnClickListener(DismissClickListener(skipDialog, 4))
                        skipDialog.setOnShowListener(
                            DialogShowAction(skipDialog, dialogBinding, activity, 2)
                        )
                        skipDialog.setOnDismissListener(SkipDismissListener(activity, 1))
                        skipDialog.show()
                    }
                    PlayerMenu.BUFFER -> {
                        PlayerActivity.showOptionsDialog(
                            activity,
                            "缓冲设置",
                            PlaybackSettingsStore.bufferOptions.map { it to "${it}s" },
                            activity.bufferSeconds,
                            PlayerCallback(6, activity)
                        )
                    }
                }
            }

            4 -> {
                // With rememberSpeed on, the speed is stored under the current source key before
                // being applied to the player.
                val speed = p as Float
                activity.playbackSpeed = speed
                if (PlaybackSettingsStore.rememberSpeed) {
                    PlaybackSettingsStore.setSpeed(PlayerActivity.currentSourceKey(), speed)
                }
                activity.player.playbackParameters = PlaybackParameters(speed)
                activity.updateSpeedLabel()
                activity.showOsd(false, "播放速度 ${PlayerActivity.speedLabel(speed)}")
            }

            5 -> activity.applyDanmakuSettings(DanmakuSettingUpdate(p as Int, 1))
            6 -> {
                val requestedSeconds = p as Int
                // Choosing the current buffer size again does nothing, which avoids a needless
                // player rebuild.
                if (requestedSeconds != activity.bufferSeconds) {
                    // Rebuild the player with the new buffer size and resume where it was.
                    val position = activity.player.currentPosition.coerceAtLeast(0L)
                    val playWhenReady = activity.player.playWhenReady
                    activity.savePlaybackProgress(true)
                    activity.bufferSeconds = requestedSeconds
                    PlaybackSettingsStore.bufferSeconds = requestedSeconds
                    // The view is detached before the old player is released so it never holds a
                    // released player.
                    activity.binding.playerView.setPlayer(null)
                    activity.player.release()
                    // Resize mode and speed label are reapplied because they are set on the newly
                    // built player.
                    activity.initPlayer()
                    activity.applyResizeMode()
                    activity.updateSpeedLabel()
                    activity.playCurrent(position, playWhenReady)
                    Toast.makeText(
                        activity,
                        if (requestedSeconds == 300) {
                            "已切换为 300s 缓冲，请留意设备内存"
                        } else {
                            "已切换为 ${requestedSeconds}s 缓冲"
                        },
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            7 -> {
                val resizeMode = p as ResizeMode
                activity.resizeMode = resizeMode
                activity.applyResizeMode()
                activity.updateSpeedLabel()
                activity.showOsd(false, "画面模式：${resizeMode.label}")
            }

            8 -> activity.applyDanmakuSettings(DanmakuSettingUpdate(p as Int, 0))
            else -> activity.applyDanmakuSettings(DanmakuSettingUpdate(p as Int, 2))
        }
        // Every branch returns Unit; the Any return type only satisfies Function1<Any?, Any>.
        return Unit
    }
}
