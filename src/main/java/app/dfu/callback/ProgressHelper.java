/*
 * Empty class that declares no fields or methods.
 */
package app.dfu.callback;

public class ProgressHelper {
}
