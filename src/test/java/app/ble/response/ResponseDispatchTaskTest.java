/*
 * Each test feeds band-style JSON straight into ResponseDispatchTask with status 0, then reads
 * HealthDataManager back to check how records were merged, dated or kept.
 */
package app.ble.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vallelia.ble.BandTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import app.health.store.HealthDataManager;

/** How synced records are merged into the health store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseDispatchTaskTest {
    HealthDataManager store;

    @Before
    public void setUp() {
        // The band side is started before the store is fetched, so the store is the instance the
        // dispatched records reach.
        BandTestSupport.startBand();
        store = HealthDataManager.getInstance();
    }

    /**
     * The task's run() is called on the test thread, so its effect on the store is visible to the
     * very next assert.
     */
    static void dispatch(int code, String json) {
        new ResponseDispatchTask(json.getBytes(StandardCharsets.UTF_8), code, 0).run();
    }

    @Test
    public void aResentPastSportDayReplacesItsItemsWhileSleepItemsAddUp() {
        // Three items, then one item for the same day: a count of 1 shows the second send replaced
        // the day's items rather than adding to them.
        dispatch(0x1770, "{\"year\":2024,\"month\":4,\"day\":2,\"items\":[{},{},{}]}");
        dispatch(0x1770, "{\"year\":2024,\"month\":4,\"day\":2,\"items\":[{}]}");
        assertEquals(1, store.loadSportItemsOnDate(2024, 4, 2).size());

        // The same one-item sleep day sent twice gives 2, so sleep items are appended.
        dispatch(0x1771, "{\"year\":2024,\"month\":4,\"day\":2,\"items\":[{}]}");
        dispatch(0x1771, "{\"year\":2024,\"month\":4,\"day\":2,\"items\":[{}]}");
        assertEquals(2, store.loadSleepItemsOnDate(2024, 4, 2).size());
    }

    @Test
    public void anActivityYearOfTwoDigitsIsInThisCenturyAndAYearOfZeroIsDropped() {
        // Year 24 has to be found under 2024. A count of exactly 1 also shows that the year-0
        // record was not stored under 2024.
        dispatch(0x28c, "{\"year\":24,\"month\":4,\"day\":3,\"hour\":9}");
        dispatch(0x28c, "{\"year\":0,\"month\":4,\"day\":3,\"hour\":10}");
        assertEquals(1, store.loadActivitiesOnDate(2024, 4, 3).size());
        assertTrue(store.loadActivitiesOnDate(0, 4, 3).isEmpty());
    }

    @Test
    public void anActivityKeepsTheJsonItCameIn() {
        // The assert compares the whole string, so the stored rawJson must match the incoming JSON
        // exactly, character for character.
        String json = "{\"year\":2024,\"month\":4,\"day\":4,\"hour\":9}";
        dispatch(0x28c, json);
        assertEquals(json, store.loadActivitiesOnDate(2024, 4, 4).get(0).rawJson);
    }
}
