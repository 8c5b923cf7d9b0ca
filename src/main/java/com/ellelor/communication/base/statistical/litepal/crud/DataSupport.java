/*
 * Maps each model subclass onto an SQLite table by reflection. values turns plain fields into
 * ContentValues, adding any missing columns first; save and update write the row, then link saves
 * any unsaved held models and writes the key columns between rows. ClusterQuery reads rows back
 * into new instances. initialize must run before the first database call, because db opens the
 * database from the stored context and keeps one static connection that every model shares.
 */
package com.ellelor.communication.base.statistical.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellelor.communication.base.statistical.DatabaseConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The base of the SDK's stored models: each model class is a table of the SDK's database, named
 * after the class; its fields of plain types are columns, "id" the key. A field holding another
 * stored model, or a list of them, links the rows the way the queries read them: both rows get
 * the other's key in a column named after the other's class ("phoneinfo_id", "statisticalmodel_id").
 */
public class DataSupport {

    public static Context context;
    public static SQLiteDatabase database;

    /**
     * The row key: 0 before save and after delete, and -1 if an insert failed. It lives in
     * DataSupport, so fields() never makes it a column.
     */
    public long baseObjId;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized SQLiteDatabase db() {
        if (database == null) {
            database = context.openOrCreateDatabase(DatabaseConfig.DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public static String table(Class<?> type) {
        // The full class name in quotes, e.g.
        // "com.ellelor.communication.base.statistical.model.PhoneInfo", so its dots stay inside
        // one table name.
        return "\"" + type.getCanonicalName() + "\"";
    }

    public static String linkColumn(Class<?> type) {
        // PhoneInfo gives phoneinfo_id. Locale.US keeps the lowercasing the same whatever the
        // device language.
        return type.getSimpleName().toLowerCase(Locale.US) + "_id";
    }

    /** Makes the table and any column it lacks. */
    public static synchronized void ensureTable(Class<?> type, Set<String> columns) {
        // New tables start with only the key; every other column is added below without a declared
        // type.
        SQLiteDatabase db = db();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(type) + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table(type) + ")", null);
        while (c.moveToNext()) {
            // Column 1 of table_info is the column name. Names are compared case-insensitively.
            have.add(c.getString(1).toLowerCase(Locale.US));
        }
        c.close();
        for (String column : columns) {
            if (!have.contains(column.toLowerCase(Locale.US))) {
                db.execSQL("ALTER TABLE " + table(type) + " ADD COLUMN " + column);
            }
        }
    }

    public static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        // Walks from the model up to, but not into, DataSupport. A model's own id, static,
        // transient and synthetic fields are skipped.
        for (Class<?> t = type; t != null && t != DataSupport.class; t = t.getSuperclass()) {
            for (Field f : t.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())
                        && !f.getName().equals("id") && !f.isSynthetic()) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    public static boolean plain(Class<?> t) {
        // Short, Byte and the like count as plain and become columns, though find reads back only
        // int, long, boolean, float, double and String types.
        return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        // values() also creates the table and its columns, so it must run before the insert or
        // update.
        ContentValues values = values();
        if (isSaved()) {
            db().update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            // insert returns -1 on failure, which leaves the model unsaved and makes save return
            // false.
            baseObjId = db().insert(table(getClass()), null, values);
            setId(baseObjId);
        }
        // Runs after the write so that baseObjId is known when it is copied into the linked rows.
        link();
        return baseObjId > 0;
    }

    /** Writes the fields that hold a value (not their defaults) into the row with that id. */
    public int update(long id) {
        ContentValues values = values();
        for (Field f : fields(getClass())) {
            try {
                Object v = f.get(this);
                // Zero numbers, false and null count as unset and are not written, so update can
                // never set a column to 0 or false. E.g. measureType 0 leaves the stored value as
                // it is.
                if (v == null || (v instanceof Number && ((Number) v).doubleValue() == 0)
                        || Boolean.FALSE.equals(v)) {
                    values.remove(f.getName());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        int rows = values.size() == 0 ? 0 : db().update(table(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
        // The model takes the given id even when no row has it, so a later save updates instead of
        // inserting.
        baseObjId = id;
        link();
        return rows;
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        // Only this row is removed; rows linked to it keep their key columns. baseObjId returns to
        // 0, so saving again inserts a new row.
        int rows = db().delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public void setId(long id) {
        try {
            // getField finds only a public id, declared here or inherited. An int id keeps the low
            // 32 bits of the key.
            Field f = getClass().getField("id");
            if (f.getType() == int.class) {
                f.setInt(this, (int) id);
            } else if (f.getType() == long.class) {
                f.setLong(this, id);
            }
        } catch (ReflectiveOperationException e) {
            // a model without its own id field
        }
    }

    public ContentValues values() {
        Set<String> columns = new HashSet<>();
        ContentValues values = new ContentValues();
        for (Field f : fields(getClass())) {
            // Held models and lists are skipped here; link writes those.
            if (!plain(f.getType())) {
                continue;
            }
            try {
                Object v = f.get(this);
                columns.add(f.getName());
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    // A boolean becomes 1 or 0, which find turns back with != 0. Other values are
                    // stored as their text.
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else {
                    values.put(f.getName(), v.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        ensureTable(getClass(), columns);
        return values;
    }

    /** Links this row with the saved models it holds. */
    public void link() {
        for (Field f : fields(getClass())) {
            try {
                Object v = f.get(this);
                List<DataSupport> others = new ArrayList<>();
                // A single held model links both ways. E.g. a StatisticalModel holding a PhoneInfo
                // writes statisticalmodel_id into the PhoneInfo row and phoneinfo_id into its own
                // row.
                if (v instanceof DataSupport) {
                    others.add((DataSupport) v);
                } else if (v instanceof Collection) {
                    for (Object o : (Collection) v) {
                        if (o instanceof DataSupport) {
                            others.add((DataSupport) o);
                        }
                    }
                }
                for (DataSupport other : others) {
                    // An unsaved held model is saved first so that it has a key to link. That save
                    // also runs its own link.
                    if (!other.isSaved()) {
                        other.save();
                    }
                    setLink(other.getClass(), other.baseObjId, linkColumn(getClass()), baseObjId);
                    if (v instanceof DataSupport) {
                        setLink(getClass(), baseObjId, linkColumn(other.getClass()), other.baseObjId);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void setLink(Class<?> type, long id, String column, long value) {
        Set<String> columns = new HashSet<>();
        columns.add(column);
        // The link column is made on demand, so a table gets it only once some row is linked.
        ensureTable(type, columns);
        ContentValues values = new ContentValues();
        values.put(column, value);
        db().update(table(type), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static <T> T findFirst(Class<T> type) {
        List<T> list = new ClusterQuery(null, null).limit(1).find(type);
        return list.isEmpty() ? null : list.get(0);
    }

    /** A query: the first argument is the condition with ? marks, the rest their values. */
    public static ClusterQuery where(String... conditions) {
        // E.g. where("mac = ?", "AA") gives selection "mac = ?" with args ["AA"]. With no
        // arguments at all, there is no condition and the args array is empty.
        String[] args = new String[Math.max(0, conditions.length - 1)];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return new ClusterQuery(conditions.length == 0 ? null : conditions[0], args);
    }

    public static class ClusterQuery {
        public final String selection;
        public final String[] args;
        public String limit;

        public ClusterQuery(String selection, String[] args) {
            this.selection = selection;
            this.args = args;
        }

        public ClusterQuery limit(int n) {
            limit = String.valueOf(n);
            return this;
        }

        public <T> List<T> find(Class<T> type) {
            List<Field> fields = fields(type);
            Set<String> columns = new HashSet<>();
            for (Field f : fields) {
                if (plain(f.getType())) {
                    columns.add(f.getName());
                }
            }
            // Creates the table and plain columns before querying, so a query on a model that was
            // never saved returns empty instead of failing.
            ensureTable(type, columns);
            List<T> result = new ArrayList<>();
            Cursor c;
            try {
                // Rows come back in key order, so findFirst gets the lowest key.
                c = db().query(table(type), null, selection, args, null, null, "id", limit);
            } catch (RuntimeException e) {
                // a condition on a link column that no row has yet
                return result;
            }
            try {
                while (c.moveToNext()) {
                    // Each model needs a no-argument constructor that reflection can call;
                    // otherwise the read fails with IllegalStateException.
                    T item = type.getDeclaredConstructor().newInstance();
                    DataSupport model = (DataSupport) item;
                    model.baseObjId = c.getLong(c.getColumnIndex("id"));
                    model.setId(model.baseObjId);
                    for (Field f : fields) {
                        int i = c.getColumnIndex(f.getName());
                        // Missing or null columns leave the field at its default, and held models
                        // are not loaded at all.
                        if (i < 0 || c.isNull(i) || !plain(f.getType())) {
                            continue;
                        }
                        Class<?> t = f.getType();
                        if (t == String.class) {
                            f.set(item, c.getString(i));
                        } else if (t == int.class || t == Integer.class) {
                            f.set(item, c.getInt(i));
                        } else if (t == long.class || t == Long.class) {
                            f.set(item, c.getLong(i));
                        } else if (t == boolean.class || t == Boolean.class) {
                            f.set(item, c.getInt(i) != 0);
                        } else if (t == float.class || t == Float.class) {
                            f.set(item, c.getFloat(i));
                        } else if (t == double.class || t == Double.class) {
                            f.set(item, c.getDouble(i));
                        }
                    }
                    result.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                c.close();
            }
            return result;
        }
    }
}
