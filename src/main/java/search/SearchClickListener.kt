/*
 * One click listener class serves several search-screen buttons; the kind fixed at construction
 * picks the action. Editing kinds change etKeyword directly, and the others call into
 * SearchActivity.
 */
package search

import android.view.View
import com.soldaza.tv.ui.search.SearchActivity

/** Buttons of the search screen: 0 external search, 1 clear history, 2 paging retry, 3 clear, 4 backspace, 5 system IME, 6 search. */
class SearchClickListener(private val activity: SearchActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val input = activity.binding.etKeyword
        when (kind) {
            0 -> activity.searchExternal(activity.currentKeyword)
            1 -> {
                activity.saveHistory(emptyList())
                activity.refreshSections()
            }
            2 -> activity.loadMoreResults()
            3 -> input.setText("")
            // Removes only the last character, and does nothing on an empty box, so repeated
            // presses never go out of range.
            4 -> input.text.let { if (it.isNotEmpty()) it.delete(it.length - 1, it.length) }
            5 -> activity.focusSearchInput()
            else -> activity.searchLocal(input.text.toString())
        }
    }
}
