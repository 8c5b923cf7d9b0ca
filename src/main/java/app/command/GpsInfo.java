/*
 * Carries no fields; toString always returns the same fixed text of zeros.
 */
package app.command;

public class GpsInfo {

    @Override
    public String toString() {
        return "GPSInfo{errCode=0, fwVersion=0, agpsInfo=0, agpsErrCode=0}";
    }
}
