package com.brinelin.imageeditlibrary.editimage.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import b.x.ka;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.loading.RotateLoading;
import com.brinelin.imageeditlibrary.editimage.GartaVik.GartaVikActivity;
import com.brinelin.imageeditlibrary.BaseCommonActivity;
import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;
import com.filter.photofilters.imageprocessors.NativeImageProcessor;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;
import app.core.common.dialog.LoadingDialog;
import app.lut.LutFilter;
import me.drakeet.support.toast.ToastCompat;
import app.rating2.SettingsHolder;
import app.rating2.SystemUtils;
import camera.editor.artist.cam.R;
import app.collage.filter.FilterAdapter;
import app.collage.filter.FruitFilterAdapter;
import app.collage.filter.MaskFilterAdapter;
import app.collage.filter.Releasable;
import app.collage.filter.VintageFilterAdapter;
import app.editor.filter.preset.ArchitectureFilterAdapter;
import app.editor.filter.preset.BlackWhiteFilterAdapter;
import app.editor.filter.preset.FoodieFilterPreset;
import app.editor.filter.preset.LifeFilterPreset;
import app.editor.filter.preset.OutsideRFilterPreset;
import app.editor.filter.preset.OutsideVFilterPreset;
import app.editor.filter.preset.PortraitBFilterPreset;
import app.editor.filter.preset.PortraitMFilterPreset;
import app.editor.filter.preset.SeasideAFilterPreset;
import app.editor.filter.preset.SeasonFilterPreset;
import app.editor.filter.preset.StillLifeCFilterPreset;
import app.crop.ArchitectureFilterClickListener;
import app.crop.BaseEditFragment;
import app.crop.FilterBlackWhiteClickListener;
import app.crop.FilterBroadcastReceiver;
import app.crop.FilterFoodieClickListener;
import app.crop.FilterLifeClickListener;
import app.crop.FilterPortraitBClickListener;
import app.crop.FilterPortraitMClickListener;
import app.crop.FilterSeasideAClickListener;
import app.crop.FilterStilllifeCClickListener;
import app.crop.FilterTouchListener;
import app.crop.ArtDownloadCallback;
import app.crop.HideHintRunnable;
import app.crop.OutsideRFilterClickListener;
import app.crop.OutsideVFilterClickListener;
import app.crop.ScrollToSelectedRunnable;
import app.crop.SeasonFilterClickListener;
import app.crop.HaloDownloadCallback;
import app.imageedit.library.editor.listener.FilterAdapterListener;
import app.image.asset.FilterAssets;
import app.util.DensityUtil;
import app.camera.listener.EventLogger;
import app.filter.chain.FilterChain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the click listener for the fruit, vintage, art and halo tabs and for the back and store
 * buttons, while the eleven downloadable pack tabs get their own listener objects in the bind
 * methods. As FilterAdapterListener it is handed to every list adapter built here, and the pick
 * callbacks further down receive the chosen item.
 */
public class FilterListFragment extends BaseEditFragment implements View.OnClickListener, FilterAdapterListener {
    public static final String TAG = FilterListFragment.class.getName();
    /**
     * Name of a pack to open when the page is shown; onFilterViewShown passes it to
     * selectFilterByKey. Being static, it is shared by every instance and outlives view
     * recreation. Only the eleven pack names tested there select a tab, and any other value leaves
     * the choice to the tab flags.
     */
    public static String pendingFilterKey = "";

    /**
     * Posted 500 ms after the finger leaves the seek bar and removed on every new user progress
     * change, so the value label only disappears once touching has stopped.
     */
    public Runnable hideSeekValueRunnable = new HideHintRunnable(this);

    /**
     * Seek bar progress restored on every new pick and shown in the value label at start; the
     * alpha listener scales progress to a paint alpha between 0 and 255.
     */
    public int defaultAlpha = 100;
    /**
     * One RecyclerView is reused for every family; each setup method swaps in a freshly built
     * adapter.
     */
    public RecyclerView filterList;
    public View rootView;

    public ImageView backToTypeButton;
    public LinearLayout gartaVikButton;

    public TextView seekValueText;
    public SeekBar alphaSeekBar;

    /**
     * The bitmap now on screen and the one applyFilterResult commits. It is the very object
     * activity.mainBitmap whenever no filter is showing, and applyFilterResult tests that by
     * reference, not by content.
     */
    public Bitmap currentBitmap;

    /**
     * Paint, canvas and bitmap used by applyAlpha to blend. The canvas doubles as the marker that
     * the other two exist, so setting it to null makes the next blend rebuild all three.
     */
    public Paint overlayPaint;
    public Canvas overlayCanvas;
    public Bitmap overlayBitmap;
    public LinearLayout filtersLayout;
    /**
     * Downscaled copy of sourceBitmap given to list adapters for their previews; prepareThumbnail
     * reuses it until it has been recycled, which the back handler does on every press.
     */
    public Bitmap thumbnailBitmap;

    /**
     * Adapters registered by family as lists are built. The back handler releases and removes only
     * the entry for currentMode. The map is null before onFilterViewShown and after
     * releaseFilterResources, and setup methods then skip registration.
     */
    public ArrayMap<FilterMode, Releasable> adapterMap;

    /**
     * Family of the filter last applied, not of the tab being viewed. None holds only before the
     * first pick and after resetFilter; trackFilterEvent throws for None, so each pick callback
     * sets a real family before tracking.
     */
    private enum FilterMode {
        None,
        Vintage,
        Fruit,
        Art,
        Halo,
        Outside_r,
        BlackWhite,
        Life,
        Portrait_b,
        Portrait_m,
        Foodie_a,
        Seaside_a,
        Stilllife_c,
        Architecture_m,
        Outside_v,
        Season
    }

    /**
     * The image every filter reads from, the same object as activity.mainBitmap, set in
     * onFilterViewShown. The fruit and vintage tasks copy it before filtering, and recycleBitmaps
     * leaves it alone because the activity owns it.
     */
    public Bitmap sourceBitmap;
    /**
     * Latest full-size filter result. The task result handlers recycle the previous one before
     * replacing it, while resetFilter only drops the reference.
     */
    public Bitmap filteredBitmap;

    public FrameLayout vintageTab;
    public FrameLayout fruitTab;
    public FrameLayout artTab;
    public FrameLayout haloTab;

    public VintageFilterAdapter vintageAdapter;
    /**
     * Task fields keep the most recent task of each kind so resetFilter can cancel it; each pick
     * starts a new task and overwrites the field.
     */
    public VintageFilterTask vintageTask;
    public FilterAdapter artAdapter;
    /**
     * Index of the last picked item within currentMode's list, -1 for none. Index 0 stands for the
     * original image, so it never starts a filter and never toggles the panel.
     */
    public int selectedIndex = -1;
    /**
     * Created once in onCreateView and shown by the tasks while they run; onFilterViewShown sets
     * its container to the activity's bottom container.
     */
    public Dialog loadingDialog;
    public FilterMode currentMode = FilterMode.None;
    public FruitFilterAdapter fruitAdapter;
    public FruitFilterTask fruitTask;
    public MaskFilterAdapter haloAdapter;
    public ProcessorTask processTask;
    public SaveBitmapTask saveTask;

    public PortraitBFilterPreset portraitBAdapter;
    public PortraitMFilterPreset portraitMAdapter;
    public FoodieFilterPreset foodieAdapter;
    public SeasideAFilterPreset seasideAAdapter;
    public StillLifeCFilterPreset stillLifeAdapter;
    public ArchitectureFilterAdapter architectureAdapter;
    public OutsideVFilterPreset outsideVAdapter;
    public SeasonFilterPreset seasonAdapter;
    public OutsideRFilterPreset outsideRAdapter;
    public BlackWhiteFilterAdapter blackWhiteAdapter;
    public LifeFilterPreset lifeAdapter;

    /**
     * One flag per tab marks which tab is highlighted; the highlight methods and the built-in tab
     * clicks set exactly one to true and the rest to false. Vintage starts true, so the first
     * scrollToSelectedTab opens the vintage list when no other tab has been chosen.
     */
    public boolean vintageSelected = true;
    public boolean fruitSelected;
    public boolean artSelected;
    public boolean haloSelected;
    public boolean outsideRSelected;
    public boolean blackWhiteSelected;
    public boolean lifeSelected;
    public boolean portraitBSelected;
    public boolean portraitMSelected;
    public boolean seasideASelected;
    public boolean foodieASelected;
    public boolean stillLifeCSelected;
    public boolean architectureMSelected;
    public boolean outsideVSelected;
    public boolean seasonSelected;

    /**
     * Seek panel views borrowed from the activity in onActivityCreated. They stay null when the
     * activity was not attached then, and every use of these four fields checks for null first.
     */
    public LinearLayout filterPanel;
    public FrameLayout touchOverlay;

    public TextView vintageText;
    public TextView fruitText;
    public TextView artText;
    public TextView haloText;
    /**
     * Spinner and download icon for the two downloadable built-in families, art and halo; the
     * icons are hidden in onActivityCreated once their assets are on disk.
     */
    public RotateLoading artLoading;
    public RotateLoading haloLoading;
    public ImageView artDownloadIcon;
    public ImageView haloDownloadIcon;
    public HorizontalScrollView tabScrollView;
    public TextView outsideRText;
    public BroadcastReceiver filterReceiver = new FilterBroadcastReceiver(this);
    public FrameLayout outsideRTab;
    public FrameLayout blackWhiteTab;
    public FrameLayout lifeTab;
    public TextView blackWhiteText;
    public TextView lifeText;
    public FrameLayout portraitBTab;
    public FrameLayout portraitMTab;
    public FrameLayout seasideATab;
    public FrameLayout foodieATab;
    public FrameLayout stillLifeCTab;
    public FrameLayout architectureMTab;
    public FrameLayout outsideVTab;
    public FrameLayout seasonTab;
    public TextView portraitBText;
    public TextView portraitMText;
    public TextView seasideAText;
    public TextView foodieAText;
    public TextView stillLifeCText;
    public TextView architectureMText;
    public TextView outsideVText;
    public TextView seasonText;
    /**
     * Tab matched by selectFilterByKey. It keeps its previous value when a later key matches no
     * pack, so a repeated call clicks the same tab again.
     */
    public FrameLayout selectedTab = null;

