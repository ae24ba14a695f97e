/*
 * Holds one filter option row's view, its label TextView and a replaceable Runnable that starts as
 * ActionRunnable(1).
 */
package app.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ActionRunnable
import com.kankan.tv.R

/**
 * 筛选选项 ViewHolder
 */
class FilterOptionHolder(view: View) : RecyclerView.ViewHolder(view) {
	val labelText: TextView = view.findViewById(R.id.tvFilterOption)
	var pendingAction: Runnable = ActionRunnable(1)

	companion object {
		const val ACTION_DEFAULT = 0
	}
}
