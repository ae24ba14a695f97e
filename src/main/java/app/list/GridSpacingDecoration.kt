/*
 * Gives every card the same padding on all four sides, converted from dp to pixels once, at
 * construction.
 */
package app.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves spaceDp around every card of a grid. */
class GridSpacingDecoration(context: Context, spaceDp: Int) : RecyclerView.ItemDecoration() {
    /**
     * Example: 8 dp at density 2.0 gives 16 px. Two neighbouring cards then end up 32 px apart.
     */
    private val space = (spaceDp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
