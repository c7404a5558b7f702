/*
 * Handles the filter shop's two item actions for a GartaVikActivity. checkSpaceAndDownload
 * compares free space on the data partition with the group's stated size. If there is room, it
 * either requests the download or reports the network as unavailable, depending on ka.c.
 * applyFilter passes on the chosen group directory, by static field plus local broadcast or by
 * activity result depending on preference flags, and then finishes the activity.
 */
package app.gartavik;

import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;

import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.format.Formatter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b.x.ka;

import com.camera.function.main.filter.gartavik.RecyclingTransitionView;
import app.editor.filter.preset.FilterStoreAdapter;

import java.io.File;
import java.lang.reflect.Field;

public class FilterItemCallback implements FilterStoreAdapter.FilterActionListener {
    
    public final GartaVikActivity activity;

    public FilterItemCallback(GartaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkSpaceAndDownload(RecyclingTransitionView view, FilterGroupInfo info) {
        boolean isEnoughSize = true;
        String neededSize = info.size;
        // Free space is measured on Environment.getDataDirectory(), the internal data partition,
        // not on external storage.
        File sdcardDir = Environment.getDataDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize;
        long availCount;
        try {
            Class<?> sfClazz = StatFs.class;
            // StatFs is read through its private mStat field by reflection. If any step fails,
            // the counts are taken from the public StatFs methods instead.
            Field stat = sfClazz.getDeclaredField("mStat");
            stat.setAccessible(true);
            Object structStat = stat.get(sf);
            Class<?> ssClazz = structStat.getClass();
            Field f_bavail = ssClazz.getDeclaredField("f_bavail");
            Field f_bsize = ssClazz.getDeclaredField("f_bsize");
            availCount = f_bavail.getLong(structStat);
            blockSize = f_bsize.getLong(structStat);
        } catch (Exception e) {
            blockSize = sf.getBlockSize();
            availCount = sf.getAvailableBlocks();
        }

        // Both factors are long, so the product is computed in long arithmetic; for example,
        // 500000 blocks of 4096 bytes give 2048000000 bytes.
        long availSize = availCount * blockSize;
        Formatter.formatFileSize(activity.getApplicationContext(), availSize);
        // info.size is read as megabytes: "12.5M" splits to "12.5", which needs 12.5 * 1024 * 1024
        // = 13107200 bytes. Text with no number before the first M makes parseFloat throw, and
        // nothing here catches it.
        if (availSize < Float.parseFloat(neededSize.split("M")[0]) * 1024 * 1024) {
            isEnoughSize = false;
            GartaVikActivity.showNotEnoughStorageTip(activity);
        }
        
        if (!isEnoughSize) {
            return;
        }
        
        // Reached only when space suffices. A false ka.c leads to the download request and a true
        // one to the network-unavailable handler.
        if (!ka.c(activity.getApplicationContext())) {
            GartaVikActivity.requestDownload(activity, view, info);
        } else {
            GartaVikActivity.onNetworkUnavailable(activity);
        }
    }

    @Override
    public void applyFilter(String filterGroupSubDirectory) {
        // The two preference flags are checked in order, so mix_open_filter_store wins if both are
        // set. Each branch clears its own flag before finishing, so the next selection takes that
        // path only if the flag is set again.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                "mix_open_filter_store", false)) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("mix_finish_homepage_activity"));
            GartaVikActivity.lastFilterGroup = filterGroupSubDirectory;
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("mix_open_filter_store", false).apply();
            activity.finish();
        } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                "editor_to_filter_store", false)) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("filter_apply"));
            GartaVikActivity.lastFilterGroup = filterGroupSubDirectory;
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("editor_to_filter_store", false).apply();
            activity.finish();
        } else {
            // With neither flag set, the group directory goes back to the caller as the extra
            // apply_filter with result code 1.
            Intent data = new Intent();
            data.putExtra("apply_filter", filterGroupSubDirectory);
            activity.setResult(1, data);
            activity.finish();
        }
    }
}
