package app.view

import android.widget.Button
import com.kankan.tv.databinding.DialogChoiceBinding
import kotlin.jvm.internal.Ref

/** Runs once the choice dialog is laid out: caps the option list at maxHeight, then focuses the selected option (or the first). */
class LayoutTask(
    private val binding: DialogChoiceBinding,
    private val maxHeight: Int,
    private val selected: Ref.ObjectRef<Button?>,
) : Runnable {
    /**
     * With no options, getChildAt(0) is null and nothing takes focus.
     */
    override fun run() {
        val scroll = binding.scrollView
        // Only shrinks; a shorter list keeps its wrapped height.
        if (scroll.height > maxHeight) {
            // Assigning layoutParams again requests a new layout; changing the height field alone
            // would not.
            scroll.layoutParams = scroll.layoutParams.apply { height = maxHeight }
        }
        (selected.element ?: binding.optionList.getChildAt(0))?.requestFocus()
    }
}