    /**
     * Wires the views once the activity exists, reading them from rootView, which onCreateView has
     * already inflated by this point in the fragment lifecycle. Seek panel views come from the
     * activity and stay null without one. Tab fields for packs that are not downloaded stay null,
     * and selectFilterByKey, applyFilterFromIntent and scrollToSelectedTab check for that before
     * clicking.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (activity != null) {
            filterPanel = activity.controlsLayout;
            touchOverlay = activity.seekBarContainer;
            seekValueText = activity.titleView;
            alphaSeekBar = activity.seekBar;
        }
        filtersLayout = rootView.findViewById(R.id.filters_layout);
        backToTypeButton = rootView.findViewById(R.id.filters_back_to_type);
        gartaVikButton = rootView.findViewById(R.id.filter_shop);
        vintageTab = rootView.findViewById(R.id.filters_vintage);
        fruitTab = rootView.findViewById(R.id.filters_fruit);
        artTab = rootView.findViewById(R.id.filters_art);
        haloTab = rootView.findViewById(R.id.filters_halo);
        artLoading = rootView.findViewById(R.id.loading_art);
        haloLoading = rootView.findViewById(R.id.loading_halo);
        artDownloadIcon = rootView.findViewById(R.id.download_art);
        haloDownloadIcon = rootView.findViewById(R.id.download_halo);

        // These asset checks only decide whether the download icons show. The art and halo clicks
        // check again, so assets that finish downloading after the page opened are picked up.
        boolean isArtResReady = FilterAssets.isArtReady(getContext().getApplicationContext());
        boolean isHaloResReady = FilterAssets.isHaloReady(getContext().getApplicationContext());
        if (isArtResReady) {
            artDownloadIcon.setVisibility(View.GONE);
        }
        if (isHaloResReady) {
            haloDownloadIcon.setVisibility(View.GONE);
        }

        // Only the four built-in tabs use this fragment as their listener; pack tabs are wired by
        // the bind methods below, and only when their pack is downloaded.
        fruitTab.setOnClickListener(this);
        artTab.setOnClickListener(this);
        vintageTab.setOnClickListener(this);
        haloTab.setOnClickListener(this);

        gartaVikButton.setOnClickListener(this);
        backToTypeButton.setOnClickListener(this);

        if (touchOverlay != null) {
            // The touch listener goes on the activity's seek bar container, not on a view of this
            // fragment, and is skipped when that container is absent.
            touchOverlay.setOnTouchListener(new FilterTouchListener(this));
        }

        filterList = rootView.findViewById(R.id.filters_list);
        filterList.setHasFixedSize(true);
        // Orientation 0 is LinearLayoutManager's horizontal value. setHasFixedSize tells
        // RecyclerView that its own size does not depend on the adapter's contents, so swapping
        // adapters does not relayout the parent.
        filterList.setLayoutManager(new SpeedLinearLayoutManager(getContext(), 0, false));

        // Each pack stores a download flag under its own name in default preferences. Only a
        // stored value of exactly 1 shows its tab here; any other value, including the default 0,
        // leaves the tab unbound and hidden.
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        int outside_r = spf.getInt("outside_r", 0);
        int blackwhite = spf.getInt("blackwhite", 0);
        int life = spf.getInt("life", 0);
        int isDownload1 = spf.getInt("portrait_b", 0);
        int isDownload_portrait_m = spf.getInt("portrait_m", 0);
        int isDownload_seaside_a = spf.getInt("seaside_a", 0);
        int isDownload_foodie_a = spf.getInt("foodie_a", 0);
        int isDownload_stilllife_c = spf.getInt("stilllife_c", 0);
        int isDownload_architecture_m = spf.getInt("architecture_m", 0);
        int isDownload_outside_v = spf.getInt("outside_v", 0);
        int isDownload_outside_season = spf.getInt("season", 0);

        String tag = TAG;
        // Each stored flag is logged; logging has no effect on which tabs are shown.
        AnalyticsHelper.logInt("是否下载了： portrait_b - ", isDownload1);
        boolean enabled = SettingsHolder.enabled;
        tag = TAG;
        AnalyticsHelper.logInt("是否下载了： portrait_m - ", isDownload_portrait_m);
        enabled = SettingsHolder.enabled;
        tag = TAG;
        AnalyticsHelper.logInt("是否下载了： foodie_a - ", isDownload_seaside_a);
        enabled = SettingsHolder.enabled;
        tag = TAG;
        AnalyticsHelper.logInt("是否下载了： seaside_a - ", isDownload_foodie_a);
        enabled = SettingsHolder.enabled;
        tag = TAG;
        AnalyticsHelper.logInt("是否下载了： stilllife_c - ", isDownload_stilllife_c);
        enabled = SettingsHolder.enabled;
        tag = TAG;
        AnalyticsHelper.logInt("是否下载了： architecture_m - ", isDownload_architecture_m);
        enabled = SettingsHolder.enabled;
        tag = TAG;
        AnalyticsHelper.logInt("是否下载了： outside_v - ", isDownload_outside_v);
        enabled = SettingsHolder.enabled;
        tag = TAG;
        AnalyticsHelper.logInt("是否下载了： outside_season - ", isDownload_outside_season);
        enabled = SettingsHolder.enabled;

        // A pack tab's field is set only by its bind method, so bind must run before setVisibility
        // or the call would hit a null field.
        if (isDownload_foodie_a == 1) {
            bindFoodieTab();
            foodieATab.setVisibility(View.VISIBLE);
        }

        if (isDownload_seaside_a == 1) {
            bindSeasideATab();
            seasideATab.setVisibility(View.VISIBLE);
        }

        if (isDownload_stilllife_c == 1) {
            bindStillLifeTab();
            stillLifeCTab.setVisibility(View.VISIBLE);
        }

        if (isDownload_architecture_m == 1) {
            bindArchitectureTab();
            architectureMTab.setVisibility(View.VISIBLE);
        }

        if (isDownload_outside_v == 1) {
            bindOutsideVTab();
            outsideVTab.setVisibility(View.VISIBLE);
        }

        if (isDownload_outside_season == 1) {
            bindSeasonTab();
            seasonTab.setVisibility(View.VISIBLE);
        }
        if (isDownload_portrait_m == 1) {
            bindPortraitMTab();
            portraitMTab.setVisibility(View.VISIBLE);
        }

        if (outside_r == 1) {
            bindOutsideRTab();
            outsideRTab.setVisibility(View.VISIBLE);
        }

        if (blackwhite == 1) {
            bindBlackWhiteTab();
            blackWhiteTab.setVisibility(View.VISIBLE);
        }

        if (life == 1) {
            bindLifeTab();
            lifeTab.setVisibility(View.VISIBLE);
        }

        if (isDownload1 == 1) {
            bindPortraitBTab();
            portraitBTab.setVisibility(View.VISIBLE);
        }

        // The label starts at defaultAlpha, and the listener installed next keeps it in step with
        // the bar during drags.
        if (seekValueText != null) {
            seekValueText.setText(String.valueOf(defaultAlpha));
        }
        if (alphaSeekBar != null) {
            alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener());
        }
        // Label views are looked up for every tab, downloaded or not; the highlight methods
        // null-check each label anyway.
        tabScrollView = rootView.findViewById(R.id.filter_tab_layout);
        vintageText = rootView.findViewById(R.id.filters_vintage_text);
        fruitText = rootView.findViewById(R.id.filters_fruit_text);
        artText = rootView.findViewById(R.id.filters_art_text);
        haloText = rootView.findViewById(R.id.filters_halo_text);
        outsideRText = rootView.findViewById(R.id.filters_outside_r_text);
        blackWhiteText = rootView.findViewById(R.id.filters_blackwhite_text);
        lifeText = rootView.findViewById(R.id.filters_life_text);
        portraitBText = rootView.findViewById(R.id.filters_portrait_b_text);
        portraitMText = rootView.findViewById(R.id.filters_portrait_m_text);
        seasideAText = rootView.findViewById(R.id.filters_seaside_a_text);
        foodieAText = rootView.findViewById(R.id.filters_foodie_a_text);
        stillLifeCText = rootView.findViewById(R.id.filters_stilllife_c_text);
        architectureMText = rootView.findViewById(R.id.filters_architecture_m_text);
        outsideVText = rootView.findViewById(R.id.filters_outside_v_text);
        seasonText = rootView.findViewById(R.id.filters_season_text);
    }

    /**
     * Looks up the pack tab and gives it a click listener object holding this fragment. Calling it
     * again, as showDownloadedTab may, looks the same view up again and replaces its listener.
     */
    public void bindOutsideRTab() {
        outsideRTab = rootView.findViewById(R.id.filters_outside_r);
        outsideRTab.setOnClickListener(new OutsideRFilterClickListener(this));
    }

    public void bindBlackWhiteTab() {
        blackWhiteTab = rootView.findViewById(R.id.filters_blackwhite);
        blackWhiteTab.setOnClickListener(new FilterBlackWhiteClickListener(this));
    }

    public void bindLifeTab() {
        lifeTab = rootView.findViewById(R.id.filters_life);
        lifeTab.setOnClickListener(new FilterLifeClickListener(this));
    }

    public void bindPortraitBTab() {
        portraitBTab = rootView.findViewById(R.id.filters_portrait_b);
        portraitBTab.setOnClickListener(new FilterPortraitBClickListener(this));
    }

    public void bindPortraitMTab() {
        portraitMTab = rootView.findViewById(R.id.filters_portrait_m);
        portraitMTab.setOnClickListener(new FilterPortraitMClickListener(this));
    }

    public void bindSeasideATab() {
        seasideATab = rootView.findViewById(R.id.filters_seaside_a);
        seasideATab.setOnClickListener(new FilterSeasideAClickListener(this));
    }

    public void bindFoodieTab() {
        foodieATab = rootView.findViewById(R.id.filters_foodie_a);
        foodieATab.setOnClickListener(new FilterFoodieClickListener(this));
    }

    public void bindStillLifeTab() {
        stillLifeCTab = rootView.findViewById(R.id.filters_stilllife_c);
        stillLifeCTab.setOnClickListener(new FilterStilllifeCClickListener(this));
    }

    public void bindArchitectureTab() {
        architectureMTab = rootView.findViewById(R.id.filters_architecture_m);
        architectureMTab.setOnClickListener(new ArchitectureFilterClickListener(this));
    }

    public void bindOutsideVTab() {
        outsideVTab = rootView.findViewById(R.id.filters_outside_v);
        outsideVTab.setOnClickListener(new OutsideVFilterClickListener(this));
    }

    /**
     * Last of the eleven bind methods, all of the same shape. The tab field each one sets is what
     * selectFilterByKey, applyFilterFromIntent and scrollToSelectedTab click, so a pack is
     * selectable only after its bind method has run.
     */
    public void bindSeasonTab() {
        seasonTab = rootView.findViewById(R.id.filters_season);
        seasonTab.setOnClickListener(new SeasonFilterClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver listens for pack downloads, edit errors and filter application while the
        // view is shown. It is unregistered in onDestroyView() alongside the bitmap cleanup, so it
        // is registered again each time the pager makes the view anew.
        IntentFilter filter = new IntentFilter();
        filter.addAction("all_download_successful");
        filter.addAction("edit error");
        filter.addAction("filter_apply");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(filterReceiver, filter);
        // The inflated view is kept in the field and returned again on later calls, so
        // onActivityCreated finds the same view objects on each pass.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_fliter, container, false);
        }
        // The dialog is created once per fragment instance and reused by every task.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String tag = TAG;
        boolean enabled = SettingsHolder.enabled;
    }

