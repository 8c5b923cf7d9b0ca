/*
 * Empty class that declares no fields or methods.
 */
package app.dfu;

public class DfuHolder {
}
