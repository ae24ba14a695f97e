package app.danmaku

import com.soldaza.tv.ui.player.PlayerActivity
import com.kankan.tv.databinding.DialogPlayerSkipBinding

/**
 * Applies a seek bar value to the intro or outro skip time.
 */
class SkipValueUpdate(private val field: Int, private val activity: PlayerActivity, private val binding: DialogPlayerSkipBinding) :
    Function1<Int, Unit> {

    /**
     * Each seek change saves right away and marks that side custom, so any move overrides the
     * defaults until a reset.
     */
    override fun invoke(seconds: Int) {
        when (field) {
            0 -> {
                val current = activity.skipConfig
                // Unlike the toggle and reset, this save does not pass through SkipConfigMerger.
                activity.saveSkipConfig(
                    current.copy(
                        introSeconds = seconds,
                        manualIntro = true
                    )
                )
                // The dialog is rebound after each save so labels follow the new value.
                PlayerActivity.bindSkipDialog(binding, activity)
            }

            else -> {
                val current = activity.skipConfig
                activity.saveSkipConfig(
                    current.copy(
                        outroSeconds = seconds,
                        manualOutro = true
                    )
                )
                PlayerActivity.bindSkipDialog(binding, activity)
            }
        }
    }
}
