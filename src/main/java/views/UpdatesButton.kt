package views

import android.view.View
import android.widget.TextView

/** The "有更新" toggle: hidden without updated records, otherwise labelled with their count or as the way back to all. */
fun bindUpdatesButton(button: TextView, count: Int, updatesOnly: Boolean) {
    // A count of zero or less hides the button even while updatesOnly is set.
    button.visibility = if (count > 0) View.VISIBLE else View.GONE
    // For example, a count of 3 shows "有更新 · 3".
    button.text = if (updatesOnly) "显示全部" else "有更新 · $count"
    button.isSelected = updatesOnly
}
