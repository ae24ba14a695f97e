/*
 * Holds the views of the search screen, all passed in ready-made through the constructor and never
 * replaced. The getters below add second names for a few of them, so code that uses those names
 * and code that uses the layout names reach the same view objects.
 */
package app.binding

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Views of activity_search, looked up by SearchActivity; the second names are the ones the search pieces use. */
class SearchBinding(
    val root: LinearLayout,
    val btnClearHistory: View,
    val btnExternalSearch: View,
    val btnKeyClear: View,
    val btnKeyDelete: View,
    val btnSearch: View,
    val btnSystemIme: View,
    val etKeyword: EditText,
    val layoutDefaultKeywords: ViewGroup,
    val layoutHistorySection: ViewGroup,
    val layoutHotSection: ViewGroup,
    val layoutResults: ViewGroup,
    val layoutStatus: ViewGroup,
    val layoutSuggestions: ViewGroup,
    val progressStatus: ProgressBar,
    val rvHistoryKeywords: RecyclerView,
    val rvHotKeywords: RecyclerView,
    val rvKeyboard: RecyclerView,
    val rvResults: RecyclerView,
    val rvSuggestions: RecyclerView,
    val tvDiscoveryEmpty: View,
    val tvExternalHint: TextView,
    val tvExternalSearchTip: View,
    val tvResultPagingStatus: TextView,
    val tvResultTitle: TextView,
    val tvStatus: TextView,
    val tvSuggestionStatus: TextView,
    val tvSuggestionTitle: TextView,
) {
    /**
     * Each alias is a getter over a constructor property, so it always returns the same view as
     * its layout name.
     */
    val searchInput get() = etKeyword
    val resultList get() = rvResults
    /**
     * This points at layoutDefaultKeywords, not at layoutHistorySection.
     */
    val historyContainer get() = layoutDefaultKeywords
    val suggestionContainer get() = layoutSuggestions
    val resultContainer get() = layoutResults
    val suggestTitle get() = tvSuggestionTitle
    /**
     * suggestStatus and emptyView both return tvSuggestionStatus, so text or visibility set
     * through one shows through the other.
     */
    val suggestStatus get() = tvSuggestionStatus
    val emptyView get() = tvSuggestionStatus
}
