/*
 * Binds video items to poster cards in a RecyclerView built for TV key navigation. Items and
 * optional per-position progress are replaced as a whole. Each bind fills the texts, rank badge,
 * rating, progress bar and accessibility text, loads the poster with a fallback image, and sets
 * click and edge-key handling. Cards are focusable outside touch mode and scale up on focus. They
 * report focus through CardFocusHandler to onItemFocus, and the column count decides which
 * positions are left or top edges.
 */
package app.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.focus.FocusCallback
import app.focus.FocusScaleListener
import app.widget.preparePosterContainer
import com.kankan.tv.R
import com.soldaza.tv.data.local.DisplaySettingsStore
import com.soldaza.tv.data.model.DoubanScore
import com.soldaza.tv.proto.VideoItem

class VodCardAdapter(
    @JvmField val onItemClick: (VideoItem) -> Unit,
    @JvmField val onLeftEdge: (() -> Unit)? = null,
    @JvmField val onTopEdge: (() -> Unit)? = null,
    private var columns: Int?,
    val onItemFocus: ((Int, VideoItem) -> Unit)? = null,
    private val showRank: Boolean = false,
) : RecyclerView.Adapter<VodCardViewHolder>() {
    val items = ArrayList<VideoItem>()
    /**
     * Progress per position, kept parallel to items. When it is null, no card shows a bar.
     */
    private var progressList: List<Int>? = null

    fun setItems(newItems: List<VideoItem>) {
        items.clear()
        items.addAll(newItems)
        // Progress is cleared here so a plain setItems never shows bars left over from the
        // previous list.
        progressList = null
        notifyDataSetChanged()
    }

    /** Items with their watched progress in per mille, shown as a bar on each card. */
    fun submitData(newItems: List<VideoItem>, progress: List<Int>) {
        // setItems has already notified, but binding happens on a later layout pass, so the rebind
        // still sees this progress.
        setItems(newItems)
        progressList = progress
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VodCardViewHolder, position: Int) {
        val badge = holder.rankView
        val progress = holder.progressBar
        val score = holder.scoreView
        val remarks = holder.remarksView
        val card = holder.itemView
        val item = items[position]
        holder.posterContainer.ratio = 0.6666667f
        holder.nameView.text = item.vodName
        remarks.text = item.vodRemarks
        val hasRemarks = item.vodRemarks.isNotEmpty()
        remarks.visibility = if (hasRemarks) View.VISIBLE else View.GONE
        holder.posterScrim.visibility = if (hasRemarks) View.VISIBLE else View.GONE
        // A missing entry, including any position past the end of the progress list, hides the bar
        // and sets it to 0.
        val watched = progressList?.getOrNull(position)
        progress.visibility = if (watched != null) View.VISIBLE else View.GONE
        progress.progress = watched ?: 0
        val remarkParams = remarks.layoutParams as FrameLayout.LayoutParams
        // The remarks sit 12dp above the bottom when a bar shows and 7dp otherwise. At density 1.5
        // that is 18 px or 10 px.
        remarkParams.bottomMargin = ((if (watched != null) 12 else 7) * card.resources.displayMetrics.density).toInt()
        // Ranks start at 1, so position 0 shows "TOP 1".
        val rankValue = if (showRank) (position + 1).toString() else ""
        badge.visibility = if (showRank) View.VISIBLE else View.GONE
        badge.text = if (showRank) "TOP $rankValue" else ""
        val ratingText = if (DisplaySettingsStore.showDoubanRating) {
            DoubanScore.format(item.vodDoubanScore)
        } else {
            null
        }
        // The rating is hidden when the setting is off or when format returns null.
        if (ratingText == null) {
            score.visibility = View.GONE
        } else {
            score.text = SpannableStringBuilder("豆瓣 ").apply {
                val start = length
                append(ratingText)
                setSpan(ForegroundColorSpan(ContextCompat.getColor(card.context, R.color.tv_gold)), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            score.visibility = View.VISIBLE
        }
        // Text is joined with full-width commas. Remarks that are only whitespace are left out
        // here, even though they still make the remarks view visible above.
        card.contentDescription = buildString {
            append(item.vodName)
            if (!item.vodRemarks.isNullOrBlank()) {
                append("，")
                append(item.vodRemarks)
            }
            if (ratingText != null) {
                append("，豆瓣 ")
                append(ratingText)
            }
            if (showRank) {
                append("，排行榜第 ")
                append(position + 1)
                append(" 名")
            }
        }
        // vodDoubanPic is tried when vodPic is blank, equal to it, or fails to load.
        CoverImageLoader.loadCover(holder.poster, item.vodPic, item.vodDoubanPic)
        // Click and key listeners are set on every bind because a recycled card still carries the
        // previous item's listeners.
        card.setOnClickListener { onItemClick(item) }
        // With columns = 4, startEdge holds at 0, 4, 8… and topEdge at 0–3. With null, both hold
        // only at position 0.
        val startEdge = columns?.let { position % it == 0 } ?: (position == 0)
        val topEdge = columns?.let { position < it } ?: (position == 0)
        // A key listener goes only on a card at an edge that has a callback. Every other card gets
        // null, which clears a listener left from an earlier bind.
        val shouldCaptureEdge = (onLeftEdge != null && startEdge) || (onTopEdge != null && topEdge)
        if (shouldCaptureEdge) {
            card.setOnKeyListener(KeyNavigationListener(startEdge, this, topEdge, 0))
        } else {
            card.setOnKeyListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vod_card, parent, false)
        val holder = VodCardViewHolder(view)
        preparePosterContainer(holder.posterContainer)
        val focusListener = CardFocusHandler(0, this, holder)
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
        view.clipToOutline = true
        val listener = FocusCallback(true, focusListener)
        view.isFocusable = true
        view.isFocusableInTouchMode = false
        val elevation = 8f * view.resources.displayMetrics.density
        // On focus the card scales to 1.06 and rises 8dp, which is 12 px at density 1.5. The
        // wrapped listener passes focus on to CardFocusHandler.
        view.setOnFocusChangeListener(FocusScaleListener(1.06f, elevation, listener))
        return holder
    }

    fun updateColumns(value: Int) = setColumns(value)

    fun setColumns(value: Int) {
        // An unchanged count returns early and skips the full rebind.
        if (columns == value) return
        columns = value
        notifyDataSetChanged()
    }
}