    /**
     * Drops the activity reference, stops the receiver and recycles the working bitmaps. Task
     * callbacks that finish afterwards find activity null, and the try blocks in their
     * onPostExecute swallow the resulting exception.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(filterReceiver);
        // recycleBitmaps also clears overlayCanvas, so a later applyAlpha rebuilds the overlay
        // rather than drawing into a recycled bitmap.
        recycleBitmaps();
        String tag = TAG;
        boolean enabled = SettingsHolder.enabled;
    }

    /**
     * Puts the activity's image views into the filter preview state: the main view shows
     * mainBitmap fitted to the screen with zoom off, and the second view is loaded but hidden.
     * currentBitmap starts as mainBitmap itself, which applyFilterResult treats as no change.
     */
    public void prepareFilterPreview() {
        Bitmap bm = currentBitmap = activity.mainBitmap;

        activity.currentMode = 2;
        activity.mainImageView.setImageBitmap(bm);
        activity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.mainImageView.setScaleEnabled(false);

        activity.secondImageView.setImageBitmap(activity.mainBitmap);
        activity.secondImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.secondImageView.setScaleEnabled(false);
        activity.secondImageView.setVisibility(View.GONE);

        // The save button and main container are hidden at the start. The list adapters are handed
        // these two views, and applyAlpha shows the container again while a blend is on screen.
        activity.saveButton.setVisibility(View.GONE);
        activity.mainContainer.setVisibility(View.GONE);

        if (seekValueText != null) {
            seekValueText.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point each time the filter page opens, and it needs an attached activity because
     * prepareFilterPreview and the checks below use it directly. It sets sourceBitmap, resizes the
     * pager, creates a fresh adapterMap and then preselects a tab, first by pendingFilterKey and
     * then by the tab flags.
     */
    public void onFilterViewShown() {
        prepareFilterPreview();

        if (activity != null) {
            ((LoadingDialog) loadingDialog).setContainer(activity.bottomContainer);
        }

        boolean hasException = false;

        // A missing or recycled main bitmap is reported, yet setup continues, so the page still
        // opens and later thumbnail and filter steps report their own errors when they find no
        // source.
        if (activity.mainBitmap != null && !activity.mainBitmap.isRecycled()) {
            try {
                sourceBitmap = activity.mainBitmap;
            } catch (Exception | OutOfMemoryError e) {
                hasException = true;
            }
        } else {
            hasException = true;
        }
        if (hasException) {
            sendEditErrorBroadcast();
        }

        // The pager is grown to 118 dp to hold the tab strip and list; resetEditorState sets it
        // back to 70 dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.viewPager.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dpToPx(118.0F);
        activity.viewPager.setLayoutParams(layoutParams);

        // A new, empty map each time the page opens; setup methods register adapters into it from
        // here on.
        adapterMap = new ArrayMap<>();
        // selectFilterByKey runs first so a pending pack gets clicked, and scrollToSelectedTab
        // then acts on whichever tab flag is set at that moment.
        selectFilterByKey(pendingFilterKey);
        scrollToSelectedTab();
    }

    /**
     * Re-opens the tab whose flag is set, testing flags in a fixed order and acting on the first
     * one found. The flag is cleared before performClick because the built-in tab handlers return
     * early when their own flag is already set; the click then sets it again. Example: on first
     * show vintageSelected is true, so it is cleared, the vintage tab is clicked, and, with its
     * library loaded, the handler builds the vintage list and sets the flag back to true.
     */
    public void scrollToSelectedTab() {
        if (vintageSelected) {
            vintageSelected = false;
            if (vintageTab != null) {
                vintageTab.performClick();
                // Scrolls the strip so the tab's left edge sits at its start; before layout
                // getLeft is 0, and the strip then stays at its start.
                tabScrollView.scrollTo(vintageTab.getLeft(), 0);
            }
        } else if (fruitSelected) {
            fruitSelected = false;
            if (fruitTab != null) {
                fruitTab.performClick();
                tabScrollView.scrollTo(fruitTab.getLeft(), 0);
            }
        } else if (artSelected) {
            artSelected = false;
            if (artTab != null) {
                artTab.performClick();
                tabScrollView.scrollTo(artTab.getLeft(), 0);
            }
        } else if (haloSelected) {
            haloSelected = false;
            if (haloTab != null) {
                haloTab.performClick();
                tabScrollView.scrollTo(haloTab.getLeft(), 0);
            }
        } else if (outsideRSelected) {
            outsideRSelected = false;
            // A pack tab is null when its pack was never bound; the flag is still cleared, and
            // nothing is clicked or scrolled.
            if (outsideRTab != null) {
                outsideRTab.performClick();
                tabScrollView.scrollTo(outsideRTab.getLeft(), 0);
            }
        } else if (blackWhiteSelected) {
            blackWhiteSelected = false;
            if (blackWhiteTab != null) {
                blackWhiteTab.performClick();
                tabScrollView.scrollTo(blackWhiteTab.getLeft(), 0);
            }
        } else if (lifeSelected) {
            lifeSelected = false;
            if (lifeTab != null) {
                lifeTab.performClick();
                tabScrollView.scrollTo(lifeTab.getLeft(), 0);
            }
        } else if (portraitBSelected) {
            portraitBSelected = false;
            if (portraitBTab != null) {
                portraitBTab.performClick();
                tabScrollView.scrollTo(portraitBTab.getLeft(), 0);
            }
        } else if (portraitMSelected) {
            portraitMSelected = false;
            if (portraitMTab != null) {
                portraitMTab.performClick();
                tabScrollView.scrollTo(portraitMTab.getLeft(), 0);
            }
        } else if (seasideASelected) {
            seasideASelected = false;
            if (seasideATab != null) {
                seasideATab.performClick();
                tabScrollView.scrollTo(seasideATab.getLeft(), 0);
            }
        } else if (foodieASelected) {
            foodieASelected = false;
            if (foodieATab != null) {
                foodieATab.performClick();
                tabScrollView.scrollTo(foodieATab.getLeft(), 0);
            }
        } else if (stillLifeCSelected) {
            stillLifeCSelected = false;
            if (stillLifeCTab != null) {
                stillLifeCTab.performClick();
                tabScrollView.scrollTo(stillLifeCTab.getLeft(), 0);
            }
        } else if (architectureMSelected) {
            architectureMSelected = false;
            if (architectureMTab != null) {
                architectureMTab.performClick();
                tabScrollView.scrollTo(architectureMTab.getLeft(), 0);
            }
        } else if (outsideVSelected) {
            outsideVSelected = false;
            if (outsideVTab != null) {
                outsideVTab.performClick();
                tabScrollView.scrollTo(outsideVTab.getLeft(), 0);
            }
        } else if (seasonSelected) {
            seasonSelected = false;
            if (seasonTab != null) {
                seasonTab.performClick();
                tabScrollView.scrollTo(seasonTab.getLeft(), 0);
            }
        }
    }

    /**
     * Views are compared by identity. The fruit and vintage branches, and the art and halo ones
     * through their highlight methods, click the back button first, which releases the applied
     * family's adapter and recycles the thumbnail before the new list is built.
     */
    @Override
    public void onClick(View v) {
        if (v == fruitTab) {
            boolean flag = false;

            if (fruitTab == fruitTab) {
                // The fruit list needs NativeImageProcessor's library; when it is not loaded, a
                // toast is shown and nothing else changes, including the selection flags.
                flag = !NativeImageProcessor.loaded;
            } else if (vintageTab == fruitTab) {
                flag = !NativeImageProcessor.loaded;
            }
            if (flag) {
                if (getActivity() != null) {
                    try {
                        ToastCompat.makeText(getActivity(), R.string.unsupport_so_file, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignore) {
                    }
                }
                return;
            }

            // Clicking the tab that is already open does nothing, so its list and selection stay
            // as they are.
            if (fruitSelected) {
                return;
            }
            // performClick runs the back handler synchronously, so by the next line the previous
            // list is hidden, item selections are cleared and the thumbnail is recycled.
            if (backToTypeButton != null) {
                backToTypeButton.performClick();
            }

            // The chosen tab's label gets the highlight color and every other label white; labels
            // that were never found are skipped.
            if (vintageText != null) {
                vintageText.setTextColor(Color.WHITE);
            }
            if (fruitText != null) {
                fruitText.setTextColor(0xfff7b935);
            }
            if (artText != null) {
                artText.setTextColor(Color.WHITE);
            }
            if (haloText != null) {
                haloText.setTextColor(Color.WHITE);
            }
            if (outsideRText != null) {
                outsideRText.setTextColor(Color.WHITE);
            }
            if (blackWhiteText != null) {
                blackWhiteText.setTextColor(Color.WHITE);
            }
            if (lifeText != null) {
                lifeText.setTextColor(Color.WHITE);
            }
            if (portraitBText != null) {
                portraitBText.setTextColor(Color.WHITE);
            }
            if (portraitMText != null) {
                portraitMText.setTextColor(Color.WHITE);
            }
            if (seasideAText != null) {
                seasideAText.setTextColor(Color.WHITE);
            }
            if (foodieAText != null) {
                foodieAText.setTextColor(Color.WHITE);
            }
            if (stillLifeCText != null) {
                stillLifeCText.setTextColor(Color.WHITE);
            }
            if (architectureMText != null) {
                architectureMText.setTextColor(Color.WHITE);
            }
            if (outsideVText != null) {
                outsideVText.setTextColor(Color.WHITE);
            }
            if (seasonText != null) {
                seasonText.setTextColor(Color.WHITE);
            }
            // Exactly one flag ends true, which scrollToSelectedTab relies on to re-open this tab
            // on the next visit.
            vintageSelected = false;
            fruitSelected = true;
            artSelected = false;
            haloSelected = false;
            outsideRSelected = false;
            blackWhiteSelected = false;
            lifeSelected = false;
            portraitBSelected = false;
            portraitMSelected = false;
            seasideASelected = false;
            foodieASelected = false;
            stillLifeCSelected = false;
            architectureMSelected = false;
            outsideVSelected = false;
            seasonSelected = false;

            filtersLayout.setVisibility(View.VISIBLE);

            // setupFruitList rebuilds the thumbnail that the back handler has just recycled.
            setupFruitList();
            MobclickAgent.onEvent(getContext(), "edit_fliter_select_set", "Fruit");
        } else if (v == artTab) {
            // Art assets are checked again on each click, so a download finished since the page
            // opened is used straight away.
            if (FilterAssets.isArtReady(getContext().getApplicationContext())) {
                String tag = TAG;
                boolean enabled = SettingsHolder.enabled;
                if (artSelected) {
                    return;
                }
                highlightArtTab();

                filtersLayout.setVisibility(View.VISIBLE);
                setupArtList();
            } else if (SystemUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                EventLogger.showFilterDialog(getContext().getApplicationContext(),
                        FilterAssets.ZIP_FILES[0],
                        FilterAssets.getArtDir(getContext().getApplicationContext()),
                        "ArtFilters.zip",
                        FilterAssets.DIR_NAMES[0],
                        new ArtDownloadCallback(this), getActivity());
            } else if (getActivity() != null) {
                try {
                    ToastCompat.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception ignore) {
                }
            }

            // The art event is sent whether the list opened, a download was offered or the offline
            // toast was shown.
            MobclickAgent.onEvent(getContext(), "edit_fliter_select_set", "Art");
        } else if (v == vintageTab) {
            boolean flag = false;

            // The vintage list needs PhotoProcessing's library, checked the same way as the fruit
            // list's.
            if (fruitTab == vintageTab) {
                flag = !PhotoProcessing.loaded;
            } else if (vintageTab == vintageTab) {
                flag = !PhotoProcessing.loaded;
            }
            if (flag) {
                if (getActivity() != null) {
                    try {
                        ToastCompat.makeText(getActivity(), R.string.unsupport_so_file, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignore) {
                    }
                }
                return;
            }

            if (vintageSelected) {
                return;
            }
            if (backToTypeButton != null) {
                backToTypeButton.performClick();
            }
            if (vintageText != null) {
                vintageText.setTextColor(0xfff7b935);
            }
            if (fruitText != null) {
                fruitText.setTextColor(Color.WHITE);
            }
            if (artText != null) {
                artText.setTextColor(Color.WHITE);
            }
            if (haloText != null) {
                haloText.setTextColor(Color.WHITE);
            }
            if (outsideRText != null) {
                outsideRText.setTextColor(Color.WHITE);
            }
            if (blackWhiteText != null) {
                blackWhiteText.setTextColor(Color.WHITE);
            }
            if (lifeText != null) {
                lifeText.setTextColor(Color.WHITE);
            }
            if (portraitBText != null) {
                portraitBText.setTextColor(Color.WHITE);
            }
            if (portraitMText != null) {
                portraitMText.setTextColor(Color.WHITE);
            }
            if (seasideAText != null) {
                seasideAText.setTextColor(Color.WHITE);
            }
            if (foodieAText != null) {
                foodieAText.setTextColor(Color.WHITE);
            }
            if (stillLifeCText != null) {
                stillLifeCText.setTextColor(Color.WHITE);
            }
            if (architectureMText != null) {
                architectureMText.setTextColor(Color.WHITE);
            }
            if (outsideVText != null) {
                outsideVText.setTextColor(Color.WHITE);
            }
            if (seasonText != null) {
                seasonText.setTextColor(Color.WHITE);
            }
            vintageSelected = true;
            fruitSelected = false;
            artSelected = false;
            haloSelected = false;
            outsideRSelected = false;
            blackWhiteSelected = false;
            lifeSelected = false;
            portraitBSelected = false;
            portraitMSelected = false;
            seasideASelected = false;
            foodieASelected = false;
            stillLifeCSelected = false;
            architectureMSelected = false;
            outsideVSelected = false;
            seasonSelected = false;

            filtersLayout.setVisibility(View.VISIBLE);
            setupVintageList();

            MobclickAgent.onEvent(getContext(), "edit_fliter_select_set", "Vintage");
        } else if (v == haloTab) {
            // Halo follows the art flow with index 1 of the asset tables, its own download
            // callback and its own highlight method.
            if (FilterAssets.isHaloReady(getContext().getApplicationContext())) {
                String tag = TAG;
                boolean enabled = SettingsHolder.enabled;
                if (haloSelected) {
                    return;
                }
                highlightHaloTab();

                filtersLayout.setVisibility(View.VISIBLE);
                setupHaloList();
            } else if (SystemUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                EventLogger.showFilterDialog(getContext().getApplicationContext(),
                        FilterAssets.ZIP_FILES[1],
                        FilterAssets.getHaloDir(getContext().getApplicationContext()),
                        "HaloFilters.zip",
                        FilterAssets.DIR_NAMES[1], new HaloDownloadCallback(this), getActivity());
            } else if (getActivity() != null) {
                try {
                    ToastCompat.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception ignore) {
                }
            }
            MobclickAgent.onEvent(getContext(), "edit_fliter_select_set", "Halo");
        } else if (v == backToTypeButton) {
            // Closes the open list: hides it, clears item selections and the seek panel, then
            // releases the adapter registered for currentMode, the family whose filter was last
            // applied. Adapters for other families stay registered, and the image on screen,
            // currentMode and selectedIndex are kept.
            if (filtersLayout != null)
                filtersLayout.setVisibility(View.GONE);

            clearFilterSelections();
            hideFilterPanel();
            ArrayList<Releasable> tempList;
            // ArrayMap keys are unique, so the loop finds at most one entry. It releases the entry
            // while iterating, and the map removal waits until after the loop so the iterator is
            // not disturbed.
            if (adapterMap != null && adapterMap.size() > 0) {
                tempList = new ArrayList<>();
                Set<Map.Entry<FilterMode, Releasable>> entries = adapterMap.entrySet();
                Map.Entry<FilterMode, Releasable> entry;
                FilterMode mode;
                Releasable releasable;
                for (Iterator<Map.Entry<FilterMode, Releasable>> it = entries.iterator(); it.hasNext(); ) {
                    entry = it.next();
                    mode = entry.getKey();
                    if (currentMode.equals(mode)) {
                        releasable = entry.getValue();
                        tempList.add(releasable);
                        releasable.release();
                    }
                }

                // Removing currentMode when it is None or was never registered leaves the map
                // unchanged.
                if (adapterMap != null) {
                    adapterMap.remove(currentMode);
                    tempList.clear();
                }
            }
            // The thumbnail is recycled on every back press; the next list setup finds it recycled
            // and makes a new one from the source.
            recycleBitmap(thumbnailBitmap);
        } else if (v == gartaVikButton) {
            // Opens the filter store with request code 1; onActivityResult acts only on that code.
            Intent intent = new Intent(getActivity(), GartaVikActivity.class);
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Records in default preferences that the store was opened from the editor.
            defaultSharedPreferences.edit().putBoolean("editor_to_filter_store", true).apply();

            MobclickAgent.onEvent(getContext(), "edit_fliter_filter_store", "Filter Store");
        }
    }

    /**
     * Builds the fruit list around the thumbnail with this fragment as listener. The adapter gets
     * the activity's save button and main container, is registered under Fruit, and, when Fruit is
     * the applied family, receives selectedIndex so the applied item shows as selected again.
     * Example: pick fruit item 4, open vintage, return to fruit; currentMode is still Fruit and
     * selectedIndex 4, so item 4 is marked again.
     */
    public void setupFruitList() {
        prepareThumbnail();
        fruitAdapter = new FruitFilterAdapter(getContext(), thumbnailBitmap, this);
        fruitAdapter.imageView = activity.saveButton;
        fruitAdapter.layout = activity.mainContainer;

        if (adapterMap != null) {
            // put replaces any adapter registered earlier under the same family.
            adapterMap.put(FilterMode.Fruit, fruitAdapter);
        }

        if (currentMode == FilterMode.Fruit) {
            fruitAdapter.selectedPosition = selectedIndex;
            fruitAdapter.notifyDataSetChanged();
        }

        // Setting the new adapter detaches the previous one from the shared list.
        filterList.setAdapter(fruitAdapter);
    }

    /**
     * Same build as the fruit list; FilterAdapter names its two view fields loadingSpinner and
     * loadingOverlay and keeps its selection in selectedIndex.
     */
    public void setupArtList() {
        prepareThumbnail();
        artAdapter = new FilterAdapter(getContext(), thumbnailBitmap, this);
        artAdapter.loadingSpinner = activity.saveButton;
        artAdapter.loadingOverlay = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Art, artAdapter);
        }

        if (currentMode == FilterMode.Art) {
            artAdapter.selectedIndex = selectedIndex;
            artAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(artAdapter);
    }

    /**
     * Vintage, fruit and halo adapters keep their selection in selectedPosition, while the preset
     * adapters use selectedIndex.
     */
    public void setupVintageList() {
        prepareThumbnail();
        vintageAdapter = new VintageFilterAdapter(getContext(), thumbnailBitmap, this);
        vintageAdapter.imageView = activity.saveButton;
        vintageAdapter.layout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Vintage, vintageAdapter);
        }

        if (currentMode == FilterMode.Vintage) {
            vintageAdapter.selectedPosition = selectedIndex;
            vintageAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(vintageAdapter);
    }

    /**
     * Preset adapters take the two activity views as previewView and maskLayout; otherwise the
     * build matches the fruit list, and the ten methods that follow differ only in adapter type
     * and family key.
     */
    public void setupOutsideRList() {
        prepareThumbnail();
        outsideRAdapter = new OutsideRFilterPreset(getContext(), thumbnailBitmap, this);
        outsideRAdapter.previewView = activity.saveButton;
        outsideRAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Outside_r, outsideRAdapter);
        }

        if (currentMode == FilterMode.Outside_r) {
            outsideRAdapter.selectedIndex = selectedIndex;
            outsideRAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(outsideRAdapter);
    }

    public void setupBlackWhiteList() {
        prepareThumbnail();
        blackWhiteAdapter = new BlackWhiteFilterAdapter(getContext(), thumbnailBitmap, this);
        blackWhiteAdapter.previewView = activity.saveButton;
        blackWhiteAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.BlackWhite, blackWhiteAdapter);
        }

