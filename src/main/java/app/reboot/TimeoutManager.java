/*
 * Timeout listener that only carries the RebootLogCollector which RebootChecker settles on
 * timeout.
 */
package app.reboot;

/**
 * 检查超时监听实现
 */
public class TimeoutManager implements RebootMonitor.TimeoutListener {

    public TimeoutManager(RebootLogCollector logger) {
        this.logger = logger;
    }

    public final RebootLogCollector logger;
}
