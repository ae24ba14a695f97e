package app.task

import com.soldaza.tv.ui.search.SearchActivity

/** Posted by SearchActivity.onCreate (kind 12) to search the keyword it was opened with. */
class DeferredSetup(private val activity: SearchActivity, private val kind: Int, private val keyword: String) : Runnable {
    override fun run() {
        // kind is kept, but every run searches the keyword, later than onCreate itself.
        activity.searchLocal(keyword)
    }
}
