/*
 * Feeds single update events to a PT3SBT update view model and checks the status it publishes.
 * after() wraps one action and message in a map and passes it to processUpdateEvent. It then idles
 * the main looper so the posted value lands, and returns the current status value.
 */
package com.ellelor.business.device.update;

import static org.junit.Assert.assertEquals;

import com.ellelor.business.device.bean.DeviceUpDateStatus;
import com.ellelor.business.device.update.viewmodel.PT3SBTUpdateViewModel;
import com.ellelor.business.device.update.viewmodel.UpdateViewModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the update screen is told for each event of the device and the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateStatusTest {
    /**
     * JUnit creates a new instance for each test, so statuses never carry over between tests.
     */
    final UpdateViewModel viewModel = new PT3SBTUpdateViewModel();

    DeviceUpDateStatus after(String action, String message) {
        viewModel.processUpdateEvent(Collections.singletonMap(action, message));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return viewModel.statusLiveData.getValue();
    }

    @Test
    public void aStoppedDownloadIsAFailedUpdate() {
        // A stopped download with no message becomes action.device.error, the same action as a
        // device error that carries an error code.
        assertEquals("action.device.error", after("action.up.stop.download", null).getAction());
        assertEquals("action.device.error", after("action.device.error", "{\"device.up.error\":200}").getAction());
    }

    @Test
    public void theDeviceRefusingToStartIsTold() {
        // A start reply with status 1 keeps its action and passes the status on.
        DeviceUpDateStatus refused = after("action.device.start.up", "{\"status\":1}");
        assertEquals("action.device.start.up", refused.getAction());
        assertEquals(1, refused.getStatus());
    }

    @Test
    public void progressGoesToTheScreenAsTheDeviceReportsIt() {
        assertEquals(37, after("com.device.up.progress", "{\"progress\":37}").getProgress());
    }
}
