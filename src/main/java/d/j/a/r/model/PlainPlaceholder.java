/*
 * Empty, non-serializable class with no fields, methods or behaviour.
 */
package d.j.a.r.model;

public class PlainPlaceholder {
}
