/*
 * Robolectric tests drive the details screen of a simulated AM4 tracker and check what reaches the
 * tracker and the cloud. openDetails starts a simulated tracker, opens its connect screen from the
 * devices tab, and waits until setup is done. It then opens the details and waits until the
 * battery from the simulated reading is shown. Each setting test clicks a row and opens the screen
 * the details start for a result. It changes that screen and confirms, then hands the result back
 * to the details by hand. Finally it checks the value written into the tracker's reading map and
 * the text on the panel. Every test uses its own MAC so the simulated trackers and stored devices
 * stay apart.
 */
package com.ellelor.business.device.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.contrary.view.WheelView;

import com.ellelor.business.common.history.HistoryActivity;
import com.ellelor.business.device.details.DeviceDetailsActivity;
import com.ellelor.business.device.details.fragment.Am4DetailsFragment;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import simulated.device.SimDevice;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The details of a connected activity monitor: its alarms, reminder and swim settings, and forgetting it. */
@RunWith(RobolectricTestRunner.class)
public class AmDetailsTest extends AmFixture {
    /**
     * Set by each openDetails call, and directly by the setup test; tests read its reading map to
     * see which keys and values the app wrote to the tracker.
     */
    SimDevice tracker;

    /** The details of a connected AM4, opened from its screen of the devices tab. */
    DeviceDetailsActivity openDetails(String mac) throws Exception {
        // Firmware 1.3.8 is the default; the swim mode test passes its own.
        return openDetails(mac, "1.3.8");
    }

    DeviceDetailsActivity openDetails(String mac, String firmware) throws Exception {
        // The reading carries a user id, a battery of 64 that openDetails waits to see on screen,
        // and the firmware version the details use.
        tracker = simulate("AM4", mac, "userid=4711,battery=64,firmware=" + firmware);
        AMConnectActivity connect = (AMConnectActivity) openFirstDevice();
        // Clicking before the connection is up and the loading dialog has closed would reach the
        // details too early.
        waitFor(() -> connect.connect && !connect.loadingDialog.isShowing()); // set up for the user
        click(connect.findViewById(R.id.iv_right));
        DeviceDetailsActivity details = (DeviceDetailsActivity) open(nextScreen());
        // Waiting for the battery text ensures the details have read the tracker before a test
        // clicks any of its rows.
        waitFor(() -> details.tvDeviceBattery.getText().toString().startsWith("64"));
        return details;
    }

