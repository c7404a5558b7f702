/*
 * Keeps process-wide static lists of paired cn and us URLs, with an expected count, for five
 * categories, and loads each category from its table in the database opened through
 * StickerDbHelper. When a table has rows, the matching load method copies every row into the
 * lists. When the table is empty, it closes the cursor and, if a network is available, starts an
 * asynchronous GET. For the summer, scenes and frame categories, that request's callback refills
 * the same lists and inserts rows, so a later load reads them locally. usePrimaryServer selects
 * which of two encoded URLs each request uses.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lzy.okgo.request.GetRequest;

import app.camera.listener.EventLogger;
import e.h.a.a.database.StickerDbHelper;

import java.util.ArrayList;

/**
 * Every member is static and the constructor does nothing, so instances carry no state.
 */
public class ResourceCache
{
	// Global server configuration flag
	public static boolean usePrimaryServer;

	public static boolean cacheEnabled;

	/**
	 * glassesCn and glassesUs are appended together for each row, so index i in both belongs to
	 * the same row.
	 */
	public static ArrayList<String> glassesCn;

	public static ArrayList<String> glassesUs;

	/**
	 * Each loaded row overwrites this with its glasses_size, so the last row's value wins. An
	 * offline load of an empty table resets it to 15.
	 */
	public static int glassesCount;

	public static ArrayList<String> scenesCn;

	public static ArrayList<String> scenesUs;

	public static int scenesCount;

	public static ArrayList<String> frameCn;

	public static ArrayList<String> frameUs;

	public static int frameCount;

	public static ArrayList<String> summerCn;

	public static ArrayList<String> summerUs;

	public static int summerCount;

	/**
	 * newCn, newUs, newCnThumbnail and newUsThumbnail are appended together per row of new_table,
	 * keeping the four lists index-aligned.
	 */
	public static ArrayList<String> newCn;

	public static ArrayList<String> newUs;

	public static ArrayList<String> newCnThumbnail;

	public static ArrayList<String> newUsThumbnail;

	public static int newCount;

	// Value of the new_red_point_count column
	public static int newRedPointCount;

	public static String frameUrlSourceUnused;

	/**
	 * These defaults are the values the load methods restore when a table is empty and no network
	 * is available: glasses 15, scenes 12, frame 15, summer 20, and new 25 with a red point count
	 * of 0.
	 */
	static
	{
		glassesCn = new ArrayList<String>();
		glassesUs = new ArrayList<String>();
		glassesCount = 15;
		scenesCn = new ArrayList<String>();
		scenesUs = new ArrayList<String>();
		scenesCount = 12;
		frameCn = new ArrayList<String>();
		frameUs = new ArrayList<String>();
		frameCount = 15;
		summerCn = new ArrayList<String>();
		summerUs = new ArrayList<String>();
		summerCount = 20;
		newCn = new ArrayList<String>();
		newUs = new ArrayList<String>();
		newCnThumbnail = new ArrayList<String>();
		newUsThumbnail = new ArrayList<String>();
		newCount = 25;
		newRedPointCount = 0;
	}

	public ResourceCache()
	{

	}

