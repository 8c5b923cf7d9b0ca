package com.ellelor.business.device.am;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ihealthlabs.MyVitalsPro.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Syncing an activity monitor from the devices tab and reading its day report. */
@RunWith(RobolectricTestRunner.class)
public class AmSyncTest extends AmFixture {
    static final String AM4_MAC = "8CDE52000041";

    @BeforeClass
    public static void startCloudAndDevices() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        start("AM4@" + AM4_MAC + ":userid=4711,steps=5000,calorie=200,totalcalories=1900,stage=workout/" + today
                + " 08:00/35/2400/180");
    }

    @Test
    public void anAm4SyncOpensTheDayReportWithItsWorkout() throws Exception {
        addDevice(AM4_MAC, "AM4");
        AMConnectActivity connect = (AMConnectActivity) openFirstDevice();
        waitFor(() -> connect.connect);
        View sync = waitFor(() -> connect.findViewById(R.id.tv_am_sync));
        click(sync);
        AMResultsActivity report = (AMResultsActivity) open(nextScreen());
        waitFor(() -> report.workOutTag.getVisibility() == View.VISIBLE);
        assertEquals("35", report.workOutMin.getText().toString());
    }
}
