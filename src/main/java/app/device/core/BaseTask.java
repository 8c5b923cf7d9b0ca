/*
 * Member-less abstract base type; it adds no state or behavior.
 */
package app.device.core;

public abstract class BaseTask {
}
