package app.util;

import android.database.sqlite.SQLiteDatabase;

import net.callback.AbstractCallback;
import net.mivetra.ErrorLogger;
import net.sydalor.CallResult;

/**
 * Handles the update request that fetchUpdates sends on every start. The load methods request a
 * list only while its table is empty, so an answered update empties the five sticker tables and
 * the next loads fetch the lists again. The body is not read: its format is not known. A failed
 * request keeps the stored rows.
 */
public final class UpdateTablesHandler extends AbstractCallback
{
    public final SQLiteDatabase database;

    public UpdateTablesHandler(final SQLiteDatabase database)
    {
        this.database = database;
    }

    @Override
    public void onStart(final CallResult<String> callResult)
    {
        ErrorLogger.logError(callResult.error);
    }

    @Override
    public void onSuccess(final CallResult<String> callResult)
    {
        for (String table : new String[] {"glasses_table", "scenes_table", "frame_table", "summer_table", "new_table"})
        {
            database.delete(table, null, null);
        }
    }
}
