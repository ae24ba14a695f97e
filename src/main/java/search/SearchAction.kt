package search

import com.soldaza.tv.ui.search.SearchActivity

/** Deferred search actions on keyword: 0 deletes it from history, 1 and 2 search externally, 3 searches the site. */
class SearchAction(private val activity: SearchActivity, private val keyword: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The history is saved before the redraw, so the sections read the list without
                // this keyword.
                activity.saveHistory(activity.loadHistory() - keyword)
                activity.refreshSections()
            }
            // Kinds 1 and 2 behave alike. Kind 3 and any other value fall through to the site
            // search.
            1, 2 -> activity.searchExternal(keyword)
            else -> activity.searchLocal(keyword)
        }
    }
}
