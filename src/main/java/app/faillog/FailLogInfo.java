/*
 * Holds one failure log record with sequence, detail and time, set directly or through the
 * constructor.
 */
package app.faillog;

public class FailLogInfo {

    public FailLogInfo() {
    }

    public FailLogInfo(Long sequence, String detail, String time) {
        this.sequence = sequence;
        this.detail = detail;
        this.time = time;
    }

    /**
     * 记录序号
     */
    public Long sequence;

    /**
     * 记录详情
     */
    public String detail;

    public String time;

    @Override
    public String toString() {
        // The text form leaves out sequence and quotes detail and time.
        return "FailLogInfo{" + "detail='" + detail + '\'' + ", time='" + time + '\'' + '}';
    }
}
