/*
 * Shows a two-page shop, filters and stickers, each a vertical RecyclerView. The RecyclerViews are
 * kept in recyclerViews and paged by FilterPagerAdapter under a tab strip. onCreate reads the
 * filter model from the GartaVikData.json asset with Gson and feeds it to GartaVikAdapter. It
 * registers one receiver for connectivity changes and two custom actions. A download goes through
 * confirmDownload: on mobile-only data a dialog asks first, otherwise it goes straight to
 * downloadFilterGroup, which hands the group to DownloadManager with a FilterDownloadCallback.
 * onDownloadFinished shows a toast, tells the adapter, and marks the group's directory as
 * downloaded in the default preferences. The static helpers let the listener classes, which hold
 * this activity, reach its fields and steps.
 */
package com.camera.function.main.filter.gartavik;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;

import camera.editor.artist.cam.R;

import app.camera.listener.CommonUtils;
import app.filter.shop.CancelDialogClick;
import app.filter.shop.DismissDialogClick;
import app.filter.shop.EffectShopCancelListener;
import app.filter.shop.EffectShopLoadTask;
import app.filter.shop.EffectShopWifiListener;
import app.filter.shop.FilterPickClick;
import app.filter.shop.FilterSelectListener;
import app.filter.shop.GartaVikAdapter;
import app.filter.shop.NetworkChangeReceiver;
import app.filter.shop.StickerAdapter;
import app.filter.shop.StorageSettingsClick;
import app.gartavik.FilterGroupInfo;
import app.gartavik.GartaVikModel;
import app.util.DownloadManager;
import app.util.StateFlags;
import app.util.DensityUtil;

