/*
 * Runs the offline-readings flow for a simulated blood-pressure cuff and a simulated thermometer.
 * Each test signs a fresh account into a cloud server started once for the class and records both
 * devices as paired. It then opens the device's main screen from MainActivity and follows the
 * offline entry to the list screen. There it deletes some readings through the confirmation dialog
 * and uploads the rest, then checks the local repositories and the cloud's download endpoint.
 * Screens are built through screen() and open(), which record each controller so closeScreens can
 * destroy them, and nextScreen takes the intent the previous screen started. All waiting goes
 * through waitFor, which idles the main looper between polls, so posted UI work gets to run.
 */
package com.ellelor.business.device.anonymous;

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
import com.ellelor.business.device.th.ThAnonymousDataListActivity;
import com.ellelor.business.device.th.ThMainActivity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.th.THOfflineEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cloud.CloudServer;
import simulated.device.SimulatedComm;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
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

/** A device's stored readings: read from the device, listed, uploaded to the cloud or deleted. */
@RunWith(RobolectricTestRunner.class)
public class OfflineReadingsTest {
    /**
     * Every controller built through screen(), and so through open(), is added here in build
     * order; closeScreens destroys them all after each test.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();
    static final String MAC = "8CDE52000051";
    /**
     * Two records separated by "|", each a time followed by slash-separated numbers; the first
     * number is read back as the systolic value, so the list shows 135 from the second record and
     * 128 from the first.
     */
    static final String RECORDS = ":records=2024-05-01 08:30:00/128/82/70/1/0|2024-05-02 09:15:00/135/88/75/1/0";
    static final String TH_MAC = "8CDE52000052";
    /**
     * Three Celsius readings over two days; the list shows them in Fahrenheit, for example 38.5 ×
     * 1.8 + 32 = 101.3, and 36.8 gives 98.24.
     */
    static final String TH_RECORDS = ":records=2024-05-01 07:00:00/36.8|2024-05-01 21:00:00/37.9|2024-05-02 08:00:00/38.5";
    /**
     * Started once for the class and shared by every test; each test keeps its data apart under a
     * fresh account.
     */
    static CloudServer cloud;
    /**
     * The account registered by logInWithDevice for the current test; it owns the paired devices
     * and is sent as Un in cloud queries.
     */
    String account;

    @BeforeClass
    public static void startCloudAndDevices() throws Exception {
        cloud = CloudServer.start();
        System.setProperty("cloud.url", cloud.url());
        // Entries are separated by ";", each a model, "@", the MAC and then the device's settings
        // after ":"; here the cuff and the thermometer each get their stored records.
        System.setProperty("simulated.devices", "KD-723@" + MAC + RECORDS + ";PT3SBT@" + TH_MAC + TH_RECORDS);
    }

    /** The simulated devices and the log printing are this class's alone. */
    @AfterClass
    public static void forgetDevices() {
        System.clearProperty("simulated.devices");
        // Cleared because logInWithDevice points Robolectric's log output at System.out for every
        // test of this class.
        org.robolectric.shadows.ShadowLog.stream = null;
    }

