/*
 * Checks the offline list of readings a device left on the phone. Readings are written straight
 * into the scale or glucose repository under one MAC, the main screen asks the router to open the
 * list for that MAC, and the test then inspects the list's items or taps its buttons. Each test
 * inserts a fresh user, and teardown destroys every screen it built, releases the devices and
 * signs the user out, so no state carries over to the next test.
 */
package com.ellelor.business.device.anonymous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.device.DeviceScreens;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The offline list of readings a device left on the phone: its rows, and what a tap with nothing checked does. */
@RunWith(RobolectricTestRunner.class)
public class OfflineListRulesTest {
    /**
     * Per instance, since each test builds its own screens.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The MAC shared by the stored readings and the list request, so the list picks them up.
     */
    static final String MAC = "8CDE52000071";
    /**
     * One day in seconds, matching the second-based measure times below.
     */
    static final long DAY = 86400;
    static final long NOON = 1714564800; // 2024-05-01 12:00 UTC

    /**
     * Runs before each test; the user gets a unique account and ID 7.
     */
    @Before
    public void logIn() {
        // The device layer is set up once a process; each test has an application of its own.
        iHealthDevicesManager.getInstance().init(RuntimeEnvironment.getApplication(), 2, 2);
        UserTableEntity user = new UserTableEntity();
        user.setAccount("user" + System.nanoTime() + "@example.com");
        user.setUserID(7);
        UserRepo.getInstance().insertUser(user);
    }

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : screens) {
            // Every screen is torn down, including those whose setup failed, because screen
            // registers a controller before setting it up.
            screen.pause().stop().destroy();
        }
        DeviceScreens.releaseDevices();
        UserRepo.getInstance().clearUserInfo(); // signed out again for the tests that follow
    }

    AnonymousDataListActivity openList(int type, String deviceType) throws Exception {
        // The main screen serves as the context from which the router starts the list.
        Activity main = screen(Robolectric.buildActivity(MainActivity.class));
        AppRouter.openAnonymousList(main, type, MAC, deviceType);
        // The router starts the list through an intent, which is caught here and then used to
        // build the list screen.
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return screen(Robolectric.buildActivity(AnonymousDataListActivity.class, intent));
    }

    <A extends Activity> A screen(ActivityController<A> controller) {
        // Registered before setup so teardown covers it even if setup throws.
        screens.add(controller);
        return controller.setup().get();
    }

    @Test
    public void storedScaleReadingsAreListedNewestFirstUnderOneHeaderADay() throws Exception {
        List<HSOfflineEntity> stored = new ArrayList<>();
        // Two readings an hour apart on one day and one a day later.
        for (long time : new long[]{NOON, NOON + 3600, NOON + DAY}) {
            HSOfflineEntity reading = new HSOfflineEntity();
            reading.setDataID("hs" + time);
            reading.setDeviceMac(MAC);
            reading.setChangeType(1);
            reading.setWeight(70);
            reading.setMeasureTime(time);
            reading.setPhoneCreateTime(time);
            stored.add(reading);
        }
        HsRepo.getInstance().insertHsAnonymousResults(stored);

        AnonymousDataListActivity list = openList(3, "HS2S");
        waitFor(() -> list.dataList.size() == 6);
        List<Integer> types = new ArrayList<>();
        for (app.device.anonymous.model.AnonymousDataItem item : list.dataList) {
            types.add(item.itemType);
        }
        // Traced: 112 is the top header for all three readings, then 111 opens the later day with
        // its one reading (3), then 111 opens the earlier day with its two readings.
        assertEquals(Arrays.asList(112, 111, 3, 111, 3, 3), types);
        // The third item is the reading of the later day, so the newest comes first.
        assertEquals(NOON + DAY, list.dataList.get(2).hsEntity.getMeasureTime());
        assertEquals(3, list.dataList.get(0).position); // the count the header shows
    }

    @Test
    public void withNothingCheckedNothingIsUploaded() throws Exception {
        // One glucose reading gives three items: two headers and its row.
        BGOfflineEntity reading = new BGOfflineEntity();
        reading.setDataID("bg1");
        reading.setDeviceMac(MAC);
        reading.setChangeType(1);
        reading.setValue(110);
        reading.setMeasureTime(NOON);
        BgRepo.getInstance().insertBgOfflineResults(Arrays.asList(reading));

        AnonymousDataListActivity list = openList(5, "BG5S");
        waitFor(() -> list.dataList.size() == 3);
        assertEquals(6, list.dataList.get(2).itemType); // glucose rows have their own layout
        list.findViewById(R.id.select).performClick(); // all come checked: the first tap unchecks them
        ((View) waitFor(() -> list.ayDataList.findViewById(R.id.ay_updata))).performClick();
        // The prompt is found by its tag, the dialog's canonical class name; returning null keeps
        // waitFor polling until it is shown.
        PromptDialog prompt = waitFor(() -> (PromptDialog) list.getFragmentManager().findFragmentByTag(PromptDialog.class.getCanonicalName()));
        // The actual message is the assertion's text, so a failure shows what the prompt said.
        assertTrue(prompt.mtvMessage.getText().toString(),
                prompt.mtvMessage.getText().toString().equals(list.getString(R.string.app_choose_one_hint)));
        // Allows any background work the tap started to run before the repository is checked.
        Thread.sleep(200);
        assertEquals(1, BgRepo.getInstance().getBgOfflineResults(MAC).size()); // still waiting, not marked sent
    }

    static <T> T waitFor(Callable<T> check) throws Exception {
        // Same polling as the AM fixture's waitFor: up to 400 tries 25 ms apart, and null or
        // Boolean.FALSE means not yet.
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
}
