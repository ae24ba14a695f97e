/*
 * Holds one category row's view with its label TextView, looked up once at creation.
 */
package app.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kankan.tv.R

class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
	val categoryText: TextView = view.findViewById(R.id.tvCategory)
}
