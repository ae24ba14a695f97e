/*
 * Builds and shows a titled dialog with one full-width button per option. It also has an optional
 * hint and an optional extra button, and returns the shown Dialog. The show listener gets the
 * binding and the button of the selected option, so it can act on that button after the window
 * appears.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.kankan.tv.R
import com.kankan.tv.databinding.DialogChoiceBinding
import kotlin.jvm.internal.Ref

object ChoiceDialog {
    /**
     * One button per option, the selected one marked and focused first; a pick closes the dialog
     * and hands the option's value to onPick. extra adds its button below the hint.
     */
    fun <T> show(context: Context, title: String, options: List<ChoiceOption<T>>, hint: String?, extra: ExtraAction?, onPick: (T) -> Unit): Dialog {
        val binding = DialogChoiceBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        binding.titleView.text = title
        // This is a mutable holder so the show listener can read the button found in the loop. It
        // stays null when no option is selected.
        val selectedButton = Ref.ObjectRef<Button?>()
        for (option in options) {
            val button = Button(context)
            button.text = if (option.selected) "✓ ${option.label}" else option.label
            button.setBackgroundResource(R.drawable.btn_accent)
            button.setTextColor(ContextCompat.getColorStateList(context, R.color.btn_accent_text))
            button.setOnClickListener(ActionClickListener(dialog, onPick, option, 0))
            binding.optionList.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // If several options are marked selected, the last one wins.
            if (option.selected) selectedButton.element = button
        }
        binding.hintView.text = hint
        // A null hint hides the hint view entirely.
        binding.hintView.visibility = if (hint == null) View.GONE else View.VISIBLE
        // Without an extra action, the extra button is hidden, not left without a listener.
        if (extra != null) binding.extraButton.setOnClickListener(ClickDispatcher(dialog, 1, extra))
        else binding.extraButton.visibility = View.GONE
        dialog.setOnShowListener(OptionDialogShowListener(dialog, context, binding, selectedButton))
        dialog.show()
        return dialog
    }
}
