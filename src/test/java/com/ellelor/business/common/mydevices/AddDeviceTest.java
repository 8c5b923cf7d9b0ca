/*
 * Robolectric tests that add simulated devices through the full add-device flow from the devices
 * tab. They inherit the logged-in account, loopback cloud and screen-walking steps of
 * DevicesFixture. Each test opens the main screen, lets openGuide reach a model's guide and
 * pairThroughGuide bind the device. It then checks the stored DeviceEntity, the device screen that
 * was started and, on a reopened main screen, the tab's grid.
 */
package com.ellelor.business.common.mydevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import simulated.device.SimulatedComm;

/**
 * Adding a device from the devices tab: the category and model screens open its guide, the guide
 * finds the simulated device and binds it to the account in the cloud, the device's screen opens,
 * and the devices tab lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends DevicesFixture {

    @Test
    public void aBloodPressureMonitorAddedFromTheDevicesTabOpensItsScreenAndIsListed() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        DeviceEntity added = pairThroughGuide(openGuide(main, R.id.rl_select_bp, "BP3L"), BP3L_MAC);
        assertEquals("BP3L", added.getDeviceType());
        assertEquals(account, added.getAccount());
        Intent deviceScreen = started();
        // Everything up to the last dot is stripped, so a short name such as ".x.BpMainActivity"
        // compares as "BpMainActivity".
        assertEquals("BpMainActivity", deviceScreen.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(BP3L_MAC, deviceScreen.getStringExtra("DeviceMac"));
        // The cloud binding may land after the screen opens, so the check returns null, and keeps
        // waiting, until the cloud lists a device.
        assertEquals("BP3L", waitFor(() -> devicesInCloud().isEmpty() ? null : devicesInCloud().get(0).getDeviceType()));

        // A newly opened main screen loads the devices tab, which must now list the paired device.
        GridView grid = devicesTab(open(MainActivity.class, new Intent()));
        assertEquals(1, grid.getAdapter().getCount());
        // The cell shows the MAC, and BP3L_MAC ends in these six characters; the label doubles as
        // the failure message.
        assertTrue(label(grid, 0), label(grid, 0).endsWith("000011"));
    }

    @Test
    public void anOximeterAddedThroughItsGuideShowsInTheDevicesTab() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        pairThroughGuide(openGuide(main, R.id.rl_select_po, "PO1"), PO1_MAC);
        assertEquals("PoMainActivity", started().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        GridView grid = devicesTab(open(MainActivity.class, new Intent()));
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("PO1", ((DeviceEntity) grid.getAdapter().getItem(0)).getDeviceType());
    }

    /** A cuff of the standard profile is stored with the model and versions it reports. */
    @Test
    public void aKdCuffAddedThroughItsGuideIsStoredWithTheModelAndVersionsItReports() throws Exception {
        for (String model : new String[]{"KD-723", "KD-926"}) {
            String mac = "KD-723".equals(model) ? "8CDE52000031" : "8CDE52000032";
            // Registers a simulated cuff with these versions before the guide searches, so pairing
            // can read them from it.
            SimulatedComm.Factory.current.add(model, mac, Map.of("firmware", "2.0.1", "hardware", "1.0.3"));
            DeviceEntity added = pairThroughGuide(openGuide(open(MainActivity.class, new Intent()), R.id.rl_select_bp, model), mac);
            // Taking the device screen's intent off the queue keeps the next round's next() from
            // opening it instead of the category screen.
            started();
            assertEquals(model, added.getModeNumber());
            assertEquals("2.0.1", added.getFirmwareVersion());
            assertEquals("1.0.3", added.getHardwareVersion());
            for (ActivityController<?> screen : screens) {
                screen.pause().stop().destroy(); // the guide's search ends
            }
            // Cleared so the next round and the fixture's after-test step do not destroy these
            // screens again.
            screens.clear();
        }
    }
}
