package search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The key's root view is its label. */
class KeyboardKeyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Creating the holder fails if the key layout's root is not a TextView.
     */
    val label: TextView = view as TextView
}
