/*
 * Checks the Room database on a fresh instance for each test. A BP reading stored through the repo
 * reads back for its own account only, and a medicine list survives its column converter. The
 * user-token Single fails on a missing row, then emits the stored token. The app's own instance is
 * set aside before each test and put back after it, so singletons elsewhere keep a database that
 * is still open.
 */
package com.ellelor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.EmptyResultSetException;

import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.user.UserTokenEntity;
import com.ellelor.db.repo.BpRepo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    AppDatabase appsDatabase;

    @Before
    public void openDatabase() {
        appsDatabase = AppDatabase.sInstance;
        AppDatabase.sInstance = null;
        // Clearing the repo too makes BpRepo.getInstance build a repo over the fresh database.
        BpRepo.sInstance = null;
        AppDatabase.init(RuntimeEnvironment.getApplication());
    }

    /** The app's database and repo again for the tests that follow: the app's own singletons still hold it. */
    @After
    public void closeDatabase() {
        AppDatabase.sInstance.close();
        AppDatabase.sInstance = appsDatabase;
        // The repo is cleared again so that the next getInstance builds it over the restored
        // database.
        BpRepo.sInstance = null;
    }

    @Test
    public void bpReadingStoredThroughTheRepoReadsBack() {
        BPOnlineEntity reading = new BPOnlineEntity();
        reading.setDataID("anna@example.com1700000000");
        reading.setAccount("anna@example.com");
        reading.setSys(128);
        reading.setDia(82);
        reading.setHeart(71);
        reading.setMeasureTime(1700000000L);
        BpRepo.getInstance().insertBpOnlineResult(reading);

        List<BPOnlineEntity> stored = BpRepo.getInstance().getBpOnlineResults("anna@example.com");
        assertEquals(1, stored.size());
        // Sys and dia read back as floats, compared exactly.
        assertEquals(128f, stored.get(0).getSys(), 0f);
        assertEquals(82f, stored.get(0).getDia(), 0f);
        assertEquals(71, stored.get(0).getHeart());
        // A query for another account finds nothing.
        assertTrue(BpRepo.getInstance().getBpOnlineResults("bob@example.com").isEmpty());
    }

    @Test
    public void bgMedicineListRoundTripsThroughItsConverter() {
        TakeMedicineEntity pill = new TakeMedicineEntity();
        pill.setName("Metformin");
        pill.setQuantity(2f);
        TakeMedicineEntity insulin = new TakeMedicineEntity();
        insulin.setName("Insulin");
        insulin.setQuantityUnit("U");
        BGOnlineEntity withList = new BGOnlineEntity();
        withList.setDataID("a1");
        // The two entries set different fields: the first has no unit and the second has no
        // quantity. Both must come back in order.
        withList.setTakeMedicineList(Arrays.asList(pill, insulin));
        AppDatabase.getInstance().bgDao().insertBgOnlineResults(withList);

        List<TakeMedicineEntity> medicines = AppDatabase.getInstance().bgDao().getBgResult("a1").getTakeMedicineList();
        assertEquals(2, medicines.size());
        assertEquals("Metformin", medicines.get(0).getName());
        assertEquals(2f, medicines.get(0).getQuantity(), 0f);
        assertEquals("U", medicines.get(1).getQuantityUnit());
    }

    @Test
    public void userTokenSingleFailsOnNoRowAndEmitsTheStoredToken() {
        // With no row for user 7, the Single fails with EmptyResultSetException instead of
        // emitting anything.
        AppDatabase.getInstance().userDao().getUserToken(7).test().assertError(EmptyResultSetException.class);

        UserTokenEntity token = new UserTokenEntity();
        token.setUserID(7);
        token.setAccount("anna@example.com");
        token.setAccessToken("token-7");
        AppDatabase.getInstance().userDao().insertUsersToken(token);
        assertEquals("token-7", AppDatabase.getInstance().userDao().getUserToken(7).blockingGet().getAccessToken());
    }
}
