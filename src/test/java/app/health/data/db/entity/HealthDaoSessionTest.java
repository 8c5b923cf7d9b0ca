package app.health.data.db.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.greenrobot.greendao.query.QueryBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.vallelia.ble.data.manage.database.HealthSportDao;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthDaoSessionTest {

    @Test
    public void sportDayStoredInTheHealthDatabaseReadsBackByDeviceAndDate() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "idoLib.db", null);
        DaoMaster master = new DaoMaster(helper.getWritableDatabase());
        DaoSession session = master.newSession();

        HealthSport day = new HealthSport(null, 5L, 2024, 3, 9, new GregorianCalendar(2024, 2, 9).getTime());
        session.healthSportDao.insert(day);
        session.healthSportDao.insert(new HealthSport(null, 6L, 2024, 3, 9, day.date));
        // A new session has nothing cached, so what it returns comes from the database.
        session = master.newSession();

        QueryBuilder<HealthSport> query = session.healthSportDao.queryBuilder();
        query.where(query.and(HealthSportDao.Properties.DId.eq(5L), HealthSportDao.Properties.Year.eq(2024),
                HealthSportDao.Properties.Month.eq(3), HealthSportDao.Properties.Day.eq(9)));
        HealthSport stored = query.unique();
        assertEquals(day.sportDataId, stored.sportDataId);
        assertEquals(day.date, stored.date);

        QueryBuilder<HealthSport> otherDay = session.healthSportDao.queryBuilder();
        otherDay.where(HealthSportDao.Properties.Day.eq(10));
        assertNull(otherDay.unique());
    }
}
