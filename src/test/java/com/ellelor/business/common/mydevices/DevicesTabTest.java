/*
 * Robolectric tests of the devices tab, on the account and cloud set up by DevicesFixture. Devices
 * are put straight into the local device table through paired, or into the cloud by a form post as
 * another phone would. The tab's grid is read once it has cells. Taps go through tapCell, which
 * clicks the first cell of a type and runs the main looper so the tap's effects are done before
 * the checks.
 */
package com.ellelor.business.common.mydevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.view.dialog.PromptDialog;

import app.util.AppUtils2;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The devices tab of the main screen: the account's paired devices, each opening its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTabTest extends DevicesFixture {

    /**
     * A local pairing row for the current account, with TS 1.
     */
    void paired(String type, String mac) {
        DeviceEntity device = new DeviceEntity();
        device.setAccount(account);
        device.setDeviceType(type);
        device.setDeviceMac(mac);
        device.setDeviceTS(1);
        DeviceRepo.getInstance().insertDevice(device);
    }

    /** A device the cloud lists as removed, and twice as paired again since, stays paired. */
    @Test
    public void aDevicePairedAgainAfterItsRemovalInTheCloudStays() {
        // Three entries for one MAC, in this order: change type 2 with TS 1, then change type 1
        // with TS 2 and TS 3. The newest entry is a pairing, so the device must stay with its
        // type.
        DeviceRepo.getInstance().saveDevice(account, Arrays.asList(fromCloud(2, 1), fromCloud(1, 2), fromCloud(1, 3)));
        assertEquals("BP3L", DeviceRepo.getInstance().getDevice(BP3L_MAC).getDeviceType());
    }

    /** The BP3L as the cloud's device list holds it. */
    static DeviceEntity fromCloud(int changeType, long ts) {
        DeviceEntity device = new DeviceEntity();
        device.setDeviceType("BP3L");
        device.setDeviceMac(BP3L_MAC);
        device.setChangeType(changeType);
        device.setDeviceTS(ts);
        return device;
    }

    /** Taps the tab's cell of this device type. */
    static void tapCell(GridView grid, String type) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (type.equals(((DeviceEntity) grid.getAdapter().getItem(i)).getDeviceType())) {
                AppUtils2.lastClickTime = 0;
                grid.performItemClick(null, i, i);
                // Runs the posted click work before the caller checks what started.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + type + " on the tab");
    }

    @Test
    public void aPairedDeviceIsListedAndOpensItsScreen() throws Exception {
        paired("BP3L", BP3L_MAC);
        GridView grid = devicesTab(open(MainActivity.class, new Intent()));
        // One local device gives one cell.
        assertEquals(1, grid.getAdapter().getCount());
        tapCell(grid, "BP3L");
        Intent screen = started();
        assertEquals("BpMainActivity", screen.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The device screen gets the MAC and type as extras.
        assertEquals(BP3L_MAC, screen.getStringExtra("DeviceMac"));
        assertEquals("BP3L", screen.getStringExtra("DeviceType"));
    }

    /** A model still in development only says so; the audio-jack meter opens once the microphone is allowed. */
    @Test
    public void modelsInDevelopmentOnlySaySoAndTheAudioMeterOpensWithTheMicrophone() throws Exception {
        paired("HS5", "8CDE52000041");
        paired("BG1", "8CDE52000042");
        MainActivity main = open(MainActivity.class, new Intent());
        GridView grid = devicesTab(main);

        tapCell(grid, "HS5");
        // The prompt is added by a fragment transaction, which must run before the tag lookup can
        // find it.
        main.getFragmentManager().executePendingTransactions();
        PromptDialog prompt = (PromptDialog) main.getFragmentManager().findFragmentByTag(PromptDialog.class.getCanonicalName());
        assertEquals("developing", prompt.mtvMessage.getText().toString());
        // No screen was started for the model in development.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The microphone permission granted in the fixture lets the audio meter open.
        tapCell(grid, "BG1");
        Intent screen = started();
        assertEquals("Bg1MainActivity", screen.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("8CDE52000042", screen.getStringExtra("DeviceMac"));
    }

    /** A device this account paired on another phone comes with the main screen's sync, and the open tab lists it. */
    @Test
    public void aDevicePairedElsewhereJoinsTheOpenTabWhenTheSyncBringsIt() throws Exception {
        // One device, with the fields mDeviceId, DeviceType and TS, in the form another phone
        // would upload it.
        String upload = new JSONArray().put(new JSONObject().put("mDeviceId", BP3L_MAC).put("DeviceType", "BP3L").put("TS", 1)).toString();
        // Sent to the cloud's device sync with the account's token; the answer is only closed.
        new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "api5/user_device_sync.htm").post(new FormBody.Builder()
                .add("Un", account).add("VerifyToken", token).add("UploadData", upload).build()).build()).execute().close();
        // devicesTab returns once the sync has put a cell in the open tab; the count check then
        // asks for exactly one.
        GridView grid = devicesTab(open(MainActivity.class, new Intent()));
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals(BP3L_MAC, ((DeviceEntity) grid.getAdapter().getItem(0)).getDeviceMac());
    }
}
