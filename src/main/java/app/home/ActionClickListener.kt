package app.home

import android.view.View

/** Click on the status box: runs its retry action. */
class ActionClickListener(private val action: () -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Runs the action on each click, with no debouncing here.
        action()
    }
}
