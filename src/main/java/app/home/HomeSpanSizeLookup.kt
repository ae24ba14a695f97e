package app.home

import androidx.recyclerview.widget.GridLayoutManager

/** Section headers span the six columns of the home list; cards take one. */
class HomeSpanSizeLookup(private val controller: HomePageController) : GridLayoutManager.SpanSizeLookup() {
    /**
     * 6 must match the grid's span count for a header to fill its row.
     */
    override fun getSpanSize(position: Int): Int = if (controller.findAdapterForPosition(position) is SectionHeaderAdapter) 6 else 1
}
