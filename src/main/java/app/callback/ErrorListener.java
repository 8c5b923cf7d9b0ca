/*
 * Callback that receives a CallbackError when an operation fails.
 */
package app.callback;

public interface ErrorListener {

    void onError(CallbackError error);
}
