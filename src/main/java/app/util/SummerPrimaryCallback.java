/*
 * Turns the summer list response into ResourceCache.summerCn, summerUs and summerCount, and into
 * rows of summer_table. ResourceCache.loadSummerTable uses it for both server choices. onStart
 * logs the result's error and resets the summer cache to empty lists with the default count of 20.
 * onSuccess clears the lists, parses the JSON body by index, and inserts rows only when both lists
 * match url_length.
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

public final class SummerPrimaryCallback extends AbstractCallback
{
    /**
     * Receives the summer_table rows inserted by onSuccess.
     */
    public final SQLiteDatabase database;

    public SummerPrimaryCallback(final SQLiteDatabase database)
    {
        this.database = database;
    }

    @Override
    public void onStart(final CallResult<String> callResult)
    {
        ErrorLogger.logError(callResult.error);
        ResourceCache.summerCn.clear();
        ResourceCache.summerUs.clear();
        // 20 is the summer default also set by ResourceCache's static initializer.
        ResourceCache.summerCount = 20;
    }

    @Override
    public void onSuccess(final CallResult<String> callResult)
    {
        final String string = callResult.data == null ? null : callResult.data.toString();

        if (string != null)
        {
            try
            {
                ResourceCache.summerCn.clear();
                ResourceCache.summerUs.clear();

                final JSONObject obj = new JSONObject(string);
                // Integer.valueOf on a non-numeric string throws NumberFormatException, caught by
                // the RuntimeException handler with the lists already cleared.
                ResourceCache.summerCount = Integer
                        .valueOf(obj.getString("url_length"));

                final JSONArray cnJsonArray = obj.getJSONArray("cn_url");
                final int cnLength = cnJsonArray.length();
                for (int i = 0; i < cnLength; i++)
                {
                    final JSONObject json = cnJsonArray.getJSONObject(i);

                    // Keys run from summer_1 for element 0 upward. A missing key throws
                    // JSONException and stops filling partway.
                    final String cnUrl = json.getString("summer_" + (i + 1));
                    ResourceCache.summerCn.add(cnUrl);
                }

                final JSONArray usJsonArray = obj.getJSONArray("us_urls");
                final int usLength = cnJsonArray.length();
                for (int i = 0; i < usLength; i++)
                {
                    final JSONObject json = usJsonArray.getJSONObject(i);
                    final String usUrl = json.getString("summer_" + (i + 1));
                    ResourceCache.summerUs.add(usUrl);
                }

                // With url_length "5" and five entries in each list, five rows are stored, each
                // with summer_size 5. On any mismatch the lists stay in memory and nothing is
                // written.
                if ((ResourceCache.summerCn.size() == ResourceCache.summerCount)
                        && (ResourceCache.summerUs.size() == ResourceCache.summerCount))
                {
                    for (int i = 0; i < ResourceCache.summerCount; i++)
                    {
                        final ContentValues values = new ContentValues();
                        values.put("summer_size", Integer.valueOf(ResourceCache.summerCount));
                        values.put("summer_cn_url", ResourceCache.summerCn.get(i));
                        values.put("summer_us_url", ResourceCache.summerUs.get(i));
                        database.insert("summer_table", null, values);
                    }
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
