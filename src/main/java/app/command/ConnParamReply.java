/*
 * Holds a current mode and an error code; toString prints fixed zeros instead.
 */
package app.command;

public class ConnParamReply {
    public int currMode;
    public int errorCode;

    @Override
    public String toString() {
        return "ConnParamReply{currMode=0, errorCode=0}";
    }
}
