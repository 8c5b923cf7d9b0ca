/*
 * Feeds raw cuff packets to A1InsSet_Bp7 and checks the actions and JSON messages it reports. It
 * is built over a BaseComm proxy that returns null for every call, and its callback appends each
 * action and message to two parallel lists. message() parses the newest message reported for a
 * given action. conformAngle runs before each test.
 */
package com.ellelor.communication.ins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ellelor.communication.base.comm.BaseComm;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What an A1 cuff's answers during a measurement become: the actions the measure screen reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class A1BpInsSetTest {

    /**
     * Parallel to messages: entry i of each list comes from the same notification.
     */
    final List<String> actions = new ArrayList<>();
    final List<String> messages = new ArrayList<>();
    /**
     * The proxy returns null for every call, so any BaseComm method with a primitive return type
     * would throw a NullPointerException if called.
     */
    final A1InsSet_Bp7 cuff = new A1InsSet_Bp7(RuntimeEnvironment.getApplication(),
            (BaseComm) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{BaseComm.class}, (proxy, m, args) -> null),
            "", "8CDE52000001", "BP7", new InsCallback() {
                @Override
                public void onNotify(String mac, String type, String action, String message) {
                    actions.add(action);
                    messages.add(message);
                }
            }, null, false, new IdentifyIns());

    @Before
    public void measureAtTheConfirmedAngle() {
        cuff.conformAngle();
    }

    JSONObject message(String action) throws Exception {
        // lastIndexOf picks the newest message for the action; an action never reported gives -1,
        // and get then throws.
        return new JSONObject(messages.get(actions.lastIndexOf(action)));
    }

    @Test
    public void aResultCarriesSystolicAsItsDifferenceAndEndsTheLiveReadings() throws Exception {
        cuff.haveNewData(0x3E, 0, new byte[]{0x08, 0x00}); // raw 2048
        assertEquals(150, message("online_pressure_bp").getInt("pressure"));

        // A result packet whose first byte is 42 and second is 84: systolic is reported as 84 + 42
        // = 126.
        cuff.haveNewData(0x36, 0, new byte[]{42, 84, 71, 1, 0});
        JSONObject result = message("online_result_bp");
        assertEquals(126, result.getInt("sys"));
        assertEquals(84, result.getInt("dia"));
        assertEquals(71, result.getInt("heartRate"));
        assertTrue(result.getBoolean("arrhythmia"));
        assertFalse(result.getBoolean("hsd"));
        assertEquals(32, result.getString("dataID").length());

        // Pressure and wave packets sent after the result add no action, so the last action stays
        // online_result_bp.
        cuff.haveNewData(0x3E, 0, new byte[]{0x08, 0x00});
        cuff.haveNewData(0x3C, 0, new byte[]{1, 0x08, 0x00, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        assertEquals("online_result_bp", actions.get(actions.size() - 1));
    }

    @Test
    public void aWaveOfTenSamplesStartsAtItsSecondHalfAndOneFollowingThePreviousHasFive() throws Exception {
        // First wave packet, counter 5: its ten samples come out rotated, second half first.
        cuff.haveNewData(0x3C, 0, new byte[]{5, 0x08, 0x00, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        assertEquals("[6,7,8,9,10,1,2,3,4,5]", message("online_pulsewave_bp").getString("wave"));
        assertFalse(message("online_pulsewave_bp").getBoolean("heartbeat"));

        // Counter 6 follows the previous 5, and this packet's wave carries five samples.
        cuff.haveNewData(0x3D, 0, new byte[]{6, 0x08, 0x00, 11, 12, 13, 14, 15});
        assertEquals("[11,12,13,14,15]", message("online_pulsewave_bp").getString("wave"));
        assertTrue(message("online_pulsewave_bp").getBoolean("heartbeat"));
    }

    @Test
    public void aWavePacketWhoseCounterWrappedToZeroStillHasFiveSamples() throws Exception {
        // Counter 255 followed by 0 still counts as following, so the counter is treated as
        // wrapping after 255.
        cuff.haveNewData(0x3C, 0, new byte[]{(byte) 255, 0x08, 0x00, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        cuff.haveNewData(0x3D, 0, new byte[]{0, 0x08, 0x00, 11, 12, 13, 14, 15});
        assertEquals("[11,12,13,14,15]", message("online_pulsewave_bp").getString("wave"));
    }

    @Test
    public void anErrorGivesItsNumberAndDescriptionAndStopsTheMeasurement() throws Exception {
        // Error 13 is reported with its number and text; a pressure packet afterwards adds no
        // action.
        cuff.haveNewData(0x38, 0, new byte[]{13});
        assertEquals(13, message("error_bp").getInt("error"));
        assertEquals("Low power tips.", message("error_bp").getString("description"));
        cuff.haveNewData(0x3E, 0, new byte[]{0x08, 0x00});
        assertEquals("error_bp", actions.get(actions.size() - 1));
    }
}
