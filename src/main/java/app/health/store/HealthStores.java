package app.health.store;

import java.util.Calendar;
import java.util.Date;

import app.health.data.db.entity.DaoSession;

/**
 * Holds the base of the greenDAO stores.
 */
public class HealthStores {

    /**
     * Base of every health store: the shared session of the health database, and the bounds of a
     * calendar month for the stores' range queries.
     */
    public static class BaseStore {

        /** The session of HealthDataManager, with all the health and GPS DAOs. */
        public DaoSession getSession() {
            return HealthDataManager.getInstance().daoSession;
        }

        /** The first millisecond of the month (1-based) in the phone's time zone. */
        public Date getRangeStart(int year, int month) {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time of day, so the result falls exactly on midnight of
            // day 1 with zero milliseconds.
            calendar.clear();
            // Calendar months are 0-based, so the 1-based month is shifted down by one.
            calendar.set(year, month - 1, 1);
            return calendar.getTime();
        }

        /** The last millisecond of the month (1-based) in the phone's time zone. */
        public Date getRangeEnd(int year, int month) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // Month left unshifted means the first day of the next month; for month 12 Calendar
            // rolls over to January of year + 1.
            calendar.set(year, month, 1);
            calendar.add(Calendar.MILLISECOND, -1);
            return calendar.getTime();
        }
    }
}
