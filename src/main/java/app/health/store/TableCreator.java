package app.health.store;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;

/**
 * Creates the table of one generated DAO, for the schema steps of an upgrade.
 */
public class TableCreator {

    public void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // The generated DAO's createTable is static, hence invoke(null); true adds IF NOT
            // EXISTS, so an existing table is kept.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (ReflectiveOperationException e) {
            // A DAO class without that method also ends up here.
            throw new DaoException("Could not create the table of " + daoClass.getSimpleName(), e);
        }
    }
}
