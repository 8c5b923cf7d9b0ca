/*
 * Reports pulls at either end of a list to an AnonymousDataListener once scrolling stops. When the
 * first row is fully visible after an upward movement, it calls onPullDown; when the last row is
 * fully visible after a downward movement, it calls onPullUp. onScrolled records the direction of
 * the latest movement for that idle check. The layout manager must be a LinearLayoutManager, or
 * the cast fails.
 */
package com.ellelor.business.device.anonymous;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.anonymous.AnonymousDataListener;

public class OnRecyclerViewPullListener extends RecyclerView.OnScrollListener {
    public AnonymousDataListener pullCallback;
    /**
     * Starts as true, so settling at the top without any recorded movement counts as a pull down.
     */
    public boolean isScrollingUp = true;

    public OnRecyclerViewPullListener(AnonymousDataListener callback) {
        this.pullCallback = callback;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int totalItemCount = manager.getItemCount();
            int firstVisibleItemIndex = manager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemIndex = manager.findLastCompletelyVisibleItemPosition();

            if (firstVisibleItemIndex == 0 && isScrollingUp) {
                pullCallback.onPullDown();
            }

            if (lastVisibleItemIndex == totalItemCount - 1 && !isScrollingUp) {
                pullCallback.onPullUp();
            }

        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of zero counts as upward as well.
        isScrollingUp = dy <= 0;
    }
}
