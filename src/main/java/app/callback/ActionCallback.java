/*
 * Single-method callback: onAction takes no arguments and returns nothing.
 */
package app.callback;

public interface ActionCallback {
    void onAction();
}
