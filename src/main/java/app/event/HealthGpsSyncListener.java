/*
 * Callbacks for a health GPS sync: start, progress, one day record with its points, finish and
 * failure.
 */
package app.event;

import app.data.GpsRecord;
import app.data.HealthGpsPoint;

import java.util.List;

public interface HealthGpsSyncListener {

    void onStart();

    void onProgress(int progress);

    void onResult(GpsRecord result, List<HealthGpsPoint> items);

    void onFinish();

    void onFailed();
}
