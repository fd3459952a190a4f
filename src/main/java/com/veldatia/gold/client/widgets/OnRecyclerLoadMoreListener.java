/*
 * A scroll listener for RecyclerViews with a LinearLayoutManager. onScrolled records the last
 * vertical direction, and onScrollStateChanged fires onLoadMore when scrolling stops after a
 * downward scroll with the last item visible.
 */
package com.veldatia.gold.client.widgets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore() once each time the user scrolls down to the last item and the list stops.
 */
public abstract class OnRecyclerLoadMoreListener extends RecyclerView.OnScrollListener {

    /**
     * True after a downward scroll. It is cleared by an upward scroll or by firing onLoadMore.
     */
    private boolean scrollingDown;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy of 0 leaves the recorded direction unchanged.
        if (dy > 0) {
            scrollingDown = true;
        } else if (dy < 0) {
            scrollingDown = false;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrollingDown) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            // For an empty list the count is 0 and the last visible position is -1, so -1 >= -1
            // holds and onLoadMore still fires.
            if (last >= manager.getItemCount() - 1) {
                // Cleared first, so another idle state without a fresh downward scroll does not
                // load again.
                scrollingDown = false;
                onLoadMore();
            }
        }
    }

    public abstract void onLoadMore();
}
