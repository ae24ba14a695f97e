/*
 * Backs a RecyclerView that shows either recent search keywords as text rows or search results as
 * poster cards. The secondary constructor used fixes the mode for the adapter's lifetime. Both
 * modes share one untyped items list: submitList replaces it and appendItems extends it.
 * onCreateViewHolder and onBindViewHolder then branch on mode to inflate and cast. The list
 * contents must match the mode, strings in mode 0 and SearchResultEntry otherwise, or the casts in
 * binding throw.
 */
package search

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R
import com.soldaza.tv.data.local.DisplaySettingsStore
import com.soldaza.tv.data.model.DoubanScore
import app.config.ResultHandler
import app.net.FunctionRef
import app.ui.CardFocusHandler
import app.ui.ClickDispatcher
import app.ui.CoverImageLoader
import app.favorite.KeywordKeyListener
import app.favorite.KeywordLongClickListener
import androidx.core.content.ContextCompat
import app.focus.FocusCallback
import app.focus.FocusScaleListener
import app.widget.preparePosterContainer

// Mode 0 lists keywords, any other mode lists search results.
class HistoryResultAdapter private constructor(

    val mode: Int,

    @JvmField
    val callback: Function1<*, *>,

    val actionHandler: Function<*>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds strings or SearchResultEntry objects depending on mode; appendItems only adds entries,
     * so it suits result mode alone.
     */
    val items = ArrayList<Any>()

    /** Result mode hands each focused card's position to the paging check. */
    val onItemFocus get() = actionHandler as? ResultHandler

    /**
     * Keyword mode stores the selection handler as callback and the FunctionRef as actionHandler.
     */
    constructor(callback: SearchSelectionHandler, actionHandler: FunctionRef) : this(

        mode = 0,

        callback = callback,

        actionHandler = actionHandler

    )

    /**
     * Result mode stores the ResultHandler as actionHandler, so onItemFocus resolves to it in this
     * mode.
     */
    constructor(callback: FunctionRef, actionHandler: ResultHandler) : this(

        mode = 1,

        callback = callback,

        actionHandler = actionHandler

    )

    /**
     * Replaces every item and redraws all rows at once, so no per-item change animations run.
     */
    fun submitList(nextItems: List<Any>) {

        items.clear()

        items.addAll(nextItems as List<Any>)

        notifyDataSetChanged()

    }

    /**
     * start is read before adding, so the inserted range begins at the old size; with 15 items and
     * 15 more, positions 15 to 29 are notified.
     */
    fun appendItems(more: List<SearchResultEntry>) {
        val start = items.size
        items.addAll(more)
        notifyItemRangeInserted(start, more.size)
    }

    /**
     * Both modes count every stored item.
     */
    override fun getItemCount(): Int {

        return when (mode) {

            0 -> items.size

            else -> items.size

        }

    }

    /**
     * viewType is ignored; mode alone picks the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (mode) {

            0 -> {

                val view = LayoutInflater.from(parent.context)

                    .inflate(R.layout.item_search_keyword, parent, false)

                KeywordViewHolder(view)

            }

            else -> {

                val view = LayoutInflater.from(parent.context)

                    .inflate(R.layout.item_search_result, parent, false)

                // Listeners and clipping are set once per holder at creation, so recycled cards
                // keep them across binds.
                ResultViewHolder(view).also { holder ->

                    preparePosterContainer(holder.posterContainer)

                    // Clips the card to its background outline so the poster follows the
                    // background's shape.
                    view.outlineProvider = ViewOutlineProvider.BACKGROUND

                    view.clipToOutline = true

                    view.isFocusable = true

                    // The card takes focus from D-pad navigation but not on touch.
                    view.isFocusableInTouchMode = false

                    // 8dp corner radius in pixels; at density 2.0 it is 16px. The card scales to
                    // 1.06 while focused.
                    val cornerPx = 8f * view.resources.displayMetrics.density

                    view.onFocusChangeListener = FocusScaleListener(

                        1.06f,

                        cornerPx,

                        FocusCallback(true, CardFocusHandler(1, this, holder))

                    )

                }

            }

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (mode) {

            0 -> {

                holder as KeywordViewHolder

                val keyword = items[position] as String

                holder.keyword.text = keyword

                // The spoken description is the keyword plus hints for the confirm and menu keys.
                holder.itemView.contentDescription = "$keyword。按确定键搜索，按菜单键删除记录"

                // Listeners are reassigned on every bind so a recycled row acts on its current
                // keyword, not an earlier one.
                holder.itemView.setOnClickListener(ClickDispatcher(this, 8, keyword))

                holder.itemView.setOnLongClickListener(KeywordLongClickListener(this, keyword, 2))

                holder.itemView.setOnKeyListener(KeywordKeyListener(this, 3, keyword))

            }

            else -> {

                holder as ResultViewHolder

                val entry = items[position] as SearchResultEntry

                val video = entry.video

                val isExternal = entry.isExternal

                holder.title.text = video.vodName

                holder.remarks.text = video.vodRemarks

                holder.remarks.isGone = video.vodRemarks.isBlank()

                // The scrim is shown exactly when the remarks are shown.
                holder.scrim.isGone = holder.remarks.isGone

                // rating is null whenever the rating setting is off, and the score view is hidden
                // whenever rating is null.
                val rating = if (DisplaySettingsStore.showDoubanRating) DoubanScore.format(video.vodDoubanScore) else null

                holder.score.isGone = rating == null

                holder.score.text = rating?.let { value ->

                    SpannableStringBuilder("豆瓣 ").apply {

                        // start is the length after the prefix, so both spans cover only the
                        // score; for "豆瓣 8.5" the prefix is 3 chars and the spans run from 3 to 6.
                        val start = length

                        append(value)

                        setSpan(

                            ForegroundColorSpan(

                                ContextCompat.getColor(holder.itemView.context, R.color.tv_gold)

                            ),

                            start,

                            length,

                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                        )

                        setSpan(

                            StyleSpan(Typeface.BOLD),

                            start,

                            length,

                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                        )

                    }

                }

                val year = video.vodYear

                // Takes the first segment of vodClass split on ASCII comma, full-width comma or
                // slash; "动作,科幻" gives "动作", and an empty vodClass gives "".
                val category = video.vodClass.split(',', '，', '/').firstOrNull().orEmpty()

                // Blank parts are dropped before joining, so there is no dangling separator;
                // "2020" and "动作" give "2020 · 动作", and a blank year gives just "动作".
                holder.meta.text = listOf(year, category).filter { it.isNotBlank() }.joinToString(" · ")

                holder.meta.isGone = holder.meta.text.isBlank()

                holder.externalBadge.isGone = !isExternal

                // The spoken description joins the same pieces with full-width commas and marks
                // external entries.
                val accessibilityDescription = buildString {

                    append(video.vodName)

                    if (isExternal) append("，站外资源")

                    if (video.vodRemarks.isNotBlank()) append("，").append(video.vodRemarks)

                    // Reads the meta text set above, so this must run after it.
                    if (holder.meta.text.isNotBlank()) append("，").append(holder.meta.text)

                    if (rating != null) append("，豆瓣 ").append(rating)

                }

                holder.itemView.contentDescription = accessibilityDescription

                // Both the site cover URL and the Douban cover URL are passed to the loader.
                CoverImageLoader.loadCover(holder.poster, video.vodPic, video.vodDoubanPic)

                // The click passes the whole entry, so the handler also sees isExternal and
                // doubanId.
                holder.itemView.setOnClickListener(ClickDispatcher(this, 9, entry))

            }

        }

    }

}
