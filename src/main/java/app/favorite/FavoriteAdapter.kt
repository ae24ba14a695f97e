/*
 * Shows favorite records as poster cards in a RecyclerView. The adapter owns its `records` list,
 * and `replaceItems` is the way to refresh it: it swaps in a new list and a map of remark
 * overrides keyed by vodId, then redraws every row. `onCreateViewHolder` inflates and styles each
 * card once. `onBindViewHolder` fills the title, remark, update badge, spoken description, cover
 * and input listeners from the record at that position.
 */
package app.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kankan.tv.R
import com.soldaza.tv.data.local.FavoriteStore
import androidx.recyclerview.widget.RecyclerView
import app.badge.UpdateBadge
import app.ui.ClickDispatcher
import app.ui.CoverImageLoader
import app.util.ViewUtils
import app.widget.preparePosterContainer

typealias RecordClickHandler = (FavoriteStore.Record) -> Unit
typealias RecordMoveHandler = (FavoriteStore.Record) -> Unit

class FavoriteAdapter(@JvmField val listener: RecordClickHandler, val callbacks: RecordMoveHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val records = ArrayList<FavoriteStore.Record>()
    /**
     * Same list object as `records`, not a copy, so changes made through either name affect the
     * other.
     */
    val items get() = records
    /**
     * Remark text keyed by vodId; it replaces a record's own vodRemarks only when the badge
     * binding reports an override.
     */
    var remarksByVodId: Map<Int, String> = emptyMap()

    override fun getItemCount(): Int = records.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FavoriteViewHolder
        val itemView = viewHolder.itemView
        val updateView = viewHolder.updateView
        val record = records[position]
        viewHolder.titleView.text = record.title

        val currentRemarks = viewHolder.remarksView
        // The boolean from the badge binding decides which remark to show. This call must run
        // before the visibility check further down, because that check reads the badge state it
        // sets.
        val hasOverrideRemarks = UpdateBadge.bindBadge(updateView, record.isExternal, record.vodRemarks, remarksByVodId[record.vodId])
        // When an override is reported but the map has no entry for this vodId, the remark becomes
        // empty, so it and the scrim are hidden.
        currentRemarks.text = if (hasOverrideRemarks) (remarksByVodId[record.vodId] ?: "") else record.vodRemarks
        val scrimVisibility = if (currentRemarks.text.isBlank()) View.GONE else View.VISIBLE
        currentRemarks.visibility = scrimVisibility
        viewHolder.posterScrim.visibility = scrimVisibility

        // Builds the accessibility text. For example, title "A" with remark "更新至10集" and a hidden
        // badge gives "A，更新至10集。按确定键打开，按菜单键管理收藏".
        val description = StringBuilder()
        description.append(record.title)
        if (!currentRemarks.text.isBlank()) {
            description.append("，")
            description.append(currentRemarks.text)
        }
        if (updateView.visibility == View.VISIBLE) {
            description.append("，")
            description.append(updateView.text)
        }
        description.append("。按确定键打开，按菜单键管理收藏")
        itemView.contentDescription = description.toString()
        CoverImageLoader.loadCover(viewHolder.posterView, record.cover, record.doubanCover)
        // The click, long-click and key listeners are created again on every bind so they hold
        // this position's record, because holders are reused for other rows.
        itemView.setOnClickListener(ClickDispatcher(this, 4, record))
        itemView.setOnLongClickListener(FavoriteLongClickListener(this, record, 0))
        itemView.setOnKeyListener(FavoriteKeyListener(this, 0, record))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_record, parent, false)
        val viewHolder = FavoriteViewHolder(itemView)
        preparePosterContainer(viewHolder.posterContainer)
        ViewUtils.applyItemStyle(itemView)
        return viewHolder
    }

    /**
     * Copies `list` into the owned list instead of keeping a reference to it;
     * `notifyDataSetChanged` then rebinds all visible rows.
     */
    fun replaceItems(list: List<FavoriteStore.Record>, remarks: Map<Int, String>) {
        records.clear()
        records.addAll(list)
        remarksByVodId = remarks
        notifyDataSetChanged()
    }
}
