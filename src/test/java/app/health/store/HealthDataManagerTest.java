/*
 * Checks how HealthDataManager stores daily sport records for the bound band. A day saved twice is
 * kept only once, and it carries the band's address. The record reads back by date and by month. A
 * month-range query over four days around March returns two of them.
 */
package app.health.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vallelia.ble.bluetooth.device.BLEDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;
import java.util.List;

import app.health.data.db.entity.HealthSport;
import d.ble.sdk.BleSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthDataManagerTest {

    @Before
    public void bindBand() {
        // Nulling both singletons makes each test build them anew inside its own Robolectric
        // application. The band saved under KEY_DEVICE is then the device every save in the test
        // is tied to.
        BleSdk.context = RuntimeEnvironment.getApplication();
        HealthDataManager.instance = null;
        PrefsStore.instance = null;
        PrefsStore.getInstance().save(PrefsStore.KEY_DEVICE, new BLEDevice("AM5", "AA:BB:CC:DD:EE:01", -60));
    }

    private static HealthSport sportDay(int year, int month, int day) {
        // HealthSport takes a 1-based month, while GregorianCalendar counts months from 0, so
        // sportDay(2024, 3, 9) builds the calendar with month 2, which is 9 March 2024.
        return new HealthSport(null, 0L, year, month, day, new GregorianCalendar(year, month - 1, day).getTime());
    }

    @Test
    public void sportDaySyncedTwiceIsStoredOnceAndReadsBack() {
        HealthDataManager.getInstance().saveSport(sportDay(2024, 3, 9));
        // The same day is saved a second time, which is what a repeated sync does, and the month
        // query below must still find a single row.
        HealthDataManager.getInstance().saveSport(sportDay(2024, 3, 9));

        List<HealthSport> march = HealthDataManager.getInstance().loadSportsBetween(2024, 3);
        assertEquals(1, march.size());
        // The record was built without this value, so the save takes it from the stored band: the
        // six hex pairs of "AA:BB:CC:DD:EE:01" read as one 48-bit number.
        assertEquals(0xAABBCCDDEE01L, march.get(0).dId);
        assertEquals(9, HealthDataManager.getInstance().loadSportOnDate(2024, 3, 9).day);
        assertNull(HealthDataManager.getInstance().loadSportOnDate(2024, 3, 10));
    }

    @Test
    public void monthRangeHoldsItsFirstAndLastDayOnly() {
        HealthDataManager.getInstance().saveSport(sportDay(2024, 2, 29));
        HealthDataManager.getInstance().saveSport(sportDay(2024, 3, 1));
        HealthDataManager.getInstance().saveSport(sportDay(2024, 3, 31));
        HealthDataManager.getInstance().saveSport(sportDay(2024, 4, 1));

        List<HealthSport> march = HealthDataManager.getInstance().loadSportsInRange(2024, 3);
        // Of the days 29 February, 1 March, 31 March and 1 April, only two come back, the one on
        // day 31 first and then one on day 1.
        assertEquals(2, march.size());
        assertEquals(31, march.get(0).day);
        assertEquals(1, march.get(1).day);
    }
}
