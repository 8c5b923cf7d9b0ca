/*
 * Runs the BPM1 guide against a simulated monitor whose address is passed to the app through the
 * "bpm1.url" property. The guide goes from the ready step to network choice and on to user-slot
 * choice. The tests check the network name the monitor received, the monitor's main screen and the
 * devices-tab entry, and the state the ready step's view model publishes with the monitor's
 * identity.
 */
package com.ellelor.business.common.guide.device.bpm1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.mydevices.DevicesFixture;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.device.bpm1.Bpm1DataState;
import com.ihealthlabs.MyVitalsPro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import simulated.device.SimulatedBpm1;

/**
 * Setting up the Wi-Fi blood-pressure monitor from the devices tab: the phone joins the monitor's
 * set-up link, picks the home network for it, and takes a user slot on it in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class Bpm1SetupTest extends DevicesFixture {
    static final String MAC = "8CDE52000031";
    SimulatedBpm1 bpm1;

    @Before
    public void startMonitor() throws Exception {
        // The simulated monitor offers one home network, "Home", which the test picks and then
        // expects back.
        bpm1 = SimulatedBpm1.start(MAC, "Home");
        System.setProperty("bpm1.url", bpm1.url());
    }

    @After
    public void stopMonitor() {
        bpm1.stop();
        // Clearing the property keeps later tests from reaching a monitor that has been stopped.
        System.clearProperty("bpm1.url");
    }

    @Test
    public void theMonitorJoinsTheHomeNetworkAndTheAccountTakesAUserSlot() throws Exception {
        Activity ready = openGuide(open(MainActivity.class, new Intent()), R.id.rl_select_bp, "BPM1");
        tap(ready.findViewById(R.id.btn_next));
        GuideBpm1_3_ChooseWifiActivity choose = (GuideBpm1_3_ChooseWifiActivity) next();
        tap(choose.ivBpm1SelectWifi);
        // Picking a network needs both the router list and the monitor's identity loaded; before
        // that the list can be empty.
        waitFor(() -> !choose.routerList.isEmpty() && choose.idpsBean != null);
        choose.itemClickListener.onItemClick(choose.adapter, choose.btnNext, 0);
        choose.etBpm1WifiPwd.setText("secret");
        tap(choose.btnNext);

        GuideBpm1_4_SetUserActivity setUser = (GuideBpm1_4_SetUserActivity) next();
        // joined is only set once the monitor has received the network, so this waits for the
        // guide's send to arrive.
        assertEquals("Home", waitFor(() -> bpm1.joined == null ? null : bpm1.joined.optString("router_ssid_bpm1")));
        tap(setUser.user1Btn);
        Activity main = next();
        assertEquals("Bpm1MainActivity", main.getClass().getSimpleName());
        // The monitor's screen is opened for the MAC the simulated monitor reported.
        assertEquals(MAC, main.getIntent().getStringExtra("DeviceMac"));
        // A fresh main screen shows the monitor as the first devices-tab entry.
        assertEquals("BPM1", ((DeviceEntity) devicesTab(open(MainActivity.class, new Intent())).getAdapter().getItem(0)).getDeviceType());
    }

    /** The monitor's identity read on the ready step goes out with the state that says it was read. */
    @Test
    public void theReadyStepPassesOnTheMonitorsIdentity() throws Exception {
        GuideBpm1_1_ReadyActivity ready = (GuideBpm1_1_ReadyActivity) openGuide(open(MainActivity.class, new Intent()), R.id.rl_select_bp, "BPM1");
        tap(ready.findViewById(R.id.btn_next));
        // Waits for the view model's first published state after next is tapped.
        Bpm1DataState read = waitFor(() -> ready.viewModel.stateLiveData.getValue());
        assertEquals(1002, read.getState());
        assertEquals(MAC, read.getIdpsBean().getMac());
    }
}
