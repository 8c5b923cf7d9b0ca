package com.ellelor.business.device.am;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ihealthlabs.MyVitalsPro.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Syncing an activity monitor from the devices tab and reading its day report. */
@RunWith(RobolectricTestRunner.class)
public class AmSyncTest extends AmFixture {
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void anAm4SyncOpensTheDayReportWithItsWorkout() throws Exception {
        simulate("AM4", "8CDE52000041", "userid=4711,stage=workout/" + TODAY + " 08:00/35/2400/180");
        AMConnectActivity connect = (AMConnectActivity) openFirstDevice();
        waitFor(() -> connect.connect && !connect.loadingDialog.isShowing()); // set up for the user
        View sync = waitFor(() -> connect.findViewById(R.id.tv_am_sync));
        click(sync);
        AMResultsActivity report = (AMResultsActivity) open(nextScreen());
        waitFor(() -> report.workOutMin.getText().toString().equals("35"));
        assertEquals(View.VISIBLE, report.workOutTag.getVisibility());
    }
}