import com.camera.function.main.filter.gartavik.json.JsonGartaVikData;
import com.google.gson.Gson;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class FilterEffectShopActivity extends Activity implements View.OnClickListener {

    public GartaVikAdapter filterAdapter;

    public StickerAdapter stickerAdapter;

    public RecyclerView filterRecycler;

    public RecyclerView stickerRecycler;

    /**
     * List order is page order: index 0 is the filter list and index 1 the sticker list, matching
     * tabTitles.
     */
    public ArrayList<RecyclerView> recyclerViews = new ArrayList<>();

    /**
     * getCount returns this length, so the number of titles must equal the number of
     * RecyclerViews.
     */
    public String[] tabTitles = {"Filters", "Stickers"};

    /**
     * The same receiver is registered twice in onCreate, for connectivity and for the two custom
     * actions, and unregistered once in onDestroy.
     */
    public BroadcastReceiver receiver = new NetworkChangeReceiver(this);

    /**
     * One toast is kept and reused, so repeated finishes replace its text and don't stack new
     * toasts.
     */
    public Toast toast;

    public GartaVikAdapter.OnFilterItemListener itemListener = new FilterSelectListener(this);

    public boolean timingEnabled = true;

    public LinearLayoutManager filterLayoutManager;

    public LinearLayoutManager stickerLayoutManager;

    public ImageView backButton;

    public ViewPager viewPager;

    public AdvancedPagerSlidingTabStrip tabStrip;

    public static GartaVikAdapter getFilterAdapter(FilterEffectShopActivity activity) {
        return activity.filterAdapter;
    }

    public static String[] getTabTitles(FilterEffectShopActivity activity) {
        return activity.tabTitles;
    }

    public static Toast getToast(FilterEffectShopActivity activity) {
        return activity.toast;
    }

    public static ArrayList getRecyclerViews(FilterEffectShopActivity activity) {
        return activity.recyclerViews;
    }

    public static Toast setToast(FilterEffectShopActivity activity, Toast toast) {
        activity.toast = toast;
        return toast;
    }

    public static void startFilterDownload(FilterEffectShopActivity activity, FilterGroupInfo info) {
        activity.downloadFilterGroup(info);
    }

    public static void notifyDownloadFinished(FilterEffectShopActivity activity, String filterGroupName,
                                              String localFileDirectory) {
        activity.onDownloadFinished(filterGroupName, localFileDirectory);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // An enter animation of 0 means the screen returning into view is not animated.
        overridePendingTransition(0, 2130771983);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout has to provide back_label, pager, tabs and title, which are looked up below.
        setContentView(2131492898);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        IntentFilter networkIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, networkIntentFilter);

        backButton = (ImageView) findViewById(R.id.back_label);
        backButton.setOnClickListener(this);

        // Load effect shop data
        Context context = getApplicationContext();

        // If the asset can't be opened or read, this stays null and is passed to GartaVikModel as
        // it is.
        JsonGartaVikData jsonGartaVikData = null;
        try {
            Reader reader = new InputStreamReader(context.getResources().getAssets().open("GartaVikData.json"));

            Gson gson = new Gson();
            try {
                jsonGartaVikData = gson.fromJson(reader, JsonGartaVikData.class);
            } finally {
                try {
                    // The reader is closed even when Gson throws while parsing.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            boolean debugEnabled = StateFlags.ENABLED;
            e.printStackTrace();
        }

        GartaVikModel gartaVikModel = new GartaVikModel(jsonGartaVikData);

        this.filterAdapter = new GartaVikAdapter(this, gartaVikModel);
        this.filterAdapter.listener = itemListener;
        this.stickerAdapter = new StickerAdapter(this);

        // 1 is LinearLayoutManager.VERTICAL, and false keeps the items in their normal, not
        // reversed, order.
        filterLayoutManager = new LinearLayoutManager(this, 1, false);
        stickerLayoutManager = new LinearLayoutManager(this, 1, false);

        filterRecycler = new RecyclerView(this, null, 0);

        filterRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        filterRecycler.setVerticalScrollBarEnabled(false);

        filterRecycler.setLayoutManager(filterLayoutManager);
        filterRecycler.setAdapter(filterAdapter);

        stickerRecycler = new RecyclerView(this, null, 0);
        stickerRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        stickerRecycler.setVerticalScrollBarEnabled(false);
        stickerRecycler.setLayoutManager(stickerLayoutManager);
        stickerRecycler.setAdapter(stickerAdapter);

        //将这recyclerview放到数组里面
        recyclerViews.add(filterRecycler);
        recyclerViews.add(stickerRecycler);

        viewPager = (ViewPager) this.findViewById(R.id.pager);
        viewPager.setAdapter(new FilterPagerAdapter());

        viewPager.setCurrentItem(0);
        tabStrip = (AdvancedPagerSlidingTabStrip) this.findViewById(R.id.tabs);
        // 11 dp is converted to pixels, so the tab text scales with screen density.
        tabStrip.setTextSize(DensityUtil.dpToPx(11.0F));
        tabStrip.setTextColor(Color.WHITE);

        tabStrip.a(Typeface.createFromAsset(getAssets(), "fonts/ColorTube-2.otf"), Typeface.NORMAL);

        tabStrip.setViewPager(viewPager);
        TextView tv = (TextView) this.findViewById(R.id.title);
        tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ColorTube-2.otf"));

        IntentFilter filter = new IntentFilter();
        filter.addAction("show_filter_rewarded_video_ad");
        filter.addAction("finish_filter_effect_shop_activity");
        // A second registration of the same receiver, so both custom actions reach it alongside
        // connectivity changes.
        registerReceiver(receiver, filter);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clearing the window background stops the window from drawing a background under the
        // layout.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Leaving the shop always resets main_filter_more to false.
        preferences.edit().putBoolean("main_filter_more", false).apply();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FilterEffectShopActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FilterEffectShopActivity");
        MobclickAgent.onResume(this);
        // Redrawing on resume lets items show download state that changed while the screen was
        // hidden.
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    public static void showConfirmDialog(FilterEffectShopActivity activity) {
        // The dialog is built only while the window has focus, and a failing show() is logged, not
        // thrown.
        if (activity.hasWindowFocus()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131755012);
            builder.setMessage(2131689669);
            builder.setCancelable(false);
            builder.setPositiveButton(2131689584, new StorageSettingsClick(activity));
            builder.setNegativeButton(2131689574, new CancelDialogClick(activity));
            Dialog dialog = builder.create();
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void resetAndShowDialog(FilterEffectShopActivity activity) {
        if (activity.filterAdapter != null) {
            // The adapter's load animation is turned off before the dialog is offered.
            activity.filterAdapter.disableLoadAnimation();
        }
        if (activity.hasWindowFocus()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131755012);
            builder.setMessage(2131689748);
            builder.setCancelable(false);
            builder.setPositiveButton(2131689894, new EffectShopWifiListener(activity));
            builder.setNegativeButton(2131689574, new EffectShopCancelListener(activity));
            Dialog dialog = builder.create();

            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void confirmDownload(FilterEffectShopActivity activity, RecyclingTransitionView holder,
                                       FilterGroupInfo info) {
        // With only mobile data, the user is asked first, and FilterPickClick keeps info so the
        // download can start from the dialog; otherwise the group is flagged premiumOnly and
        // downloaded at once.
        if (CommonUtils.isMobileDataOnly(activity.getApplicationContext())) {
            if (activity.hasWindowFocus()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131755012);
                builder.setMessage(2131689609);
                builder.setCancelable(false);
                builder.setPositiveButton(2131689996, new FilterPickClick(activity, info));
                builder.setNegativeButton(2131689750, new DismissDialogClick(activity));
                Dialog dialog = builder.create();

                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else {
            info.premiumOnly = true;
            activity.downloadFilterGroup(info);
        }
    }

    /**
     * Works out the group's local directory, creates it, and hands info.url to DownloadManager.
     */
    public final void downloadFilterGroup(FilterGroupInfo info) {
        String filterClass = info.filterClass;
        String filterGroupSubclass = info.filterGroupSubclass;
        String filterGroupLocalDirectory = info.localDirectory;

        String filterGroupUrl = info.url;

        // The per-file URL list only serves as a check here: an unknown group name or an empty
        // list throws before any directory is made.
        ArrayList<String> filterGroupUrl2 = GartaVik.getGroupUrls(info);
        if (filterGroupUrl2 == null || filterGroupUrl2.size() == 0) {
            throw new RuntimeException("filterGroupUrl = null || filterGroupUrl.size() == 0  !!!");
        }

        // For example, a files dir of "/data/x/files" and group "foodie_a" give
        // "/data/x/files/filter/foodie_a".
        String localFileDirectory = GartaVik.getLocalDirectory(getFilesDir().getAbsolutePath(), filterGroupLocalDirectory);

        // File directory should exist
        File file = new File(localFileDirectory);
        // mkdirs also creates the missing "filter" parent, and its result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }

        // The display name is built as "class - subclass", and the group's local directory name is
        // passed last.
        DownloadManager.getInstance(getApplicationContext()).download(filterGroupUrl,

                // Local file directory
                localFileDirectory,

                new FilterDownloadCallback(), filterClass + " - " + filterGroupSubclass,
                filterGroupLocalDirectory);


    }

    public final void onDownloadFinished(String filterGroupName, String localFileDirectory) {
        try {
            // The first finish creates the toast through ToastCompat, and later ones only change
            // its text.
            if (toast == null) {
                toast = me.drakeet.support.toast.ToastCompat.makeText(this, filterGroupName + " finished \uff01", Toast.LENGTH_SHORT);
            } else {
                toast.setText(filterGroupName + " finished !");
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (filterAdapter != null) {
            // The adapter is told which directory just finished.
            filterAdapter.onDownloadFinished(localFileDirectory);
        }
        String flagMessage = "\u8bbe\u7f6e\u672c\u5730\u6807\u8bb0\uff1a flag - " + localFileDirectory;
        boolean debugEnabled = StateFlags.ENABLED;
        // Marks the filter group as downloaded
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putInt(localFileDirectory, 1).apply();
    }

    public class FilterDownloadCallback implements DownloadManager.DownloadListener {
        /**
         * Gives EffectShopLoadTask a way to reach the outer activity from this callback.
         */
        public final FilterEffectShopActivity activity = FilterEffectShopActivity.this;

        @Override
        public void onStart() {
            if (timingEnabled) {
                System.currentTimeMillis();
            }
        }

        @Override
        public void onSuccess(final String filterGroupName, final String localFileDirectory) {
            if (timingEnabled) {
                System.currentTimeMillis();
            }
            // The work is posted with runOnUiThread because the callback's thread is not known
            // here.
            runOnUiThread(new EffectShopLoadTask(this, filterGroupName, localFileDirectory));
        }

        @Override
        public void onError() {
        }
    }

    private class FilterPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        // Adds the page view for the position
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The RecyclerView itself serves as the page key, which isViewFromObject compares by
            // identity.
            View pageView = recyclerViews.get(position);
            container.addView(pageView);
            return pageView;
        }


        // Removes the page view for the position
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same list lookup as instantiateItem, so the view removed is the one that was
            // added for that position.
            container.removeView(recyclerViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        public FilterPagerAdapter() {
            super();
        }

        // Page count
        @Override
        public int getCount() {
            // Two pages for the two titles.
            return tabTitles.length;
        }

        // Page title
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
