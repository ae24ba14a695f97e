/*
 * A RecyclerView adapter with two fixed modes, chosen by the constructor: a SearchSelectionHandler
 * gives hot-keyword mode and a FunctionRef gives suggestion mode. Each mode has its own backing
 * list, filled by submitList or setItems. Item count and row layout come only from the active
 * mode's list, so filling the other list shows nothing. Each bound row sends its clicks through a
 * ClickDispatcher that holds this adapter and the row's item.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.net.FunctionRef
import app.ui.ClickDispatcher
import com.kankan.tv.R
import com.soldaza.tv.data.model.SearchSuggestion
import com.soldaza.tv.proto.HotSearchItem

/** Lists hot keywords (built with a SearchSelectionHandler) or suggestions (built with a FunctionRef). */
class HotSuggestionAdapter private constructor(@JvmField val listener: Function1<*, *>, private val suggestions: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(listener: SearchSelectionHandler) : this(listener, false)

    constructor(listener: FunctionRef) : this(listener, true)

    private val hotItems = ArrayList<HotSearchItem>()

    private val suggestionItems = ArrayList<SearchSuggestion>()

    fun submitList(items: List<HotSearchItem>) {
        hotItems.clear()
        hotItems.addAll(items)
        // The list is replaced as a whole, and every row is redrawn.
        notifyDataSetChanged()
    }

    fun setItems(items: List<SearchSuggestion>) {
        suggestionItems.clear()
        suggestionItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (suggestions) suggestionItems.size else hotItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout depends only on the mode; viewType is not used.
        return if (suggestions) SuggestionViewHolder(inflater.inflate(R.layout.item_search_suggestion, parent, false))
        else KeywordViewHolder(inflater.inflate(R.layout.item_search_keyword, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is ever created per adapter, so the holder's type tells which list
        // to read.
        if (holder is SuggestionViewHolder) {
            val item = suggestionItems[position]
            holder.name.text = item.name
            // The year is left out when it is 0 or less, and blank parts are dropped before
            // joining. For example, year 2019 with actor "A" gives "2019 · A", and year 0 with a
            // blank actor gives "", which hides the line below.
            holder.meta.text = listOf(if (item.year > 0) item.year.toString() else "", item.actor).filter { it.isNotBlank() }.joinToString(" · ")
            holder.meta.isGone = holder.meta.text.isBlank()
            holder.type.text = item.type
            holder.type.isGone = item.type.isBlank()
            // The listener is rebuilt on every bind, so a recycled row never keeps the item it
            // showed before.
            holder.itemView.setOnClickListener(ClickDispatcher(this, 10, item))
        } else {
            holder as KeywordViewHolder
            val item = hotItems[position]
            holder.keyword.text = item.vodName
            holder.itemView.setOnClickListener(ClickDispatcher(this, 7, item))
        }
    }
}
