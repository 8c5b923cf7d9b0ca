/*
 * Holds a reply type and status; toString returns fixed zero text.
 */
package app.command;

public class ControlGpsReply {
    public int type;
    public int status;

    @Override
    public String toString() {
        return "ControlGpsReply{type=0, status=0, errorCode=0}";
    }
}
