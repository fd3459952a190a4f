/*
 * Adds a fixed pixel gap before every item except the first, so n items get n - 1 gaps.
 */
package com.veldatia.gold.client.widgets;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap between neighbouring items of a linear list, along its orientation.
 */
public class LinSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public LinSpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        // The item at adapter position 0 gets no offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Only a vertical LinearLayoutManager puts the gap above. A horizontal one, or any other
        // manager, puts it on the left.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager
                .VERTICAL) {
            outRect.top = space;
        } else {
            outRect.left = space;
        }
    }
}
