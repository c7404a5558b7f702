/*
 * onCreate parses the bundled JSON asset with Gson, wraps the result in a GartaVikModel and binds
 * it through a GartaVikAdapter to a vertical RecyclerView. A download starts in
 * checkNetworkAndDownload. When only mobile data is available, a confirmation dialog comes first.
 * Otherwise the group is marked downloading and passed to downloadFilterGroup, which hands its URL
 * and save directory to DownloadManager. The inner DownloadListener posts a GartaVikLoadTask to
 * the UI thread on success. onGroupFinished shows a reused toast, tells the adapter and stores a
 * per-group preference flag. Static helpers wrap instance members for callers that hold only an
 * activity reference.
 */
package com.camera.function.main.filter.gartavik;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.camera.function.main.filter.gartavik.json.JsonGartaVikData;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import app.filter.shop.FilterGroupInfo;
import app.filter.shop.GartaVikAdapter;
import app.filter.shop.GartaVikConfirmDownloadListener;
import app.filter.shop.GartaVikDialogCloseListener;
import app.filter.shop.GartaVikDismissListener;
import app.filter.shop.GartaVikLoadTask;
import app.filter.shop.GartaVikModel;
import app.filter.shop.GartaVikNetworkReceiver;
import app.filter.shop.GartaVikScrollListener;
import app.filter.shop.GartaVikSelectListener;
import app.filter.shop.GartaVikSilentDismissListener;
import app.filter.shop.GartaVikStorageSettingsListener;
import app.filter.shop.GartaVikWifiSettingsListener;
import app.camera.listener.CommonUtils;
import app.util.DownloadManager;
import app.util.StateFlags;
import me.drakeet.support.toast.ToastCompat;
import app.camera.catalog.PackageChecks;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Shows the filter groups listed in the bundled GartaVikData.json asset and downloads a group on
 * request. A single receiver instance handles connectivity changes and the two shop actions.
 */
public class GartaVikActivity extends Activity implements View.OnClickListener {
   /**
    * Assigned in onCreate; onClick compares views against it by identity, so it must be set before
    * any click arrives.
    */
   public ImageView backButton;
   public LinearLayoutManager layoutManager;
   public GartaVikAdapter adapter;
   public Toast toast;
   public RecyclerView recyclerView;
   /**
    * Starts true and nothing here changes it; it only decides whether DownloadListener records its
    * start and end times.
    */
   public boolean timingEnabled = true;
   /**
    * Created with the activity itself, so it exists before onCreate registers it under both intent
    * filters; onDestroy unregisters it once.
    */
   public BroadcastReceiver broadcastReceiver = new GartaVikNetworkReceiver(this);
   /**
    * Attached to the adapter as its item listener right after the adapter is built in onCreate.
    */
   public GartaVikAdapter.OnFilterItemListener adapterListener = new GartaVikSelectListener(this);

   @Override
   public void onBackPressed() {
      // finish runs before overridePendingTransition so that the custom exit animation applies to
      // this close. The enter animation is 0, meaning none.
      super.onBackPressed();
      this.finish();
      this.overridePendingTransition(0, 2130771983);
   }

