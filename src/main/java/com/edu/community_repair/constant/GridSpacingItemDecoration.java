/*
 * Sets each grid cell's left and right offsets so that every column gives up the same total width,
 * with optional spacing on the outer edges; top and bottom spacing depend on the row.
 */
package com.edu.community_repair.constant;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：每列左右间距之和相同，所以各列等宽
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * @param spanCount   列数
     * @param spacing     间距（px）
     * @param includeEdge 外边缘是否也留间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is taken from the adapter position, which assumes every item spans exactly
        // one column.
        int column = position % spanCount;

        if (includeEdge) {
            // Example: spanCount 3, spacing 30, with edges: columns get left/right 30/10, 20/20
            // and 10/30, so each sums to 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // 第一行上边也留间距
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example without edges gives 0/20, 10/10 and 20/0: each column gives up 20 and
            // the outer sides stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // 第一行以外的上边留间距
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