	/**
	 * Returns before any request completes, so callers see fetched values only after the request's
	 * callback has run.
	 */
	public static void loadGlassesTable(final Context context)
	{
		try
		{
			StickerDbHelper dbHelper = StickerDbHelper.getInstance(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			// All-null arguments select every column of every row of glasses_table.
			Cursor cursor = database.query("glasses_table", null, null, null, null, null, null, null);
			if (cursor != null)
			{
				String cnUrl;
				String usUrl;
				int size;

				if (cursor.getCount() > 0)
				{
					// Lists are cleared only when rows exist, so an empty table leaves earlier
					// in-memory values in place.
					glassesCn.clear();
					glassesUs.clear();
					while (cursor.moveToNext())
					{
						size = cursor.getInt(cursor.getColumnIndexOrThrow("glasses_size"));
						cnUrl = cursor.getString(cursor.getColumnIndexOrThrow("glasses_cn_url"));
						usUrl = cursor.getString(cursor.getColumnIndexOrThrow("glasses_us_url"));
						glassesCount = size;
						glassesCn.add(cnUrl);
						glassesUs.add(usUrl);
					}
					cursor.close();
				}
				else
				{
					// The cursor is closed before any request starts. Only the database handle is
					// handed on, so the callback can insert rows after this method has returned.
					cursor.close();

					if (usePrimaryServer)
					{
						if (isNetworkAvailable(context))
						{
							// The URL comes from EventLogger.decryptString on a fixed encoded
							// string; the two branches differ only in that string.
							final String url = EventLogger.decryptString(
									"Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayWdEJeodusN2ODrn/hiOGbnXHtFod1iu0VHUNKNHvbewYIm7mNCKrzE");
							new GetRequest<String>(url).execute(new GlassesTableWriter(database));
						}
						else
						{
							// Offline, only the count is reset, and the lists keep whatever they
							// held.
							glassesCount = 15;
						}
					}
					else
					{
						if (isNetworkAvailable(context))
						{

							final String url = EventLogger.decryptString(
									"g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQN4reG6tvvvO6oyviBkvzhtX95l2dKKquX4JJ17+dCV/ELzv1icfriF");
							new GetRequest<String>(url).execute(new GlassesTableWriter(database));
						}
						else
						{
							glassesCount = 15;
						}
					}
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			// getColumnIndexOrThrow raises IllegalArgumentException when a column is missing. Both
			// handlers only print the trace, so the caller gets no signal and the lists may be
			// partly filled.
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void loadSummerTable(final Context context)
	{
		try
		{
			StickerDbHelper dbHelper = StickerDbHelper.getInstance(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			Cursor cursor = database.query("summer_table", null, null, null, null, null, null, null);
			if (cursor != null)
			{
				String summerCnUrl;
				String summerUsUrl;
				int tableSize;

				if (cursor.getCount() > 0)
				{
					summerCn.clear();
					summerUs.clear();
					while (cursor.moveToNext())
					{
						tableSize = cursor.getInt(cursor.getColumnIndexOrThrow("summer_size"));
						summerCnUrl = cursor.getString(cursor.getColumnIndexOrThrow("summer_cn_url"));
						summerUsUrl = cursor.getString(cursor.getColumnIndexOrThrow("summer_us_url"));
						summerCount = tableSize;
						summerCn.add(summerCnUrl);
						summerUs.add(summerUsUrl);
					}
					cursor.close();
				}
				else
				{
					cursor.close();

					if (usePrimaryServer)
					{
						if (isNetworkAvailable(context))
						{
							final String url = EventLogger.decryptString(
									"Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUoPDCa3VONzJL/VykBTqy/X95l2dKKquXhq5B1cKf9f+JDaBJf1NOM");
							// Summer responses go to SummerPrimaryCallback whichever server is
							// selected; only the URL differs between branches.
							new GetRequest<String>(url).execute(new SummerPrimaryCallback(database));
						}
						else
						{
							summerCount = 20;
						}
					}
					else
					{
						if (isNetworkAvailable(context))
						{
							final String url = EventLogger.decryptString(
									"g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQPd+i7gQtlOhuUl/pgLZ1Vf3wlMW6leYHU2Z/acz65SZLh1ETmftdNe");
							new GetRequest<String>(url).execute(new SummerPrimaryCallback(database));
						}
						else
						{
							// Restores the summer default of 20 without touching summerCn or
							// summerUs.
							summerCount = 20;
						}
					}
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void loadScenesTable(final Context context)
	{
		try
		{
			StickerDbHelper dbHelper = StickerDbHelper.getInstance(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			Cursor cursor = database.query("scenes_table", null, null, null, null, null, null, null);
			if (cursor != null)
			{
				String scenesCnUrl;
				String scenesUsUrl;
				int tableSize;

				if (cursor.getCount() > 0)
				{
					scenesCn.clear();
					scenesUs.clear();
					while (cursor.moveToNext())
					{
						tableSize = cursor.getInt(cursor.getColumnIndexOrThrow("scenes_size"));
						scenesCnUrl = cursor.getString(cursor.getColumnIndexOrThrow("scenes_cn_url"));
						scenesUsUrl = cursor.getString(cursor.getColumnIndexOrThrow("scenes_us_url"));
						scenesCount = tableSize;
						scenesCn.add(scenesCnUrl);
						scenesUs.add(scenesUsUrl);
					}
					cursor.close();
				}
				else
				{
					cursor.close();

					if (usePrimaryServer)
					{
						if (isNetworkAvailable(context))
						{
							final String url = EventLogger.decryptString(
									"Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUoPDCa3VONzMfEAaDb1mt1X95l2dKKquXI9Phuj6/RnOJDaBJf1NOM");
							new GetRequest<String>(url).execute(new ScenesPrimaryCallback(database));
						}
						else
						{
							scenesCount = 12;
						}
					}
					else
					{
						if (isNetworkAvailable(context))
						{
							final String url = EventLogger.decryptString(
									"g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQNVMFNhhO3/A1Tcnv0HlqvQ3wlMW6leYHWw364VZKWzN7h1ETmftdNe");
							// With the secondary server, scenes responses go to
							// ScenesSecondaryCallback instead of the primary one.
							new GetRequest<String>(url).execute(new ScenesSecondaryCallback(database));
						}
						else
						{
							scenesCount = 12;
						}
					}
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void loadFrameTable(final Context context)
	{
		try
		{
			StickerDbHelper dbHelper = StickerDbHelper.getInstance(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			Cursor cursor = database.query("frame_table", null, null, null, null, null, null, null);
			if (cursor != null)
			{
				String frameCnUrl;
				String frameUsUrl;
				int tableSize;

				if (cursor.getCount() > 0)
				{
					frameCn.clear();
					frameUs.clear();
					while (cursor.moveToNext())
					{
						tableSize = cursor.getInt(cursor.getColumnIndexOrThrow("frame_size"));
						frameCnUrl = cursor.getString(cursor.getColumnIndexOrThrow("frame_cn_url"));
						frameUsUrl = cursor.getString(cursor.getColumnIndexOrThrow("frame_us_url"));
						// frameCount ends as the last row's frame_size. The frame callbacks put
						// the same size into every row they insert, so rows from one response
						// agree.
						frameCount = tableSize;
						frameCn.add(frameCnUrl);
						frameUs.add(frameUsUrl);
					}
					cursor.close();
				}
				else
				{
					cursor.close();

					if (usePrimaryServer)
					{
						if (isNetworkAvailable(context))
						{
							final String url = EventLogger.decryptString(
									"Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayViNmqgZ9uPrhCXV7CQ99XM3wlMW6leYHUWEUyHf1gJ3gap8qioxMBg");
							new GetRequest<String>(url).execute(new FramePrimaryCallback(database));
						}
						else
						{
							frameCount = 15;
						}
					}
					else
					{
						if (isNetworkAvailable(context))
						{
							final String url = EventLogger.decryptString(
									"g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMbhtaiDaUPIZ/GYDXfIztMct6VBAFguC/scqgtW4qGUQ3Spf9poBSo");
							new GetRequest<String>(url).execute(new FrameSecondaryCallback(database));
						}
						else
						{
							frameCount = 15;
						}
					}
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void loadNewTable(final Context context)
	{
		try
		{
			StickerDbHelper dbHelper = StickerDbHelper.getInstance(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			Cursor cursor = database.query("new_table", null, null, null, null, null, null, null);
			if (cursor != null)
			{
				String cnUrl;
				String usUrl;
				String cnThumb;
				String usThumb;
				int tableSize;
				int redPointCount;

				if (cursor.getCount() > 0)
				{
					newCn.clear();
					newUs.clear();
					newCnThumbnail.clear();
					newUsThumbnail.clear();
					while (cursor.moveToNext())
					{
						tableSize = cursor.getInt(cursor.getColumnIndexOrThrow("new_size"));
						// new_red_point_count is read from every row, so newRedPointCount ends
						// with the last row's value, like newCount.
						redPointCount = cursor.getInt(cursor.getColumnIndexOrThrow("new_red_point_count"));
						cnUrl = cursor.getString(cursor.getColumnIndexOrThrow("new_cn_url"));
						usUrl = cursor.getString(cursor.getColumnIndexOrThrow("new_us_url"));
						cnThumb = cursor.getString(cursor.getColumnIndexOrThrow("new_cn_thumbnail"));
						usThumb = cursor.getString(cursor.getColumnIndexOrThrow("new_us_thumbnail"));
						newCount = tableSize;
						newRedPointCount = redPointCount;
						newCn.add(cnUrl);
						newUs.add(usUrl);
						newCnThumbnail.add(cnThumb);
						newUsThumbnail.add(usThumb);
					}
					cursor.close();
				}
				else
				{
					cursor.close();

					if (usePrimaryServer)
					{
						if (isNetworkAvailable(context))
						{
							final String url = EventLogger.decryptString(
									"Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayWDLgCTgOqz0Sbr2PeXBPN9/FOnrx3248s7o5nr5Hwajg==");
							new GetRequest<String>(url).execute(new NewTableWriter(database));
						}
						else
						{
							// Offline with an empty new_table, both the count and the red point
							// count return to their static defaults.
							newCount = 25;
							newRedPointCount = 0;
						}
					}
					else
					{
						if (isNetworkAvailable(context))
						{
							final String url = EventLogger.decryptString(
									"g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQPornShu4Xzs4Er0q/RhF6FLgiq/4LWdiwzcMx32U/0nw==");
							new GetRequest<String>(url).execute(new NewTableWriter(database));
						}
						else
						{
							newCount = 25;
							newRedPointCount = 0;
						}
					}
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for a null context or when there is no active network. Otherwise it reports
	 * NetworkInfo.isAvailable for the active network.
	 */
	public static boolean isNetworkAvailable(final Context context)
	{
		boolean isAvailable = false;

		if (context != null)
		{
			final ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null)
			{
				isAvailable = networkInfo.isAvailable();
			}
		}
		return isAvailable;
	}

	/**
	 * Unlike the load methods, this starts a request without checking any table, and does nothing
	 * when offline. UpdateTablesHandler receives the writable database for handling the response.
	 */
	public static void fetchUpdates(final Context context)
	{
		try
		{
			final StickerDbHelper dbHelper = StickerDbHelper.getInstance(context);
			final SQLiteDatabase database = dbHelper.getWritableDatabase();

			// Launches an async request when the network is available
			if (usePrimaryServer)
			{
				if (isNetworkAvailable(context))
				{
					final String url = EventLogger.decryptString(
							"Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUoPDCa3VONzBB9JEsBpUCBjLQa4Av7j3U/qAjvxgQn0A3Spf9poBSo");
					new GetRequest<String>(url).execute(new UpdateTablesHandler(database));
				}
			}
			else
			{
				if (isNetworkAvailable(context))
				{
					final String url = EventLogger.decryptString(
							"g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQOd2rtOtjXD/hv5BvTZIxnCVKMr2nXbilrgpiuVAnw0Oy0ZxLNK7pNJ");
					new GetRequest<String>(url).execute(new UpdateTablesHandler(database));
				}
			}
		}
		catch (Exception e)
		{
			// A failure here, such as the database not opening, is only printed and never reaches
			// the caller.
			e.printStackTrace();
		}
	}
}
