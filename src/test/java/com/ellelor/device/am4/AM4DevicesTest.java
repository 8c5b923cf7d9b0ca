/*
 * Connects a simulated AM4 that holds two activity entries and two sleep entries, syncs each kind
 * and checks the JSON arrays that come back.
 */
package com.ellelor.device.am4;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ellelor.communication.control.AmTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AM4DevicesTest {
    static final String MAC = "8CDE52000010";

    @Test
    public void activityAndSleepSyncThroughTheAm4Control() throws Exception {
        // Entries are split by | and their fields by /, with the time as the first field.
        AmTestSupport.connect("AM4", MAC, "activity=2024-05-01 07:30/1200/45|2024-05-01 07:35/800/30,"
                + "sleep=2024-05-01 01:00/2|2024-05-01 01:05/3");

        List<Map<String, String>> got = new ArrayList<>();
        AM4Devices.getInstance().syncActivityData(MAC).c((io.reactivex.functions.Consumer<Map<String, String>>) got::add);
        // got.size counts the replies so far, one for each sync.
        AmTestSupport.await(() -> got.size() == 1);
        JSONArray activity = JSON.parseObject(got.get(0).get("sync_activity_data_am")).getJSONArray("activity");
        assertEquals(2, activity.size());
        assertEquals(1200, activity.getJSONObject(0).getIntValue("step"));
        // A time given to the minute comes back with :00 seconds.
        assertEquals("2024-05-01 07:30:00", activity.getJSONObject(0).getString("time"));

        AM4Devices.getInstance().syncSleepData(MAC).c((io.reactivex.functions.Consumer<Map<String, String>>) got::add);
        AmTestSupport.await(() -> got.size() == 2);
        JSONArray sleep = JSON.parseObject(got.get(1).get("sync_sleep_data_am")).getJSONArray("sleep");
        // The second sleep entry comes back with level 3, as it was set.
        assertEquals(3, sleep.getJSONObject(1).getIntValue("level"));
    }
}
