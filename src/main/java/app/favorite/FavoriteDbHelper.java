/*
 * Opens the gallery's favourites SQLite database, gallery_favorite.db at version 1, whose table
 * favorite_table keys each row by file path and stores a time and a duration for it. getInstance
 * hands out one shared helper built on the application context, so the helper does not hold the
 * caller's activity.
 */
package app.favorite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDbHelper extends SQLiteOpenHelper {
    /**
     * Filled lazily by getInstance and then reused for every later call.
     */
    public static FavoriteDbHelper instance;

    public FavoriteDbHelper(Context context) {
        super(context, "gallery_favorite.db", null, 1);
    }

    public static FavoriteDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FavoriteDbHelper.class) {
                if (instance == null) {
                    instance = new FavoriteDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite gives varchar(20) text affinity and does not cut paths longer than 20 characters.
        db.execSQL("CREATE TABLE favorite_table (favorite_path varchar(20) primary key, favorite_time integer, favorite_duration integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so stored favourites do not
        // survive it.
        db.execSQL("DROP TABLE IF EXISTS favorite_table");
        db.execSQL("CREATE TABLE favorite_table (favorite_path varchar(20) primary key, favorite_time integer, favorite_duration integer);");
    }
}
