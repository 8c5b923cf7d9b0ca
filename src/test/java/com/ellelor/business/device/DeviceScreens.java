package com.ellelor.business.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ellelor.base.AppManager;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.communication.ins.ECG3USBInsSet;
import com.ellelor.communication.manager.AM5Manager;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.device.DeviceManager;

import app.command.cache.CommandCacheControl;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import cloud.CloudServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import simulated.device.SimulatedComm;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the measuring tests share: a cloud account with a paired device, and walking the screens. */
public class DeviceScreens {
    /**
     * One cloud for the whole process; startCloud reuses it.
     */
    public static CloudServer cloud;

    /**
     * Each simulated device takes the next value, so no two in a process share a MAC.
     */
    public static int macs = 0x100;

    /** Starts the cloud stand-in. */
    public static void startCloud() throws Exception {
        if (cloud == null) {
            cloud = CloudServer.start();
        }
        // Set on every call so that the app reads this cloud's address.
        System.setProperty("cloud.url", cloud.url());
    }

    /**
     * A simulated device of the model with the reading (key=value,...), under a MAC of its own:
     * the device layer, made once a process, is started again in this test's app and finds it.
     */
    public static String simulatedDevice(String type, String reading) {
        // Screens of earlier tests are still on the app's stack: close them as the app would.
        AppManager.getAppManager().AppExit();
        // Four hex digits, zero-padded: 0x100 gives 8CDE52000100.
        String mac = String.format("8CDE5200%04X", macs++);
        // The form is type@mac:reading.
        System.setProperty("simulated.devices", type + "@" + mac + ":" + reading);
        DeviceManager.init(RuntimeEnvironment.getApplication());
        iHealthDevicesManager manager = iHealthDevicesManager.getInstance();
        // The links of an earlier test went with its app.
        manager.controls.clear();
        manager.connectedTypes.clear();
        manager.commandCacheControlMap.clear();
        manager.init(RuntimeEnvironment.getApplication(), 2, 2);
        return mac;
    }

    /** Registers an account, logs it in and pairs a simulated device as its guide stores it. */
    public static String logInWithDevice(String type, String reading) throws Exception {
        String mac = simulatedDevice(type, reading);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // nanoTime makes the account new for each call.
        String account = "user" + System.nanoTime() + "@example.com";
        String answer = new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "userauthapi/register.htm")
                .post(new FormBody.Builder().add("Un", account).add("Pw", "secret").build()).build())
                .execute().body().string();
        UserTableEntity user = new UserTableEntity();
        user.setAccount(account);
        user.setUserID((int) (System.nanoTime() % 100000));
        user.setHeight(175);
        user.setWeight(70);
        UserRepo.getInstance().insertUser(user);
        // The register answer's ReturnValue.AccessToken becomes the current token.
        UserRepo.getInstance().setCurrentToken(new JSONObject(answer).getJSONObject("ReturnValue").getString("AccessToken"));
        DeviceEntity device = new DeviceEntity();
        device.setAccount(account);
        device.setDeviceMac(mac);
        device.setDeviceType(type);
        device.setDeviceName(type);
        device.setHardwareVersion("1.0.0");
        device.setFirmwareVersion("1.0.0");
        DeviceRepo.getInstance().insertDevice(device);
        return mac;
    }

    /**
     * Polls for up to 30 seconds, idling the main looper before each check and sleeping 25 ms
     * after. Null and FALSE mean not yet; any other value is returned. An exception from the check
     * ends the wait at once.
     */
    public static <T> T waitFor(Callable<T> check) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Every screen open() starts, so closeScreens can take them down last first.
     */
    public static final List<ActivityController<?>> opened = new ArrayList<>();

    public static Activity open(Intent intent) throws Exception {
        ActivityController<?> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        opened.add(screen);
        return (Activity) screen.get();
    }

    /** Closes the screens a test opened, last first, as leaving the app does, lets go of the
     * devices, stops the scans, signs out and forgets the simulated devices. */
    public static void closeScreens() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // A screen that already finished itself is gone.
            }
        }
        opened.clear();
        // The devices are let go of before signing out.
        releaseDevices();
        UserRepo.getInstance().clearUserInfo();
        System.clearProperty("simulated.devices");
    }

    /**
     * The end of a test's device layer: its scans (the band's too) stop and its devices are let go,
     * as when the app closes, and this waits until all of that has run, so that the ends of the
     * links and the broadcasts they send reach this test's app, not the next one's. The simulated
     * radio then stops, with its devices' threads.
     */
    public static void releaseDevices() throws Exception {
        iHealthDevicesManager manager = iHealthDevicesManager.getInstance();
        if (manager.discoveryUtil == null) {
            return; // never started
        }
        // each round also lets go of what came up meanwhile: a link that finished connecting, a discovery asked for
        waitFor(() -> {
            for (CommandCacheControl commands : manager.commandCacheControlMap.values()) {
                commands.clear();
            }
            manager.destroy();
            AM5Manager.getInstance().stopScanDevice();
            // Waits until everything posted to the scan handler before this task has run; after 10
            // seconds get throws, which ends waitFor.
            FutureTask<Void> scans = new FutureTask<>(() -> { }, null);
            manager.discoveryUtil.scanHandler.post(scans);
            scans.get(10, TimeUnit.SECONDS);
            if (manager.bleComm instanceof SimulatedComm) {
                SimulatedComm comm = (SimulatedComm) manager.bleComm;
                comm.disconnect();
                // The simulated radio must have nothing pending and no links left.
                if (!comm.quiet() || !comm.linked.isEmpty()) {
                    return false;
                }
            }
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof iHealthDevicesManager.SppLink) {
                    return false; // a classic link is still closing
                }
            }
            if (ECG3USBInsSet.syncThread != null && ECG3USBInsSet.syncThread.isAlive()) {
                return false; // the USB recorder's files are still being read
            }
            return manager.controls.isEmpty() && manager.connectingDevice == null && !manager.discoveryUtil.discovering;
        });
        // Closing the radio only after the loop, when every link is gone.
        if (manager.bleComm instanceof SimulatedComm) {
            ((SimulatedComm) manager.bleComm).close();
        }
        // Delivers what the close posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextScreen() throws Exception {
        // A null intent means nothing was started yet, so the wait goes on.
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The next screen the app opens, of the given class (screens opened before it are passed over). */
    public static <A extends Activity> A nextScreen(Class<A> type) throws Exception {
        Intent intent = waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents of other classes are taken off and dropped.
            return next != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        return type.cast(open(intent));
    }

    /** Opens the device's main screen from the devices tab. */
    public static Activity openFromDevicesTab() throws Exception {
        MainActivity main = (MainActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits until the grid's adapter lists at least one device.
        GridView grid = waitFor(() -> main.devicesFragment.mGridViewMain.getAdapter() != null
                && main.devicesFragment.mGridViewMain.getAdapter().getCount() > 0 ? main.devicesFragment.mGridViewMain : null);
        // A tap within a second of the one before is taken for a double tap and dropped.
        AppUtils2.lastClickTime = 0;
        // Taps the first device.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return open(nextScreen());
    }

    public static boolean shows(View v, String text) {
        // Only shown text views count, and a part of their text is enough.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