    @Before
    public void logInWithDevice() throws Exception {
        // The device layer is set up once a process; each test has an application of its own.
        iHealthDevicesManager.getInstance().init(RuntimeEnvironment.getApplication(), 2, 2);
        // Robolectric's log output is printed to the console while this class runs; forgetDevices
        // turns it off again.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions, the GPS provider and the Bluetooth adapter are all switched on in
        // the shadows before any screen is built, so each screen finds them already granted and
        // enabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The nanosecond clock makes the account unique, so each test registers a new account on
        // the shared cloud.
        account = "user" + System.nanoTime() + "@example.com";
        // The registration's JSON answer carries the access token stored as the current token
        // below.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "userauthapi/register.htm")
                .post(new FormBody.Builder().add("Un", account).add("Pw", "secret").build()).build())
                .execute().body().string();
        UserTableEntity user = new UserTableEntity();
        user.setAccount(account);
        // The remainder keeps the ID between 0 and 99999, so the cast to int cannot overflow.
        user.setUserID((int) (System.nanoTime() % 100000));
        UserRepo.getInstance().insertUser(user);
        // The token comes from ReturnValue.AccessToken of the registration answer; cloudReadings
        // later sends this same token as VerifyToken.
        UserRepo.getInstance().setCurrentToken(new JSONObject(answer).getJSONObject("ReturnValue").getString("AccessToken"));
        // Both simulated devices are recorded as paired to this account, the type doubling as the
        // device name, so either test can open its device's screens.
        for (String[] paired : new String[][]{{MAC, "KD-723"}, {TH_MAC, "PT3SBT"}}) {
            DeviceEntity device = new DeviceEntity();
            device.setAccount(account);
            device.setDeviceMac(paired[0]);
            device.setDeviceType(paired[1]);
            device.setDeviceName(paired[1]);
            DeviceRepo.getInstance().insertDevice(device);
        }
        ThRepo.getInstance().createDefaultThUser(account);
    }

    @After
    public void closeScreens() throws Exception {
        // Screens are torn down in the order they were built, each through pause, stop and
        // destroy.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        DeviceScreens.releaseDevices();
        UserRepo.getInstance().clearUserInfo(); // signed out again for the tests that follow
    }

    /** The cuff's main screen, its offline-readings entry, and the list once the cuff has sent its memory. */
    AnonymousDataListActivity openOfflineList(String mac) throws Exception {
        // MainActivity only serves as the context the router starts the cuff's main screen from.
        Activity main = screen(Robolectric.buildActivity(MainActivity.class));
        AppRouter.openBpMain(main, mac, "KD-723", false);
        // The router's start of the screen is caught by Robolectric; nextScreen takes that intent
        // and open builds the screen it names.
        BpMainActivity bpMain = (BpMainActivity) open(nextScreen());
        // The offline entry is only tapped once the cuff has connected.
        waitFor(() -> bpMain.connected);
        // Clears the last tap time so the tap below is not dropped as too soon after an earlier
        // one.
        AppUtils2.lastClickTime = 0;
        // waitFor returns the view once it is found, and the tap opens the list screen.
        waitFor(() -> bpMain.<View>findViewById(R.id.rl_update_offline)).performClick();
        AnonymousDataListActivity list = (AnonymousDataListActivity) open(nextScreen());
        // Both stored records have reached the view model before the cuff is disconnected.
        waitFor(() -> list.viewModel.bpOfflineEntityList.size() == 2);
        ((SimulatedComm) iHealthDevicesManager.getInstance().bleComm).disconnect(mac); // the cuff has sent all and switches off
        waitFor(() -> list.dataList.size() == 5); // count, two days, two readings
        return list;
    }

    /**
     * Downloads the account's readings of one kind from the cloud with TS 0 and returns the raw
     * JSON text; "bp" and "bodytemperature" are the kinds used here.
     */
    String cloudReadings(String kind) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "api5/" + kind + "_download.htm")
                .post(new FormBody.Builder().add("Un", account).add("VerifyToken", UserRepo.getInstance().getCurrentToken())
                        .add("TS", "0").build()).build()).execute().body().string();
    }

    /** One cuff per run of the device layer: listing, deleting and uploading go on one list. */
    @Test
    public void theCuffsStoredReadingsAreListedDeletedAndUploaded() throws Exception {
        AnonymousDataListActivity list = openOfflineList(MAC);
        // The list holds a count row, then per day a header row and that day's readings, so index
        // 2 is the newer day's reading and index 4 the older day's.
        assertEquals(135, list.dataList.get(2).bpEntity.getSys()); // the newest first
        assertEquals(128, list.dataList.get(4).bpEntity.getSys());

        list.onItemClick(list.recyclerAdapter, list.ayDataList, 2); // all come checked: keep the newer one
        // The delete button only asks first: the confirmation dialog is found by its tag,
        // PromptDialog's canonical class name, and its right-hand button confirms.
        list.findViewById(R.id.ay_delete).performClick();
        PromptDialog dialog = waitFor(() -> (PromptDialog) list.getFragmentManager().findFragmentByTag(PromptDialog.class.getCanonicalName()));
        dialog.mtvRight.performClick();
        // With the unchecked 135 kept, the list is down to the count row, one day header and one
        // reading.
        waitFor(() -> list.dataList.size() == 3);
        List<BPOfflineEntity> left = BpRepo.getInstance().getBpOfflineResults(MAC);
        // The offline table now holds only the reading that was unchecked.
        assertEquals(1, left.size());
        assertEquals(135, left.get(0).getSys());

        ((View) waitFor(() -> list.ayDataList.findViewById(R.id.ay_updata))).performClick();
        // The upload leaves no offline readings for the cuff.
        waitFor(() -> BpRepo.getInstance().getBpOfflineResults(MAC).isEmpty());
        // The cloud is polled until the kept reading appears as HP 135; returning null keeps
        // waitFor polling.
        String uploaded = waitFor(() -> {
            String readings = cloudReadings("bp");
            return readings.contains("\"HP\":135") ? readings : null;
        });
        // The deleted 128 reading must not have reached the cloud; the whole answer serves as the
        // failure message.
        assertTrue(uploaded, !uploaded.contains("\"HP\":128"));
        // The uploaded reading is also kept locally as the account's one online reading.
        assertEquals(1, BpRepo.getInstance().getBpOnlineResults(account).size());
    }

    /** The thermometer's three readings: listed under their two days, the oldest deleted, the others uploaded. */
    @Test
    public void theThermometersStoredReadingsAreListedDeletedAndUploaded() throws Exception {
        Activity main = screen(Robolectric.buildActivity(MainActivity.class));
        // Opens the thermometer's main screen from MainActivity the same way openOfflineList opens
        // the cuff's.
        AppRouter.openThMain(main, TH_MAC, "PT3SBT", false, false);
        ThMainActivity thMain = (ThMainActivity) open(nextScreen());
        waitFor(() -> thMain.connected && thMain.viewModel.getBattery() >= 0); // the main screen's sync is done
        // Reset so the tap on the offline entry is not ignored as a repeat.
        AppUtils2.lastClickTime = 0;
        waitFor(() -> thMain.<View>findViewById(R.id.rl_update_offline)).performClick();
        ThAnonymousDataListActivity list = (ThAnonymousDataListActivity) open(nextScreen());
        waitFor(() -> list.dataList.size() == 5); // two days, three readings
        // Rows 0 and 2 carry data type 111 and rows 1, 3 and 4 carry the readings, newest day
        // first.
        assertEquals(111, list.dataList.get(0).getDataType());
        assertEquals(101.3f, list.dataList.get(1).getThOfflineEntity().getTh(), 0.01f); // 38.5 °C, the newest first
        assertEquals(111, list.dataList.get(2).getDataType());
        // 37.9 × 1.8 + 32 = 100.22, the later reading of the older day, listed before that day's
        // earlier one.
        assertEquals(100.22f, list.dataList.get(3).getThOfflineEntity().getTh(), 0.01f);
        // 36.8 × 1.8 + 32 = 98.24, the earliest reading, last in the list.
        assertEquals(98.24f, list.dataList.get(4).getThOfflineEntity().getTh(), 0.01f);

        // Rows 1 and 3 are unchecked, so only row 4, the 98.24 reading, stays checked for
        // deletion.
        list.itemClickListener.onItemClick(list.adapter, list.rvList, 1); // all come checked: keep the newer two
        list.itemClickListener.onItemClick(list.adapter, list.rvList, 3);
        list.findViewById(R.id.th_anonymous_delete_btn).performClick();
        PromptDialog dialog = waitFor(() -> (PromptDialog) list.getFragmentManager().findFragmentByTag(PromptDialog.class.getCanonicalName()));
        dialog.mtvRight.performClick();
        // The older day's header stays because that day still has the 100.22 reading: two headers
        // and two readings remain.
        waitFor(() -> list.dataList.size() == 4);
        List<THOfflineEntity> left = ThRepo.getInstance().getThOfflineResults(TH_MAC);
        // The offline table keeps the two unchecked readings, newest first, in Fahrenheit.
        assertEquals(2, left.size());
        assertEquals(101.3f, left.get(0).getTh(), 0.01f);
        assertEquals(100.22f, left.get(1).getTh(), 0.01f);

        // The save button also asks for confirmation through a PromptDialog under the same tag.
        list.findViewById(R.id.th_anonymous_save_btn).performClick();
        // The delete dialog can still be found under that tag, so only a different dialog object
        // counts as the save prompt.
        PromptDialog save = waitFor(() -> {
            PromptDialog shown = (PromptDialog) list.getFragmentManager().findFragmentByTag(PromptDialog.class.getCanonicalName());
            return shown != dialog ? shown : null;
        });
        save.mtvRight.performClick();
        // Saving empties both the offline table and the list.
        waitFor(() -> ThRepo.getInstance().getThOfflineResults(TH_MAC).isEmpty() && list.dataList.isEmpty());
        // The cloud is polled until its ReturnValue.Data array is non-empty; an empty array maps
        // to null so waitFor keeps polling.
        JSONArray uploaded = waitFor(() -> {
            JSONArray readings = new JSONObject(cloudReadings("bodytemperature")).getJSONObject("ReturnValue").getJSONArray("Data");
            return readings.length() > 0 ? readings : null;
        });
        // Only the two kept readings reached the cloud; the 98.24 one was deleted before the save.
        assertEquals(2, uploaded.length());
        assertEquals(101.3, uploaded.getJSONObject(0).getDouble("Result"), 0.01);
        assertEquals(100.22, uploaded.getJSONObject(1).getDouble("Result"), 0.01);
    }

    /**
     * Up to 400 rounds with 25 ms sleeps, about ten seconds plus the checks' own time; each round
     * runs the main looper's pending tasks before the check. Any non-null value other than
     * Boolean.FALSE ends the wait and is returned, so one helper serves both boolean conditions
     * and lookups that yield an object; a check that throws fails at once.
     */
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

    /**
     * Builds the activity class the intent names, passing the intent so its extras reach the
     * screen, and records and sets it up through screen.
     */
    Activity open(Intent intent) throws Exception {
        return screen(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
    }

    <A extends Activity> A screen(ActivityController<A> controller) {
        // Recorded before setup, so the controller is in the list for closeScreens even if setup
        // throws.
        screens.add(controller);
        // setup takes the activity through create, start and resume before it is returned.
        return controller.setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next screen
     * started after the one last taken.
     */
    static Intent nextScreen() throws Exception {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
