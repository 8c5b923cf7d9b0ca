/*
 * Callbacks for GPS parameter events: device info, hot-start parameters and run status.
 */
package app.event;

import app.command.GpsHotStartParam;
import app.command.GpsInfo;
import app.command.GpsStatus;

public interface GpsParamListener {

    void onGpsInfo(GpsInfo info);

    void onHotStartParam(GpsHotStartParam param);

    void onGpsStatus(GpsStatus status);
}
