/*
 * Checks AaInsSet.stages, which turns a byte array of stage records into a JSON array with one
 * object per record. The first object is read as a workout, with stop time, steps and a distance
 * string. The second gives a used time and a sleep efficiency. The third gives a stroke count and
 * calories.
 */
package com.ellelor.communication.ins;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the AM monitors' stage records read: the shapes the AM view models take apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AaInsSetTest {
    @Test
    public void stageRecordsReadAsWorkoutSleepAndSwim() throws Exception {
        // Three records back to back, 13 bytes each.
        byte[] records = {
                0, 24, 5, 1, 8, 30, 0, 45, 0x0f, (byte) 0xa0, 0x04, (byte) 0xe2, 90,
                1, 24, 5, 1, 6, 0, 1, (byte) 0xc2, 0, 88, 0, 1, 0,
                2, 24, 5, 1, 19, 5, 0, 20, 0, 120, 0, 8, 40};
        JSONArray stages = AaInsSet.stages(records);
        // One JSON object for each record.
        assertEquals(3, stages.length());
        assertEquals("stage_data_type_workout", stages.getJSONObject(0).getString("type"));
        assertEquals("2024-05-01 08:30:00", stages.getJSONObject(0).getString("stoptime"));
        assertEquals(4000, stages.getJSONObject(0).getInt("stage_data_workout_step"));
        assertEquals("1.25", stages.getJSONObject(0).getString("stage_data_distance"));
        assertEquals(450, stages.getJSONObject(1).getInt("usedtime"));
        assertEquals(88, stages.getJSONObject(1).getInt("sleepefficiency"));
        assertEquals(120, stages.getJSONObject(2).getInt("number of strokes"));
        assertEquals(40, stages.getJSONObject(2).getInt("calorie"));
    }
}
