package app.common

import android.view.View
import app.home.CategoryAdapter

/** Click on a category tab: selects the category at position. */
class CategoryClickListener(private val adapter: CategoryAdapter, private val position: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // position is the one captured at bind time, not re-read on click.
        adapter.onCategorySelected(position, adapter.categories[position])
    }
}
