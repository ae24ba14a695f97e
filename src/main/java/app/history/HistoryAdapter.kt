/*
 * Binds watch-history records into RecyclerView rows. Each row shows a poster, the title, the
 * episode with its watched position, the time since last watched, an update badge and a progress
 * bar. replace() swaps in a whole record list together with a map of latest episode names keyed by
 * the vodId string, and onBindViewHolder reads both. Each bound row passes its record to
 * itemHandler on click, and to manageHandler on long press or on release of the Menu or gamepad X
 * key.
 */
package app.history

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.badge.UpdateBadge
import app.util.ViewUtils
import app.widget.preparePosterContainer
import app.ui.CoverImageLoader
import com.kankan.tv.R
import com.soldaza.tv.data.local.HistoryStore
import java.util.concurrent.TimeUnit

/**
 * 观看记录列表适配器。
 *
 * 每条记录展示：海报、剧集名、集名与已看到位置、上次观看时间以及更新状态。
 * - 短按：续播
 * - 长按或菜单键：管理记录
 */
class HistoryAdapter(
    @JvmField val itemHandler: HistoryEventHandler,
    private val manageHandler: HistoryEventHandler,
) : RecyclerView.Adapter<HistoryViewHolder>() {

    /**
     * The adapter's own list, so changes to the caller's list after replace() do not change the
     * rows shown.
     */
    private val records: ArrayList<HistoryStore.Record> = ArrayList()
    /**
     * Looked up with vodId.toString(); a missing key hands null to the badge.
     */
    private var episodeNames: Map<String, String> = emptyMap()

    /**
     * Replaces everything at once, and notifyDataSetChanged rebinds every visible row without any
     * diffing.
     */
    fun replace(records: List<HistoryStore.Record>, latest: Map<String, String>) {
        this.records.clear()
        this.records.addAll(records)
        episodeNames = latest
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = records.size

    /**
     * Poster container setup and item styling run once per inflated view, not on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_record, parent, false)
        val holder = HistoryViewHolder(view)
        preparePosterContainer(holder.posterContainer)
        ViewUtils.applyItemStyle(view)
        return holder
    }

    override fun onBindViewHolder(viewHolder: HistoryViewHolder, position: Int) {
        val holder = viewHolder
        val updatedView = holder.updatedView
        val updateView = holder.updateView
        val item = records[position]
        val rootView = holder.itemView

        holder.titleView.text = item.vodName
        holder.episodeView.text = buildString {
            append(item.episodeTitle)
            // The position is shown only when the duration is known; e.g. positionMs 3,725,000 is
            // 3725 s, or 1 h 2 min 5 s, giving "01:02:05", while 125,000 gives "02:05".
            if (item.durationMs > 0) {
                val watched = item.positionMs.coerceAtLeast(0L)
                val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(watched)
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                append(" · 看到 ")
                append(
                    if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    else String.format("%02d:%02d", minutes, seconds)
                )
            }
        }
        // Clamped at zero so that an updatedAt later than the current clock shows 刚刚观看.
        val elapsed = (System.currentTimeMillis() - item.updatedAt).coerceAtLeast(0L)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed)
        val hours = TimeUnit.MILLISECONDS.toHours(elapsed)
        val days = TimeUnit.MILLISECONDS.toDays(elapsed)
        // Buckets are tested in order; e.g. 90 minutes fails minutes < 60, but hours is 1, so it
        // shows "1 小时前"; 30 days or more shows 较早观看.
        updatedView.text = when {
            minutes < 1 -> "刚刚观看"
            minutes < 60 -> "$minutes 分钟前"
            hours < 24 -> "$hours 小时前"
            days < 30 -> "$days 天前"
            else -> "较早观看"
        }
        UpdateBadge.bindBadge(
            updateView,
            item.isExternal,
            item.vodRemarks,
            episodeNames[item.vodId.toString()],
        )
        // Per-mille of duration: 30 min of 45 min gives 1,800,000 × 1000 / 2,700,000 = 666.
        // Capping the position at the duration keeps the value at or below 1000, and a zero
        // duration gives 0 without dividing.
        holder.progressBar.progress = if (item.durationMs > 0) {
            (item.positionMs.coerceAtMost(item.durationMs) * 1000L / item.durationMs).toInt()
        } else {
            0
        }
        // Built after the text views and the badge are bound so it reads their current text; the
        // badge text is included only when bindBadge left it visible.
        rootView.contentDescription = buildString {
            append(item.vodName)
            append("，")
            append(holder.episodeView.text)
            append("，")
            append(updatedView.text)
            if (updateView.visibility == View.VISIBLE) {
                append("，")
                append(updateView.text)
            }
            append("。按确定键续播，按菜单键管理记录")
        }
        holder.poster.run {
            CoverImageLoader.loadCover(this, item.vodPic, item.doubanCover)
        }

        // Listeners are set again on every bind, so a recycled row acts on the record it now
        // shows.
        rootView.setOnClickListener { itemHandler(item) }
        val longClickListener = View.OnLongClickListener { manageHandler(item); true }
        rootView.setOnLongClickListener(longClickListener)
        // Only key-up events are handled. Menu or X opens management, and all other keys return
        // false so default handling, including the click from the confirm key, still runs.
        rootView.setOnKeyListener { _, keyCode, event ->
            when {
                event.action != KeyEvent.ACTION_UP -> false
                keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BUTTON_X -> {
                    manageHandler.invoke(item)
                    true
                }
                else -> false
            }
        }
    }
}