   @Override
   public void onClick(View v) {
      // Only the back button is handled; any other view that routes its clicks here is ignored.
      if (v == this.backButton) {
         this.onBackPressed();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492899);
      IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      this.registerReceiver(this.broadcastReceiver, filter);
      this.backButton = (ImageView)this.findViewById(2131296388);
      this.backButton.setOnClickListener(this);
      Context context = this.getApplicationContext();
      JsonGartaVikData gartaVikData;
      // If the asset cannot be opened or read, gartaVikData is null and the model is still built
      // from it. Only IOException is caught here, so a parse failure thrown by Gson leaves
      // onCreate.
      try {
         // The reader uses the platform default charset because none is passed to
         // InputStreamReader.
         Reader reader = new InputStreamReader(context.getResources().getAssets().open("GartaVikData.json"));
         Gson gson = new Gson();

         try {
            gartaVikData = gson.fromJson(reader, JsonGartaVikData.class);
         } finally {
            try {
               reader.close();
            } catch (IOException closeException) {
               closeException.printStackTrace();
            }

         }
      } catch (IOException e) {
         boolean logEnabled = StateFlags.enabled;
         e.printStackTrace();
         gartaVikData = null;
      }

      GartaVikModel gartaVikModel = new GartaVikModel(gartaVikData);
      // Log messages are built but not printed; only the flag reads remain.
      new StringBuilder().append("gartaVikModel = null? ").append(false).toString();
      boolean logEnabled = StateFlags.enabled;
      StringBuilder modelLog = new StringBuilder("gartaVikModel: ");
      StringBuilder modelDescription = new StringBuilder("GartaVikMode: filterAddress - ");
      modelDescription.append(gartaVikModel.filterAddress);
      modelDescription.append(", filterDirectory - ");
      modelDescription.append(gartaVikModel.filterDirectory);
      modelDescription.append(", filterGroupTotalAmount - ");
      modelDescription.append(gartaVikModel.filterGroupTotalAmount);
      modelDescription.append(", filterGroupClassTotalAmount - ");
      modelDescription.append(gartaVikModel.filterGroupClassTotalAmount);
      // filterClasses may be null, so it is appended only when present.
      if (gartaVikModel.filterClasses != null) {
         modelDescription.append(", ");
         modelDescription.append(gartaVikModel.filterClasses.toString());
      }
      modelLog.append(modelDescription.toString()).toString();
      logEnabled = StateFlags.enabled;
      this.recyclerView = (RecyclerView)this.findViewById(2131296743);
      this.adapter = new GartaVikAdapter(this, gartaVikModel);
      this.adapter.onFilterItemListener = this.adapterListener;
      // Orientation 1 is vertical, and false keeps items in normal rather than reversed order.
      this.layoutManager = new LinearLayoutManager(this, 1, false);
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.recyclerView.setAdapter(this.adapter);
      // The scroll listener is added only when the app's package is not the default one.
      if (!PackageChecks.isDefaultPackage(this.getPackageName())) {
         this.recyclerView.addOnScrollListener(new GartaVikScrollListener(this));
      }

      // A second filter carries the two custom actions. The same receiver instance is registered
      // again under it, so it receives these actions as well as connectivity changes.
      IntentFilter filter2 = new IntentFilter();
      filter2.addAction("show_filter_rewarded_video_ad");
      filter2.addAction("finish_gartavik_activity");
      this.registerReceiver(this.broadcastReceiver, filter2);
      // 1024 = full screen window flag
      this.getWindow().setFlags(1024, 1024);
      this.getWindow().setBackgroundDrawable(null);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Besides unregistering the receiver, closing the screen always resets the
      // "main_filter_more" preference to false.
      this.unregisterReceiver(this.broadcastReceiver);
      PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("main_filter_more", false).apply();
   }

   @Override
   public void onPause() {
      super.onPause();
      // These calls pair with the page-start and resume calls in onResume, so each visit is
      // counted between resume and pause.
      MobclickAgent.onPageEnd("GartaVikActivity");
      MobclickAgent.onPause(this);
   }

   @Override
   public void onResume() {
      super.onResume();
      MobclickAgent.onPageStart("GartaVikActivity");
      MobclickAgent.onResume(this);
      // Every row is rebound each time the screen resumes, so download state changed while it was
      // paused shows up.
      GartaVikAdapter currentAdapter = this.adapter;
      if (currentAdapter != null) {
         currentAdapter.notifyDataSetChanged();
      }

      if (!PackageChecks.isDefaultPackage(this.getPackageName())) {
         PackageChecks.isCameraOneS10(this.getPackageName());
      }
   }

