/*
 * Shows a vertical list of filter groups read from the GartaVikData.json asset and lets the user
 * download a group. downloadGroup creates the local folder and starts FileDownloader; on
 * completion, onDownloadFinished marks the matching adapter entry as downloaded and unlocked,
 * removes it from the download queue, and stores a flag under the group's directory name in
 * default SharedPreferences. One receiver object, created in the constructor, is registered in
 * onCreate for a local finish action and for connectivity changes, and onDestroy unregisters both.
 * The static methods take the activity as an argument and forward to its fields or instance
 * methods. onResume refreshes the list, rehides the banner when ad-removal flags are set, and
 * reports timing after a "rate" click.
 */
package com.brinelin.imageeditlibrary.editimage.GartaVik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gartavik.BannerScrollListener;
import app.gartavik.FilterGroupInfo;
import app.gartavik.FilterItemCallback;
import app.gartavik.GartaVikModel;
import app.gartavik.HideBannerClickListener;
import app.gartavik.NetworkChangeReceiver;
import app.gartavik.PrimeBannerClickListener;
import b.x.ka;

import com.base.common.download.FileDownloader;
import me.drakeet.support.toast.ToastCompat;
import com.camera.function.main.filter.gartavik.RecyclingTransitionView;
import camera.editor.artist.cam.R;
import com.camera.function.main.filter.gartavik.json.JsonGartaVikData;
import app.editor.filter.preset.FilterStoreAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class GartaVikActivity extends AppCompatActivity implements View.OnClickListener {
    public static String lastFilterGroup;
    public RecyclerView filterGroupList;
    public FilterStoreAdapter adapter;
    public BroadcastReceiver finishReceiver;
    public FilterStoreAdapter.FilterActionListener adapterListener;
    public LinearLayoutManager layoutManager;
    public ImageView backButton;
    public FrameLayout primeBannerLayout; // 广告
    public ImageView primeBannerClose;

    /**
     * The receiver and adapter callback are built here so they already exist when onCreate
     * registers the receiver and attaches the callback to the adapter.
     */
    public GartaVikActivity() {
        new Random();
        finishReceiver = new NetworkChangeReceiver(this);
        adapterListener = new FilterItemCallback(this);
    }

    public static FrameLayout getPrimeBannerLayout(GartaVikActivity activity) {
        return activity.primeBannerLayout;
    }

    public static FilterStoreAdapter getAdapter(GartaVikActivity activity) {
        return activity.adapter;
    }

    public static Toast getToast(GartaVikActivity activity) {
        return activity.toast;
    }

    /**
     * Returns the toast it stores, so a caller can assign and use it in one expression.
     */
    public static Toast setToast(GartaVikActivity activity, Toast toast) {
        activity.toast = toast;
        return toast;
    }

    /**
     * The toast appears only while the activity's window has focus, so no message shows over
     * another screen or dialog.
     */
    public static void showNotEnoughStorageTip(GartaVikActivity activity) {
        if (activity.hasWindowFocus()) {
            ToastCompat.makeText(activity, activity.getResources().getString(R.string.have_not_enough_storage), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the adapter's enabled flag and rebinds every row. Nothing in this class sets the flag
     * back to true.
     */
    public static void onNetworkUnavailable(GartaVikActivity activity) {
        FilterStoreAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.enabled = false;
            adapter.notifyDataSetChanged();
        }
        if (activity.hasWindowFocus()) {
            ToastCompat.makeText(activity, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
        }
    }

    public static void requestDownload(GartaVikActivity activity, RecyclingTransitionView v, FilterGroupInfo filterGroupInfo) {
        activity.downloadGroup(v, filterGroupInfo);
    }

    public static void notifyDownloadFinished(GartaVikActivity activity, String title, String localDir) {
        activity.onDownloadFinished(title, localDir);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call below, or every lookup would return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_shop);
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        JsonGartaVikData data = null;
        Context context = getApplicationContext();
        // A missing or unreadable asset is swallowed and leaves data null, which is then passed to
        // GartaVikModel.
        try {
            InputStreamReader rb = new InputStreamReader(context.getResources().getAssets().open("GartaVikData.json"));
            Gson gson = new Gson();
            try {
                data = gson.fromJson(rb, JsonGartaVikData.class);
            } finally {
                try {
                    rb.close();
                } catch (Exception ex2) {
                }
            }
        } catch (Exception e2) {
        }

        // The model is built even when the JSON read failed and data is still null.
        GartaVikModel model = new GartaVikModel(data);

        filterGroupList = (RecyclerView) findViewById(R.id.filter_group_lists);
        adapter = new FilterStoreAdapter(GartaVikActivity.this, model);
        // The listener is set after the adapter is constructed, so the adapter has no listener
        // during construction.
        adapter.listener = adapterListener;
        layoutManager = new LinearLayoutManager(GartaVikActivity.this, LinearLayoutManager.VERTICAL, false);

        filterGroupList.setLayoutManager(layoutManager);
        filterGroupList.setAdapter(adapter);
        filterGroupList.addOnScrollListener(new BannerScrollListener(GartaVikActivity.this));

        // prime banner初始化
        if (ka.m(getPackageName()) || (ka.g(getPackageName()))) {
            primeBannerLayout = (FrameLayout) findViewById(R.id.prime_banner_layout);
            primeBannerClose = (ImageView) findViewById(R.id.prime_banner_close);
            primeBannerLayout.setOnClickListener(new PrimeBannerClickListener(GartaVikActivity.this));
            primeBannerClose.setOnClickListener(new HideBannerClickListener(GartaVikActivity.this));
            // The banner is hidden if either the "is_remove_ad" or the "is_prime_month" preference
            // is true.
            if (PreferenceManager.getDefaultSharedPreferences(GartaVikActivity.this).getBoolean("is_remove_ad", false)
                    || PreferenceManager.getDefaultSharedPreferences(GartaVikActivity.this).getBoolean("is_prime_month", false)) {
                primeBannerLayout.setVisibility(View.GONE);
            }
        }

        // 广播
        IntentFilter intentFilter = new IntentFilter();
        // Local broadcasts carrying this action reach the same receiver that also handles
        // connectivity changes.
        intentFilter.addAction("finish_gartavik_activity");
        LocalBroadcastManager.getInstance(GartaVikActivity.this).registerReceiver(finishReceiver, intentFilter);
        // 网络变化 is a system broadcast, so it is registered with the activity and unregistered in onDestroy.
        registerReceiver(finishReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onBackPressed() {
        // The back button reaches this method through onClick, so the state reset runs on both
        // exit paths. The transition passes 0 for the enter animation and uses activity_out for
        // the exit animation.
        GartaVikState.reset();
        finish();
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        }
    }


    /**
     * Inner class, so onDownloadStopped reads the enclosing activity's adapter and resets its
     * download state whenever FileDownloader reports a stop.
     */
    public class DownloadListener implements FileDownloader.Callback {
        public final GartaVikActivity activity = GartaVikActivity.this;

        @Override
        public void onDownloadStopped() {
            if (adapter != null) {
                adapter.resetDownloadState();
            }
        }
    }

    public final void downloadGroup(RecyclingTransitionView v, FilterGroupInfo filterGroupInfo) {
        // The group stays premiumOnly while downloading. onDownloadFinished clears the flag again
        // for the matching adapter entry.
        filterGroupInfo.premiumOnly = true;

        String className = filterGroupInfo.filterClass;
        String subClassName = filterGroupInfo.filterGroupSubclass;
        String localDir = filterGroupInfo.localDirectory;
        String downloadFilterUrl = filterGroupInfo.url;
        // This list is used only to check that the group is known and has files; it is not handed
        // to the downloader, which gets the group URL instead.
        ArrayList<String> downloadFilePaths = GartaVik.getGroupFilePaths(filterGroupInfo);

        if (downloadFilePaths == null || downloadFilePaths.size() == 0) {
            // An unknown localDirectory makes getGroupFilePaths return null, so tapping such a
            // group throws here.
            throw new RuntimeException("filterGroupUrl = null || filterGroupUrl.size() == 0  !!!");
        }

        String targetLocalDir = GartaVik.buildGroupDirectory(getFilesDir().getAbsolutePath(), localDir);

        File targetLocalDirFile = new File(targetLocalDir);

        if (!targetLocalDirFile.exists()) {
            // The return value of mkdirs is ignored, so a folder that cannot be created is not
            // reported here.
            targetLocalDirFile.mkdirs();
        }

        FileDownloader
                .getInstance(getApplicationContext())
                .download(
                        downloadFilterUrl,
                        targetLocalDir,
                        new DownloadListener(),
                        new StringBuilder().append(className).append(" - ").append(subClassName).toString(),
                        localDir,
                        this
                );

    }

    public final void onDownloadFinished(String title, String localDir) {
        try {
            // One toast is created and then reused with setText, so rapid completions update a
            // single message instead of stacking several. Any exception from showing it is
            // swallowed.
            if (toast == null) {
                toast = ToastCompat.makeText(GartaVikActivity.this, title + " finished ！", Toast.LENGTH_SHORT);
            } else {
                toast.setText(title + " finished !");
            }
            toast.show();
        } catch (Exception ex) {
        }



        if (adapter != null) {
            int i = 0;
            // i follows the entry's position in adapter.filters, so unlockedFlags must be
            // index-aligned with filters. Only the first entry whose localDirectory equals
            // localDir is updated. A null localDir throws at equals whenever the filter list has a
            // non-null entry.
            for (FilterGroupInfo f : adapter.filters) {
                if (f != null && localDir.equals(f.localDirectory)) {

                    f.premiumOnly = false;

                    // 设置文件已经被下载的标记
                    f.downloaded = true;

                    // 重置解锁标记
                    adapter.unlockedFlags[i] = 1;

                    // 重置下载
                    adapter.downloadQueue.remove(f);

                    break;
                }
                i++;
            }

            // 刷新
            adapter.notifyDataSetChanged();
        }

        // This write happens even when the adapter is null, so the downloaded state persists under
        // the key localDir with value 1.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sp.edit().putInt(localDir, 1).apply();
    }

    /**
     * Shared between onDownloadFinished and the static getToast and setToast.
     */
    public Toast toast;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both unregistrations are needed because onCreate registers the same receiver twice, once
        // locally and once with the system.
        LocalBroadcastManager.getInstance(GartaVikActivity.this).unregisterReceiver(finishReceiver);
        unregisterReceiver(finishReceiver);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putBoolean("main_filter_more", false).apply();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end and pause calls pair with the page start and resume calls in onResume.
        MobclickAgent.onPageEnd("GartaVikActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GartaVikActivity");
        MobclickAgent.onResume(this);
        // refresh the list
        if (adapter != null) {
            // Rebinding on every resume shows download or unlock changes made while another screen
            // was in front.
            adapter.notifyDataSetChanged();
        }

        if ((ka.m(getPackageName()) || (ka.g(getPackageName())))) {
            // This repeats the onCreate check so that a purchase made on another screen hides the
            // banner on return. The null check covers package names where the banner views were
            // never looked up.
            if ((PreferenceManager.getDefaultSharedPreferences(GartaVikActivity.this).getBoolean("is_remove_ad", false)
                    || PreferenceManager.getDefaultSharedPreferences(GartaVikActivity.this).getBoolean("is_prime_month", false))
                    && primeBannerLayout != null) {
                primeBannerLayout.setVisibility(View.GONE);
            }
        }

        // 底导 banner 上次点击rate now统计
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)
                && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prime_is_click_btn_to_rate", false)) {
                // 当前时间 - 点击rate now时间 阈值
                long nowTime = System.currentTimeMillis();
                long clickBtnTime = PreferenceManager.getDefaultSharedPreferences(this).getLong("prime_click_btn_to_rate_time", 0);
                // Elapsed whole seconds since the stored click time. A missing time defaults to 0,
                // which gives a very large value.
                long clickTimeMillis = (nowTime - clickBtnTime) / 1000;
                // Values above 300 are reported as the single bucket "301". For example, 45
                // seconds is sent as "45", and 400 seconds as "301".
                if (clickTimeMillis > 300) {
                    MobclickAgent.onEvent(this, "new_rating_free_prime_click_rate_sec_p" , "301");
                } else {
                    MobclickAgent.onEvent(this, "new_rating_free_prime_click_rate_sec_p" , String.valueOf(clickTimeMillis));
                }
                // A return within 10 seconds sets prime_is_need_to_show_rate_dialog to true: 8
                // seconds gives true, 12 seconds gives false.
                if (clickTimeMillis > 10) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prime_is_need_to_show_rate_dialog", false).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prime_is_need_to_show_rate_dialog", true).apply();
                }
                // The click flag is cleared, so each rate click is reported only once, on the
                // first resume that follows it.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prime_is_click_btn_to_rate", false).apply();
            }
        }
    }
}
