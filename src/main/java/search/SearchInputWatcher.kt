/*
 * Reacts to each edit of the search box by cancelling running search jobs. An empty query restores
 * the default sections; any other query shows the suggestion panel and loads suggestions after a
 * short debounce. State is shared through the activity. currentKeyword is what every late result
 * is checked against. The suggestion coroutine is stored in searchJob, so the next edit cancels
 * it.
 */
package search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.soldaza.tv.ui.search.SearchActivity
import app.net.VodApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Suggestions for keyword (at most 20). */
suspend fun VodApi.similarKeywords(keyword: String) = searchSuggest(20, keyword)

class SearchInputWatcher(val activity: SearchActivity) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {

        // Trimming makes whitespace-only input count as empty.
        val keyword = editable?.toString()?.trim().orEmpty()

        // All three jobs are cancelled before currentKeyword changes, so no earlier query's work
        // keeps running.
        activity.searchJob?.cancel()

        activity.externalSearchJob?.cancel()

        activity.suggestionJob?.cancel()

        if (keyword.isEmpty()) {

            activity.currentKeyword = ""

            activity.refreshSections()

            return

        }

        activity.currentKeyword = keyword

        activity.binding.historyContainer.visibility = View.GONE

        activity.binding.suggestionContainer.visibility = View.VISIBLE

        activity.binding.resultContainer.visibility = View.GONE

        activity.binding.suggestTitle.text = "“${keyword}”的联想搜索"

        activity.binding.suggestStatus.text = "正在获取联想…"

        activity.binding.suggestStatus.visibility = View.VISIBLE

        // Clears old suggestions while the new ones load.
        activity.suggestionAdapter.setItems(emptyList())

        // Stored in searchJob, so it is cancelled at the top of the next edit.
        activity.searchJob = activity.lifecycleScope.launch {

            // Debounce: an edit within 220 ms cancels this job before any request is sent.
            delay(220L)

            // runCatching also catches the CancellationException from a cancelled job; onFailure
            // rethrows it, so it never touches the UI.
            runCatching { VodApi.similarKeywords(keyword) }

                .onSuccess { suggestions ->

                    if (activity.currentKeyword != keyword) return@onSuccess

                    // Runs only while the keyword is still current, so a late response for an
                    // older query never replaces newer suggestions.
                    activity.suggestionAdapter.setItems(suggestions)

                    val hasItems = suggestions.isNotEmpty()

                    activity.binding.suggestStatus.text = if (hasItems) {

                        ""

                    } else {

                        "暂无关于“${keyword}”的联想搜索数据"

                    }

                    // The status line is hidden when suggestions exist and otherwise shows the
                    // no-data message.
                    activity.binding.suggestStatus.isGone = hasItems

                }

                .onFailure {

                    if (it is CancellationException) throw it

                    // The same currency check applies to failures; a failure shows the same
                    // no-data message as an empty result.
                    if (activity.currentKeyword != keyword) return@onFailure

                    activity.suggestionAdapter.setItems(emptyList())

                    activity.binding.suggestStatus.text = "暂无关于“${keyword}”的联想搜索数据"

                    activity.binding.suggestStatus.visibility = View.VISIBLE

                }

        }

    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

}
