/*
 * Opens the "filter.db" SQLite database at schema version 1, with one table pairing a filter type
 * name with a favorite name. getInstance hands every caller the same helper, built from the
 * application context so that a passed Activity is not held. An upgrade drops the table, and its
 * rows with it, before recreating it.
 */
package e.h.a.a.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FilterDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "filter.db";
    public static FilterDbHelper instance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the helper exists, and the inner
     * check stops two racing first callers from each building one.
     */
    public static FilterDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FilterDbHelper.class) {
                if (instance == null) {
                    instance = new FilterDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public FilterDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS filter_table");
        db.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
    }
}
