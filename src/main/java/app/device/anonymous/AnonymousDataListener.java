/*
 * Both the pull-down and pull-up hooks default to doing nothing, so an implementer overrides only
 * the ones it needs.
 */
package app.device.anonymous;

public interface AnonymousDataListener {

    default void onPullDown() {
    }

    default void onPullUp() {
    }
}
