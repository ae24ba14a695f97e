package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.kankan.tv.R
import com.kankan.tv.databinding.DialogMessageBinding

/**
 * Confirm is styled as the danger button. Both buttons dismiss; only confirm runs onConfirm.
 */
object DialogHelper {
fun showTwoButtonDialog(
    context: Context,
    title: String,
    message: String,
    positiveText: String?,
    negativeText: String?,
    onConfirm: (() -> Unit)?,
): Dialog {
    val binding = DialogMessageBinding.inflate(LayoutInflater.from(context))
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(binding.root)
    dialog.setCanceledOnTouchOutside(true)
    binding.titleView.setText(title)
    binding.messageView.setText(message)
    binding.confirmButton.setText(positiveText)
    binding.cancelButton.setText(negativeText)
    binding.confirmButton.setBackgroundResource(R.drawable.btn_danger)
    binding.confirmButton.setTextColor(ContextCompat.getColorStateList(context, R.color.btn_danger_text))
    binding.cancelButton.setOnClickListener { dialog.dismiss() }
    // The dialog is dismissed before onConfirm runs.
    binding.confirmButton.setOnClickListener {
        dialog.dismiss()
        onConfirm?.invoke()
    }
    // Window size and focus are set once the dialog is showing. The width is 560dp in pixels, so
    // density 2.0 gives 1120 px. Confirm takes initial focus.
    dialog.setOnShowListener {
        dialog.window?.apply {
            // Transparent window background so only the layout's own background is drawn.
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(
                (560 * context.resources.displayMetrics.density).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
        }
        binding.confirmButton.requestFocus()
    }
    dialog.show()
    return dialog
}

/**
 * onDismiss is tied to the dismiss listener, so it also runs on back or an outside touch, not only
 * on the button.
 */
fun showOneButtonDialog(
    context: Context,
    title: String?,
    message: String,
    buttonText: String,
    onDismiss: (() -> Unit)? = null,
): Dialog {
    val binding = DialogMessageBinding.inflate(LayoutInflater.from(context))
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(binding.root)
    dialog.setCanceledOnTouchOutside(true)
    binding.titleView.setText(title)
    binding.messageView.setText(message)
    binding.confirmButton.setText(buttonText)
    binding.confirmButton.setBackgroundResource(R.drawable.btn_accent)
    binding.confirmButton.setTextColor(ContextCompat.getColorStateList(context, R.color.btn_accent_text))
    // Cancel is hidden; the single confirm button only dismisses.
    binding.cancelButton.visibility = View.GONE
    binding.confirmButton.setOnClickListener {
        dialog.dismiss()
    }
    dialog.setOnDismissListener {
        onDismiss?.invoke()
    }
    dialog.setOnShowListener {
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(
                (560 * context.resources.displayMetrics.density).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
        }
        binding.confirmButton.requestFocus()
    }
    dialog.show()
    return dialog
}

/**
 * Bit 8 of style picks the "关闭" label, otherwise "知道了".
 */
fun showMessageDialog(
    activity: Context,
    title: String?,
    msg: String,
    style: Int = 0,
) {
    showOneButtonDialog(
        context = activity,
        title = title,
        message = msg,
        buttonText = if ((style and 8) != 0) "关闭" else "知道了",
        onDismiss = null,
    )
}
}
