package app.common

import android.view.View
import app.home.FilterAdapter
import app.home.FilterOption

/** Posted by a focused filter option: selects it once focus has rested there. */
class PendingRunnable(private val view: View, private val adapter: FilterAdapter, private val option: FilterOption, private val kind: Int) : Runnable {
    override fun run() {
        // Selects the option captured at creation, not whatever is focused when it runs.
        adapter.selectOption(option)
    }
}
