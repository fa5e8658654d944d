/*
 * Adds spacing around items in a RecyclerView that uses a GridLayoutManager. Every item gets a
 * 16dp top inset. The left and right insets are split so that both outer edges and every gap
 * between columns come out at 16dp, while each column gives up the same total width. With any
 * other layout manager the offsets stay as the base class set them.
 */
package app.framework.common.ui.library.folder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statusbar.DensityUtils;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            // The column is the adapter position modulo the span count. For example, with 3 spans,
            // position 7 lands in column 1.
            int column = recyclerView.getChildAdapterPosition(view) % spanCount;
            float spacing = DensityUtils.dpToPx(16.0f);
            float edgeSpacing = DensityUtils.dpToPx(16.0f);
            // Spread the total horizontal spacing evenly over all columns
            rect.left = (int) ((((float) column) * (spacing - (((edgeSpacing * 2.0f) + (((float) (spanCount - 1)) * spacing)) / ((float) spanCount)))) + edgeSpacing);
            // Example with 3 spans and both values at 48px: each column loses (96+96)/3 = 64px.
            // Columns 0, 1 and 2 get left/right insets of 48/16, 32/32 and 16/48. That gives 48px
            // outer edges and 16+32 = 48px gaps between columns.
            rect.right = (int) (((((float) (column + 1)) * ((edgeSpacing * 2.0f) + (((float) (spanCount - 1)) * spacing))) / ((float) spanCount)) - (((float) column) * spacing) - edgeSpacing);
            rect.top = (int) DensityUtils.dpToPx(16.0f);
        }
    }
}
