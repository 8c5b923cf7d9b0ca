/*
 * Marker interface with no methods; IpCache.recordStat takes one as a parameter.
 */
package app.stats;

public interface StatSink {
}
