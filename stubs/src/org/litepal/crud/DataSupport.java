// Stand-in for LitePal (org.litepal) (not served by any registry): model beans extend DataSupport;
// each model class has a table named after it, one column per non-static field plus an id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike LitePal, which maps the classes listed in litepal.xml, this stub creates a model's table
 * on its first save or query, from the class's own non-static fields.
 */
public abstract class DataSupport {

    /**
     * Inserts this bean as a new row; true when it was stored.
     */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v instanceof Boolean) {
                    v = (Boolean) v ? 1 : 0;
                }
                values.put(f.getName(), v == null ? null : v.toString());
            }
            // The new row id is not set on the bean, unlike LitePal, where a saved bean knows its
            // id.
            return open(getClass()).insert(table(getClass()), null, values) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The first string is the where clause, the rest are its "?" values.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static List<Field> columns(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The database, with the model's table created if missing.
     */
    static SQLiteDatabase open(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            Class<?> t = f.getType();
            sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT"
                    : t == double.class || t == Double.class ? " REAL" : " INTEGER");
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }

    public static class ClusterQuery {

        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        /**
         * The matching rows, oldest first, as new beans of the model class.
         */
        public <T> List<T> find(Class<T> modelClass) {
            String selection = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1
                    ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            List<Field> fields = columns(modelClass);
            List<T> list = new ArrayList<>();
            Cursor c = open(modelClass).query(table(modelClass), null, selection, args, null, null, "id");
            try {
                while (c.moveToNext()) {
                    T bean = modelClass.getDeclaredConstructor().newInstance();
                    for (Field f : fields) {
                        int i = c.getColumnIndex(f.getName());
                        if (i < 0 || c.isNull(i)) {
                            continue;
                        }
                        // Only these five field types are read back; LitePal also fills fields
                        // such as Date or float.
                        Class<?> t = f.getType();
                        if (t == String.class) {
                            f.set(bean, c.getString(i));
                        } else if (t == int.class || t == Integer.class) {
                            f.set(bean, c.getInt(i));
                        } else if (t == long.class || t == Long.class) {
                            f.set(bean, c.getLong(i));
                        } else if (t == boolean.class || t == Boolean.class) {
                            f.set(bean, c.getInt(i) != 0);
                        } else if (t == double.class || t == Double.class) {
                            f.set(bean, c.getDouble(i));
                        }
                    }
                    list.add(bean);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                c.close();
            }
            return list;
        }
    }
}
