/*
 * Robolectric tests that take PO1 and PO3 oximeters from the devices tab through the measure
 * screen to a stored result. `measure` logs in with a type and reading, steps through the screens
 * in order, and waits for the result's entity. The last test closes the PO3 measure screen and
 * then sends a result, which must not be stored.
 */
package com.ellelor.business.device.po;

import static com.ellelor.business.device.DeviceScreens.logInWithDevice;
import static com.ellelor.business.device.DeviceScreens.nextScreen;
import static com.ellelor.business.device.DeviceScreens.openFromDevicesTab;
import static com.ellelor.business.device.DeviceScreens.shows;
import static com.ellelor.business.device.DeviceScreens.startCloud;
import static com.ellelor.business.device.DeviceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellelor.business.device.DeviceScreens;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.device.po3.Po3Devices;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Oximeters: a finger in the PO1, a measurement on the PO3, each from the devices tab to its result. */
@RunWith(RobolectricTestRunner.class)
public class PoMeasureTest {
    /**
     * MAC of the logged-in oximeter, set by `measure` and compared with the stored row.
     */
    String mac;

    @BeforeClass
    public static void start() throws Exception {
        startCloud();
    }

    @After
    public void closeScreens() throws Exception {
        DeviceScreens.closeScreens();
    }

    PoResultActivity measure(String type, String reading) throws Exception {
        mac = logInWithDevice(type, reading);
        PoMainActivity main = (PoMainActivity) openFromDevicesTab();
        // The measure screen must be started before the result screen, and the order is checked by
        // consuming them in turn.
        nextScreen(PoMeasureActivity.class);
        PoResultActivity result = nextScreen(PoResultActivity.class);
        // The stored entity arrives asynchronously, so callers can read `resultId` only after this
        // wait.
        waitFor(() -> result.viewModel.onlineEntity != null);
        return result;
    }

    @Test
    public void aFingerInThePo1GivesAResultThatIsKept() throws Exception {
        PoResultActivity result = measure("PO1", "spo2=97,pulse=66,pi=31");
        assertTrue(shows(result, "97"));
        assertTrue(shows(result, "66"));
        POOnlineEntity kept = PoRepo.getInstance().getPoOnlineResult(result.resultId);
        assertEquals(97, kept.getPo());
        assertEquals(66, kept.getHeart());
        assertEquals(mac, kept.getDeviceMac());
    }

    @Test
    public void aMeasurementOnThePo3GivesAResultThatIsKept() throws Exception {
        PoResultActivity result = measure("PO3", "spo2=95,pulse=72,pi=25");
        assertTrue(shows(result, "95"));
        POOnlineEntity kept = PoRepo.getInstance().getPoOnlineResult(result.resultId);
        assertEquals(95, kept.getPo());
        assertEquals(72, kept.getHeart());
    }

    @Test
    public void aPo3ResultAfterTheMeasureScreenClosedIsNotKept() throws Exception {
        measure("PO3", "spo2=95,pulse=72,pi=25");
        // Every measure screen opened during the flow is waited on until it is finishing and then
        // destroyed, as the system would do.
        for (ActivityController<?> screen : DeviceScreens.opened) {
            if (screen.get() instanceof PoMeasureActivity) {
                waitFor(() -> ((PoMeasureActivity) screen.get()).isFinishing());
                screen.pause().stop().destroy();
            }
        }
        // Sent after the destroy, with its own data id, so any row under that id could only have
        // come from this late result.
        Po3Devices.getInstance().mEmitter.b(Collections.singletonMap("resultData_po",
                "{\"bloodoxygen\":96,\"heartrate\":70,\"pi\":2.5,\"dataID\":\"late-po3-result\"}"));
        Thread.sleep(1000);
        assertNull(PoRepo.getInstance().getPoOnlineResult("late-po3-result"));
    }
}
