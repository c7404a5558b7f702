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
 * Fills the new lists from a response and stores one new_table row per entry. Element i of cn_url,
 * us_urls, cn_thumbnail and us_thumbnail must hold the key "new_(i+1)", so index 0 reads "new_1";
 * red_point_count, like url_length, arrives as a string.
 */
public final class NewTableWriter extends AbstractCallback
{
    public final SQLiteDatabase database;

    public NewTableWriter(final SQLiteDatabase database)
    {
        this.database = database;
    }

    @Override
    public void onStart(final CallResult<String> callResult)
    {
        // Resets to the static initializer's defaults, so a failed request leaves empty lists, a
        // count of 25 and no red points.
        ErrorLogger.logError(callResult.error);
        ResourceCache.newCn.clear();
        ResourceCache.newUs.clear();
        ResourceCache.newCnThumbnail.clear();
        ResourceCache.newUsThumbnail.clear();
        ResourceCache.newCount = 25;
        ResourceCache.newRedPointCount = 0;
    }

    @Override
    public void onSuccess(final CallResult<String> callResult)
    {
        final String string = callResult.data == null ? null : callResult.data.toString();

        if (string != null)
        {
            try
            {
                ResourceCache.newCn.clear();
                ResourceCache.newUs.clear();
                ResourceCache.newCnThumbnail.clear();
                ResourceCache.newUsThumbnail.clear();

                final JSONObject obj = new JSONObject(string);
                ResourceCache.newCount = Integer.valueOf(obj.getString("url_length"));
                ResourceCache.newRedPointCount = Integer.valueOf(obj.getString("red_point_count"));

                final JSONArray cnJsonArray = obj.getJSONArray("cn_url");
                final JSONArray usJsonArray = obj.getJSONArray("us_urls");
                final JSONArray cnThumbArray = obj.getJSONArray("cn_thumbnail");
                final JSONArray usThumbArray = obj.getJSONArray("us_thumbnail");
                // The other arrays need at least as many entries as cn_url, or getJSONObject
                // throws.
                final int length = cnJsonArray.length();
                for (int i = 0; i < length; i++)
                {
                    final String key = "new_" + (i + 1);
                    ResourceCache.newCn.add(cnJsonArray.getJSONObject(i).getString(key));
                    ResourceCache.newUs.add(usJsonArray.getJSONObject(i).getString(key));
                    ResourceCache.newCnThumbnail.add(cnThumbArray.getJSONObject(i).getString(key));
                    ResourceCache.newUsThumbnail.add(usThumbArray.getJSONObject(i).getString(key));
                }

                // Rows are written only when the lists match url_length. Otherwise the table
                // stays empty and the next loadNewTable requests again.
                if (ResourceCache.newCn.size() == ResourceCache.newCount)
                {
                    for (int i = 0; i < ResourceCache.newCount; i++)
                    {
                        final ContentValues values = new ContentValues();
                        values.put("new_size", Integer.valueOf(ResourceCache.newCount));
                        values.put("new_red_point_count", Integer.valueOf(ResourceCache.newRedPointCount));
                        values.put("new_cn_url", ResourceCache.newCn.get(i));
                        values.put("new_us_url", ResourceCache.newUs.get(i));
                        values.put("new_cn_thumbnail", ResourceCache.newCnThumbnail.get(i));
                        values.put("new_us_thumbnail", ResourceCache.newUsThumbnail.get(i));
                        database.insert("new_table", null, values);
                    }
                }
            } catch (JSONException e)
            {
                // Failures are only printed, and entries parsed before them stay in the lists.
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
