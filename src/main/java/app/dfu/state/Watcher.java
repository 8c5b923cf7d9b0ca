/*
 * Marker interface with no methods; DfuManager stores its watcher through this type.
 */
package app.dfu.state;

public interface Watcher {
}
