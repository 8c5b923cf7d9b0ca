/*
 * Gives each test a fresh account registered on a loopback cloud server, a logged-in local user,
 * and helpers that drive screens the way a user would. Tests call simulate to add a tracker within
 * reach, then openFirstDevice, click, nextScreen and open to walk through screens, with waitFor
 * polling for each asynchronous result. Every opened screen goes into the static screens list,
 * which closeScreens tears down after each test, and the device layer is released only if simulate
 * started it. inCloud reads back what the app uploaded.
 */
package com.ellelor.business.device.am;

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
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.device.DeviceScreens;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.device.am3s.AM3SDevices;
import com.ellelor.device.am4.AM4Devices;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.eucloud.EuCloudNet;
import com.ellelor.network.eucloud.model.EmailVerifyModel;
import com.ellelor.network.httpbean.user.UserLogInBack;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.response.ResponseTransformer;

import app.util.AppUtils2;
import cloud.CloudServer;
import simulated.device.SimDevice;
import simulated.device.SimulatedComm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A logged-in account on the loopback cloud that owns simulated devices, and the steps a user takes. */
public abstract class AmFixture {
    /**
     * Started once per test class and shared by all its tests, which is why each test registers an
     * account of its own.
     */
    public static CloudServer cloud;
    public String account;
    public UserTableEntity user;
    /**
     * Set by the first call to simulate and read by closeScreens to decide whether the device
     * layer needs releasing.
     */
    public boolean deviceLayerStarted;
    /**
     * Static so the static helpers can register screens; cleared after each test by closeScreens.
     */
    public static final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start();
        // Points the app's network layer at the loopback server; it must be set before any request
        // below is made.
        System.setProperty("cloud.url", cloud.url());
    }

    @Before
    public void logIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions, the GPS provider and the Bluetooth adapter are switched on in
        // Robolectric's shadows before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The nanosecond clock gives each test an account the shared cloud server has not seen, so
        // registration starts fresh.
        account = "u" + System.nanoTime() + "@example.com";
        user = new UserTableEntity();
        user.setAccount(account);
        user.setPassWord("secret1");
        user.setUserNation("US");
        user.setHeight(175);
        user.setWeight(70);
        user.setBirthday(631152000L);
        user.setGender(1);
        // The order matters: a code is requested, the server's mail to the account is read back to
        // confirm it, then the account is registered and logged in; blockingFirst makes each call
        // wait for its answer.
        EuCloudNet.getInstance().initEmailVerify();
        EmailVerifyModel.getVerifyCode(account, "US").compose(ResponseTransformer.handleResult()).blockingFirst();
        EmailVerifyModel.confirmVerifyCode(account, cloud.mail(account)).compose(ResponseTransformer.handleResult()).blockingFirst();
        EmailVerifyModel.register(user).compose(ResponseTransformer.handleResult()).blockingFirst();
        UserLogInBack login = UserModel.logIn(account, "secret1").compose(ResponseTransformer.handleResult()).blockingFirst();
        // Set after login; 4711 matches the userid in the simulated readings and the record ids
        // used by the sync tests.
        user.setUserID(4711);
        UserRepo.getInstance().insertUser(user);
        UserRepo.getInstance().setCurrentUser(user);
        // Later uploads and inCloud authenticate with this token.
        UserRepo.getInstance().setCurrentToken(login.getAccessToken());
        UnitTableEntity unit = new UnitTableEntity();
        unit.setUnitNetDefult();
        UserRepo.getInstance().setCurrentUnit(unit);
    }

    /**
     * A simulated device within reach (its reading as key=value,...), paired with the account.
     * The device layer is set up again in this test's application, as the app's start does.
     */
    public SimDevice simulate(String type, String mac, String reading) {
        iHealthDevicesManager manager = iHealthDevicesManager.getInstance();
        // The layer is started at most once per test; later calls only add devices.
        if (!deviceLayerStarted) {
            // An empty setting is put in place only when none is set, before init runs, and the
            // cast of bleComm below relies on init having installed a SimulatedComm.
            if (System.getProperty(SimulatedComm.SETTING) == null) {
                System.setProperty(SimulatedComm.SETTING, "");
            }
            manager.init(RuntimeEnvironment.getApplication(), 2, 2);
            deviceLayerStarted = true;
        }
        ((SimulatedComm) manager.bleComm).addFromSetting(type + "@" + mac + ":" + reading);
        // Storing the device row under the account is what places it on the devices tab.
        addDevice(mac, type);
        return ((SimulatedComm) manager.bleComm).devices.get(mac);
    }

    public DeviceEntity addDevice(String mac, String type) {
        DeviceEntity device = new DeviceEntity();
        device.setAccount(account);
        device.setDeviceMac(mac);
        device.setDeviceType(type);
        device.setDeviceName(type);
        DeviceRepo.getInstance().insertDevice(device);
        return device;
    }

    /** The devices tab of the main screen, and a tap on its first device. */
    public static Activity openFirstDevice() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(controller);
        MainActivity main = controller.get();
        // Returning null until the grid's adapter holds at least one device keeps waitFor polling.
        GridView grid = waitFor(() -> main.devicesFragment.mGridViewMain.getAdapter() != null
                && main.devicesFragment.mGridViewMain.getAdapter().getCount() > 0 ? main.devicesFragment.mGridViewMain : null);
        // Reset here as click does, since performItemClick bypasses that helper.
        AppUtils2.lastClickTime = 0;
        // Taps the first cell, at position 0, then opens the screen that tap started.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return open(nextScreen());
    }

    public static void click(View view) {
        AppUtils2.lastClickTime = 0; // a second tap within a second is ignored
        view.performClick();
        // Runs the work the tap posted to the main thread before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T waitFor(Callable<T> check) throws Exception {
        // Up to 400 tries 25 ms apart, about ten seconds plus the idle time; null or Boolean.FALSE
        // means not yet, and any other value is returned, so a check can hand back the object it
        // found. An exception thrown by the check ends the wait at once.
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

    public static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component; setup runs the activity through create,
        // start and resume before it is returned.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Registered so that closeScreens tears it down after the test.
        screens.add(screen);
        return screen.get();
    }

    /** The screens a test opened are closed and its trackers go out of reach, so none of them hears the next test. */
    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : screens) {
            // Screens that already finished are skipped, so each one is torn down only once.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        screens.clear();
        if (deviceLayerStarted) {
            DeviceScreens.releaseDevices();
            // The trackers' singletons listen to the device layer of this run; a later test may start it afresh.
            AM3SDevices.sInstance = null;
            AM4Devices.sInstance = null;
            System.clearProperty(SimulatedComm.SETTING);
        }
    }

    /** The records of one kind (as in "api5/{kind}_upload.htm") that the cloud holds for the account. */
    public JSONArray inCloud(String kind) throws Exception {
        // For example inCloud("amsport") posts the account and token to api5/amsport_download.htm
        // and returns the array under ReturnValue.Data.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "api5/" + kind + "_download.htm")
                .post(new FormBody.Builder().add("Un", account).add("VerifyToken", UserRepo.getInstance().getCurrentToken()).build())
                .build()).execute().body().string();
        return new JSONObject(answer).getJSONObject("ReturnValue").getJSONArray("Data");
    }

    public static Intent nextScreen() throws Exception {
        // getNextStartedActivity hands out each started intent once, so repeated calls move
        // through the screens in the order they were started.
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static boolean shows(View v, String text) {
        // Only visible TextViews count, and a substring match is enough; view groups are searched
        // depth-first through all their children.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