    /** The trackers the cloud holds bound to the account. */
    int boundTrackers() throws Exception {
        // Queries the cloud directly with the stored token, independent of the app's own calls;
        // the answer's ReturnValue.Data array holds one entry per bound tracker.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "api5/amsearch.htm")
                .post(new FormBody.Builder().add("Un", account).add("VerifyToken", UserRepo.getInstance().getCurrentToken()).build())
                .build()).execute().body().string();
        return new JSONObject(answer).getJSONObject("ReturnValue").getJSONArray("Data").length();
    }

    @Test
    public void theHistoryButtonOfTheConnectScreenOpensTheTrackersHistory() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false); // so the screen stays on connecting
        // The connect screen is opened directly with the MAC and type extras instead of from the
        // devices tab, since no tracker is simulated here.
        AMConnectActivity connect = (AMConnectActivity) open(new Intent(RuntimeEnvironment.getApplication(), AMConnectActivity.class)
                .putExtra("DeviceMac", "8CDE52000047").putExtra("DeviceType", "AM4"));
        click(connect.connectFragment.getView().findViewById(R.id.rl_history_btn));
        Intent history = nextScreen();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // The default of 0 makes a missing historyType extra fail the check.
        assertEquals(1, history.getIntExtra("historyType", 0));
    }

    @Test
    public void aSleepAlarmSetFromTheDetailsIsKeptInTheTrackerAndListed() throws Exception {
        DeviceDetailsActivity details = openDetails("8CDE52000042");
        Am4DetailsFragment panel = (Am4DetailsFragment) details.getSupportFragmentManager().findFragmentByTag("fragment");
        click(panel.setSleepAlarm);
        // The alarm screen is started for a result; the intent and request code recorded here are
        // used to route its result back.
        ShadowActivity.IntentForResult asked = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(106, asked.requestCode);
        SleepAlarmActivity alarm = (SleepAlarmActivity) open(asked.intent);
        // 6:45 is what must reach the tracker as the start of alarm1.
        alarm.mTimePicker.setHour(6);
        alarm.mTimePicker.setMinute(45);
        click(alarm.findViewById(R.id.tv_title_right));
        waitFor(alarm::isFinishing);
        // Robolectric does not pass the alarm screen's result to the details on its own, so its
        // result code and intent are delivered explicitly.
        shadowOf(details).receiveResult(asked.intent, shadowOf(alarm).getResultCode(), shadowOf(alarm).getResultIntent());

        waitFor(() -> tracker.reading.containsKey("alarm1"));
        // The stored alarm begins with hour and minute separated by slashes, followed by further
        // fields, so only the prefix "6/45/" is checked.
        assertTrue(tracker.reading.get("alarm1").startsWith("6/45/"));
        waitFor(() -> panel.sleepAlarm1.getVisibility() == View.VISIBLE);
    }

    @Test
    public void forgettingTheTrackerUnbindsItInTheCloudAndClosesItsScreens() throws Exception {
        ArrayList<String> macs = new ArrayList<>();
        macs.add("8CDE52000043");
        // The MAC is bound in the cloud first, so the later count shows the forget action going
        // from 1 to 0.
        DeviceModel.amDeviceBind(account, UserRepo.getInstance().getCurrentToken(), macs)
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        assertEquals(1, boundTrackers());
        DeviceDetailsActivity details = openDetails("8CDE52000043");
        click(details.deviceDetailsForgotIt);
        waitFor(details::isFinishing);
        assertNull(DeviceRepo.getInstance().getDevice("8CDE52000043", account)); // kept as removed until the cloud has it
        waitFor(() -> !tracker.reading.containsKey("userid")); // the tracker is reset
        // The cloud unbind runs after the screen closes, so it is checked last.
        assertEquals(0, boundTrackers());
    }

    @Test
    public void anActivityReminderSetFromTheDetailsIsKeptInTheTrackerAndShown() throws Exception {
        DeviceDetailsActivity details = openDetails("8CDE52000044");
        Am4DetailsFragment panel = (Am4DetailsFragment) details.getSupportFragmentManager().findFragmentByTag("fragment");
        // The reminder row can be used only after the panel has read the tracker's reminder.
        waitFor(() -> panel.remind != null);
        click(panel.alarm);
        ShadowActivity.IntentForResult asked = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(104, asked.requestCode);
        AMAlarmActivity reminder = (AMAlarmActivity) open(asked.intent);
        reminder.timePicker.setHour(1);
        reminder.timePicker.setMinute(30);
        reminder.remindSwitch.setChecked(true);
        click(reminder.findViewById(R.id.tv_title_right));
        waitFor(reminder::isFinishing);
        shadowOf(details).receiveResult(asked.intent, shadowOf(reminder).getResultCode(), shadowOf(reminder).getResultIntent());

        // The tracker stores each part as a string: hour "1", minute "30", and "1" for the switch
        // turned on.
        assertEquals("1", tracker.reading.get("remindhour"));
        assertEquals("30", tracker.reading.get("remindminute"));
        assertEquals("1", tracker.reading.get("remind"));
        // The expected text is built from the same resource with 1 and 30, so it matches in any
        // locale.
        String every = details.getString(R.string.deviceDetails_am_every, 1, 30);
        waitFor(() -> panel.alarmText.getText().toString().equals(every));
    }

    @Test
    public void aPoolLengthPickedFromTheDetailsIsKeptInTheTrackerAndShown() throws Exception {
        DeviceDetailsActivity details = openDetails("8CDE52000045");
        Am4DetailsFragment panel = (Am4DetailsFragment) details.getSupportFragmentManager().findFragmentByTag("fragment");
        // swimInfo is read from the tracker; the pool length row works only after it is loaded.
        waitFor(() -> panel.swimInfo != null);
        click(panel.mPoolLength);
        ShadowActivity.IntentForResult asked = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(105, asked.requestCode);
        PoolLengthActivity pool = (PoolLengthActivity) open(asked.intent);
        // The "other" row opens a popup wheel picker, reached through the latest popup window.
        click(pool.findViewById(R.id.rl_other));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView length = picker.getContentView().findViewById(R.id.wv_height_first);
        // Item 18 of the wheel is 33 metres.
        length.setCurrentItem(33 - 15); // the wheel runs from 15
        picker.dismiss();
        // Running the main looper lets the dismiss handling write the picked length into the
        // screen's text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("33 m", pool.length.getText().toString());
        click(pool.findViewById(R.id.tv_title_right));
        waitFor(pool::isFinishing);
        shadowOf(details).receiveResult(asked.intent, shadowOf(pool).getResultCode(), shadowOf(pool).getResultIntent());

        // The tracker receives the bare number 33, without the unit.
        assertEquals("33", tracker.reading.get("poollength"));
        waitFor(() -> panel.poolLength.getText().toString().equals("33 m"));
    }

    @Test
    public void aPoolLengthInYardsReachesTheTrackerInYards() throws Exception {
        DeviceDetailsActivity details = openDetails("8CDE52000046");
        Am4DetailsFragment panel = (Am4DetailsFragment) details.getSupportFragmentManager().findFragmentByTag("fragment");
        waitFor(() -> panel.swimInfo != null);
        click(panel.mPoolLength);
        // The request code is not checked here; only the pool screen's intent is needed.
        PoolLengthActivity pool = (PoolLengthActivity) open(shadowOf(details).getNextStartedActivityForResult().intent);
        click(pool.findViewById(R.id.rl_other));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.wv_height_unit)).setCurrentItem(1); // yards
        picker.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        click(pool.findViewById(R.id.tv_title_right));
        waitFor(pool::isFinishing);

        // With the yards unit picked, the tracker's swimunit becomes "1".
        assertEquals("1", tracker.reading.get("swimunit"));
    }

    @Test
    public void aTrackerWithTwoDigitFirmwarePartsShowsItsSwimMode() throws Exception {
        // In "1.10.10" each later part has two digits, so the firmware must be compared by number,
        // not character by character.
        DeviceDetailsActivity details = openDetails("8CDE52000048", "1.10.10");
        Am4DetailsFragment panel = (Am4DetailsFragment) details.getSupportFragmentManager().findFragmentByTag("fragment");
        waitFor(() -> panel.swimInfo != null && panel.mSwimMode.getVisibility() == View.VISIBLE);
    }

    @Test
    public void settingUpTheTrackerKeepsTheMinutesOfItsSwimSettings() throws Exception {
        // No openDetails here; only the setup on the connect screen runs, with the tracker
        // reporting a cutout minute of 45.
        tracker = simulate("AM4", "8CDE52000049", "userid=4711,cutoutminute=45");
        AMConnectActivity connect = (AMConnectActivity) openFirstDevice();
        waitFor(() -> connect.connect && !connect.loadingDialog.isShowing()); // set up for the user
        // The setup must write 45 into swimtarget as well; 0 is the default used when the key is
        // missing.
        assertEquals(45, tracker.reading("swimtarget", 0));
    }
}
