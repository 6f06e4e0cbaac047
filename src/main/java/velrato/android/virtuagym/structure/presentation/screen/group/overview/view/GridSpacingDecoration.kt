/*
 * Gives grid cells of one view type in the group overview list a left or right inset. The adapter
 * position is shifted by the adapter's leading or trailing count, and the shifted position modulo
 * spanCount picks the side.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import velrato.android.virtuagym.pro.freezlab.R
import velrato.android.virtuagym.structure.presentation.screen.group.overview.adapter.GroupOverviewItem

class GridSpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, so their offsets are left
        // unchanged.
        if (position == RecyclerView.NO_POSITION) return

        // The parent's adapter must be a GroupOverviewAdapter, or this cast throws
        // ClassCastException.
        val adapter = parent.adapter as GroupOverviewAdapter
        val itemViewType = adapter.getItemViewType(position)

        if (itemViewType == GroupOverviewConfig.getDefaultSpanCount()) {
            val spacing = view.resources.getDimensionPixelSize(R.dimen.content_spacing)

            val item = adapter.getItem(position)

            // Example with spanCount 2 and leadingCount 1: a leading item at position 3 becomes 2,
            // and 2 % 2 == 0 puts the spacing on the left.
            var realPosition = position
            if (item is GroupOverviewItem) {
                if (item.isLeading) {
                    realPosition -= adapter.leadingCount
                } else {
                    realPosition -= adapter.trailingCount
                }
            }

            if (realPosition % spanCount == 0) {
                outRect.left = spacing
                outRect.right = 0
            } else {
                outRect.left = 0
                outRect.right = spacing
            }
        }
    }
}
