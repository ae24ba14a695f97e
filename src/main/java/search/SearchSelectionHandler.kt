/*
 * One list callback serves several lists; its kind decides how the untyped item is cast and used.
 */
package search

import com.soldaza.tv.proto.HotSearchItem
import com.soldaza.tv.ui.search.SearchActivity

/** Taps on the search screen's lists: kind 0 a keyboard key, 1 a history keyword, 2 a hot keyword. */
class SearchSelectionHandler(private val activity: SearchActivity, private val kind: Int) : (Any?) -> Unit {
    /**
     * The item must match the kind: Char for 0, String for 1, HotSearchItem otherwise. Any other
     * type throws ClassCastException.
     */
    override fun invoke(item: Any?) {
        val input = activity.binding.etKeyword
        when (kind) {
            0 -> {
                input.append((item as Char).toString())
                // Moves the cursor to the end, so the next key is added after the text.
                input.setSelection(input.text.length)
            }
            1 -> {
                val keyword = item as String
                input.setText(keyword)
                activity.searchLocal(keyword)
            }
            else -> {
                val hot = item as HotSearchItem
                // A positive vodId opens that title directly. A vodId of 0 or less is treated as a
                // plain keyword search.
                if (hot.vodId > 0) {
                    activity.openDetail(hot.vodId)
                } else {
                    input.setText(hot.vodName)
                    activity.searchLocal(hot.vodName)
                }
            }
        }
    }
}
