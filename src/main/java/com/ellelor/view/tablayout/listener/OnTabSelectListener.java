package com.ellelor.view.tablayout.listener;

/**
 * Told which tab of a tab bar the user picked.
 */
public interface OnTabSelectListener {

    /**
     * Called after the new tab is filled.
     */
    void onTabSelect(int position);

    /**
     * Called when the already current tab is clicked again.
     */
    void onTabReselect(int position);
}
