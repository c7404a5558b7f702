/*
 * Backs a RecyclerView of 29 downloadable sticker effects, each stored under "50109_" plus its row
 * offset by 12, so row 0 maps to id 12 and row 28 to id 40. Binding a row makes the stored status
 * in the default SharedPreferences follow whether the effect's folder exists, then shows a
 * spinner, a download icon or neither, and attaches a DownloadClickListener. showDownloadDialog
 * fetches a row's decrypted URL through OkGo, tagging the request with the row index.
 * refreshDownloadState uses that tag to cancel requests, resets unfinished entries and dismisses
 * the dialog. The URL set is fixed at construction by ResourceCache.usePrimaryServer.
 */
package app.effect.download;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.loading.RotateLoading;
import com.camera.function.main.ui.CameraApplication;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import camera.editor.artist.cam.R;

import app.analytics.AnalyticsHelper;
import app.camera.effect.StoragePaths;
import app.camera.listener.CommonUtils;
import app.util.ResourceCache;

import java.io.File;

public class StickerLoader extends RecyclerView.Adapter<StickerLoader.SummerHolder> {
    /**
     * Refers to primaryUrls or secondaryUrls, chosen once in the constructor; it is indexed by
     * row, not by the offset id.
     */
    public String[] urls;
    public Context context;
    /**
     * Holds the most recent download dialog; each showDownloadDialog call replaces it, and
     * refreshDownloadState dismisses it if it is showing.
     */
    public Dialog progressDialog;
    /**
     * -1 means no row is selected; otherwise it is a row index, compared against position in
     * onBindViewHolder to draw the border.
     */
    public int selectedPosition = -1;
    public StickerSelectCallback effectChangeListener;
    /**
     * Root for the per-effect folders named "50109_" plus the offset id, e.g. "50109_12" for row
     * 0.
     */
    public File downloadDir;
    /**
     * Encrypted download URLs passed through CommonUtils.decryptString before use. They must keep
     * the same length and row order as iconResIds, because showDownloadDialog indexes both arrays
     * with the same row index.
     */
    public String[] primaryUrls = new String[] {
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3k2Ak7QqGyxTQ==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3nLCdTWqqAh4g==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3nAdV5f3yhtRw==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3ka87LhSIiKow==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3mNJ1/Eb0nApw==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3kQOqMnDjSlyw==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3nmo/ts38lHcw==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3kQdHTYHupq6g==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3lKpjdA/29oGA==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3l7b3+3iz+grw==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3ljTyEy2kGMjg==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3m/Ic2O9ilE2Q==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3lHx5gDCo5alQ==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3nrCFYjj5Y52w==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3lfmZlIR07oPg==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3mb6ivO8K6aSg==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3lmYSQWr3yw8A==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3mbKHwEit/qmQ==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3lsQuQ6CCXDng==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3kjhlb7OykM/g==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3mNlTeTGBbHaQ==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3ndembF+hEAug==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3l+wqXPgnCqag==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3nYJ1jeH6BjTA==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3m6OEqeDLGo4Q==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3naJntbOqGbHQ==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3kfOswo1MJAqQ==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3nSN8lywwYbIA==",
            "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayVfqMUQC+TE0PBhWFGZ6qtM4m0XSncPL3nCmR+GrhwXZg=="};
    /**
     * Thumbnail resource for each row. Its length of 29 sets getItemCount and the loop bound in
     * refreshDownloadState.
     */
    public int[] iconResIds = new int[] {
            2131231332, 2131231332, 2131231332,
            2131231332, 2131231332, 2131231332,
            2131231332, 2131231332, 2131231332,
            2131231332, 2131231332, 2131231332,
            2131231332, 2131231332, 2131231332,
            2131231332, 2131231332, 2131231332,
            2131231332, 2131231332, 2131231332,
            2131231332, 2131231332, 2131231332,
            2131231332, 2131231332, 2131231332,
            2131231332, 2131231332};
    /**
     * Alternative URL set with the same length and row order as primaryUrls, used when
     * ResourceCache.usePrimaryServer is false.
     */
    public String[] secondaryUrls = new String[] {
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEM4hk0GsXl1yQ==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEOPdhWArAnIZQ==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEM0Xhid8B3FCw==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEOpNMlqjXCflQ==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEO2jEAdbE6GZA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEP2KmDSzup2TQ==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEP9ySYScQc4hw==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEPKNypF8LG+aQ==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEPHaYcgcXQRbg==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEM1PeP0xmvNsQ==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEPsY/Hxfz/n5g==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEP0TphyywwrGw==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEPz5c7V9RD8TA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcENgAJSx6V3c7w==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEMD/nzvgllCZA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEMg2zigmlaLQw==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcENEJgdTJ93KLA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcENPGjmztIACGA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEO5sFYi6n6duA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEPlEGB22QjNGg==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEOdeHyuLjUzEw==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcENPX9zKgVTDhg==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEPP0TqRByUQCA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEPwDs615gcylA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEMxxcK7Ii4AoA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcEPWdQZntp73Pg==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcENsSUwSI9fbOA==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcENutVrkPa1ENg==",
            "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQMX+N701x9q0e6NRykrJ+q6MPrTzwOUcENSTTrXgeIq5Q=="};

