/*
 * A base for Robolectric device tests. Once per class it starts a loopback cloud and names the
 * simulated devices through system properties. Before each test it resets the event bus, readies
 * permissions, Bluetooth and GPS, registers a fresh account in the cloud and makes it the app's
 * current user. Tests then drive screens through open, next and tap, and every screen open records
 * is destroyed after the test, when the devices are also released and the user deleted. Waiting
 * happens in waitFor, which runs pending main-thread work between checks; the higher steps walk
 * the add-device flow and read the devices tab.
 */
package com.ellelor.business.common.mydevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellelor.business.common.guide.FoundDeviceDialog;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondActivity;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondViewModel;
import com.ellelor.business.device.DeviceScreens;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.DeviceModel;
import com.ihealthlabs.MyVitalsPro.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.util.AppUtils2;
import cloud.CloudServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A logged-in account on the loopback cloud with simulated devices, and the steps a user takes
 * from the devices tab.
 */
public abstract class DevicesFixture {
    /**
     * MACs of the two simulated devices named in the setting; tests look the paired device up by
     * them.
     */
    public static final String BP3L_MAC = "8CDE52000011";
    public static final String PO1_MAC = "8CDE52000021";
    /**
     * Shared by every test of a class and started once per class.
     */
    public static CloudServer cloud;

    /**
     * Every screen opened through open, in order, for closeScreens to destroy.
     */
    public final List<ActivityController<?>> screens = new ArrayList<>();
    public UserTableEntity user = new UserTableEntity();
    public String account;
    public String token;

    @BeforeClass
    public static void startCloudAndDevices() throws Exception {
        cloud = CloudServer.start();
        // The setting lists devices as type@MAC joined by semicolons, here
        // "BP3L@8CDE52000011;PO1@8CDE52000021".
        System.setProperty("cloud.url", cloud.url());
        System.setProperty("simulated.devices", "BP3L@" + BP3L_MAC + ";PO1@" + PO1_MAC);
    }

    /** The simulated devices of the setting are this class's alone. */
    @AfterClass
    public static void forgetDevices() {
        System.clearProperty("simulated.devices");
    }