   /**
    * Precondition: GartaVik.getGroupUrls must return a non-empty list, or a RuntimeException is
    * thrown. That list is only checked; the download itself uses filterGroupInfo.url. The save
    * directory comes from the app files directory plus localDirectory and is created if missing.
    * The display name joins class and subclass, so "Film" and "Warm" give "Film - Warm".
    * localDirectory is passed as the flag that comes back in onSuccess.
    */
   public final void downloadFilterGroup(FilterGroupInfo filterGroupInfo) {
      String filterClass = filterGroupInfo.filterClass;
      String filterSubClass = filterGroupInfo.filterSubClass;
      String localDirectory = filterGroupInfo.localDirectory;
      String filterUrl = filterGroupInfo.url;
      ArrayList<String> filterGroupUrl = GartaVik.getGroupUrls(filterGroupInfo);
      if (filterGroupUrl != null && filterGroupUrl.size() != 0) {
         String filePath = this.getFilesDir().getAbsolutePath();
         String saveDir = GartaVik.getLocalDirectory(filePath, localDirectory);
         new StringBuilder().append("saveDir: ").append(saveDir).toString();
         boolean logEnabled = StateFlags.enabled;
         File saveDirFile = new File(saveDir);
         if (!saveDirFile.exists()) {
            saveDirFile.mkdirs();
         }

         Context applicationContext = this.getApplicationContext();
         StringBuilder groupName = new StringBuilder();
         groupName.append(filterClass);
         groupName.append(" - ");
         groupName.append(filterSubClass);
         // A fresh DownloadListener is made for each call, so concurrent downloads keep separate
         // timing fields.
         DownloadManager.getInstance(applicationContext).download(filterUrl, saveDir, new DownloadListener(), groupName.toString(), localDirectory);
      } else {
         throw new RuntimeException("filterGroupUrl = null || filterGroupUrl.size() == 0  !!!");
      }
   }

