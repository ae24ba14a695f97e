package app.favorite

import android.view.View
import com.soldaza.tv.data.local.FavoriteStore

/** A long press on a favorite card opens the adapter's manage action for its record. */
class FavoriteLongClickListener(private val adapter: FavoriteAdapter, private val record: FavoriteStore.Record, private val kind: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.callbacks(record)
        // Returning true marks the long press handled, so no click follows it.
        return true
    }
}
