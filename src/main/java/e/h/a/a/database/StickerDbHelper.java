/*
 * Opens the "sticker.db" SQLite database at schema version 4, with five tables: glasses, scenes,
 * frame, summer and new. Each table holds a size and a pair of cn/us URL columns, and new_table
 * also holds a red point count and a pair of cn/us thumbnail columns. getInstance shares one
 * helper, built from the application context, across all callers. An upgrade from any older
 * version drops all five tables and recreates them, so stored rows do not survive a version bump.
 */
package e.h.a.a.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StickerDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "sticker.db";
    /**
     * Volatile, so a thread that sees a non-null value also sees a fully constructed helper
     * without taking the lock.
     */
    public static volatile StickerDbHelper instance = null;

    public StickerDbHelper(Context context) {
        // Raising this version number is what makes SQLiteOpenHelper call onUpgrade on devices
        // that already have the database at a lower version.
        super(context, DB_NAME, null, 4);
    }

    /**
     * The outer check avoids locking on every call, and the inner check inside the class lock
     * stops two first callers from each creating a helper.
     */
    public static StickerDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StickerDbHelper.class) {
                if (instance == null) {
                    instance = new StickerDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These statements must stay identical to the ones in onUpgrade, or a fresh install and an
        // upgraded install end up with different schemas.
        db.execSQL("CREATE TABLE glasses_table (glasses_size integer , glasses_cn_url varchar(20) , glasses_us_url varchar(20));");
        db.execSQL("CREATE TABLE scenes_table (scenes_size integer , scenes_cn_url varchar(20) , scenes_us_url varchar(20));");
        db.execSQL("CREATE TABLE frame_table (frame_size integer , frame_cn_url varchar(20) , frame_us_url varchar(20));");
        db.execSQL("CREATE TABLE summer_table (summer_size integer , summer_cn_url varchar(20) , summer_us_url varchar(20));");
        db.execSQL("CREATE TABLE new_table (new_size integer , new_red_point_count integer , new_cn_url varchar(20) , new_us_url varchar(20) , new_cn_thumbnail varchar(20) , new_us_thumbnail varchar(20));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS glasses_table");
        db.execSQL("DROP TABLE IF EXISTS scenes_table");
        db.execSQL("DROP TABLE IF EXISTS frame_table");
        db.execSQL("DROP TABLE IF EXISTS summer_table");
        db.execSQL("DROP TABLE IF EXISTS new_table");
        db.execSQL("CREATE TABLE glasses_table (glasses_size integer , glasses_cn_url varchar(20) , glasses_us_url varchar(20));");
        db.execSQL("CREATE TABLE scenes_table (scenes_size integer , scenes_cn_url varchar(20) , scenes_us_url varchar(20));");
        db.execSQL("CREATE TABLE frame_table (frame_size integer , frame_cn_url varchar(20) , frame_us_url varchar(20));");
        db.execSQL("CREATE TABLE summer_table (summer_size integer , summer_cn_url varchar(20) , summer_us_url varchar(20));");
        db.execSQL("CREATE TABLE new_table (new_size integer , new_red_point_count integer , new_cn_url varchar(20) , new_us_url varchar(20) , new_cn_thumbnail varchar(20) , new_us_thumbnail varchar(20));");
    }
}
