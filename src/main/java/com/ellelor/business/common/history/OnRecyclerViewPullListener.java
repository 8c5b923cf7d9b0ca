/*
 * Turns the end of a scroll into a callback. onScrolled records whether the latest movement was
 * toward the top, and when scrolling goes idle, cancel() fires if the first item is fully visible
 * after an upward move, or confirm() fires if the last item is fully visible after a downward
 * move.
 */
package com.ellelor.business.common.history;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.callback.ConfirmCancelListener;

public class OnRecyclerViewPullListener extends RecyclerView.OnScrollListener {
    public boolean isSlidingToUp = true;

    public ConfirmCancelListener callback;

    public OnRecyclerViewPullListener(ConfirmCancelListener callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires a LinearLayoutManager; any other manager throws ClassCastException
        // here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int bottomIndex = layoutManager.getItemCount() - 1;
            int topPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int bottomPosition = layoutManager.findLastCompletelyVisibleItemPosition();

            // At most one callback fires per idle state, because the two checks need opposite
            // directions.
            if (topPosition == 0 && isSlidingToUp) {
                callback.cancel();
            }
            if (bottomPosition == bottomIndex && !isSlidingToUp) {
                callback.confirm();
            }

        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of 0 counts as upward. The flag also starts true, so a list that has not scrolled
        // is treated as moving up.
        isSlidingToUp = dy <= 0;
    }

}
