/*
 * Loads the camera screen's data in one pass. It initialises camera data and fetches resource
 * updates, runs a one-time cleanup of cached effect folders, then unpacks the bundled filter
 * thumbnails into the app's files directory. Next it rebuilds the favourite image list and the two
 * filter name lists from their databases, and finally loads five resource tables. Each stage
 * catches its own errors, so a failure in one stage does not stop the ones after it.
 */
package app.camera.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Process;
import android.preference.PreferenceManager;

import com.camera.function.main.ui.CameraMainActivity;
import com.image.singleselector.entry.Image;

import e.h.a.a.database.FilterDbHelper;
import app.camera.effect.FileUtils;
import app.camera.effect.StoragePaths;
import app.util.ResourceCache;
import app.analytics.AnalyticsHelper;
import app.favorite.FavoriteDbHelper;
import app.camera.catalog.ImageLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InitDataTask implements Runnable {
	public final CameraMainActivity activity;

	public InitDataTask(CameraMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Lowers this thread's priority to background before the file and database work that
		// follows.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		CameraMainActivity.initCameraData(activity);
		ResourceCache.fetchUpdates(activity);
		File localFilterThumb = this.activity.getFilesDir();

		SharedPreferences defaultSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		boolean first_update_thumb_filter = defaultSharedPreferences.getBoolean(
				"first_update_filter_thumbs", true);
		// first_update_filter_thumbs defaults to true, so the thumbs folder and the local, online
		// and sticker effect folders are deleted on every run until false is stored for that key.
		if (first_update_thumb_filter) {
			File thumbsfilterFile = new File(localFilterThumb, "thumbs");
			if (thumbsfilterFile.exists() && thumbsfilterFile.isDirectory()) {
				FileUtils.deleteRecursive(thumbsfilterFile.getAbsolutePath());
			}
			FileUtils.deleteRecursive(StoragePaths.localEffectDir);
			FileUtils.deleteRecursive(StoragePaths.onlineEffectDir);
			FileUtils.deleteRecursive(StoragePaths.stickerDir);

			AnalyticsHelper.putBoolean(activity, "first_update_filter_thumbs", false);
		}
		if(localFilterThumb != null){
			Context context = activity;
			String path = localFilterThumb.getAbsolutePath();
			ZipInputStream mZipStream = null;
			FileOutputStream fOut = null;
			File partFile = null;
			String dirPath = path;
			// Unpacks the bundled assets zip into the files directory, keeping each entry's path
			// relative to it.
			String zipInPath = "filter/thumbs/thumbs.zip";
			try {
				File dirFile = new File(dirPath);
				if (!dirFile.isDirectory()) {
					dirFile.mkdirs();
				}

				InputStream inIs = context.getResources().getAssets().open(zipInPath);
				mZipStream = new ZipInputStream(inIs);
				ZipEntry ze = null;
				while ((ze = mZipStream.getNextEntry()) != null) {
					if (ze.isDirectory()) {
						final File file = new File(dirPath, ze.getName());
						if (!file.isDirectory()) {
							file.mkdirs();
						}
					} else {
						File unFile = new File(dirPath + "/" + ze.getName());
						// Files that already exist are left alone, so later runs only write
						// entries that are missing.
						if(unFile.exists()){
							continue;
						}

						fOut = new FileOutputStream(unFile);
						// partFile points at the file being written and is cleared only after a
						// full copy. After an IOException, the finally block therefore deletes a
						// half-written file instead of leaving it to be skipped on the next run.
						partFile = unFile;
						int c;
						// Copies in 1 KB chunks until read reports no more bytes for the current
						// entry.
						byte[] buffer = new byte[1024];
						while ((c = mZipStream.read(buffer)) > 0) {
							fOut.write(buffer, 0, c);
						}
						mZipStream.closeEntry();
						fOut.close();
						fOut = null;
						partFile = null;
					}
				}
				mZipStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fOut != null) {
					try {
						fOut.close();
					} catch (IOException ignored) {
					}
				}
				if (partFile != null) {
					partFile.delete();
				}
				if (mZipStream != null) {
					try {
						mZipStream.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
		try {
			Cursor cursor = FavoriteDbHelper.getInstance(activity)
					.getReadableDatabase().query("favorite_table",
							null, null, null, null, null, null, null);

			// The list is cleared before reading, so an empty table leaves it empty. Each row's
			// favorite_duration is stored as the image size.
			ImageLauncher.selectedImages.clear();
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String path = cursor.getString(cursor
							.getColumnIndexOrThrow("favorite_path"));
					long time = cursor.getLong(cursor
							.getColumnIndexOrThrow("favorite_time"));
					long duration = cursor
							.getLong(cursor
									.getColumnIndexOrThrow("favorite_duration"));
					Image image = new Image();
					image.setPath(path);
					image.setDateAdded(time);
					image.setSize(duration);
					ImageLauncher.selectedImages.add(image);
				}
			}
			cursor.close();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Cursor cursor = FilterDbHelper.getInstance(activity)
					.getReadableDatabase()
					.query("filter_table", null, null, null,
							null, null, null, null);

			// Both name lists are rebuilt from filter_table. A row whose column is null adds
			// nothing to that list, so the two lists can differ in length.
			CameraMainActivity.getFilterTypeNames(activity).clear();
			CameraMainActivity.getFavoriteFilterNames(activity).clear();
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String filterType = cursor
							.getString(cursor
									.getColumnIndexOrThrow("filter_type_name"));
					String filterFavoriteName = cursor
							.getString(cursor
									.getColumnIndexOrThrow("filter_favorite_name"));
					if (filterType != null)
						CameraMainActivity.getFilterTypeNames(activity).add(filterType);
					if (filterFavoriteName != null)
						CameraMainActivity.getFavoriteFilterNames(activity).add(
								filterFavoriteName);
				}
			}
			// close cursor
			cursor.close();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ResourceCache.loadNewTable(activity);
		ResourceCache.loadGlassesTable(activity);
		ResourceCache.loadScenesTable(activity);
		ResourceCache.loadFrameTable(activity);
		ResourceCache.loadSummerTable(activity);
	}
}
