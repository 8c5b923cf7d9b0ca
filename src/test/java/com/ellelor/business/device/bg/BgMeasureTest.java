/*
 * Robolectric tests that drive the glucose screens against a simulated cloud and meter, from the
 * devices tab to a stored result. The cloud starts once per class, and each test then logs in with
 * a BG5S reading its value as 123. `measure` supplies the connected result screen that several
 * tests start from. Other tests check meal period and medicine on the result, the carbs cap, the
 * control-solution flow, and the time-zone handling of a stored reading. `openAndClose` builds a
 * BG5 or BG1 screen and destroys it, so a reading sent afterwards can be shown to leave no trace.
 */
package com.ellelor.business.device.bg;

import static com.ellelor.business.common.mydevices.DevicesFixture.tap;
import static com.ellelor.business.device.DeviceScreens.logInWithDevice;
import static com.ellelor.business.device.DeviceScreens.nextScreen;
import static com.ellelor.business.device.DeviceScreens.open;
import static com.ellelor.business.device.DeviceScreens.openFromDevicesTab;
import static com.ellelor.business.device.DeviceScreens.shows;
import static com.ellelor.business.device.DeviceScreens.startCloud;
import static com.ellelor.business.device.DeviceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ellelor.business.device.DeviceScreens;
import com.ellelor.business.device.bg.ctl.BgCtlGuideActivity;
import com.ellelor.business.device.bg.ctl.BgCtlMainActivity;
import com.ellelor.business.device.bg.ctl.BgCtlResultActivity;
import com.ellelor.business.device.bg.viewmodel.CtlBaseViewModel;
import com.ellelor.communication.control.Bg5sControl;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.bg1.Bg1Devices;
import com.ellelor.device.bg5.Bg5Devices;
import com.ellelor.device.bg5s.Bg5sDevices;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import app.util.TimeUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Glucose: measuring on a BG5S, its meal period and medicine, and the control-solution test. */
@RunWith(RobolectricTestRunner.class)
public class BgMeasureTest {
    /**
     * MAC returned by the login, compared with the stored row's device and with the control
     * guide's `deviceMac`.
     */
    String mac;
    /**
     * Account of the logged-in user, used to check row ownership and to query the BG1 rows.
     */
    String account;

    @BeforeClass
    public static void start() throws Exception {
        // Static, so the one cloud serves every test in the class.
        startCloud();
    }

    @After
    public void closeScreens() throws Exception {
        // `@After` runs even when a test fails, so a failing test's screens are handled too.
        DeviceScreens.closeScreens();
    }

    @Before
    public void logIn() throws Exception {
        // The reading `value=123` is the 123 that the result, stored-row and control tests expect.
        mac = logInWithDevice("BG5S", "value=123,battery=80");
        account = UserRepo.getInstance().getCurrentAccount();
    }

    /**
     * The result screen must be the next one started after the main screen reports a connection.
     */
    BGResultActivity measure() throws Exception {
        BgMainActivity main = (BgMainActivity) openFromDevicesTab();
        waitFor(() -> main.connected);
        return nextScreen(BGResultActivity.class);
    }

    @Test
    public void aMeasurementOnTheBg5sShowsItsResultAndIsKept() throws Exception {
        BGResultActivity result = measure();
        // The result reaches the view model and the text asynchronously, so both are polled rather
        // than read once.
        waitFor(() -> result.viewModel.result != null && shows(result, "123"));

        BGOnlineEntity kept = BgRepo.getInstance().getBgResult(result.resultId);
        assertEquals(123, kept.getValue(), 0);
        assertEquals(mac, kept.getDeviceMac());
        assertEquals(account, kept.getAccount());
    }

    /** A reading the meter stored with its clock set keeps its age, in the local time of a phone east of UTC. */
    @Test
    public void aStoredReadingOfAMeterWithItsClockSetKeepsItsAgeInLocalTime() throws Exception {
        // The meter must be connected before its devices instance is asked to adjust offline data.
        BgMainActivity main = (BgMainActivity) openFromDevicesTab();
        waitFor(() -> main.connected);
        // Kept so the finally block can restore the default zone and the shared formatter.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // `DATE_FORMAT` is static and carries its own zone, so it is moved with the default and
        // restored with it.
        Bg5sControl.DATE_FORMAT.setTimeZone(TimeZone.getDefault());
        try {
            // The stored reading is half an hour earlier than the meter clock passed on the next
            // line.
            String stored = "{\"offline_data\":[{\"data_time_proof\":true,\"data_measure_time\":\"2024-05-01 07:30:00\",\"data_value\":150,\"dataID\":\"\"}]}";
            JSONObject reading = new JSONObject(Bg5sDevices.getInstance().adjustOfflineData(mac, "2024-05-01 08:00:00", stored))
                    .getJSONArray("offline_data").getJSONObject(0);
            // The expected time is now minus 30 × 60000 = 1,800,000 ms, within 5000 ms, so the
            // result is judged against the phone's current time and not against the literal
            // string.
            assertEquals((double) (System.currentTimeMillis() - 30 * 60000), TimeUtils.parseDateTime(reading.getString("data_measure_time")), 5000);
        } finally {
            TimeZone.setDefault(zone);
            Bg5sControl.DATE_FORMAT.setTimeZone(zone);
        }
    }

