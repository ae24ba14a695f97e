package app.danmaku

import android.view.View
import com.soldaza.tv.ui.player.PlayerActivity
import com.kankan.tv.databinding.DialogPlayerSkipBinding

/**
 * Toggles or resets the skip settings in the skip dialog.
 */
class SkipClickListener(private val action: Int, private val activity: PlayerActivity, private val binding: DialogPlayerSkipBinding) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Flips enabled, merges the result with the source key, saves it, then rebinds the
            // dialog so it shows the new state.
            0 -> {
                val current = activity.skipConfig
                activity.saveSkipConfig(
                    SkipConfigMerger.mergeSkipConfig(
                        current.copy(
                            enabled = !current.enabled
                        ),
                        activity.publicSkipConfig
                    )
                )
                PlayerActivity.bindSkipDialog(binding, activity)
            }

            else -> {
                activity.saveSkipConfig(
                    SkipConfigMerger.mergeSkipConfig(
                        activity.skipConfig.copy(
                            manualIntro = false,
                            manualOutro = false
                        ),
                        activity.publicSkipConfig
                    )
                )
                PlayerActivity.bindSkipDialog(binding, activity)
                // Focus moves to the dialog root after the rebind.
                binding.root.requestFocus()
            }
        }
    }
}
