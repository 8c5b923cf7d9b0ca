package com.ellelor.business.common.mydevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellelor.business.common.guide.FoundDeviceDialog;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ellelor.business.common.guide.device.bp3l.GuideBp3l_2;
import com.ellelor.business.common.guide.device.po1.GuidePo1_2;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cloud.CloudServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a device: its guide finds the simulated device, binds it to the account in the cloud,
 * and the devices tab lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    static final String BP3L_MAC = "8CDE52000011";
    static final String PO1_MAC = "8CDE52000021";
    static CloudServer cloud;

    String account;
    String token;

    @BeforeClass
    public static void startCloudAndDevices() throws Exception {
        cloud = CloudServer.start();
        System.setProperty("cloud.url", cloud.url());
        System.setProperty("simulated.devices", "BP3L@" + BP3L_MAC + ";PO1@" + PO1_MAC);
    }

    @Before
    public void logIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        account = "user" + System.nanoTime() + "@example.com";
        String answer = new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "userauthapi/register.htm")
                .post(new FormBody.Builder().add("Un", account).add("Pw", "secret").build()).build())
                .execute().body().string();
        token = new JSONObject(answer).getJSONObject("ReturnValue").getString("AccessToken");
        UserTableEntity user = new UserTableEntity();
        user.setAccount(account);
        user.setUserID((int) (System.nanoTime() % 100000));
        UserRepo.getInstance().insertUser(user);
        UserRepo.getInstance().setCurrentToken(token);
    }

    static <T> T waitFor(Callable<T> check) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Runs a guide's pairing step and taps the device it found. */
    DeviceEntity addThroughGuide(Class<? extends GuideBaseBindDeviceActivity> guide, String mac) throws Exception {
        GuideBaseBindDeviceActivity activity = Robolectric.buildActivity(guide).setup().get();
        FoundDeviceDialog dialog = waitFor(() -> activity.foundDeviceDialog != null
                && activity.foundDeviceDialog.adapter != null && !activity.foundDeviceDialog.devices.isEmpty()
                ? activity.foundDeviceDialog : null);
        RecyclerView list = dialog.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        return waitFor(() -> DeviceRepo.getInstance().getDevice(mac));
    }

    /** The devices tab of the main screen. */
    GridView devicesTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return waitFor(() -> main.devicesFragment.mGridViewMain.getAdapter() != null
                && main.devicesFragment.mGridViewMain.getAdapter().getCount() > 0 ? main.devicesFragment.mGridViewMain : null);
    }

    static String label(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(com.ihealthlabs.MyVitalsPro.R.id.tv_device_mac)).getText().toString();
    }

    List<DeviceEntity> devicesInCloud() {
        return DeviceModel.syncUserDevices(account, token, new ArrayList<>()).blockingFirst().ReturnValue;
    }

    @Test
    public void aBloodPressureMonitorAddedThroughItsGuideShowsInTheDevicesTab() throws Exception {
        DeviceEntity added = addThroughGuide(GuideBp3l_2.class, BP3L_MAC);
        assertEquals("BP3L", added.getDeviceType());
        assertEquals(account, added.getAccount());
        assertEquals("BP3L", waitFor(() -> devicesInCloud().isEmpty() ? null : devicesInCloud().get(0).getDeviceType()));

        GridView grid = devicesTab();
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(label(grid, 0), label(grid, 0).endsWith("000011"));
    }

    @Test
    public void anOximeterAddedThroughItsGuideShowsInTheDevicesTab() throws Exception {
        addThroughGuide(GuidePo1_2.class, PO1_MAC);
        GridView grid = devicesTab();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("PO1", ((DeviceEntity) grid.getAdapter().getItem(0)).getDeviceType());
    }
}
