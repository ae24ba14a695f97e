package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Focus on a category tab schedules its selection. */
class CategoryFocusListener(private val holder: RecyclerView.ViewHolder, private val adapter: CategoryAdapter) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Focus loss does nothing; only gaining focus passes the holder's current position.
        if (hasFocus) adapter.onItemTapped(holder.absoluteAdapterPosition)
    }
}
