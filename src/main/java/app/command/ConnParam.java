/*
 * Carries a connection mode; toString prints the mode followed by fixed zero entries for four
 * other connection settings.
 */
package app.command;

public class ConnParam {
    public int mode;

    @Override
    public String toString() {
        // all values besides the mode are reported as 0
        return "ConnParam{" +
                "mode=" + mode +
                ", modifyConnParam=" + 0 +
                ", maxInterval=" + 0 +
                ", minInterval=" + 0 +
                ", slaveLatency=" + 0 +
                ", connTimeout=" + 0 +
                '}';
    }
}