    /**
     * urls is assigned only here, so changing ResourceCache.usePrimaryServer later does not affect
     * an adapter that already exists.
     */
    public StickerLoader(Context context) {
        this.context = context;
        File dir = new File(StoragePaths.buildOnlineEffectPath());
        this.downloadDir = dir;
        if (ResourceCache.usePrimaryServer) {
            this.urls = this.primaryUrls;
        } else {
            this.urls = this.secondaryUrls;
        }
    }

    @Override
    public void onBindViewHolder(final SummerHolder holder, final int position) {
        // Falls back to the application instance so the preference, resource and dialog calls
        // below always have a context.
        if (this.context == null) {
            this.context = CameraApplication.instance;
        }
        // Wrapped so that a row index outside iconResIds or a missing resource is logged instead
        // of breaking the bind.
        try {
            holder.thumbnailView.setBackgroundResource(iconResIds[position]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (position == selectedPosition) {
            holder.selectedBorder.setBackgroundResource(2131230991);
        } else {
            // Resource 0 clears the border. This matters because holders are recycled, so a row
            // that was selected before would otherwise keep its border.
            holder.selectedBorder.setBackgroundResource(0);
        }

        String status;
        // The folder name uses the offset id; for row 3 this is downloadDir/50109_15.
        final File effectFolder = new File(this.downloadDir + File.separator + "50109_" + (position + 12));

        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        // The folder on disk decides the entry: its presence stores "downloaded" and its absence
        // resets the entry to null, whatever status was stored before.
        if (effectFolder.exists() && effectFolder.isDirectory()) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            editor = preferences.edit();
            AnalyticsHelper.putPref("50109_", position + 12, editor, "downloaded");
        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            editor = preferences.edit();
            AnalyticsHelper.putPref("50109_", position + 12, editor, null);
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The status is read back after the write. "downloading" shows the spinner, "downloaded"
        // hides both the spinner and the icon, and anything else shows the download icon.
        status = preferences.getString("50109_" + (position + 12), null);
        if (status != null && status.equals("downloading")) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.loadingView.start();
            holder.downloadIcon.setVisibility(View.GONE);
        } else if (status != null && status.equals("downloaded")) {
            holder.loadingView.setVisibility(View.GONE);
            holder.loadingView.stop();
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.loadingView.setVisibility(View.GONE);
            holder.loadingView.stop();
            holder.downloadIcon.setVisibility(View.VISIBLE);
        }
        // The listener gets the offset id and the row index separately; for row 3 these are 15 and
        // 3.
        holder.itemContainer.setOnClickListener(new DownloadClickListener(this, position + 12, position, holder));
    }

    /**
     * Walks every row, resetting and cancelling those whose status is null or "downloading". It
     * then dismisses any open download dialog and rebinds all rows, so the rebind again makes each
     * status follow its folder.
     */
    public void refreshDownloadState() {
        int count = this.iconResIds.length;

        for (int index = 0; index < count; ++index) {
            SharedPreferences preferences;
            // Same offset of 12 as onBindViewHolder, so the key for row 0 is "50109_12".
            int id = index + 12;
            preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            String status = preferences.getString(new StringBuilder().append("50109_").append(id).toString(), null);
            // reset entries that never finished downloading
            if (status == null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
                SharedPreferences.Editor editor = preferences.edit();
                AnalyticsHelper.putPref("50109_", id, editor, null);
                // showDownloadDialog tags each request with the row index, not the offset id, so
                // cancelling by the boxed row index targets that row's request.
                OkGo.getInstance().cancelTag(Integer.valueOf(index));
            } else if (status.equals("downloading")) {
                preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
                SharedPreferences.Editor editor = preferences.edit();
                AnalyticsHelper.putPref("50109_", id, editor, null);
                OkGo.getInstance().cancelTag(Integer.valueOf(index));
            }
        }

        // Dismissed only while it is showing; null means no dialog has been opened on this
        // adapter.
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        this.notifyDataSetChanged();
    }

    public void clearSelection() {
        // Resetting to -1 and rebinding every row removes the selected border from all of them.
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    public void setOnEffectChangeListener(StickerSelectCallback listener) {
        this.effectChangeListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A single layout serves every row.
        return 0;
    }

    @Override
    public SummerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the layout's parameters are resolved against it.
        View itemView = LayoutInflater.from(this.context).inflate(2131493071, parent, false);
        SummerHolder holder = new SummerHolder(itemView);
        holder.thumbnailView = (ImageView) itemView.findViewById(2131296691);
        holder.itemContainer = (FrameLayout) itemView.findViewById(2131296689);
        holder.selectedBorder = (FrameLayout) itemView.findViewById(2131296687);
        holder.downloadIcon = (ImageView) itemView.findViewById(2131296667);
        holder.loadingView = (RotateLoading) itemView.findViewById(2131297196);
        TextView titleView = (TextView) itemView.findViewById(2131296669);
        ImageView tagView = (ImageView) itemView.findViewById(2131297186);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Always 29 rows. Both URL arrays must be at least this long, since a row index reads the
        // icon and the URL arrays alike.
        return this.iconResIds.length;
    }

    class SummerHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public FrameLayout itemContainer;
        public FrameLayout selectedBorder;
        public ImageView downloadIcon;
        public RotateLoading loadingView;

        public SummerHolder(View itemView) {
            super(itemView);
        }
    }

