/*
 * Runs one of four click actions chosen by kind, each casting the three untyped slots to the types
 * it expects. Kind 0 closes a dialog and passes a ChoiceOption's value to a callback. Kind 1
 * cancels a holder's pending action and selects a filter option. Kind 2 closes a dialog and passes
 * the raw third slot. Any other kind saves an outro skip position on the player. Slots that do not
 * match the kind throw ClassCastException.
 */
package app.ui

import android.app.Dialog
import android.view.View
import app.home.FilterAdapter
import app.home.FilterOption
import app.home.FilterOptionHolder
import com.kankan.tv.databinding.DialogPlayerSkipBinding
import com.soldaza.tv.ui.player.PlayerActivity

internal class ActionClickListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
        0 -> {
            val dialog = first as Dialog
            val listener = second as (Any?) -> Unit
            val option = third as ChoiceOption<*>
            // The dialog is closed before the listener runs, so the listener already sees it
            // dismissed.
            dialog.dismiss()
            listener(option.value)
        }
        1 -> {
            val binding = first as FilterOptionHolder
            val adapter = second as FilterAdapter
            val option = third as FilterOption
            // The pending callback is removed first, so a delayed action posted for this item
            // cannot run after the selection.
            binding.itemView.removeCallbacks(binding.pendingAction)
            adapter.selectOption(option)
        }
        2 -> {
            val dialog = first as Dialog
            val listener = second as (Any?) -> Unit
            val leftValue = third
            dialog.dismiss()
            listener(leftValue)
        }
        else -> {
            val positionMs = first as Int?
            val activity = second as PlayerActivity
            val binding = third as DialogPlayerSkipBinding
            // A null position changes nothing. Otherwise the outro skip is saved as enabled and the
            // dialog is rebound to show it.
            if (positionMs != null) {
                val cfg = activity.skipConfig
                activity.saveSkipConfig(cfg.copy(outroSeconds = positionMs, manualOutro = true, enabled = true))
                PlayerActivity.bindSkipDialog(binding, activity)
            }
        }
        }
    }
}
