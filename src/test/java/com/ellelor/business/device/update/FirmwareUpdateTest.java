/*
 * Runs firmware updates through the real screens against a local cloud server and simulated
 * devices. Class setup fills a 1000-byte image and publishes it as PT3SBT version 1.0.2. It points
 * the app at the cloud and declares two simulated devices at firmware 1.0.1. Before each test a
 * fresh account is registered, its access token stored and a PT3SBT record saved. Screens are
 * built through screen() and open(), which record each controller so closeScreens can tear them
 * down. waitFor idles the main looper while it polls. updateFromDetails walks from a device screen
 * through its details screen into the update screen until that screen reports success.
 */
package com.ellelor.business.device.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.device.DeviceScreens;
import com.ellelor.business.device.bp.BpMainActivity;
import com.ellelor.business.device.th.ThMainActivity;
import com.ellelor.business.device.details.DeviceDetailsActivity;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.router.AppRouter;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cloud.CloudServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import simulated.device.SimulatedComm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A device's firmware: the cloud offers a newer version, the phone downloads it and the device takes it. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    /**
     * Every controller built by screen(), in the order the screens were opened; closeScreens takes
     * each one down.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Addresses are written without colons, the same form the simulated devices property and the
     * stored device records use.
     */
    static final String MAC = "8CDE52000061";
    static final String BP3L_MAC = "8CDE52000062";
    /**
     * The image the cloud serves; it is filled once in startCloudAndDevices and later compared, as
     * hex, with what the simulated PT3SBT received.
     */
    static final byte[] IMAGE = new byte[1000];
    static CloudServer cloud;
    String account;

    @BeforeClass
    public static void startCloudAndDevices() throws Exception {
        // Each byte is i*7 cast to byte, so index 40 gives 280, which wraps to 24; a wrong or
        // shifted image would fail the hex comparison.
        for (int i = 0; i < IMAGE.length; i++) {
            IMAGE[i] = (byte) (i * 7);
        }
        cloud = CloudServer.start();
        // Version 1.0.2 published here is the version the details screen must show and that the
        // thermometer must end with.
        cloud.firmware.publish("PT3SBT", "PT3SBT", "1.0.0", "1.0.2", IMAGE);
        // Gives the app this server's address through the cloud.url property.
        System.setProperty("cloud.url", cloud.url());
        // Entries are type@mac:settings, separated by semicolons; both devices start at firmware
        // 1.0.1, older than the published 1.0.2.
        System.setProperty("simulated.devices", "PT3SBT@" + MAC + ":hardware=1.0.0,firmware=1.0.1;BP3L@" + BP3L_MAC
                + ":hardware=1.0.0,firmware=1.0.1");
    }

    /** The simulated devices and the log printing are this class's alone. */
    @AfterClass
    public static void forgetDevices() {
        System.clearProperty("simulated.devices");
        // Stops sending Robolectric's log to System.out once this class is done; each test's setup
        // turned it on.
        org.robolectric.shadows.ShadowLog.stream = null;
    }

    @Before
    public void logInWithDevice() throws Exception {
        // The device layer is set up once a process; each test has an application of its own.
        iHealthDevicesManager.getInstance().init(RuntimeEnvironment.getApplication(), 2, 2);
        // Robolectric's log is printed to System.out during these tests.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions, an enabled GPS provider and an enabled Bluetooth adapter are set
        // up before any device screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A nanoTime-based address gives each test a new account on the shared cloud.
        account = "user" + System.nanoTime() + "@example.com";
        // Registers over HTTP; the AccessToken inside ReturnValue of the answer becomes the
        // current token below.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "userauthapi/register.htm")
                .post(new FormBody.Builder().add("Un", account).add("Pw", "secret").build()).build())
                .execute().body().string();
        UserTableEntity user = new UserTableEntity();
        user.setAccount(account);
        // The user id is nanoTime modulo 100000, so it lies between 0 and 99999.
        user.setUserID((int) (System.nanoTime() % 100000));
        UserRepo.getInstance().insertUser(user);
        UserRepo.getInstance().setCurrentToken(new JSONObject(answer).getJSONObject("ReturnValue").getString("AccessToken"));
        // The PT3SBT record for this account starts at firmware 1.0.1; the failed-update test
        // checks that this value is left unchanged.
        DeviceEntity device = new DeviceEntity();
        device.setAccount(account);
        device.setDeviceMac(MAC);
        device.setDeviceType("PT3SBT");
        device.setDeviceName("PT3SBT");
        device.setModeNumber("PT3SBT");
        device.setHardwareVersion("1.0.0");
        device.setFirmwareVersion("1.0.1");
        DeviceRepo.getInstance().insertDevice(device);
    }

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : screens) {
            // Pause, stop and destroy, in that order, undo what setup() did for each recorded
            // screen.
            screen.pause().stop().destroy();
        }
        DeviceScreens.releaseDevices();
        // Runs after the screens and devices are released.
        UserRepo.getInstance().clearUserInfo(); // signed out again for the tests that follow
    }

    @Test
    public void theDeviceTakesTheNewerFirmwareTheCloudOffers() throws Exception {
        Activity main = screen(Robolectric.buildActivity(MainActivity.class));
        // Opens the thermometer's main screen for the stored PT3SBT; nextScreen catches the
        // started intent, and open builds that activity.
        AppRouter.openThMain(main, MAC, "PT3SBT", false, false);
        ThMainActivity thMain = (ThMainActivity) open(nextScreen());
        waitFor(() -> thMain.connected && thMain.viewModel.getBattery() >= 0); // its sync done: the device's replies go to one screen at a time
        UpdateActivity updating = updateFromDetails(thMain);
        // Progress above zero shows the download reached the screen before success was reported.
        assertTrue(updating.mProgressBar.getProgress() > 0);
        // The simulated transport records what each device was given in its reading map, keyed by
        // address.
        SimulatedComm comm = (SimulatedComm) iHealthDevicesManager.getInstance().bleComm;
        assertEquals("1.0.2", comm.devices.get(MAC).reading.get("firmware"));
        StringBuilder hex = new StringBuilder();
        // Two lowercase hex digits per byte, so the 1000-byte image becomes a 2000-character
        // string.
        for (byte b : IMAGE) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), comm.devices.get(MAC).reading.get("image"));
        // Besides the device itself, the stored record now carries the new version.
        assertEquals("1.0.2", DeviceRepo.getInstance().getDevice(MAC, account).getFirmwareVersion());
    }

    @Test
    public void aVersionTheCloudLacksEndsTheUpdateAsFailed() throws Exception {
        Activity main = screen(Robolectric.buildActivity(MainActivity.class));
        // Routes straight to the update screen and asks for 1.0.3, which this class never
        // publishes, skipping the details screen.
        AppHelper.routeWithParams("/device/update/DeviceUpdate", "DeviceMac", MAC, "DeviceType", "PT3SBT")
                .withString("DeviceModeNumber", "PT3SBT")
                .withString("DeviceHardwareVersion", "1.0.0")
                .withString("firmwareVersionCloud", "1.0.3")
                .navigation(main, 110);
        UpdateActivity updating = (UpdateActivity) open(nextScreen());
        // The failure shows a PromptDialog, whose title must be the update-failed string.
        PromptDialog failed = waitFor(() -> (PromptDialog) updating.getFragmentManager().findFragmentByTag(PromptDialog.class.getCanonicalName()));
        assertEquals(updating.getString(R.string.deviceDetails_device_updateFailed_Android), failed.mtvTitle.getText().toString());
        // Tapping the left button finishes the screen with a result.
        failed.mtvLeft.performClick();
        assertTrue(updating.isFinishing());
        // The default true means a missing updateStatus extra would also fail this check.
        assertEquals(false, shadowOf(updating).getResultIntent().getBooleanExtra("updateStatus", true));
        // The stored firmware stays at 1.0.1.
        assertEquals("1.0.1", DeviceRepo.getInstance().getDevice(MAC, account).getFirmwareVersion());
    }

    @Test
    public void aBp3lTakesTheNewerFirmwareTheCloudOffers() throws Exception {
        // Class setup publishes only the PT3SBT image, so the BP3L one is added here; the cloud is
        // shared, so it stays published for later tests.
        cloud.firmware.publish("BP3L", "BP3L", "1.0.0", "1.0.2", IMAGE);
        // The cuff record matches the simulated BP3L's hardware 1.0.0 and firmware 1.0.1.
        DeviceEntity cuff = new DeviceEntity();
        cuff.setAccount(account);
        cuff.setDeviceMac(BP3L_MAC);
        cuff.setDeviceType("BP3L");
        cuff.setModeNumber("BP3L");
        cuff.setHardwareVersion("1.0.0");
        cuff.setFirmwareVersion("1.0.1");
        DeviceRepo.getInstance().insertDevice(cuff);
        Activity main = screen(Robolectric.buildActivity(MainActivity.class));
        AppRouter.openBpMain(main, BP3L_MAC, "BP3L", false);
        BpMainActivity bpMain = (BpMainActivity) open(nextScreen());
        // Only the connection is awaited here, unlike the thermometer test, which also waits for a
        // battery value.
        waitFor(() -> bpMain.connected);
        updateFromDetails(bpMain);
        SimulatedComm comm = (SimulatedComm) iHealthDevicesManager.getInstance().bleComm;
        assertEquals("1.0.2", comm.devices.get(BP3L_MAC).reading.get("firmware"));
        assertEquals("1.0.2", DeviceRepo.getInstance().getDevice(BP3L_MAC, account).getFirmwareVersion());
    }

    /** From a device's screen to its details, where "Update" shows the cloud's 1.0.2; tapped, its update runs to the end. */
    UpdateActivity updateFromDetails(Activity deviceMain) throws Exception {
        // Zeroed before each tap so an earlier click's time cannot cause this one to be ignored.
        AppUtils2.lastClickTime = 0;
        // iv_right on the device's screen opens its details screen.
        deviceMain.findViewById(R.id.iv_right).performClick();
        DeviceDetailsActivity details = (DeviceDetailsActivity) open(nextScreen());
        // the version is kept before the button is shown, so both are awaited
        View update = waitFor(() -> "1.0.2".equals(details.viewModel.cloudFirmwareVersion)
                && details.tvUpdate.getVisibility() == View.VISIBLE ? details.tvUpdate : null);
        assertEquals(View.VISIBLE, update.getVisibility());
        AppUtils2.lastClickTime = 0;
        update.performClick();

        // The details screen starts the update screen for a result, so the intent is taken from
        // that activity's shadow rather than from nextScreen.
        ShadowActivity.IntentForResult asked = waitFor(() -> shadowOf(details).getNextStartedActivityForResult());
        UpdateActivity updating = (UpdateActivity) open(asked.intent);
        // Waits until the update screen reports success, within waitFor's limit.
        waitFor(() -> updating.updateSuccessful);
        return updating;
    }

    /**
     * Makes up to 600 attempts, idling the main looper before each check and sleeping 25 ms after
     * a miss, so it fails with an AssertionError after at least 15 seconds. A check counts as met
     * when it returns anything other than null or Boolean.FALSE, so it can return the awaited
     * object or a plain boolean.
     */
    static <T> T waitFor(Callable<T> check) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    Activity open(Intent intent) throws Exception {
        // Builds the activity class named by the intent's component and passes the intent along,
        // so the new screen receives its extras.
        return screen(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
    }

    <A extends Activity> A screen(ActivityController<A> controller) {
        // Recorded so closeScreens tears it down; setup() takes the activity through creation and
        // resume, and makes it visible before it is returned.
        screens.add(controller);
        return controller.setup().get();
    }

    /**
     * Waits for the next activity the application started; each call consumes one started intent.
     */
    static Intent nextScreen() throws Exception {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