   /**
    * Runs after a group's download completes. One Toast is kept and only its text is replaced, so
    * repeated completions do not stack toasts; the first is made with duration 0, the short
    * length. Toast errors are caught, so the adapter update and the preference write still happen.
    */
   public final void onGroupFinished(String filterGroupName, String filterGroupLocalDirectory) {
      try {
         if (this.toast == null) {
            this.toast = ToastCompat.makeText(this, filterGroupName + " finished ！", 0);
         } else {
            StringBuilder message = new StringBuilder();
            message.append(filterGroupName);
            message.append(" finished !");
            this.toast.setText(message.toString());
         }

         this.toast.show();
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (this.adapter != null) {
         this.adapter.onDownloadFinished(filterGroupLocalDirectory);
      }

      new StringBuilder().append("设置本地标记： flag - ").append(filterGroupLocalDirectory).toString();
      boolean logEnabled = StateFlags.enabled;
      Context applicationContext = this.getApplicationContext();
      // The key is the group's local directory and the value 1, so each group gets its own flag.
      // Finishing the same directory again rewrites the same key.
      PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt(filterGroupLocalDirectory, 1).apply();
   }

   public static final GartaVikAdapter getAdapter(GartaVikActivity activity) {
      return activity.adapter;
   }

   public static final Toast getToast(GartaVikActivity activity) {
      return activity.toast;
   }

   /**
    * Returns the value just assigned, so callers can set and use the toast in one expression.
    */
   public static final Toast setToast(GartaVikActivity activity, Toast toast) {
      return activity.toast = toast;
   }

   /**
    * Shows nothing when the activity lacks window focus. The dialog cannot be cancelled, so only
    * its two buttons close it, and a failure in show is printed rather than thrown.
    */
   public static final void showConfirmDialog(GartaVikActivity activity) {
      if (activity.hasWindowFocus()) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131755012);
         builder.setMessage(2131689669);
         // not cancelable
         builder.setCancelable(false);
         builder.setPositiveButton(2131689584, new GartaVikStorageSettingsListener(activity));
         builder.setNegativeButton(2131689574, new GartaVikDismissListener(activity));
         Dialog dialog = builder.create();

         try {
            dialog.show();
         } catch (Exception ex) {
            ex.printStackTrace();
         }

      }
   }

   /**
    * The adapter's load animation is stopped before the focus check, so it stops even when no
    * dialog appears.
    */
   public static final void showRetryDialog(GartaVikActivity activity) {
      if (activity.adapter != null) {
         activity.adapter.disableLoadAnimation();
      }

      if (activity.hasWindowFocus()) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131755012);
         builder.setMessage(2131689748);
         // not cancelable
         builder.setCancelable(false);
         builder.setPositiveButton(2131689894, new GartaVikWifiSettingsListener(activity));
         builder.setNegativeButton(2131689574, new GartaVikSilentDismissListener(activity));
         Dialog dialog = builder.create();

         try {
            dialog.show();
         } catch (Exception ex) {
            ex.printStackTrace();
         }

      }
   }

   public static final void requestDownload(GartaVikActivity activity, FilterGroupInfo filterGroupInfo) {
      activity.downloadFilterGroup(filterGroupInfo);
   }

   public static final void notifyGroupFinished(GartaVikActivity activity, String filterGroupName, String localDirectory) {
      activity.onGroupFinished(filterGroupName, localDirectory);
   }

   /**
    * With mobile data only, nothing downloads here: a non-cancellable dialog is shown if the
    * window has focus, and its confirm listener receives filterGroupInfo to continue. Without
    * focus, nothing happens at all. On other networks the group is flagged downloading and the
    * download starts at once.
    */
   public static final void checkNetworkAndDownload(GartaVikActivity activity, RecyclingTransitionView view, FilterGroupInfo filterGroupInfo) {
      boolean mobileOnly = CommonUtils.isMobileDataOnly(activity.getApplicationContext());
      String networkLog = "isOnlyMobileNetwork: " + mobileOnly;
      boolean logEnabled = StateFlags.enabled;
      if (mobileOnly) {
         // ask before downloading over mobile data
         if (activity.hasWindowFocus()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131755012);
            builder.setMessage(2131689609);
            // not cancelable
            builder.setCancelable(false);
            builder.setPositiveButton(2131689996, new GartaVikConfirmDownloadListener(activity, filterGroupInfo));
            builder.setNegativeButton(2131689750, new GartaVikDialogCloseListener(activity));
            Dialog dialog = builder.create();

            try {
               dialog.show();
            } catch (Exception ex) {
               ex.printStackTrace();
            }

         }
      } else {
         // The flag is set before downloadFilterGroup runs, so it is already true if that call
         // throws on an empty URL list.
         filterGroupInfo.downloading = true;
         activity.downloadFilterGroup(filterGroupInfo);
      }

   }

   /**
    * Kept non-static so it can read the activity's timingEnabled and call runOnUiThread. Times are
    * milliseconds from System.currentTimeMillis.
    */
   public class DownloadListener implements DownloadManager.DownloadListener {
      public long startTime;
      public long endTime;

      @Override
      public void onStart() {
         if (GartaVikActivity.this.timingEnabled) {
            this.startTime = System.currentTimeMillis();
         }

      }

      @Override
      public void onSuccess(String groupName, String flag) {
         if (GartaVikActivity.this.timingEnabled) {
            this.endTime = System.currentTimeMillis();
         }

         new StringBuilder().append("flag: ").append(flag).append(" 全部下载完成！").toString();
         boolean logEnabled = StateFlags.enabled;
         // The group name and flag, the local directory given to the download call, go to
         // GartaVikLoadTask. runOnUiThread runs it at once when already on the UI thread and
         // queues it otherwise.
         GartaVikActivity.this.runOnUiThread(new GartaVikLoadTask(this, groupName, flag));
      }

      @Override
      public void onError() {
      }
   }
}
