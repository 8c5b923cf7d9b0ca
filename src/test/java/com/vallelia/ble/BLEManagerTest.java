/*
 * Drives the band layer against a simulated band started fresh for each test. An activity record
 * synced through BLEManager is stored under its date with its hour and minute. A second bind fails
 * as already bound.
 */
package com.vallelia.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vallelia.ble.callback.BindCallBack;
import com.veryfit.multi.nativeprotocol.SimulatedBand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.health.data.db.entity.ActivityData;
import app.health.store.HealthDataManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BLEManagerTest {
    SimulatedBand band;

    @Before
    public void setUp() {
        band = BandTestSupport.startBand();
    }

    @Test
    public void activitySyncStoresEachActivityWithItsTime() {
        band.addRecord("activity", "{\"date\":\"2024-05-01 07:30:15\"}");

        // BandTestSupport.idle lets the sync finish before the store is read.
        BLEManager.startSyncActivityData();
        BandTestSupport.idle();

        List<ActivityData> stored = HealthDataManager.getInstance().loadActivitiesOnDate(2024, 5, 1);
        assertEquals(1, stored.size());
        // 07:30:15 is stored as hour 7, minute 30; the seconds are not checked.
        assertEquals(7, stored.get(0).hour);
        assertEquals(30, stored.get(0).minute);
    }

    @Test
    public void bindingTwiceReportsTheBandAsAlreadyBound() {
        final List<String> results = new ArrayList<>();
        // Only success and failure are recorded, so any other outcome shows up as a missing entry.
        BLEManager.registerBindCallBack(new BindCallBack.ICallBack() {
            public void onSuccess() {
                results.add("bound");
            }

            public void onFailed(BindCallBack.BindFailedError error) {
                results.add(error.name());
            }

            public void onNeedAuth() {
            }

            public void onReject() {
            }

            public void onCancel() {
            }
        });

        BLEManager.bind();
        BandTestSupport.idle();
        assertTrue(BLEManager.isBind());
        BLEManager.bind();
        BandTestSupport.idle();

        assertEquals("[bound, ERROR_DEVICE_ALREADY_IN_BIND_STATE]", results.toString());
    }
}