    @Test
    public void aMealPeriodAndAMedicineSetOnTheResultAreKept() throws Exception {
        BGResultActivity result = measure();
        waitFor(() -> result.viewModel.result != null);

        // Tapping the period opens the picker, and `nextScreen()` returns its intent so the reply
        // can be routed back.
        result.tvTimePeriod.performClick();
        Intent pick = nextScreen();
        BGTimePeriodActivity period = (BGTimePeriodActivity) open(pick);
        // Position 2 in the list is expected to become period 3, which is checked on screen and
        // again in the stored row.
        period.adapter.getOnItemClickListener().onItemClick(period.adapter, period.recyclerView, 2);
        // Robolectric does not pass results between activities itself, so the picker's result
        // intent is handed to the result screen by hand.
        shadowOf(result).receiveResult(pick, Activity.RESULT_OK, shadowOf(period).getResultIntent());
        assertTrue(shows(result, TimeUtils.getTimePeriodName(3)));

        result.addMedicine.performClick();
        Intent medicines = nextScreen();
        BGSelectMedicineActivity select = (BGSelectMedicineActivity) open(medicines);
        // Returns the first index whose item carries medicine data; returning null keeps `waitFor`
        // polling until the list has loaded.
        int first = waitFor(() -> {
            for (int i = 0; i < select.items.size(); i++) if (select.items.get(i).data != null) return i;
            return null;
        });
        String name = select.items.get(first).data.getBrandName();
        select.adapter.getOnItemClickListener().onItemClick(select.adapter, select.recyclerView, first);
        shadowOf(result).receiveResult(medicines, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // Leaving the screen is what saves the choices; the row is polled until its time type is
        // 3, because an earlier save without the period can exist.
        result.onBackPressed();
        BGOnlineEntity kept = waitFor(() -> {
            BGOnlineEntity e = BgRepo.getInstance().getBgResult(result.resultId);
            return e != null && e.getMTimeType() == 3 ? e : null;
        });
        List<TakeMedicineEntity> taken = kept.getTakeMedicineList();
        assertEquals(1, taken.size());
        assertEquals(name, taken.get(0).getName());
        // The medicine picked here is expected to be stored with medication type 1.
        assertEquals(1, taken.get(0).getMedicationType());
    }

    @Test
    public void carbsOfTenThousandOrMoreAreCappedEvenWithDecimals() throws Exception {
        BGResultActivity result = measure();
        waitFor(() -> result.viewModel.result != null);
        // Typing 12345.67 is expected to leave 9999.9, so the cap also applies when decimals are
        // present.
        result.carbsNumber.setText("12345.67");
        assertEquals("9999.9", result.carbsNumber.getText().toString());
    }

    @Test
    public void theControlSolutionTestShowsTheControlReading() throws Exception {
        BgMainActivity main = (BgMainActivity) openFromDevicesTab();
        waitFor(() -> main.connected);
        // the meter's connected view offers the test
        tap(waitFor(() -> {
            View control = main.bgMainFragment.getView().findViewById(R.id.tv_bg_ctl_test);
            return control.isShown() ? control : null;
        }));
        BgCtlGuideActivity guide = nextScreen(BgCtlGuideActivity.class);
        // The guide must receive the meter's MAC from the main screen.
        assertEquals(mac, guide.deviceMac);
        // The title's right action leads on to the control main screen, whose simulated reading
        // 123 reaches the result.
        guide.getTvTitleRight().performClick();
        nextScreen(BgCtlMainActivity.class);
        BgCtlResultActivity shown = nextScreen(BgCtlResultActivity.class);
        assertEquals(123, shown.bgValue);
        assertTrue(shows(shown, "123"));
    }

    /** A screen of the given type and meter, opened and then closed as the system does after finish. */
    <A extends Activity> A openAndClose(Class<A> type, String deviceType, Object before, Callable<Object> emitter) throws Exception {
        // The screen learns its meter only from the `DeviceMac` and `DeviceType` extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("DeviceMac", mac).putExtra("DeviceType", deviceType);
        // `setup()` runs create, start and resume, so the screen subscribes as it would on a
        // phone.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        // Waits until the screen has put a fresh emitter in place, different from the one captured
        // before it opened.
        waitFor(() -> emitter.call() != null && emitter.call() != before);
        // `finish()` alone leaves the lifecycle running under Robolectric, so pause, stop and
        // destroy are driven by hand on the next line.
        screen.get().finish();
        screen.pause().stop().destroy();
        return screen.get();
    }

    @Test
    public void aClosedControlTestOfTheBg5ShowsNoLaterReading() throws Exception {
        // The previous emitter is captured so one left by an earlier test is not taken for this
        // screen's.
        Object before = Bg5Devices.getInstance().mEmitter;
        CtlBaseViewModel viewModel = openAndClose(BgCtlMainActivity.class, "BG5", before, () -> Bg5Devices.getInstance().mEmitter).viewModel;
        // A control result of 123 is sent after the screen was destroyed.
        Bg5Devices.getInstance().mEmitter.onNext(Collections.singletonMap("action_value_bg", "{\"result\":123}"));
        Thread.sleep(1000);
        // The sleep lets background delivery finish, and idling runs whatever it posted to the
        // main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.stateLiveData.getValue());
    }

    @Test
    public void aClosedBg1ScreenKeepsNoLaterReading() throws Exception {
        // Static flag set for the BG1 screen; it is reset in finally with the receiver so later
        // tests do not inherit either.
        Bg1Devices.isOnStart = true;
        Object before = Bg1Devices.getInstance().mEmitter;
        openAndClose(Bg1MainActivity.class, "BG1", before, () -> Bg1Devices.getInstance().mEmitter);
        // The map carries a BG1 measure result of 111, sent after the screen is gone.
        Bg1Devices.getInstance().mEmitter.b(Collections.singletonMap("action_measure_result_for_bg1", "{\"result_value\":111}"));
        Thread.sleep(1000);
        try {
            // No row among the account's latest 10 shows that the late reading was not stored.
            assertEquals(0, BgRepo.getInstance().getBgResultsLimit(account, 10).size());
        } finally {
            Bg1Devices.isOnStart = false;
            Bg1Devices.getInstance().unregisterReceiver();
        }
    }
}