    public interface StickerSelectCallback {
    }

    /**
     * Returns true only when the context is non-null and the active network reports itself
     * available. "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
     */
    public final boolean isNetworkAvailable(Context context) {
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * index selects the icon, the URL and the request tag, while position is the offset id used in
     * the zip file name. For index 3 and position 15, the file is 50109_15.zip in the ones10camera
     * folder under the public Downloads directory. startTime, the holder, the progress bar and the
     * content view all go to EffectDownloadCallback with the request.
     */
    public final void showDownloadDialog(SummerHolder holder, int index, int position) {
        long startTime = System.currentTimeMillis();
        AlertDialog.Builder von = new AlertDialog.Builder(this.context);
        View dialogView = View.inflate(this.context, 2131492956, null);
        ImageView iconView = (ImageView) dialogView.findViewById(2131297018);
        final ImageView closeView = (ImageView) dialogView.findViewById(2131296528);
        TextView contentView = (TextView) dialogView.findViewById(R.id.content);
        final NumberProgressBar progressBar = (NumberProgressBar) dialogView.findViewById(2131297071);
        von.setView(dialogView);
        // Not cancelable, so back presses and outside taps do not close it; closing goes through
        // the close view's OnlineStickerCancelListener or through refreshDownloadState.
        von.setCancelable(false);

        // Assigned to the field before the request and listeners are set up, so anything that
        // reads progressDialog through this adapter sees this dialog.
        this.progressDialog = von.create();
        iconView.setImageResource(this.iconResIds[index]);
        // Indexing urls with a row outside 0..28 throws before any request is made.
        String url = CommonUtils.decryptString(this.urls[index]);
        ((GetRequest) new GetRequest<>(url).tag(index))
                .execute(new EffectDownloadCallback(this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "ones10camera", "50109_" + position + ".zip", holder, position, index, progressBar, contentView, startTime));
        closeView.setOnClickListener(new OnlineStickerCancelListener(this, index, holder, position));
        // Runs whenever the dialog is dismissed, whatever dismissed it.
        this.progressDialog.setOnDismissListener(new SleepTimerDismissListener(this));

        // Wrapped so that a failure to show the dialog, for example with a context that can no
        // longer host a window, is logged rather than thrown.
        try {
            this.progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