        if (currentMode == FilterMode.BlackWhite) {
            blackWhiteAdapter.selectedIndex = selectedIndex;
            blackWhiteAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(blackWhiteAdapter);
    }

    public void setupLifeList() {
        prepareThumbnail();
        lifeAdapter = new LifeFilterPreset(getContext(), thumbnailBitmap, this);
        lifeAdapter.previewView = activity.saveButton;
        lifeAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Life, lifeAdapter);
        }

        if (currentMode == FilterMode.Life) {
            lifeAdapter.selectedIndex = selectedIndex;
            lifeAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(lifeAdapter);
    }

    public void setupPortraitBList() {
        prepareThumbnail();
        portraitBAdapter = new PortraitBFilterPreset(getContext(), thumbnailBitmap, this);
        portraitBAdapter.previewView = activity.saveButton;
        portraitBAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Portrait_b, portraitBAdapter);
        }

        if (currentMode == FilterMode.Portrait_b) {
            portraitBAdapter.selectedIndex = selectedIndex;
            portraitBAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(portraitBAdapter);
    }

    public void setupPortraitMList() {
        prepareThumbnail();
        portraitMAdapter = new PortraitMFilterPreset(getContext(), thumbnailBitmap, this);
        portraitMAdapter.previewView = activity.saveButton;
        portraitMAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Portrait_m, portraitMAdapter);
        }

        if (currentMode == FilterMode.Portrait_m) {
            portraitMAdapter.selectedIndex = selectedIndex;
            portraitMAdapter.notifyDataSetChanged();
        }
        filterList.setAdapter(portraitMAdapter);
    }

    public void setupSeasideAList() {
        prepareThumbnail();
        seasideAAdapter = new SeasideAFilterPreset(getContext(), thumbnailBitmap, this);
        seasideAAdapter.previewView = activity.saveButton;
        seasideAAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Seaside_a, seasideAAdapter);
        }

        if (currentMode == FilterMode.Seaside_a) {
            seasideAAdapter.selectedIndex = selectedIndex;
            seasideAAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(seasideAAdapter);
    }

    public void setupFoodieList() {
        String tag = TAG;
        boolean enabled = SettingsHolder.enabled;
        prepareThumbnail();
        foodieAdapter = new FoodieFilterPreset(getContext(), thumbnailBitmap, this);
        foodieAdapter.previewView = activity.saveButton;
        foodieAdapter.maskLayout = activity.mainContainer;
        if (adapterMap != null) {
            adapterMap.put(FilterMode.Foodie_a, foodieAdapter);
        }
        if (currentMode == FilterMode.Foodie_a) {
            foodieAdapter.selectedIndex = selectedIndex;
            foodieAdapter.notifyDataSetChanged();
        }
        filterList.setAdapter(foodieAdapter);
    }

    public void setupStillLifeList() {
        prepareThumbnail();
        stillLifeAdapter = new StillLifeCFilterPreset(getContext(), thumbnailBitmap, this);
        stillLifeAdapter.previewView = activity.saveButton;
        stillLifeAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Stilllife_c, stillLifeAdapter);
        }

        if (currentMode == FilterMode.Stilllife_c) {
            stillLifeAdapter.selectedIndex = selectedIndex;
            stillLifeAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(stillLifeAdapter);
    }

    public void setupArchitectureList() {
        prepareThumbnail();
        architectureAdapter = new ArchitectureFilterAdapter(getContext(), thumbnailBitmap, this);
        architectureAdapter.previewView = activity.saveButton;
        architectureAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Architecture_m, architectureAdapter);
        }

        if (currentMode == FilterMode.Architecture_m) {
            architectureAdapter.selectedIndex = selectedIndex;
            architectureAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(architectureAdapter);
    }

    public void setupOutsideVList() {
        prepareThumbnail();
        outsideVAdapter = new OutsideVFilterPreset(getContext(), thumbnailBitmap, this);
        outsideVAdapter.previewView = activity.saveButton;
        outsideVAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Outside_v, outsideVAdapter);
        }

        if (currentMode == FilterMode.Outside_v) {
            outsideVAdapter.selectedIndex = selectedIndex;
            outsideVAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(outsideVAdapter);
    }

    public void setupSeasonList() {
        prepareThumbnail();
        seasonAdapter = new SeasonFilterPreset(getContext(), thumbnailBitmap, this);
        seasonAdapter.previewView = activity.saveButton;
        seasonAdapter.maskLayout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Season, seasonAdapter);
        }

        if (currentMode == FilterMode.Season) {
            seasonAdapter.selectedIndex = selectedIndex;
            seasonAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(seasonAdapter);
    }

    /**
     * Halo uses MaskFilterAdapter, whose fields releaseFilterResources clears one by one instead
     * of calling release().
     */
    public void setupHaloList() {
        prepareThumbnail();
        haloAdapter = new MaskFilterAdapter(getContext(), thumbnailBitmap, this);
        haloAdapter.imageView = activity.saveButton;
        haloAdapter.layout = activity.mainContainer;

        if (adapterMap != null) {
            adapterMap.put(FilterMode.Halo, haloAdapter);
        }

        if (currentMode == FilterMode.Halo) {
            haloAdapter.selectedPosition = selectedIndex;
            haloAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(haloAdapter);
    }

    /**
     * Only ever shows the compare button; hiding it is left to restoreOriginalBitmap and
     * applyAlpha.
     */
    @Override
    public void repaintCurrentPreview() {
        if (activity.compareButton != null && !activity.compareButton.isShown()) {
            activity.compareButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a pick from the fruit list. A second tap on the item already applied (same family,
     * same non-zero index) only toggles the seek panel; index 0 restores the original; any other
     * index runs the chain in a FruitFilterTask. Example: tap 3 filters, tap 3 again hides the
     * panel, a third tap shows it, tap 0 shows mainBitmap.
     */
    @Override
    public void onFilterSelected(FilterChain processor, int value, String key) {
        if (currentMode == FilterMode.Fruit && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }

        if (currentMode != FilterMode.Fruit) {
            // The mode switches to Fruit before tracking, because trackFilterEvent picks the event
            // by mode and throws for None.
            currentMode = FilterMode.Fruit;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        // Progress returns to defaultAlpha for each new pick. That change is not from the user, so
        // the listener only resets the label and does not reblend.
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            // Index 0 means the original image: no task starts and the seek panel is hidden.
            restoreOriginalBitmap();
        } else {
            fruitTask = new FruitFilterTask(processor);
            // execute queues on AsyncTask's default serial executor, so rapid picks run one after
            // another and each finished result replaces the previous one on screen.
            fruitTask.execute(value);
            ka.a(filterList, value);
        }
    }

    /**
     * Applies a FilterChain to a private copy of sourceBitmap off the main thread, leaving the
     * source untouched for later picks and blends.
     */
    private final class FruitFilterTask extends AsyncTask<Integer, Void, Bitmap> {
        public Bitmap copiedBitmap;
        public FilterChain m_processor;

        public FruitFilterTask(FilterChain processor) {
            m_processor = processor;
        }

        @Override
        protected void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            int type = params[0];
            Bitmap bitmap = null;
            if (m_processor != null) {
                recycleBitmap(copiedBitmap);
                try {
                    // A failed copy, including running out of memory, returns null, which
                    // onPostExecute turns into an error broadcast.
                    copiedBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
                } catch (Exception ignore) {
                    return null;
                } catch (OutOfMemoryError ignore) {
                    return null;
                }
                try {
                    // A chain that throws, or a null chain, leaves bitmap null and is handled the
                    // same way.
                    bitmap = m_processor.apply(copiedBitmap);
                } catch (Exception ignore) {
                }
            }
            return bitmap;
        }

        /**
         * Runs on the main thread and dismisses the dialog first, so it closes whatever the
         * outcome. A null result puts mainBitmap back on screen and reports an error; a real
         * result recycles the old filteredBitmap, replaces it and becomes currentBitmap.
         * Exceptions, such as from activity having been cleared in onDestroyView, are swallowed.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                dismissLoadingDialog(FilterListFragment.this);

                if (result == null) {
                    activity.mainImageView.setImageBitmap(activity.mainBitmap);
                    sendEditErrorBroadcast();
                } else {
                    recycleBitmap(filteredBitmap);
                    filteredBitmap = result;
                    activity.mainImageView.setImageBitmap(filteredBitmap);
                    currentBitmap = filteredBitmap;

                    showFilterPanelOf(FilterListFragment.this);
                }
            } catch (Exception e) {
            }
        }

        /**
         * A cancelled task gets onCancelled instead of onPostExecute, so both cancel hooks close
         * the dialog; cancellation comes from resetFilter through the cancel methods.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
            dismissLoadingDialog(FilterListFragment.this);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dismissLoadingDialog(FilterListFragment.this);
        }
    }

    /**
     * Vintage counterpart of onFilterSelected with the same toggle and index 0 rules, but the
     * filter is applied by index inside PhotoProcessing, so no processor is passed in.
     */
    @Override
    public void onVintageFilterSelected(int value, String key) {
        if (currentMode == FilterMode.Vintage && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }

        if (currentMode != FilterMode.Vintage) {
            currentMode = FilterMode.Vintage;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            vintageTask = new VintageFilterTask();
            vintageTask.execute(value);
            ka.a(filterList, value);
        }
    }

    /**
     * Sends an analytics event named after currentMode, with the value mode_name in lower case.
     * Example: mode Vintage with key "Warm" sends event filter_vintage_select_para with value
     * vintage_warm. currentMode must not be None and the key must not be null, or this throws.
     */
    public final void trackFilterEvent(String vaule) {
        String key;
        switch (currentMode) {
            // None, the only family without a case, ends here.
            default:
                throw new RuntimeException("filterStatistical(): mode " +
                        "upexception!");

            case Vintage:
                key = "filter_vintage_select_para";
                break;

            case Fruit:
                key = "filter_fruit_select_para";
                break;

            case Art:
                key = "filter_art_select_para";
                break;

            case Halo:
                key = "filter_halo_select_para";
                break;

            case Season:
                key = "filter_season_select_para";
                break;

            case Outside_v:
                key = "filter_outside_v_select_para";
                break;

            case Architecture_m:
                key = "filter_architecture_m_select_para";
                break;

            case Stilllife_c:
                key = "filter_stilllife_c_select_para";
                break;

            case Foodie_a:
                key = "filter_foodie_a_select_para";
                break;

            case Seaside_a:
                key = "filter_seaside_a_select_para";
                break;

            case Portrait_m:
                key = "filter_portrait_m_select_para";
                break;

            case Portrait_b:
                key = "filter_portrait_b_select_para";
                break;

            case Life:
                key = "filter_life_select_para";
                break;

            case BlackWhite:
                key = "filter_blackwhite_select_para";
                break;

            case Outside_r:
                key = "filter_outside_r_select_para";
                break;
        }

        // toString gives the enum constant's name, so Outside_r becomes outside_r.
        String mode = currentMode.toString().toLowerCase();
        String name = vaule.toLowerCase();
        String tag = TAG;
        AnalyticsHelper.logPair("key: ", key);
        boolean enabled = SettingsHolder.enabled;
        String str = "value: " + mode + "_" + name;
        enabled = SettingsHolder.enabled;
        MobclickAgent.onEvent(getContext(), key, mode + "_" + name);
    }

    /**
     * Copies the source and passes the copy with the picked index to PhotoProcessing.applyFilter
     * off the main thread.
     */
    private final class VintageFilterTask extends AsyncTask<Integer, Void, Bitmap> {
        public Bitmap copiedBitmap;

        @Override
        protected void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            int type = params[0];
            Bitmap bitmap = null;
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                try {
                    // A failed copy, including out of memory, returns null at once.
                    copiedBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
                } catch (OutOfMemoryError ignore) {
                    return null;
                } catch (Exception ignore) {
                    return null;
                }
            }

            try {
                // An exception from the filter leaves the result null, which leads to an error
                // broadcast.
                bitmap = PhotoProcessing.applyFilter(copiedBitmap, type);
            } catch (Exception ignore) {
            }
            return bitmap;
        }

        /**
         * Result handling mirrors the fruit task: on null, mainBitmap goes back on screen with an
         * error; otherwise the new bitmap replaces and recycles the old filteredBitmap.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                dismissLoadingDialog(FilterListFragment.this);

                if (result == null) {
                    activity.mainImageView.setImageBitmap(activity.mainBitmap);
                    sendEditErrorBroadcast();
                } else {
                    recycleBitmap(filteredBitmap);
                    filteredBitmap = result;
                    activity.mainImageView.setImageBitmap(filteredBitmap);
                    currentBitmap = filteredBitmap;

                    showFilterPanelOf(FilterListFragment.this);
                }
            } catch (Exception e) {
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
            dismissLoadingDialog(FilterListFragment.this);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dismissLoadingDialog(FilterListFragment.this);
        }
    }

    /**
     * Art effects arrive as a ready LayerDrawable, so no task runs: the drawable is rendered on
     * the main thread at the size of the main view's bitmap rect, and that bitmap becomes the
     * filtered and current image. No rect or a failed allocation reports an error. applyAlpha
     * later stretches this bitmap over the source through its destination rect.
     */
    @Override
    public void onArtFilterSelected(LayerDrawable effect, int value, String key) {
        if (currentMode == FilterMode.Art && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }

        if (currentMode != FilterMode.Art) {
            currentMode = FilterMode.Art;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            boolean hasException = true;
            // The rect's float width and height are truncated to ints for the new bitmap, e.g.
            // 1079.6 becomes 1079.
            RectF imageSize = activity.mainImageView.getBitmapRect();
            if (imageSize != null) {
                Bitmap srcBitmap = createBitmapFromDrawable(effect, (int) imageSize.width(), (int) imageSize.height());
                if (srcBitmap != null) {
                    filteredBitmap = srcBitmap;
                    activity.mainImageView.setImageBitmap(srcBitmap);
                    currentBitmap = filteredBitmap;

                    // Shows the panel directly, where the tasks use the static showFilterPanelOf;
                    // both end in showFilterPanel.
                    showFilterPanel();
                    ka.a(filterList, value);
                    hasException = false;
                }
            }
            if (hasException) {
                sendEditErrorBroadcast();
            }
        }
    }

    /**
     * Renders a drawable into a new bitmap of the given size. Non-opaque drawables get ARGB_4444
     * so transparency survives, opaque ones RGB_565; both take two bytes a pixel, e.g. 1080 by
     * 1440 needs about 3 MB. Returns null if allocation fails, including out of memory or a zero
     * size.
     */
    public Bitmap createBitmapFromDrawable(Drawable effect, int width, int height) {
        Bitmap.Config config = (effect.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the full bitmap before drawing, since a drawable draws only within its
        // bounds.
        effect.setBounds(0, 0, width, height);
        effect.draw(canvas);
        return bitmap;
    }

    /**
     * Same flow as art, with Halo as the mode, so the toggle check and the analytics event are
     * halo's.
     */
    @Override
    public void onHaloFilterSelected(LayerDrawable effect, int index, String key) {
        if (currentMode == FilterMode.Halo && selectedIndex == index && index != 0) {
            toggleFilterPanel();
            return;
        }

        if (currentMode != FilterMode.Halo) {
            currentMode = FilterMode.Halo;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = index;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (index == 0) {
            restoreOriginalBitmap();
        } else {
            boolean hasException = true;
            RectF imageSize = activity.mainImageView.getBitmapRect();
            if (imageSize != null) {
                Bitmap srcBitmap = createBitmapFromDrawable(effect, (int) imageSize.width(), (int) imageSize.height());
                if (srcBitmap != null) {
                    filteredBitmap = srcBitmap;
                    activity.mainImageView.setImageBitmap(srcBitmap);
                    currentBitmap = filteredBitmap;

                    showFilterPanel();
                    ka.a(filterList, index);
                    hasException = false;
                }
            }
            if (hasException) {
                sendEditErrorBroadcast();
            }
        }
    }

    /**
     * LUT-based pack families share ProcessorTask: the picked LutFilter runs on sourceBitmap off
     * the main thread, with the same toggle and index 0 rules as the other pick callbacks.
     */
    @Override
    public void onBlackWhiteFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.BlackWhite && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }

        if (currentMode != FilterMode.BlackWhite) {
            currentMode = FilterMode.BlackWhite;
        }
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    /**
     * Outside_r picks follow the black-and-white flow.
     */
    @Override
    public void onOutsideRFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Outside_r && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }

        if (currentMode != FilterMode.Outside_r) {
            currentMode = FilterMode.Outside_r;
        }
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    @Override
    public void onLifeFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Life && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }

        if (currentMode != FilterMode.Life) {
            currentMode = FilterMode.Life;
        }
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    @Override
    public void onPortraitBFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Portrait_b && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }
        if (currentMode != FilterMode.Portrait_b) {
            currentMode = FilterMode.Portrait_b;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);
        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    @Override
    public void onPortraitMFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Portrait_m && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }
        if (currentMode != FilterMode.Portrait_m) {
            currentMode = FilterMode.Portrait_m;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    @Override
    public void onSeasideAFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Seaside_a && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }
        if (currentMode != FilterMode.Seaside_a) {
            currentMode = FilterMode.Seaside_a;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    @Override
    public void onFoodieAFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Foodie_a && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }
        if (currentMode != FilterMode.Foodie_a) {
            currentMode = FilterMode.Foodie_a;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    @Override
    public void onStillLifeFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Stilllife_c && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }
        if (currentMode != FilterMode.Stilllife_c) {
            currentMode = FilterMode.Stilllife_c;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);
        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    @Override
    public void onArchitectureMFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Architecture_m && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }
        if (currentMode != FilterMode.Architecture_m) {
            currentMode = FilterMode.Architecture_m;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    @Override
    public void onOutsideVFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Outside_v && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }
        if (currentMode != FilterMode.Outside_v) {
            currentMode = FilterMode.Outside_v;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    /**
     * Last of the eleven LUT pick callbacks; each differs only in the FilterMode it sets, which
     * decides the toggle check, the analytics event and which adapter the back button releases.
     */
    @Override
    public void onSeasonFilterSelected(LutFilter processor, int value, String key) {
        if (currentMode == FilterMode.Season && selectedIndex == value && value != 0) {
            toggleFilterPanel();
            return;
        }
        if (currentMode != FilterMode.Season) {
            currentMode = FilterMode.Season;
        }
        String tag = TAG;
        AnalyticsHelper.log("mCurrentFilterMode: ").append(currentMode).toString();
        boolean enabled = SettingsHolder.enabled;
        selectedIndex = value;
        syncSeekBarProgress();

        trackFilterEvent(key);

        if (value == 0) {
            restoreOriginalBitmap();
        } else {
            processTask = new ProcessorTask();
            processTask.execute(processor);
            ka.a(filterList, value);
        }
    }

    /**
     * Turns user drags on the seek bar into a blend alpha and keeps the value label up to date.
     * seekScale is computed once, on the first user move, as 255 divided by the bar's max.
     */
    private class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
        public float seekScale;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes not made by the user, such as syncSeekBarProgress after a pick, only reset
            // the label to defaultAlpha and leave the image alone.
            if (!fromUser) {
                if (seekValueText != null) {
                    seekValueText.setText(String.valueOf(defaultAlpha));
                }
                return;
            }

            if (seekScale == 0) {
                seekScale = 255 / (float) seekBar.getMax();
            }

            // Example with a max of 100: seekScale is 2.55, so progress 50 gives 127 after
            // truncation and progress 100 gives 255.
            int alpha = (int) (seekScale * progress);
            String tag = TAG;
            AnalyticsHelper.logInt("onProgressChanged() alpha: ", alpha);
            boolean enabled = SettingsHolder.enabled;
            applyAlpha(alpha);

            // While dragging, any pending hide is cancelled and the label shows the raw progress,
            // not the alpha.
            if (seekValueText != null) {
                seekValueText.removeCallbacks(hideSeekValueRunnable);
                seekValueText.clearAnimation();
                if (seekValueText.getVisibility() == View.GONE) {
                    seekValueText.setVisibility(View.VISIBLE);
                }
                seekValueText.setText(String.valueOf(progress));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekValueText != null) {
                // Hides the label half a second after the finger lifts.
                seekValueText.postDelayed(hideSeekValueRunnable, 500L);
            }
        }
    }

    /**
     * Blends the filtered bitmap over the source bitmap with the given alpha (0 shows the original).
     */
    public final void applyAlpha(int alpha) {
        // With alpha 0, currentBitmap becomes mainBitmap itself, so a following applyFilterResult
        // sees no change and only resets.
        if (alpha == 0) {
            String tag = TAG;
            boolean enabled = SettingsHolder.enabled;
            currentBitmap = activity.mainBitmap;
            activity.mainImageView.setImageBitmap(currentBitmap);
            if (activity.compareButton != null && activity.compareButton.isShown()) {
                activity.compareButton.setVisibility(View.GONE);
            }
            if (activity.mainContainer != null && activity.mainContainer.getVisibility() == View.VISIBLE) {
                activity.mainContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            // The overlay bitmap, canvas and paint are created once, at the size of the first
            // source they see, and reused for every later alpha value. They are freed by
            // recycleBitmaps or dropped by resetFilter.
            if (overlayCanvas == null) {
                try {
                    overlayBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    overlayPaint = new Paint();
                    overlayCanvas = new Canvas(overlayBitmap);
                } catch (Exception | OutOfMemoryError e) {
                    // A failed allocation reports an error and leaves overlayCanvas null, so the
                    // next call tries again.
                    sendEditErrorBroadcast();
                    return;
                }
            }
            // Each call redraws from scratch: the source at full opacity, then the filtered bitmap
            // with the paint's alpha, both scaled to the source's size. Example: alpha 127 mixes
            // roughly half of each; a missing or recycled filtered bitmap leaves only the source.
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            Rect rect = new Rect(0, 0, width, height);
            overlayPaint.setAlpha(alpha);
            overlayCanvas.drawBitmap(sourceBitmap, null, rect, null);
            if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                overlayCanvas.drawBitmap(filteredBitmap, null, rect, overlayPaint);
            }
            // The overlay, not the filtered bitmap, becomes currentBitmap, so a commit after
            // blending keeps the blend.
            activity.mainImageView.setImageBitmap(overlayBitmap);
            currentBitmap = overlayBitmap;
            if (activity.compareButton != null) {
                activity.compareButton.setVisibility(View.VISIBLE);
            }
            if (activity.mainContainer != null) {
                activity.mainContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        // With no usable source nothing is drawn and an error is reported.
        sendEditErrorBroadcast();
    }

    /**
     * Frees the fragment's own working bitmaps; the source belongs to the activity and is left
     * alone.
     */
    public void recycleBitmaps() {
        recycleBitmap(filteredBitmap);
        recycleBitmap(thumbnailBitmap);
        recycleBitmap(overlayBitmap);
        overlayCanvas = null;
    }

    /**
     * Commits the page. If currentBitmap is still activity.mainBitmap by reference, nothing
     * changed and the page just resets; otherwise SaveBitmapTask hands the bitmap over and resets
     * afterwards.
     */
    public void applyFilterResult() {
        if (currentBitmap == activity.mainBitmap) {
            resetFilter();
            return;
        }
        saveTask = new SaveBitmapTask();
        saveTask.execute(currentBitmap);
    }

    /**
     * Shows the unfiltered image and hides the seek panel, compare button and container.
     * currentMode and selectedIndex stay as the caller set them, so tapping index 0 again repeats
     * this rather than toggling.
     */
    public void restoreOriginalBitmap() {
        activity.mainImageView.setImageBitmap(activity.mainBitmap);
        currentBitmap = activity.mainBitmap;

        hideFilterPanel();

        if (activity.compareButton != null && activity.compareButton.isShown()) {
            activity.compareButton.setVisibility(View.GONE);
        }
        if (activity.mainContainer != null && activity.mainContainer.getVisibility() == View.VISIBLE) {
            activity.mainContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the activity to its tool list: page 0, zoom on, filter-only views hidden, title
     * cleared and the pager back to 70 dp.
     */
    public void resetEditorState() {
        // Going back to page 0 destroys this page's view, which clears the field, so it is kept here.
        BaseCommonActivity activity = this.activity;
        if (activity != null) {
            activity.mainImageView.setImageBitmap(activity.mainBitmap);
            // Undoes the mode value set in prepareFilterPreview.
            activity.currentMode = 0;
            activity.viewPager.setCurrentItem(0);
            activity.mainImageView.setScaleEnabled(true);
            activity.bottomLayout.setVisibility(View.GONE);
            activity.titleLabel.setText("");
            activity.saveButton.setVisibility(View.GONE);
            activity.secondImageView.setVisibility(View.GONE);
            activity.mainContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.viewPager.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dpToPx(70.0F);
            activity.viewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Full teardown after a commit: bitmap fields are dropped, running tasks cancelled,
     * selections, panel and label cleared, adapters released, and the activity sent back to page
     * 0.
     */
    public void resetFilter() {
        recycleBitmap(thumbnailBitmap);
        // filteredBitmap and the overlay are dropped, not recycled. After a save the activity was
        // just handed one of them, the overlay when blending took place. Only the thumbnail is
        // recycled here.
        currentBitmap = null;
        filteredBitmap = null;
        overlayBitmap = null;
        overlayCanvas = null;
        // None and -1 mean the next visit starts with no applied family, so no list restores a
        // selection.
        currentMode = FilterMode.None;
        selectedIndex = -1;
        if (filtersLayout != null)
            filtersLayout.setVisibility(View.GONE);

        // Cancelled tasks get onCancelled instead of onPostExecute, so a late result no longer
        // lands on the reset screen and the dialog still closes.
        cancelVintageTask();

        cancelFruitTask();

        cancelProcessorTask();

        clearFilterSelections();
        hideFilterPanel();

        if (seekValueText != null) {
            seekValueText.setVisibility(View.GONE);
        }

        releaseFilterResources();
        resetEditorState();
    }

    /**
     * Clears item highlights in the lists built so far. The four built-in adapters use -1 for no
     * selection and are notified only when they had one; the preset adapters handle their own
     * reset.
     */
    public final void clearFilterSelections() {
        if (fruitAdapter != null && fruitAdapter.selectedPosition != -1) {
            fruitAdapter.selectedPosition = -1;
            fruitAdapter.notifyDataSetChanged();
        }
        if (artAdapter != null && artAdapter.selectedIndex != -1) {
            artAdapter.selectedIndex = -1;
            artAdapter.notifyDataSetChanged();
        }
        if (haloAdapter != null && haloAdapter.selectedPosition != -1) {
            haloAdapter.selectedPosition = -1;
            haloAdapter.notifyDataSetChanged();
        }
        if (vintageAdapter != null && vintageAdapter.selectedPosition != -1) {
            vintageAdapter.selectedPosition = -1;
            vintageAdapter.notifyDataSetChanged();
        }

        if (foodieAdapter != null) {
            foodieAdapter.resetSelection();
        }
        if (portraitBAdapter != null) {
            portraitBAdapter.resetSelection();
        }
        if (portraitMAdapter != null) {
            portraitMAdapter.resetSelection();
        }
        if (seasideAAdapter != null) {
            seasideAAdapter.resetSelection();
        }
        if (stillLifeAdapter != null) {
            stillLifeAdapter.resetSelection();
        }
        if (architectureAdapter != null) {
            architectureAdapter.resetSelection();
        }
        if (outsideVAdapter != null) {
            outsideVAdapter.resetSelection();
        }
        if (seasonAdapter != null) {
            seasonAdapter.resetSelection();
        }
    }

    /**
     * cancel(true) may interrupt the worker thread; nulling the field makes a second reset do
     * nothing.
     */
    private void cancelVintageTask() {
        if (vintageTask != null) {
            vintageTask.cancel(true);
            vintageTask = null;
        }
    }

    private void cancelProcessorTask() {
        if (processTask != null) {
            processTask.cancel(true);
            processTask = null;
        }
    }

    private void cancelFruitTask() {
        if (fruitTask != null) {
            fruitTask.cancel(true);
            fruitTask = null;
        }
    }

    /**
     * Errors from show, such as when the activity's window is already gone, are ignored so the
     * filter still runs without the dialog.
     */
    public final void showLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Static so the tasks can call it with their outer fragment; dismissing a dialog that is not
     * showing has no effect.
     */
    public static void dismissLoadingDialog(FilterListFragment fragment) {
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Releases every adapter built so far and nulls its field so the next visit builds fresh ones.
     * Art and halo adapters are cleared field by field: callback, file list, their own preview
     * bitmap, context and view references. Finally the map is emptied and nulled, and
     * onFilterViewShown creates a new one.
     */
    public void releaseFilterResources() {
        if (fruitAdapter != null) {
            fruitAdapter.release();
            fruitAdapter = null;
        }

        if (vintageAdapter != null) {
            vintageAdapter.release();
            vintageAdapter = null;
        }

        if (artAdapter != null) {
            artAdapter.previewCallback = null;
            String[] paths = artAdapter.filePaths;
            if (paths != null) {
                for (String path : paths) {
                }
                artAdapter.filePaths = null;
            }
            try {
                Bitmap preview = artAdapter.sourceBitmap;
                // Only a live preview bitmap is recycled; an exception there is ignored so the
                // rest of the release still runs.
                if (preview != null && !preview.isRecycled()) {
                    artAdapter.sourceBitmap.recycle();
                    artAdapter.sourceBitmap = null;
                }
            } catch (Exception ignore) {
            }
            artAdapter.appContext = null;
            artAdapter.loadingSpinner = null;
            artAdapter.loadingOverlay = null;
            artAdapter = null;
        }

        if (haloAdapter != null) {
            haloAdapter.listener = null;
            String[] paths = haloAdapter.maskFiles;
            if (paths != null) {
                for (String path : paths) {
                }
                haloAdapter.maskFiles = null;
            }
            try {
                Bitmap preview = haloAdapter.sourceBitmap;
                if (preview != null && !preview.isRecycled()) {
                    haloAdapter.sourceBitmap.recycle();
                    haloAdapter.sourceBitmap = null;
                }
            } catch (Exception ignore) {
            }
            haloAdapter.context = null;
            haloAdapter.imageView = null;
            haloAdapter.layout = null;
            haloAdapter = null;
        }

        if (portraitBAdapter != null) {
            portraitBAdapter.release();
            portraitBAdapter = null;
        }
        if (portraitMAdapter != null) {
            portraitMAdapter.release();
            portraitMAdapter = null;
        }
        if (seasideAAdapter != null) {
            seasideAAdapter.release();
            seasideAAdapter = null;
        }
        if (foodieAdapter != null) {
            foodieAdapter.release();
            foodieAdapter = null;
        }
        if (stillLifeAdapter != null) {
            stillLifeAdapter.release();
            stillLifeAdapter = null;
        }
        if (architectureAdapter != null) {
            architectureAdapter.release();
            architectureAdapter = null;
        }
        if (outsideVAdapter != null) {
            outsideVAdapter.release();
            outsideVAdapter = null;
        }
        if (seasonAdapter != null) {
            seasonAdapter.release();
            seasonAdapter = null;
        }
        if (outsideRAdapter != null) {
            outsideRAdapter.release();
            outsideRAdapter = null;
        }
        if (blackWhiteAdapter != null) {
            blackWhiteAdapter.release();
            blackWhiteAdapter = null;
        }
        if (lifeAdapter != null) {
            lifeAdapter.release();
            lifeAdapter = null;
        }

        if (adapterMap != null) {
            adapterMap.clear();
            adapterMap = null;
        }
    }

    public final void syncSeekBarProgress() {
        if (alphaSeekBar != null) {
            alphaSeekBar.setProgress(defaultAlpha);
        }
    }

    public final void showFilterPanel() {
        if (filterPanel != null)
            filterPanel.setVisibility(View.VISIBLE);
    }

    public final void hideFilterPanel() {
        if (filterPanel != null) {
            filterPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Used when the applied item is tapped again; with no panel nothing happens.
     */
    public final void toggleFilterPanel() {
        if (filterPanel != null) {
            if (filterPanel.getVisibility() == View.VISIBLE) {
                hideFilterPanel();
            } else {
                showFilterPanel();
            }
        }
    }

    /**
     * Sets the art tab's look and flag without building its list, which the caller does next. It
     * first runs the back handler, so the applied family's adapter is released and the thumbnail
     * recycled.
     */
    public final void highlightArtTab() {
        if (backToTypeButton != null) {
            backToTypeButton.performClick();
        }

        if (vintageText != null) {
            vintageText.setTextColor(Color.WHITE);
        }
        if (fruitText != null) {
            fruitText.setTextColor(Color.WHITE);
        }
        if (artText != null) {
            artText.setTextColor(0xfff7b935);
        }
        if (haloText != null) {
            haloText.setTextColor(Color.WHITE);
        }
        if (outsideRText != null) {
            outsideRText.setTextColor(Color.WHITE);
        }
        if (blackWhiteText != null) {
            blackWhiteText.setTextColor(Color.WHITE);
        }
        if (lifeText != null) {
            lifeText.setTextColor(Color.WHITE);
        }
        if (portraitBText != null) {
            portraitBText.setTextColor(Color.WHITE);
        }
        if (portraitMText != null) {
            portraitMText.setTextColor(Color.WHITE);
        }
        if (seasideAText != null) {
            seasideAText.setTextColor(Color.WHITE);
        }
        if (foodieAText != null) {
            foodieAText.setTextColor(Color.WHITE);
        }
        if (stillLifeCText != null) {
            stillLifeCText.setTextColor(Color.WHITE);
        }
        if (architectureMText != null) {
            architectureMText.setTextColor(Color.WHITE);
        }
        if (outsideVText != null) {
            outsideVText.setTextColor(Color.WHITE);
        }
        if (seasonText != null) {
            seasonText.setTextColor(Color.WHITE);
        }
        vintageSelected = false;
        fruitSelected = false;
        artSelected = true;
        haloSelected = false;
        outsideRSelected = false;
        blackWhiteSelected = false;
        lifeSelected = false;
        portraitBSelected = false;
        portraitMSelected = false;
        seasideASelected = false;
        foodieASelected = false;
        stillLifeCSelected = false;
        architectureMSelected = false;
        outsideVSelected = false;
        seasonSelected = false;
    }

    public final void highlightHaloTab() {
        if (backToTypeButton != null) {
            backToTypeButton.performClick();
        }

        if (vintageText != null) {
            vintageText.setTextColor(Color.WHITE);
        }
        if (fruitText != null) {
            fruitText.setTextColor(Color.WHITE);
        }
        if (artText != null) {
            artText.setTextColor(Color.WHITE);
        }
        if (haloText != null) {
            haloText.setTextColor(0xfff7b935);
        }
        if (outsideRText != null) {
            outsideRText.setTextColor(Color.WHITE);
        }
        if (blackWhiteText != null) {
            blackWhiteText.setTextColor(Color.WHITE);
        }
        if (lifeText != null) {
            lifeText.setTextColor(Color.WHITE);
        }
        if (portraitBText != null) {
            portraitBText.setTextColor(Color.WHITE);
        }
        if (portraitMText != null) {
            portraitMText.setTextColor(Color.WHITE);
        }
        if (seasideAText != null) {
            seasideAText.setTextColor(Color.WHITE);
        }
        if (foodieAText != null) {
            foodieAText.setTextColor(Color.WHITE);
        }
        if (stillLifeCText != null) {
            stillLifeCText.setTextColor(Color.WHITE);
        }
        if (architectureMText != null) {
            architectureMText.setTextColor(Color.WHITE);
        }
        if (outsideVText != null) {
            outsideVText.setTextColor(Color.WHITE);
        }
        if (seasonText != null) {
            seasonText.setTextColor(Color.WHITE);
        }
        vintageSelected = false;
        fruitSelected = false;
        artSelected = false;
        haloSelected = true;
        outsideRSelected = false;
        blackWhiteSelected = false;
        lifeSelected = false;
        portraitBSelected = false;
        portraitMSelected = false;
        seasideASelected = false;
        foodieASelected = false;
        stillLifeCSelected = false;
        architectureMSelected = false;
        outsideVSelected = false;
        seasonSelected = false;
    }

    /**
     * Static form of the highlight step for pack tabs, taking the fragment as an argument. Like
     * the others it clicks back first, recolors all fifteen labels and leaves only its own flag
     * true.
     */
    public static void highlightOutsideRTab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(0xfff7b935);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = true;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = false;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = false;
    }

    public static void highlightBlackWhiteTab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(0xfff7b935);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = true;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = false;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = false;
    }

    public static void highlightLifeTab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(0xfff7b935);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = true;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = false;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = false;
    }

    public static void highlightPortraitBTab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(0xfff7b935);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = true;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = false;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = false;
    }

    public static void highlightPortraitMTab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(0xfff7b935);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = true;
        fragment.seasideASelected = false;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = false;
    }

    public static void highlightSeasideATab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(0xfff7b935);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = true;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = false;
    }

    public static void highlightFoodieATab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(0xfff7b935);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = false;
        fragment.foodieASelected = true;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = false;
    }

    public static void highlightStillLifeCTab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(0xfff7b935);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = false;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = true;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = false;
    }

    public static void highlightArchitectureMTab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(0xfff7b935);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = false;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = true;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = false;
    }

    public static void highlightOutsideVTab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(0xfff7b935);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(Color.WHITE);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = false;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = true;
        fragment.seasonSelected = false;
    }

    /**
     * Last of the highlight methods. A new tab's label and flag must be added to every one of
     * them, and to the fruit and vintage branches of onClick, or an old label stays highlighted or
     * two flags stay true.
     */
    public static void highlightSeasonTab(FilterListFragment fragment) {
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        if (fragment.vintageText != null) {
            fragment.vintageText.setTextColor(Color.WHITE);
        }
        if (fragment.fruitText != null) {
            fragment.fruitText.setTextColor(Color.WHITE);
        }
        if (fragment.artText != null) {
            fragment.artText.setTextColor(Color.WHITE);
        }
        if (fragment.haloText != null) {
            fragment.haloText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideRText != null) {
            fragment.outsideRText.setTextColor(Color.WHITE);
        }
        if (fragment.blackWhiteText != null) {
            fragment.blackWhiteText.setTextColor(Color.WHITE);
        }
        if (fragment.lifeText != null) {
            fragment.lifeText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitBText != null) {
            fragment.portraitBText.setTextColor(Color.WHITE);
        }
        if (fragment.portraitMText != null) {
            fragment.portraitMText.setTextColor(Color.WHITE);
        }
        if (fragment.seasideAText != null) {
            fragment.seasideAText.setTextColor(Color.WHITE);
        }
        if (fragment.foodieAText != null) {
            fragment.foodieAText.setTextColor(Color.WHITE);
        }
        if (fragment.stillLifeCText != null) {
            fragment.stillLifeCText.setTextColor(Color.WHITE);
        }
        if (fragment.architectureMText != null) {
            fragment.architectureMText.setTextColor(Color.WHITE);
        }
        if (fragment.outsideVText != null) {
            fragment.outsideVText.setTextColor(Color.WHITE);
        }
        if (fragment.seasonText != null) {
            fragment.seasonText.setTextColor(0xfff7b935);
        }
        fragment.vintageSelected = false;
        fragment.fruitSelected = false;
        fragment.artSelected = false;
        fragment.haloSelected = false;
        fragment.outsideRSelected = false;
        fragment.blackWhiteSelected = false;
        fragment.lifeSelected = false;
        fragment.portraitBSelected = false;
        fragment.portraitMSelected = false;
        fragment.seasideASelected = false;
        fragment.foodieASelected = false;
        fragment.stillLifeCSelected = false;
        fragment.architectureMSelected = false;
        fragment.outsideVSelected = false;
        fragment.seasonSelected = true;
    }

    /**
     * The static methods from here to showDownloadedTab let code holding a fragment reference call
     * its methods and reach its fields; each one only forwards.
     */
    public static void selectArtTab(FilterListFragment fragment) {
        fragment.highlightArtTab();
    }

    public static void selectHaloTab(FilterListFragment fragment) {
        fragment.highlightHaloTab();
    }

    public static void showFilterPanelOf(FilterListFragment fragment) {
        fragment.showFilterPanel();
    }

    public static void showLoadingDialogOf(FilterListFragment fragment) {
        fragment.showLoadingDialog();
    }

    public static void applyAlphaOf(FilterListFragment fragment, int alpha) {
        fragment.applyAlpha(alpha);
    }

    /**
     * The setters return the bitmap they store, so a caller can assign and use it in one
     * expression; neither recycles the bitmap it replaces.
     */
    public static Bitmap setCurrentBitmap(FilterListFragment fragment, Bitmap bitmap) {
        fragment.currentBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap setFilteredBitmap(FilterListFragment fragment, Bitmap bitmap) {
        fragment.filteredBitmap = bitmap;
        return bitmap;
    }

    public static RotateLoading getArtLoading(FilterListFragment fragment) {
        return fragment.artLoading;
    }

    public static ImageView getArtDownloadIcon(FilterListFragment fragment) {
        return fragment.artDownloadIcon;
    }

    public static RotateLoading getHaloLoading(FilterListFragment fragment) {
        return fragment.haloLoading;
    }

    public static ImageView getHaloDownloadIcon(FilterListFragment fragment) {
        return fragment.haloDownloadIcon;
    }

    public static HorizontalScrollView getTabScrollView(FilterListFragment fragment) {
        return fragment.tabScrollView;
    }

    public static FrameLayout getSelectedTab(FilterListFragment fragment) {
        return fragment.selectedTab;
    }

    public static Bitmap getCurrentBitmap(FilterListFragment fragment) {
        return fragment.currentBitmap;
    }

    public static Bitmap getSourceBitmap(FilterListFragment fragment) {
        return fragment.sourceBitmap;
    }

    public static Bitmap getFilteredBitmap(FilterListFragment fragment) {
        return fragment.filteredBitmap;
    }

    public static LinearLayout getFiltersLayout(FilterListFragment fragment) {
        return fragment.filtersLayout;
    }

    public static int getDefaultAlpha(FilterListFragment fragment) {
        return fragment.defaultAlpha;
    }

    public static Runnable getHideSeekValueRunnable(FilterListFragment fragment) {
        return fragment.hideSeekValueRunnable;
    }

    public static void showDownloadedTab(FilterListFragment fragment, String key) {
        // Any non-zero preference value shows the tab here, while onActivityCreated() requires exactly 1. The key
        // must not be null. Keys other than the eleven listed are ignored.
        if (PreferenceManager.getDefaultSharedPreferences(fragment.getContext().getApplicationContext()).getInt(key, 0) != 0) {
            // Bind runs before setVisibility because only bind sets the tab field; an already
            // bound tab is looked up again and gets a new listener.
            if (key.equals("outside_r")) {
                fragment.bindOutsideRTab();
                fragment.outsideRTab.setVisibility(View.VISIBLE);
            } else if (key.equals("blackwhite")) {
                fragment.bindBlackWhiteTab();
                fragment.blackWhiteTab.setVisibility(View.VISIBLE);
            } else if (key.equals("life")) {
                fragment.bindLifeTab();
                fragment.lifeTab.setVisibility(View.VISIBLE);
            } else if (key.equals("foodie_a")) {
                fragment.bindFoodieTab();
                fragment.foodieATab.setVisibility(View.VISIBLE);
            } else if (key.equals("portrait_b")) {
                fragment.bindPortraitBTab();
                fragment.portraitBTab.setVisibility(View.VISIBLE);
            } else if (key.equals("portrait_m")) {
                fragment.bindPortraitMTab();
                fragment.portraitMTab.setVisibility(View.VISIBLE);
            } else if (key.equals("seaside_a")) {
                fragment.bindSeasideATab();
                fragment.seasideATab.setVisibility(View.VISIBLE);
            } else if (key.equals("stilllife_c")) {
                fragment.bindStillLifeTab();
                fragment.stillLifeCTab.setVisibility(View.VISIBLE);
            } else if (key.equals("architecture_m")) {
                fragment.bindArchitectureTab();
                fragment.architectureMTab.setVisibility(View.VISIBLE);
            } else if (key.equals("outside_v")) {
                fragment.bindOutsideVTab();
                fragment.outsideVTab.setVisibility(View.VISIBLE);
            } else if (key.equals("season")) {
                fragment.bindSeasonTab();
                fragment.seasonTab.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps a pack name to its tab and clicks it. A pack whose tab was never bound gives null and
     * nothing is clicked. A name that matches none keeps selectedTab from an earlier call, so that
     * tab is clicked again.
     */
    public void selectFilterByKey(String key) {
        if ("outside_r".equals(key)) {
            selectedTab = outsideRTab;
        } else if ("blackwhite".equals(key)) {
            selectedTab = blackWhiteTab;
        } else if ("life".equals(key)) {
            selectedTab = lifeTab;
        } else if ("portrait_b".equals(key)) {
            selectedTab = portraitBTab;
        } else if ("portrait_m".equals(key)) {
            selectedTab = portraitMTab;
        } else if ("seaside_a".equals(key)) {
            selectedTab = seasideATab;
        } else if ("foodie_a".equals(key)) {
            selectedTab = foodieATab;
        } else if ("stilllife_c".equals(key)) {
            selectedTab = stillLifeCTab;
        } else if ("architecture_m".equals(key)) {
            selectedTab = architectureMTab;
        } else if ("outside_v".equals(key)) {
            selectedTab = outsideVTab;
        } else if ("season".equals(key)) {
            selectedTab = seasonTab;
        }
        // performClick runs the tab's listener at once, before the scroll below is posted.
        FrameLayout tab = selectedTab;
        if (tab != null) {
            tab.performClick();
            try {
                // The scroll runnable is posted to the window's decor view 200 ms later rather
                // than run now; a failure to post, such as with no activity, is ignored.
                activity.getWindow().getDecorView().postDelayed(new ScrollToSelectedRunnable(this), 200L);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Makes the small copy of sourceBitmap used for list previews, reusing a thumbnail that is
     * still live. When either side exceeds its limit, the scale fits the limiting side: landscape
     * images by height, portrait and square ones by width.
     */
    public void prepareThumbnail() {
        if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
            return;
        }

        boolean hasException = false;
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();

            boolean isLandscape = width > height;
            float scale = 1.0F;
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Limits are 46 dp across and 60 dp down, each converted and cut to whole pixels
            // before doubling; at 3x density that gives 276 and 360.
            int v1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46F, displayMetrics) * 2;
            int v2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, displayMetrics) * 2;
            if (width > v1 || height > v2) {
                // Example at 3x: 1200 by 1600 scales by 276/1200 = 0.23 to 276 by 368, and 1600 by
                // 1200 by 360/1200 = 0.3 to 480 by 360.
                scale = isLandscape ? (v2 * 1.0F / height) : (v1 * 1.0F / width);
            }

            try {
                Bitmap sourceBitmap = this.sourceBitmap;
                // The scale can exceed 1, e.g. 250 by 400 at 3x gives 276/250 = 1.104; a same-size
                // copy is then made, so thumbnails are never enlarged.
                if (scale < 1) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    thumbnailBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, true);
                } else {
                    thumbnailBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
                }
            } catch (OutOfMemoryError e) {
                hasException = true;
            } catch (Exception ignore) {
                hasException = true;
            }
        } else {
            hasException = true;
        }
        // Any failure, or a missing source, is broadcast; thumbnailBitmap then keeps its previous
        // value, null or recycled, and the adapter is built with it.
        if (hasException) {
            sendEditErrorBroadcast();
        }
    }

    /**
     * Its background step only returns true, so the real work is in onPostExecute: currentBitmap
     * goes to activity.showBitmap, then resetFilter drops the fragment's references without
     * recycling what was handed over.
     */
    private final class SaveBitmapTask extends AsyncTask<Bitmap, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Bitmap... params) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // An exception here, such as from activity having been cleared, skips the reset.
            try {
                if (result) {
                    activity.showBitmap(getCurrentBitmap(FilterListFragment.this));
                    resetFilter();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Null and already recycled bitmaps are skipped and any exception is ignored, so callers can
     * pass a field without checking it.
     */
    public void recycleBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Sends the local "edit error" action, which this fragment's own receiver also listens for
     * while its view exists.
     */
    public void sendEditErrorBroadcast() {
        Intent intent = new Intent("edit error");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Handles the store's answer: request code 1 is the one used when opening the store, and the
     * result code must be exactly 1, not Activity.RESULT_OK, which is -1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            if (1 == requestCode) {
                applyFilterFromIntent(data);
            }
        }
    }

    /**
     * Reads apply_filter from the result, clicks the matching pack tab and scrolls the strip to
     * it. A null intent, an unknown name, or a pack whose tab is not bound does nothing.
     */
    public void applyFilterFromIntent(Intent data) {
        if (data != null) {
            String filter = data.getStringExtra("apply_filter");
            String tag = TAG;
            AnalyticsHelper.logPair("接受到的 apply_filter：", filter);
            boolean enabled = SettingsHolder.enabled;
            FrameLayout tab = null;
            if ("outside_r".equals(filter)) {
                tab = outsideRTab;
            } else if ("blackwhite".equals(filter)) {
                tab = blackWhiteTab;
            } else if ("life".equals(filter)) {
                tab = lifeTab;
            } else if ("portrait_b".equals(filter)) {
                tab = portraitBTab;
            } else if ("portrait_m".equals(filter)) {
                tab = portraitMTab;
            } else if ("seaside_a".equals(filter)) {
                tab = seasideATab;
            } else if ("foodie_a".equals(filter)) {
                tab = foodieATab;
            } else if ("stilllife_c".equals(filter)) {
                tab = stillLifeCTab;
            } else if ("architecture_m".equals(filter)) {
                tab = architectureMTab;
            } else if ("outside_v".equals(filter)) {
                tab = outsideVTab;
            } else if ("season".equals(filter)) {
                tab = seasonTab;
            }
            if (tab != null) {
                tab.performClick();
                if (tabScrollView != null) {
                    tabScrollView.scrollTo(tab.getLeft(), 0);
                }
            }
        }
    }

    /**
     * Runs a LutFilter on sourceBitmap off the main thread for all eleven pack families; no copy
     * is made in this class, and result handling matches the other tasks.
     */
    private final class ProcessorTask extends AsyncTask<LutFilter, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        protected Bitmap doInBackground(LutFilter... params) {
            LutFilter lutFilter = params[0];
            Bitmap bitmap = null;
            // A null filter, or a missing or recycled source, yields null and so an error
            // broadcast.
            if (lutFilter != null && sourceBitmap != null && !sourceBitmap.isRecycled()) {
                try {
                    bitmap = lutFilter.filter(sourceBitmap);
                } catch (Exception ignore) {
                }
            }

            return bitmap;
        }

        /**
         * Recycling the old result and showing the new one happen together on the main thread,
         * before the view next draws.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                dismissLoadingDialog(FilterListFragment.this);
                if (result == null) {
                    activity.mainImageView.setImageBitmap(activity.mainBitmap);
                    sendEditErrorBroadcast();
                } else {
                    recycleBitmap(filteredBitmap);

                    filteredBitmap = result;
                    activity.mainImageView.setImageBitmap(filteredBitmap);
                    currentBitmap = filteredBitmap;

                    showFilterPanelOf(FilterListFragment.this);
                }
            } catch (Exception e) {
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
            dismissLoadingDialog(FilterListFragment.this);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dismissLoadingDialog(FilterListFragment.this);
        }
    }
}