    @Before
    public void logIn() throws Exception {
        // a new process's event bus: an earlier test's bus may hold main-thread deliveries whose looper messages the test runner dropped
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static instance set to null, the next EventBus.getDefault() builds a new bus.
        bus.set(null, null);
        // Granted up front so location and microphone requests do not stop the screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        // Bluetooth and the GPS provider are switched on in the shadows, so the phone reads as
        // ready for a device search.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The clock keeps each test's address new.
        account = "user" + System.nanoTime() + "@example.com";
        // Registers straight with the cloud by form post. The access token is read from
        // ReturnValue.AccessToken in the JSON answer.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "userauthapi/register.htm")
                .post(new FormBody.Builder().add("Un", account).add("Pw", "secret").build()).build())
                .execute().body().string();
        token = new JSONObject(answer).getJSONObject("ReturnValue").getString("AccessToken");
        user.setAccount(account);
        // A user ID from 0 to 99999, taken from the clock.
        user.setUserID((int) (System.nanoTime() % 100000));
        // Storing the user and making it current with the cloud's token leaves the app logged in
        // without passing the login screen.
        UserRepo.getInstance().insertUser(user);
        UserRepo.getInstance().setCurrentUser(user);
        UserRepo.getInstance().setCurrentToken(token);
        // a new process's device layer: this test's Bluetooth and the devices of the setting
        iHealthDevicesManager.getInstance().init(RuntimeEnvironment.getApplication(), 2, 2);
    }

    /**
     * Closes the screens as leaving them would, which ends their device searches, lets go of the
     * devices as the app does when it closes, and drops the user.
     */
    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        DeviceScreens.releaseDevices();
        UserRepo.getInstance().deleteUsers(user);
    }

    /**
     * Polls up to 800 times, 25 ms apart, so it gives up after about 20 seconds of sleeping. Each
     * round first runs the main looper's pending work, where callbacks posted from background
     * calls land. It then accepts any value but null and Boolean.FALSE, so a check can return a
     * boolean or the object it waited for.
     */
    public static <T> T waitFor(Callable<T> check) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume and makes it visible, as
        // launching it would.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The intent of the screen the last one started. */
    public static Intent started() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen is handed
        // out once; it gives null until a screen is started.
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The screen the last one started, opened with the intent it was started with. */
    public Activity next() throws Exception {
        Intent intent = started();
        // Loads the started class by name, so the intent must name an explicit component.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static void tap(View view) {
        AppUtils2.lastClickTime = 0;
        // performClick returns true only when a click listener ran, so tapping a view without one
        // fails here.
        assertTrue(view.performClick());
    }

    /** From the devices tab's "+" through the category and model lists to the model's guide. */
    public Activity openGuide(MainActivity main, int category, String model) throws Exception {
        tap(main.devicesFragment.getView().findViewById(R.id.iv_add_device));
        // The first screen is the category list; the tapped category opens the model list.
        Activity first = next();
        tap(first.findViewById(category));
        SelectDeviceSecondActivity second = (SelectDeviceSecondActivity) next();
        // The model list's adapter is filled later, so it is awaited before its items are read.
        GridView models = waitFor(() -> second.mGridView.getAdapter() != null ? second.mGridView : null);
        // There is no break: each item named like the model is clicked, and with none the final
        // next() times out.
        for (int i = 0; i < models.getAdapter().getCount(); i++) {
            if (model.equals(((SelectDeviceSecondViewModel.DeviceItem) models.getAdapter().getItem(i)).name)) {
                AppUtils2.lastClickTime = 0;
                models.performItemClick(null, i, i);
            }
        }
        return next();
    }

    /** Follows a guide's steps to its pairing step, and taps the device that it finds. */
    public DeviceEntity pairThroughGuide(Activity guide, String mac) throws Exception {
        // Each guide step's next button starts the following step; the walk stops at the pairing
        // step.
        while (!(guide instanceof GuideBaseBindDeviceActivity)) {
            tap(guide.findViewById(R.id.btn_next));
            guide = next();
        }
        GuideBaseBindDeviceActivity pairing = (GuideBaseBindDeviceActivity) guide;
        // Waits for the found-device dialog to exist with an adapter and at least one device.
        FoundDeviceDialog dialog = waitFor(() -> pairing.foundDeviceDialog != null
                && pairing.foundDeviceDialog.adapter != null && !pairing.foundDeviceDialog.devices.isEmpty()
                ? pairing.foundDeviceDialog : null);
        RecyclerView list = dialog.recyclerView;
        // A RecyclerView makes no children until it is measured and laid out; an exact 1000 by
        // 1000 gives room for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // Clicks the first found device, whichever it is; the wait below then needs the given MAC
        // stored in the device table.
        list.getChildAt(0).performClick();
        return waitFor(() -> DeviceRepo.getInstance().getDevice(mac));
    }

    public GridView devicesTab(MainActivity main) throws Exception {
        // Waits for at least one cell, so it times out on an account with no devices.
        return waitFor(() -> main.devicesFragment.mGridViewMain.getAdapter() != null
                && main.devicesFragment.mGridViewMain.getAdapter().getCount() > 0 ? main.devicesFragment.mGridViewMain : null);
    }

    public static String label(GridView grid, int position) {
        // Asks the adapter for a fresh cell, with no view to reuse, and reads its MAC text.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.tv_device_mac)).getText().toString();
    }

    public List<DeviceEntity> devicesInCloud() {
        // Calls the cloud's device sync with nothing to upload and blocks for its first answer;
        // ReturnValue is the account's device list.
        return DeviceModel.syncUserDevices(account, token, new ArrayList<>()).blockingFirst().ReturnValue;
    }
}
