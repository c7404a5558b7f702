/*
 * Network callback for the glasses list: onStart logs the result's error and resets the shared
 * ResourceCache lists and count, and onSuccess parses the body into those lists and writes
 * glasses_table rows. The lists are static, so any reader of ResourceCache sees them refilled in
 * place.
 */
package app.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import net.callback.AbstractCallback;
import net.mivetra.ErrorLogger;
import net.sydalor.CallResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the glasses lists from a response and stores one glasses_table row per entry. Element i of
 * cn_url and us_urls must hold the key "glasses_(i+1)", so index 0 reads "glasses_1".
 */
public final class GlassesTableWriter extends AbstractCallback
{
    public final SQLiteDatabase database;

    public GlassesTableWriter(final SQLiteDatabase database)
    {
        this.database = database;
    }

    @Override
    public void onStart(final CallResult<String> callResult)
    {
        ErrorLogger.logError(callResult.error);
        ResourceCache.glassesCn.clear();
        ResourceCache.glassesUs.clear();
        // onStart leaves empty lists and a count of 15 until a body is parsed.
        ResourceCache.glassesCount = 15;
    }

    @Override
    public void onSuccess(final CallResult<String> callResult)
    {
        // A null body does nothing, so the lists keep whatever they held before.
        final String string = callResult.data == null ? null : callResult.data.toString();

        if (string != null)
        {
            try
            {
                // Cleared again here so a second success replaces entries instead of appending to
                // them.
                ResourceCache.glassesCn.clear();
                ResourceCache.glassesUs.clear();

                final JSONObject obj = new JSONObject(string);
                // url_length arrives as a string; text that is not a whole number throws
                // NumberFormatException, caught below as a RuntimeException.
                ResourceCache.glassesCount = Integer
                        .valueOf(obj.getString("url_length"));

                final JSONArray cnJsonArray = obj.getJSONArray("cn_url");
                final int cnLength = cnJsonArray.length();
                for (int i = 0; i < cnLength; i++)
                {
                    final JSONObject json = cnJsonArray.getJSONObject(i);

                    final String cnUrl = json.getString("glasses_" + (i + 1));
                    ResourceCache.glassesCn.add(cnUrl);
                }

                final JSONArray usJsonArray = obj.getJSONArray("us_urls");
                final int usLength = cnJsonArray.length();
                for (int i = 0; i < usLength; i++)
                {
                    final JSONObject json = usJsonArray.getJSONObject(i);
                    final String usUrl = json.getString("glasses_" + (i + 1));
                    ResourceCache.glassesUs.add(usUrl);
                }

                // Rows are written only when both lists match url_length. Otherwise the table
                // stays empty and the next loadGlassesTable requests again.
                if ((ResourceCache.glassesCn.size() == ResourceCache.glassesCount)
                        && (ResourceCache.glassesUs.size() == ResourceCache.glassesCount))
                {
                    // With url_length "3" and three entries per list, three rows are inserted,
                    // each with glasses_size 3 and the i-th cn and us urls.
                    for (int i = 0; i < ResourceCache.glassesCount; i++)
                    {
                        final ContentValues values = new ContentValues();
                        values.put("glasses_size", Integer.valueOf(ResourceCache.glassesCount));
                        values.put("glasses_cn_url", ResourceCache.glassesCn.get(i));
                        values.put("glasses_us_url", ResourceCache.glassesUs.get(i));
                        database.insert("glasses_table", null, values);
                    }
                }
            } catch (JSONException e)
            {
                // A parse failure stops mid-way: the lists keep the entries added so far and no
                // row is written.
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
