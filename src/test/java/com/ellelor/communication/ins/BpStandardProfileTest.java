/*
 * Feeds values of the blood-pressure measurement characteristic to BPMethod and checks the history
 * records it notifies. The BleComm proxy answers true to boolean calls and null to all others, so
 * commands report success without a real link. The callback stores each notification as the
 * action, one space, then the JSON message. history() splits that back apart, checks the action
 * and returns the history_data object.
 */
package com.ellelor.communication.ins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ellelor.communication.base.ble.BleComm;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The KD-723/926 measurements of the standard blood-pressure profile, as the cuff indicates them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BpStandardProfileTest {

    /**
     * history() splits each entry only at the first space, so spaces inside the JSON are kept.
     */
    final List<String> notified = new ArrayList<>();
    final BPMethod method = new BPMethod((BleComm) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[]{BleComm.class}, (proxy, m, args) -> m.getReturnType() == boolean.class ? true : null),
            "8CDE52000001", "KD-926", new InsCallback() {
                @Override
                public void onNotify(String mac, String type, String action, String message) {
                    notified.add(action + " " + message);
                }
            });

    JSONObject history(int index) throws Exception {
        String[] parts = notified.get(index).split(" ", 2);
        assertEquals("action_history_data", parts[0]);
        return new JSONObject(parts[1]).getJSONObject("history_data");
    }

    @Test
    public void aMeasurementWithEveryFieldGivesItsValuesAndFlags() throws Exception {
        // flags: time stamp, pulse, user, status; 128/84/99 mmHg; 2024-03-05 07:08:09; pulse 66;
        // user 2; status: irregular pulse and body movement.
        method.haveNewDataUuid(BPMethod.BP_MEASUREMENT, new byte[]{0x1E, (byte) 128, 0, 84, 0, 99, 0,
                (byte) 0xE8, 0x07, 3, 5, 7, 8, 9, 66, 0, 2, 0x05, 0});
        // Every optional field is present, so the packet is 19 bytes long.
        JSONObject record = history(0);
        assertEquals(128, record.getInt("bp_sys"));
        assertEquals(84, record.getInt("bp_dia"));
        assertEquals("2024-03-05 07:08:09", record.getString("bp_timestamp"));
        assertEquals(66, record.getInt("bp_pulse_rate"));
        assertEquals(2, record.getInt("bp_user_id"));
        assertEquals(1, record.getInt("bp_irregular"));
        assertEquals(1, record.getInt("bp_body_movement"));
        assertEquals(0, record.getInt("bp_cuf_fit"));
        assertEquals(32, record.getString("dataID").length());
    }

    @Test
    public void fieldsTheFlagsLeaveOutAreNotReadAndKpaKeepsItsExponent() throws Exception {
        // kPa, no optional field: 16.0 and 10.7 kPa as mantissa and exponent -1.
        method.haveNewDataUuid(BPMethod.BP_MEASUREMENT, new byte[]{0x01, (byte) 0xA0, (byte) 0xF0, 0x6B, (byte) 0xF0, 0x78, (byte) 0xF0});
        JSONObject record = history(0);
        assertEquals(1, record.getInt("bp_unit"));
        // The mantissas 0xA0 (160) and 0x6B (107) with exponent -1 give 16.0 and 10.7; 10.7 reads
        // back as 11, so the value is not simply truncated.
        assertEquals(16, record.getInt("bp_sys"));
        assertEquals(11, record.getInt("bp_dia"));
        // Flags 0x01 set only the unit bit, so the timestamp and user flags are 0 and pulse rate
        // stays 0.
        assertEquals(0, record.getInt("bp_timestamp_flag"));
        assertEquals(0, record.getInt("bp_pulse_rate"));
        assertEquals(0, record.getInt("bp_user_id_flag"));
    }

    @Test
    public void onlyTheChosenUsersMeasurementsAndThoseOfNoUserAreReported() throws Exception {
        // With user 1 chosen, only user 1's packet and the packet without a user field are
        // reported.
        method.setUser(1);
        // Cleared after setUser so history(0) and history(1) index only the packets below.
        notified.clear();
        // Flags 0x08 carry a user field, here user 2, so this packet is dropped.
        method.haveNewDataUuid(BPMethod.BP_MEASUREMENT, new byte[]{0x08, 120, 0, 80, 0, 93, 0, 2});
        method.haveNewDataUuid(BPMethod.BP_MEASUREMENT, new byte[]{0x08, 121, 0, 81, 0, 94, 0, 1});
        // Flags 0x00 carry no user field, so this packet is kept with user id flag 0.
        method.haveNewDataUuid(BPMethod.BP_MEASUREMENT, new byte[]{0x00, 122, 0, 82, 0, 95, 0});
        // Only two bytes long, and no notification results from it.
        method.haveNewDataUuid(BPMethod.BP_MEASUREMENT, new byte[]{0x00, 1});
        assertEquals(2, notified.size());
        assertEquals(121, history(0).getInt("bp_sys"));
        assertEquals(122, history(1).getInt("bp_sys"));
        assertTrue(notified.get(1).contains("\"bp_user_id_flag\":0"));
    }
}
