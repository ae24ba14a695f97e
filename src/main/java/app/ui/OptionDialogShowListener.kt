/*
 * Sizes and focuses a dialog as it is shown, in one of two layouts. The choice layout makes the
 * window transparent and 560dp wide. It then posts a LayoutTask to the scroll view with the
 * binding, a height limit and the button reference. The player layout makes the window transparent
 * and 660dp wide. It focuses the button held in buttonRef, or the primary button when buttonRef
 * holds none.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.Button
import com.kankan.tv.databinding.DialogPlayerOptionsBinding as PlayerDialogBinding
import app.view.LayoutTask
import com.kankan.tv.databinding.DialogChoiceBinding
import com.soldaza.tv.ui.player.PlayerActivity
import kotlin.jvm.internal.Ref

/**
 * kind comes from the constructor used: 0 for ChoiceDialog, 1 for the player dialog.
 */
internal class OptionDialogShowListener private constructor(
    private val kind: Int,
    private val dialog: Dialog,
    private val buttonRef: Ref.ObjectRef<Button?>,
    private val first: Any,
    private val second: Any,
) : DialogInterface.OnShowListener {
    constructor(dialog: Dialog, activity: Context, binding: DialogChoiceBinding, buttonRef: Ref.ObjectRef<Button?>) :
        this(kind = 0, dialog = dialog, buttonRef = buttonRef, first = activity, second = binding)

    constructor(dialog: Dialog, buttonRef: Ref.ObjectRef<Button?>, binding: PlayerDialogBinding, activity: PlayerActivity) :
        this(kind = 1, dialog = dialog, buttonRef = buttonRef, first = binding, second = activity)

    override fun onShow(dialog: DialogInterface) {
        when (kind) {
        0 -> {
            val activity = first as Context
            val binding = second as DialogChoiceBinding
            this.dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout((560 * activity.resources.displayMetrics.density).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            }
            // The limit is half the screen height, for example 540 px on a screen 1080 px tall.
            val heightLimit = (activity.resources.displayMetrics.heightPixels * 0.5f).toInt()
            // Posting runs the task later on the UI thread instead of inside onShow.
            binding.scrollView.post(LayoutTask(binding, heightLimit, buttonRef))
        }
        else -> {
            val binding = first as PlayerDialogBinding
            val activity = second as PlayerActivity
            this.dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(activity.dp(660), WindowManager.LayoutParams.WRAP_CONTENT)
            }
            (buttonRef.element ?: binding.primaryButton).requestFocus()
        }
        }
    }
}
