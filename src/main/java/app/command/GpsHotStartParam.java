/*
 * Holds hot-start parameters. tcxoOffset starts at 200, while longitude, latitude and altitude
 * start at zero until the caller sets them.
 */
package app.command;

public class GpsHotStartParam {
    public int tcxoOffset = 200;
    public int longitude;
    public int latitude;
    public int altitude;

    @Override
    public String toString() {
        return "GpsHotStartParam{" +
                "tcxo_offset=" + tcxoOffset +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", altitude=" + altitude +
                '}';
    }
}
