/*
 * Tests the blood-pressure monitors screen by screen. Each test registers a fresh account on the
 * cloud shared through StartScreens, and most add the one device they need and open it from the
 * devices tab of MainActivity. They then drive the simulated cuff or the simulated Wi-Fi monitor
 * until results appear on screen, in the local repositories and on the cloud. The simulated cuffs
 * are described by a system property set once for the class. The Wi-Fi monitor runs as its own
 * server whose address is also published as a property. Screens are built through open, recorded
 * for teardown and closed early through close; waitFor idles the main looper between polls, and
 * shows searches a screen's view tree for visible text.
 */
package com.ellelor.business.device.bp;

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
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_1_ReadyActivity;
import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_3_ChooseWifiActivity;
import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_4_SetUserActivity;
import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.device.DeviceScreens;
import com.ellelor.business.device.bp.viewmodle.Kd926BaseViewModel;
import com.ellelor.business.device.details.Bpm1SelectLanguageActivity;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.Callable;

import app.command.cache.CommandCacheControl;
import app.router.AppRouter;
import app.util.AppUtils2;
import cloud.CloudServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import simulated.device.BpResponder;
import simulated.device.SimDevice;
import simulated.device.SimulatedBpm1;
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

/** The blood-pressure monitors, opened from the devices tab as the user does. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {
    /**
     * Each simulated model has its own MAC, so every test addresses its own cuff in the simulated
     * devices map.
     */
    static final String BP3L_MAC = "8CDE52000031";
    static final String KD926_MAC = "8CDE52000032";
    static final String BPM1_MAC = "8CDE52000033";
    static final String BP5S_MAC = "8CDE52000034";
    static final String BP5_MAC = "8CDE52000035";
    static final String BP7_MAC = "8CDE52000036";
    /**
     * Taken from StartScreens after it starts the cloud, so this class talks to the same server as
     * StartScreens.post.
     */
    static CloudServer cloud;
    static SimulatedBpm1 bpm1;

    String account;
    /**
     * Kept for the direct cloud calls of the BPM1 tests, which pass it as VerifyToken.
     */
    String token;
    final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startCloudAndDevices() throws Exception {
        StartScreens.startCloud();
        cloud = StartScreens.cloud;
        // Started with the MAC in lower case and two network names that the guide later lists;
        // choosing the first makes the monitor join "Home".
        bpm1 = SimulatedBpm1.start(BPM1_MAC.toLowerCase(), "Home", "Neighbour");
        System.setProperty("bpm1.url", bpm1.url());
        // Each entry is a model, "@", the MAC and, after ":", what the cuff reports; 131, 141, 142
        // and 143 come back as the systolic figure on each result screen, and the KD-926 carries
        // two stored records.
        System.setProperty("simulated.devices", "BP3L@" + BP3L_MAC + ":sys=131,dia=86,pulse=72;BP5S@" + BP5S_MAC
                + ":sys=141,dia=91;BP5@" + BP5_MAC + ":sys=142;BP7@" + BP7_MAC + ":sys=143;KD-926@" + KD926_MAC
                + ":records=2024-05-01 08:30:00/128/82/70/1/0|2024-05-02 09:00:00/150/95/80/2/0");
    }

    /** The simulated devices and the monitor's Wi-Fi stand-in are this class's alone. */
    @AfterClass
    public static void forgetDevices() {
        // Stops the monitor's server, whose address is then removed from the properties.
        bpm1.stop();
        System.clearProperty("bpm1.url");
        System.clearProperty("simulated.devices");
    }

    @Before
    public void logIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions, GPS and Bluetooth are switched on in the shadows before the device
        // layer is set up and before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The device layer is set up once a process; each test has an application of its own.
        iHealthDevicesManager.getInstance().init(RuntimeEnvironment.getApplication(), 2, 2);
        // The nanosecond clock makes the account unique, so each test registers a new account on
        // the shared cloud.
        account = "user" + System.nanoTime() + "@example.com";
        String answer = new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "userauthapi/register.htm")
                .post(new FormBody.Builder().add("Un", account).add("Pw", "secret").build()).build())
                .execute().body().string();
        // The access token is read from ReturnValue.AccessToken of the registration answer and
        // kept both in the field and as the current token.
        token = new JSONObject(answer).getJSONObject("ReturnValue").getString("AccessToken");
        UserTableEntity user = new UserTableEntity();
        user.setAccount(account);
        // The remainder keeps the ID between 0 and 99999, so the cast to int cannot overflow.
        user.setUserID((int) (System.nanoTime() % 100000));
        UserRepo.getInstance().insertUser(user);
        UserRepo.getInstance().setCurrentToken(token);
    }

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        DeviceScreens.releaseDevices(); // the cuffs are let go, as when the app closes
        UserRepo.getInstance().clearUserInfo(); // the session stays with this test
    }

    /**
     * Records a paired device for the current account, named by its type; since each test's
     * account starts with no devices, the devices tab then shows it at position 0, the item
     * openFromDevicesTab taps.
     */
    void addDevice(String mac, String type) {
        DeviceEntity device = new DeviceEntity();
        device.setAccount(account);
        device.setDeviceMac(mac);
        device.setDeviceType(type);
        device.setDeviceName(type);
        DeviceRepo.getInstance().insertDevice(device);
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

    /**
     * Builds and sets up the activity the intent names, with the intent's extras, and records it
     * for teardown.
     */
    Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Destroys one screen early; removing it from the list keeps closeScreens from destroying it
     * again, and returning straight after the removal ends the loop before the iterator could see
     * the changed list.
     */
    void close(Activity activity) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                screens.remove(screen);
                screen.pause().stop().destroy();
                return;
            }
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next screen
     * started.
     */
    static Intent nextScreen() throws Exception {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Depth-first search of the view tree for a TextView that is shown, meaning it and its
     * ancestors are visible, and whose whole text equals the given text; a label such as "131
     * mmHg" would not match "131".
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The devices tab: the tap on a device opens its main screen. */
    Activity openFromDevicesTab() throws Exception {
        // MainActivity is recorded like any other screen so it is destroyed after the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(controller);
        MainActivity main = controller.get();
        // The grid is only tapped once its adapter exists and lists at least one device.
        GridView grid = waitFor(() -> main.devicesFragment.mGridViewMain.getAdapter() != null
                && main.devicesFragment.mGridViewMain.getAdapter().getCount() > 0 ? main.devicesFragment.mGridViewMain : null);
        AppUtils2.lastClickTime = 0; // a second tap within a second is ignored
        // performItemClick needs a view for the item, taken from the adapter; position 0 is the
        // one device the test added.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The tap starts the device's main screen, which is built from the intent it started.
        return open(nextScreen());
    }

    /**
     * Opens the cuff from the devices tab, taps measure and has the cuff measure. The app's battery
     * and start commands carry the code's redacted (empty) payloads and never leave the phone: the
     * battery request, the last of the connection, holds the cuff's command queue from then on, so
     * the cuff is started on the cuff; what it sends then runs through the app. Returns the result
     * screen.
     */
    View measureFromTheMainScreen(String mac, String type) throws Exception {
        addDevice(mac, type);
        BpMainActivity bpMain = (BpMainActivity) openFromDevicesTab();
        // The start button is only looked for after the cuff has connected.
        waitFor(() -> bpMain.connected);
        View measure = waitFor(() -> bpMain.mainFragment.startMeasureBtn);
        // The connection title confirms the connected state before any measurement.
        assertEquals(bpMain.getString(R.string.app_connected), bpMain.mainFragment.tvBpConnectTitle.getText().toString());
        waitFor(() -> {
            // peek leaves the command in the queue; the queue is looked up by the MAC in the form
            // the test added it.
            CommandCacheControl.CachedCommand head = iHealthDevicesManager.getInstance().commandCacheControlMap.get(mac).commandQueue.peek();
            return head != null && head.args.contains("battery_bp");
        });
        AppUtils2.lastClickTime = 0;
        // The tap starts the measuring screen.
        measure.performClick();
        Activity measuring = open(nextScreen());
        if (measuring instanceof Bp7MeasureDegreeActivity) { // the wrist cuff is held at heart height first
            AppUtils2.lastClickTime = 0;
            measuring.findViewById(R.id.tv_bp7_start).performClick();
            measuring = open(nextScreen());
        }
        // The cuff is found in the simulated Bluetooth layer's device map by the same MAC.
        SimDevice cuff = ((SimulatedComm) iHealthDevicesManager.getInstance().bleComm).devices.get(mac);
        ((BpResponder) cuff.model).measure(cuff);
        // Results are read from the decor view so shows can search every view of the result
        // screen.
        View results = open(nextScreen()).getWindow().getDecorView();
        // The measuring screen has finished itself by the time the result screen opens.
        assertTrue(((BpMeasureActivity) measuring).isFinishing());
        return results;
    }

    /** The reading the measure screen kept and uploaded. */
    BPOnlineEntity keptReading() throws Exception {
        // Waits for the first stored reading of the account to be marked uploaded; an empty table
        // or a row not yet uploaded gives null and keeps the wait going.
        return waitFor(() -> {
            List<BPOnlineEntity> rows = BpRepo.getInstance().getBpOnlineResults(account);
            return rows.isEmpty() || !rows.get(0).isUpload() ? null : rows.get(0);
        });
    }

    @Test
    public void aBp3lMeasuresFromItsMainScreenAndItsReadingIsShownAndKept() throws Exception {
        View results = measureFromTheMainScreen(BP3L_MAC, "BP3L");
        // The result screen may fill after it opens, so 131 is waited for; 86 is then expected to
        // be shown with it.
        waitFor(() -> shows(results, "131"));
        assertTrue(shows(results, "86"));
        // The cuff's identity was read while it connected.
        assertEquals("BP3L", DeviceRepo.getInstance().getDevice(BP3L_MAC).getModeNumber());
        // 72 is the pulse the BP3L entry of the simulated devices reports.
        assertEquals(72, keptReading().getHeart());
        assertEquals("BP3L", keptReading().getDeviceName());
    }

    @Test
    public void aBp5sMeasuresFromItsMainScreen() throws Exception {
        waitFor(() -> shows(measureFromTheMainScreen(BP5S_MAC, "BP5S"), "141"));
        // The delta of 0 asks for 91 exactly.
        assertEquals(91, keptReading().getDia(), 0);
        assertEquals("BP5S", keptReading().getDeviceName());
    }

    @Test
    public void aBp5MeasuresOverClassicBluetooth() throws Exception {
        waitFor(() -> shows(measureFromTheMainScreen(BP5_MAC, "BP5"), "142"));
        assertEquals("BP5", keptReading().getDeviceName());
    }

    @Test
    public void aBp7MeasuresAtHeartHeightOverClassicBluetooth() throws Exception {
        // The BP7 goes through Bp7MeasureDegreeActivity first; measureFromTheMainScreen taps
        // through it.
        waitFor(() -> shows(measureFromTheMainScreen(BP7_MAC, "BP7"), "143"));
        assertEquals("BP7", keptReading().getDeviceName());
    }

    @Test
    public void aKd926HandsOverTheChosenUsersReadingsWhichShowAsResultsAndStayInHistory() throws Exception {
        addDevice(KD926_MAC, "KD-926");
        BpMainActivity bpMain = (BpMainActivity) openFromDevicesTab();
        // A first connection asks which of the cuff's two users this account is.
        ShadowActivity.IntentForResult asked = waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(bpMain).getNextStartedActivityForResult();
            // Only the request with code 101 is taken; waitFor keeps polling past any others, each
            // of which getNextStartedActivityForResult removes.
            return next != null && next.requestCode == 101 ? next : null;
        });
        // The user picker is built from the very intent the main screen started.
        BpSelectUserActivity select = (BpSelectUserActivity) open(asked.intent);
        // Position 0, the first user, is chosen.
        select.onItemClickListener.onItemClick(select.adapter, null, 0);
        // Pressing back finishes the picker with the chosen user as its result.
        select.onBackPressed();
        // The two screens were built apart, so the picker's result code and intent are handed to
        // the main screen by hand.
        shadowOf(bpMain).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // The chosen user's readings have reached the view model before the cuff is switched off.
        waitFor(() -> !((Kd926BaseViewModel) bpMain.viewModel).onlineEntities.isEmpty());
        SimulatedComm cuff = (SimulatedComm) iHealthDevicesManager.getInstance().bleComm;
        System.gc(); // the screen waits for the cuff to go while the app's memory is collected
        cuff.disconnect(KD926_MAC); // the cuff switches off
        // Polls until at least one reading is stored for the account.
        List<BPOnlineEntity> kept = waitFor(() -> {
            List<BPOnlineEntity> rows = BpRepo.getInstance().getBpOnlineResults(account);
            return rows.isEmpty() ? null : rows;
        });
        assertEquals(1, kept.size()); // the second reading is the other user's
        BPOnlineEntity reading = kept.get(0);
        // 128, 82 and 70 are the first record's numbers after its time.
        assertEquals(128, reading.getSys(), 0);
        assertEquals(82, reading.getDia(), 0);
        assertEquals(70, reading.getHeart());
        assertEquals("KD-926", reading.getDeviceName());
        waitFor(() -> BpRepo.getInstance().getBpOnlineResults(account).get(0).isUpload()); // in the cloud too

        // A later reading, taken when the screen is opened again, is kept and uploaded as well.
        close(bpMain);
        // The cuff's stored records are replaced by one new record, so the second connection has
        // only that reading to hand over.
        cuff.devices.get(KD926_MAC).reading.put("records", "2024-05-03 07:00:00/119/77/64/1/0");
        BpMainActivity again = (BpMainActivity) openFromDevicesTab();
        waitFor(() -> !((Kd926BaseViewModel) again.viewModel).onlineEntities.isEmpty());
        cuff.disconnect(KD926_MAC);
        // Both readings must now be stored and both marked uploaded.
        waitFor(() -> {
            List<BPOnlineEntity> rows = BpRepo.getInstance().getBpOnlineResults(account);
            return rows.size() == 2 && rows.get(0).isUpload() && rows.get(1).isUpload();
        });

        // The first reading's data ID selects it for the result screen.
        AppRouter.openBpResults(bpMain, reading.getDataID());
        View results = open(nextScreen()).getWindow().getDecorView();
        // The stored reading shows its pressure and pulse figures as a fresh measurement does.
        waitFor(() -> shows(results, "128"));
        assertTrue(shows(results, "82"));
        assertTrue(shows(results, "70"));
    }

    @Test
    public void aBpm1SetUpThroughItsGuideJoinsTheHomeNetworkAndTakesAUserSlot() throws Exception {
        Activity ready = open(new Intent(RuntimeEnvironment.getApplication(), GuideBpm1_1_ReadyActivity.class)
                .putExtra("isResetWifi", false));
        AppUtils2.lastClickTime = 0;
        // The next button leaves the first guide screen for the network choice.
        ready.findViewById(R.id.btn_next).performClick();
        GuideBpm1_3_ChooseWifiActivity choose = (GuideBpm1_3_ChooseWifiActivity) open(nextScreen());
        // The network list fills with the two names the simulated monitor was started with.
        waitFor(() -> choose.routerList.size() == 2);
        // Index 0 is "Home", the network the monitor then reports joining.
        choose.itemClickListener.onItemClick(choose.adapter, choose.etBpm1WifiPwd, 0);
        // The password is typed after choosing the network and before next.
        choose.etBpm1WifiPwd.setText("secret1234");
        AppUtils2.lastClickTime = 0;
        choose.btnNext.performClick();
        // joined is set once the monitor receives the network settings; its router_ssid_bpm1 field
        // names the chosen network.
        waitFor(() -> bpm1.joined != null);
        assertEquals("Home", bpm1.joined.getString("router_ssid_bpm1"));

        GuideBpm1_4_SetUserActivity setUser = (GuideBpm1_4_SetUserActivity) open(nextScreen());
        // The user slot buttons are pressed only after the monitor's slots have been read into the
        // view model.
        waitFor(() -> setUser.viewModel.resultLiveData.getValue() != null); // the monitor's user slots
        setUser.user1Btn.performClick();
        Bpm1MainActivity main = (Bpm1MainActivity) open(nextScreen());
        // The monitor was started with its MAC in lower case, yet the main screen holds it in
        // upper case.
        assertEquals(BPM1_MAC, main.deviceMac);
        assertEquals("BPM1", DeviceRepo.getInstance().getDevice(BPM1_MAC).getDeviceType());
        // The cloud's record of the monitor lists the users of its slots; the first slot now holds
        // this account.
        JSONObject users = new JSONObject(StartScreens.post("api5/GetDeviceWithUser.htm", "mDeviceId", BPM1_MAC))
                .getJSONArray("ReturnValue").getJSONObject(0);
        assertEquals(account, users.getString("UserID1"));
    }

    @Test
    public void aBpm1sDetailsShowTheMonitorUserThisAccountIsAndChangeItsLanguage() throws Exception {
        // The monitor is bound on the cloud before the app adds it, at position 2 with French as
        // its language, so the details screen has both to show.
        StartScreens.post("NetdeviceBind/api/NetDeviceBindWithUpload", "Un", account, "VerifyToken", token, "UploadData",
                new JSONObject().put("MAC", BPM1_MAC).put("Position", 2)
                        .put("SystemSet", new JSONObject().put("Language", "fr")).toString());
        addDevice(BPM1_MAC, "BPM1");
        Bpm1MainActivity main = (Bpm1MainActivity) openFromDevicesTab();
        AppUtils2.lastClickTime = 0;
        main.getIvRight().performClick();
        Activity detailsScreen = open(nextScreen());
        View details = detailsScreen.getWindow().getDecorView();
        String[] users = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.kd926_select_user);
        // Position 2 shows as the second entry, index 1, of the kd926_select_user array.
        waitFor(() -> shows(details, users[1]));
        // The language code fr shows by its name, Français.
        assertTrue(shows(details, "Français"));

        AppUtils2.lastClickTime = 0;
        details.findViewById(R.id.rl_bpm1_language).performClick();
        // The language picker was started for a result, read here straight after the tap.
        ShadowActivity.IntentForResult asked = shadowOf(detailsScreen).getNextStartedActivityForResult();
        Bpm1SelectLanguageActivity language = (Bpm1SelectLanguageActivity) open(asked.intent);
        // Linear search for the entry with code de; if none has it, get throws
        // IndexOutOfBoundsException and the test fails.
        int german = 0;
        while (!"de".equals(language.viewModel.languages.get(german).getSelectLanguageCode())) german++;
        language.itemClickListener.onItemClick(language.languageAdapter, details, german);
        // Back finishes the picker with the chosen language as its result.
        language.onBackPressed();
        waitFor(language::isFinishing);
        // Handed to the details screen by hand, as with the KD-926 user picker.
        shadowOf(detailsScreen).receiveResult(asked.intent, shadowOf(language).getResultCode(), shadowOf(language).getResultIntent());
        waitFor(() -> shows(details, "Deutsch"));
        // The change is also stored on the cloud as the monitor's SystemSet.Language.
        assertEquals("de", new JSONObject(StartScreens.post("api5/Bpm1AEgetDeviceConfig.htm", "Un", account, "VerifyToken", token,
                "mDeviceId", BPM1_MAC)).getJSONObject("ReturnValue").getJSONObject("SystemSet").getString("Language"));
    }

    /** The message of the newest dialog on the screen. */
    static String dialogMessage(BpMeasureActivity screen) throws Exception {
        // Found by its tag, the canonical class name of PromptDialog.
        PromptDialog dialog = waitFor(() -> (PromptDialog) screen.getFragmentManager()
                .findFragmentByTag(PromptDialog.class.getCanonicalName()));
        String message = dialog.mtvMessage.getText().toString();
        // Dismissing and running the pending transactions at once removes the fragment, so the
        // next call finds the next dialog and not this one.
        dialog.dismissAllowingStateLoss();
        screen.getFragmentManager().executePendingTransactions();
        return message;
    }

    @Test
    public void errorsACuffReportsWhileMeasuringShowAsTheirMessages() throws Exception {
        // The measuring screen is opened straight from the router for a MAC absent from the
        // simulated devices; the reports below are handed to its view model directly.
        AppRouter.openBpMeasure(RuntimeEnvironment.getApplication(), "8CDE520000FF", "BP7");
        BpMeasureActivity measuring = (BpMeasureActivity) open(nextScreen());
        // Each row is the message key, its JSON payload and the name of the string resource
        // expected as the dialog's message; error 40 and a communication timeout both expect
        // deviceError_communicationError.
        String[][] reports = {{"error_bp", "{\"error\":8}", "deviceError_bp_7_8_9_10"},
                {"error_bp", "{\"error\":13}", "deviceError_batteryLow"},
                {"error_bp", "{\"error\":40}", "deviceError_communicationError"},
                {"action_communication_timeout", "{}", "deviceError_communicationError"}};
        for (String[] report : reports) {
            Map<String, String> message = new HashMap<>();
            message.put(report[0], report[1]);
            measuring.viewModel.parseMeasureMessage(message);
            // The string resource is looked up by name in the app's package.
            int text = measuring.getResources().getIdentifier(report[2], "string", measuring.getPackageName());
            // The payload is the failure message, naming which report showed the wrong text.
            assertEquals(report[1], measuring.getString(text), dialogMessage(measuring));
        }
    }
}
