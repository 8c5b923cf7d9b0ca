/*
 * Robolectric test of the usage statistics. One measurement point is recorded and uploaded over a
 * stubbed HTTP client, and the test checks that the accepted record is removed from the local
 * store. The test builds the store's tables by hand, installs the SDK info, the HTTP client and
 * the manager as statics, and restores or clears each of these in finally.
 */
package com.ellelor.communication.base.statistical;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ellelor.communication.base.statistical.litepal.crud.DataSupport;
import com.ellelor.communication.base.statistical.model.PhoneInfo;
import com.ellelor.communication.base.statistical.model.UploadData;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.OkHttpClientManager;
import com.ellelor.communication.utils.WifiAdmin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The usage statistics: measurements counted on the phone and sent over Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticalManagerTest {

    @Test
    public void recordsTheServerAcceptedAreNotKeptForTheNextUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The static database handle is cleared before initialisation and again in finally.
        DataSupport.database = null;
        DataSupport.initialize(app);
        // the tables as a typed store made them, with whole-number link columns
        for (Class<?> table : new Class<?>[]{PhoneInfo.class, UploadData.class}) {
            // Each table gets an autoincrement id and an integer `statisticalmodel_id` link
            // column.
            DataSupport.db().execSQL("CREATE TABLE " + DataSupport.table(table)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, statisticalmodel_id INTEGER)");
        }
        iHealthDevicesManager.getInstance().sdkInfo = new iHealthDevicesManager.SDKInfo("phone-1");
        OkHttpClientManager http = OkHttpClientManager.instance;
        OkHttpClientManager.instance = new OkHttpClientManager() {
            @Override
            public void postJson(String url, String json, HttpCallback callback) {
                // Every post succeeds at once, on the caller's thread, with code 100.
                callback.onSuccess("{\"code\":100,\"message\":\"success\"}");
            }
        };
        StatisticalManager statistics = new StatisticalManager();
        // Installed as the shared instance, so code reaching the manager statically uses this
        // object.
        StatisticalManager.mInstance = statistics;
        try {
            statistics.setStatus(true);
            statistics.init(app);
            // Assigned after `init`, so `init` cannot replace it, and it reports Wi-Fi as
            // connected.
            statistics.mWifiAdmin = new WifiAdmin(app) {
                @Override
                public boolean isWifiConnected() {
                    return true;
                }
            };
            statistics.statisticalPoint(1, "2020-01-02 03:04:05", "ECG3", "8CDE52000005");
            // One recorded point gives a store size of 1 before the upload.
            assertEquals(1, statistics.checkDataSize());

            statistics.integrationData();
            // Polls for up to 100 × 50 ms = 5 s while the upload is running.
            for (int i = 0; i < 100 && statistics.isUploading; i++) Thread.sleep(50);
            assertEquals(0, statistics.checkDataSize());
        } finally {
            OkHttpClientManager.instance = http;
            StatisticalManager.mInstance = null;
            iHealthDevicesManager.getInstance().sdkInfo = null;
            DataSupport.database = null;
        }
    }
}
