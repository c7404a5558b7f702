/*
 * Runs the editor's background mode, where the edited image is laid over a color or picture fill
 * and the result can become the new main bitmap. enterBackgroundMode keeps a copy of the current
 * bitmap, hides the save controls and enlarges the view pager. The four tab buttons swap their
 * adapters into one horizontal list; the dream, light and graphic tabs first ask BackgroundAssets
 * whether their pack is ready and otherwise start a download when a network is available. Picks
 * come back through onFontPreviewed (an image path) and onFontSelected (a hex color), which paint
 * the activity's shared BackgroundView. confirmBackground or closeBackgroundPanel ends the mode,
 * and everything relies on the activity cached by BaseEditFragment during onActivityCreated.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;
import app.collage.path.CachePathAdapter;
import app.collage.path.DownloadPathAdapter;
import app.collage.path.GalleryPathAdapter;
import app.collage.path.GraphicPathAdapter;
import app.camera.listener.EventLogger;
import app.image.asset.BackgroundAssets;
import app.rating2.SystemUtils;
import me.drakeet.support.toast.ToastCompat;
import base.util.ScreenUtils;
import app.util.DensityUtil;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.loading.RotateLoading;
import com.brinelin.imageeditlibrary.editimage.view.BackgroundView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

/**
 * 背景模式主界面
 * <p/>
 */

public class BackgroundFragment extends BaseEditFragment implements View.OnClickListener, FontCallback {

    /**
     * Copy of the activity's main bitmap taken on entry; restoreEditor shows it again when nothing
     * was confirmed. It keeps its previous value if mainBitmap was null at entry.
     */
    public Bitmap originalBitmap;
    /**
     * Set only by confirmBackground and cleared at the end of restoreEditor; while true,
     * restoreEditor keeps the bitmap on screen instead of reverting to originalBitmap.
     */
    public boolean ischanged;

    /**
     * Tab buttons, matched by reference in onClick; all four use this fragment as their click
     * listener.
     */
    public FrameLayout colorButton;
    public FrameLayout lightButton;
    public FrameLayout dreamButton;
    public FrameLayout graphicButton;

    /**
     * Opening a tab colors its label 0xfff7b935 and sets the other three labels to white.
     */
    public TextView colorText;
    public TextView lightText;
    public TextView dreamText;
    public TextView graphicText;

    /**
     * One list serves all four tabs; opening a tab replaces its adapter.
     */
    public RecyclerView backgroundList;
    public LinearLayoutManager layoutManager;


    /**
     * Created on first use and nulled by releaseAdapters. As wired here, colorAdapter backs the
     * graphic tab and graphicAdapter backs the color tab.
     */
    public CachePathAdapter colorAdapter;
    public GraphicPathAdapter graphicAdapter;
    public GalleryPathAdapter lightAdapter;
    public DownloadPathAdapter dreamAdapter;

    /**
     * While a tab's spinner is running, onClick does not start that pack's download again.
     */
    public RotateLoading dreamLoading;
    public RotateLoading graphicLoading;
    public RotateLoading lightLoading;

    public ImageView dreamDownload;
    public ImageView graphicDownload;
    public ImageView lightDownload;

    public View rootView;

    /**
     * The activity's own BackgroundView, fetched in onActivityCreated; every preview and the final
     * composite are drawn by it.
     */
    public BackgroundView backgroundView;

    public BitmapFactory.Options decodeOptions;

    public BackgroundFragment() {
    }

    /**
     * Static accessors let other objects reach each tab's spinner and download badge or open a
     * tab; the open* methods call the show*Panel methods directly, so they bypass the readiness
     * and network checks made in onClick.
     */
    public static RotateLoading getDreamLoading(BackgroundFragment fragment) {
        return fragment.dreamLoading;
    }

    public static ImageView getDreamDownload(BackgroundFragment fragment) {
        return fragment.dreamDownload;
    }

    public static void openDreamPanel(BackgroundFragment fragment) {
        fragment.showDreamPanel();
    }

    public static RotateLoading getLightLoading(BackgroundFragment fragment) {
        return fragment.lightLoading;
    }

    public static ImageView getLightDownload(BackgroundFragment fragment) {
        return fragment.lightDownload;
    }

    public static void openLightPanel(BackgroundFragment fragment) {
        fragment.showLightPanel();
    }

    public static RotateLoading getGraphicLoading(BackgroundFragment fragment) {
        return fragment.graphicLoading;
    }

    public static ImageView getGraphicDownload(BackgroundFragment fragment) {
        return fragment.graphicDownload;
    }

    public static void openGraphicPanel(BackgroundFragment fragment) {
        fragment.showGraphicPanel();
    }


    /**
     * The adapter must be set, and created on the first visit, before loadGraphicItems, because
     * that call ends with colorAdapter.selectFirstFile().
     */
    public final void showGraphicPanel() {
        if (colorAdapter == null) {
            colorAdapter = new CachePathAdapter(getContext(), this);
        }

        backgroundList.setAdapter(colorAdapter);
        loadGraphicItems();

        colorText.setTextColor(Color.WHITE);
        dreamText.setTextColor(Color.WHITE);
        lightText.setTextColor(Color.WHITE);
        graphicText.setTextColor(0xfff7b935);
    }

    /**
     * Same sequence as showGraphicPanel, using dreamAdapter and fill type type_one.
     */
    public final void showDreamPanel() {
        if (dreamAdapter == null) {
            dreamAdapter = new DownloadPathAdapter(getContext(), this);
        }

        backgroundList.setAdapter(dreamAdapter);
        loadDreamItems();

        colorText.setTextColor(Color.WHITE);
        dreamText.setTextColor(0xfff7b935);
        lightText.setTextColor(Color.WHITE);
        graphicText.setTextColor(Color.WHITE);
    }

    public final void showLightPanel() {
        if (lightAdapter == null) {
            lightAdapter = new GalleryPathAdapter(getContext(), this);
        }
        backgroundList.setAdapter(lightAdapter);
        loadLightItems();

        colorText.setTextColor(Color.WHITE);
        dreamText.setTextColor(Color.WHITE);
        lightText.setTextColor(0xfff7b935);
        graphicText.setTextColor(Color.WHITE);
    }

    /**
     * Switches the view to fill type type_two, puts graphicAdapter in mode 1 and reports its entry
     * at index 1 to the adapter's callback; when that callback is this fragment, onFontSelected
     * fills with the color parsed from fontNames[1]. Requires graphicAdapter to be non-null, which
     * onClick ensures, and fontNames to hold at least two entries.
     */
    public void showColorPanel() {
        backgroundView.setFillBitmapType("type_two");
        prepareBackgroundView();
        graphicAdapter.mode = 1;
        graphicAdapter.refresh();
        FontCallback callback = graphicAdapter.callback;
        if (callback != null) {
            callback.onFontSelected(1, graphicAdapter.fontNames[1]);
        }
    }

    /**
     * Drops all four adapters so the next visit to each tab builds a fresh one. graphicAdapter is
     * first put back to mode 0 and refreshed, then cut off from its callback and name list before
     * the reference is nulled.
     */
    public void releaseAdapters() {
        if (dreamAdapter != null) {
            dreamAdapter.clear();
            dreamAdapter = null;
        }
        if (graphicAdapter != null) {
            graphicAdapter.mode = 0;
            graphicAdapter.refresh();
            graphicAdapter.callback = null;
            graphicAdapter.fontNames = null;
            graphicAdapter = null;
        }
        if (lightAdapter != null) {
            lightAdapter.clear();
            lightAdapter = null;
        }
        if (colorAdapter != null) {
            colorAdapter.clear();
            colorAdapter = null;
        }
    }

    /**
     * The main view's on-screen bitmap rect becomes the background view's bounds and the main
     * bitmap its image; the fill starts as color -1, which as an ARGB int is 0xFFFFFFFF, opaque
     * white. The main view is hidden first, so when the rect is null or any step throws it is made
     * visible again.
     */
    public final void prepareBackgroundView() {
        try {
            RectF rectF = activity.mainImageView.getBitmapRect();
            activity.mainImageView.setVisibility(View.GONE);
            if (rectF != null) {
                backgroundView.setBounds(rectF);
                backgroundView.setImage(activity.mainBitmap);
                backgroundView.setVisibility(View.VISIBLE);
                backgroundView.shrinkImage();
                backgroundView.setIsFillColor(true);
                backgroundView.setFillColor(-1);
            } else {
                activity.mainImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            activity.mainImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brings back the save button and container hidden by enterBackgroundMode; called once a
     * non-zero list item is applied.
     */
    public void showEditorControls() {
        activity.saveButton.setVisibility(View.VISIBLE);
        activity.mainContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Opens at once when the pack is ready; offline, shows a no-network toast; online with an
        // idle spinner, starts the download with zip index 0 and a TimedPanelCallback. The light
        // and graphic branches follow the same pattern with indexes 1 and 2.
        if (view == dreamButton) {
            if (BackgroundAssets.isTypeOneReady(getContext().getApplicationContext())) {// 有效
                showDreamPanel();
            } else if (!SystemUtils.isNetworkAvailable(getContext().getApplicationContext())) {  // 无网络
                if (getActivity() != null) {
                    try {
                        // The toast is skipped when getActivity() returns null, and any exception it throws
                        // is ignored.
                        ToastCompat.makeText(getActivity(), R.string.no_network_tip, 0).show();
                    } catch (Exception ex) {
                    }
                }
            } else if (!dreamLoading.isRunning()) {
                EventLogger.showFilterDialog(getContext().getApplicationContext(),
                        BackgroundAssets.ZIP_FILES[0], BackgroundAssets.getTypeOneDir(getContext().getApplicationContext()),
                        "ByTypeOne.zip", BackgroundAssets.DIR_NAMES_NEW[0],
                        new TimedPanelCallback(this, new long[2]), getActivity());
            }
        } else if (view == colorButton) {
            // The color tab needs no download, so it skips the readiness and network checks and
            // always opens; the adapter is swapped in before showColorPanel, which uses
            // graphicAdapter directly.
            if (graphicAdapter == null) {
                graphicAdapter = new GraphicPathAdapter(getContext(), this);
            }

            backgroundList.setAdapter(graphicAdapter);
            showColorPanel();

            colorText.setTextColor(0xfff7b935);
            dreamText.setTextColor(Color.WHITE);
            lightText.setTextColor(Color.WHITE);
            graphicText.setTextColor(Color.WHITE);
        } else if (view == lightButton) {
            if (BackgroundAssets.isTypeThreeReady(getContext().getApplicationContext())) {
                showLightPanel();
            } else if (!SystemUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                if (getActivity() != null) {
                    try {
                        ToastCompat.makeText(getActivity(), R.string.no_network_tip, 0).show();
                    } catch (Exception ex) {
                    }
                }
            } else if (!lightLoading.isRunning()) {
                EventLogger.showFilterDialog(getContext().getApplicationContext(),
                        BackgroundAssets.ZIP_FILES[1], BackgroundAssets.getTypeThreeDir(getContext().getApplicationContext()),
                        "ByTypeThree.zip", BackgroundAssets.DIR_NAMES_NEW[1],
                        new TimedPanelCallbackAlt(this, new long[2]), getActivity());
            }
        } else if (view == graphicButton) {
            if (BackgroundAssets.isTypeFourReady(getContext().getApplicationContext())) {
                showGraphicPanel();
            } else if (!SystemUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                if (getActivity() != null) {
                    try {
                        ToastCompat.makeText(getActivity(), R.string.no_network_tip, 0).show();
                    } catch (Exception ex) {
                    }
                }
            } else if (!graphicLoading.isRunning()) {
                long[] dummy = new long[2];
                EventLogger.showFilterDialog(getContext().getApplicationContext(), BackgroundAssets.ZIP_FILES[2], BackgroundAssets.getTypeFourDir(getContext().getApplicationContext()), "ByTypeFour.zip", BackgroundAssets.DIR_NAMES_NEW[2], new LoadTimingListener(this, dummy), getActivity());
            }
        }
    }

    /**
     * ischanged is set before closeBackgroundPanel so that restoreEditor keeps the composite
     * instead of reverting to originalBitmap.
     */
    public void confirmBackground() {
        Bitmap bitmap = backgroundView.getCompoundBitmap();
        activity.showBitmap(bitmap);
        ischanged = true;
        closeBackgroundPanel();
    }

    /**
     * Called on its own it discards the preview, since ischanged is still false. The pager goes
     * back from the 100 dp set on entry to 70 dp, with width -1 meaning MATCH_PARENT.
     */
    public void closeBackgroundPanel() {
        restoreEditor();
        releaseAdapters();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewPager.getLayoutParams();
        params.width = -1;
        params.height = DensityUtil.dp2px(70.0F);
        activity.viewPager.setLayoutParams(params);
    }

    /**
     * Returns the activity to mode 0 and its first page, recycles the background view's bitmaps
     * and brings back the main image with scaling on. ischanged decides whether originalBitmap is
     * shown again and is then cleared, so the next session starts unconfirmed.
     */
    public void restoreEditor() {
        activity.currentMode = 0;
        activity.viewPager.setCurrentItem(0);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.titleLabel.setText("");
        if (backgroundView != null) {
            backgroundView.reset();
            backgroundView.recycleBitmaps();
            backgroundView.setVisibility(View.GONE);
        }
        if (ischanged) {
            activity.mainImageView.setVisibility(View.VISIBLE);
            activity.mainImageView.setScaleEnabled(true);
        } else {
            activity.showBitmap(originalBitmap);
            activity.mainImageView.setVisibility(View.VISIBLE);
            activity.mainImageView.setScaleEnabled(true);
        }
        ischanged = false;
        activity.secondImageView.setVisibility(View.GONE);
        activity.mainContainer.setVisibility(View.GONE);
    }

    /**
     * Enters mode 12: the main bitmap is copied into a new mutable bitmap kept as originalBitmap,
     * both image views fit the screen with scaling off, and the save button and container are
     * hidden. The pager grows to 100 dp and a PerformClickRunnable is posted on the decor view to
     * run 200 ms later. Returns silently when no activity is cached.
     */
    public void enterBackgroundMode() {
        try {
            if (activity == null) {
                return;
            }
            activity.currentMode = 12;
            activity.secondImageView.setImageBitmap(activity.mainBitmap);
            activity.secondImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            activity.secondImageView.setScaleEnabled(false);
            activity.secondImageView.setVisibility(View.GONE);
            if (activity.mainBitmap != null) {
                originalBitmap = activity.mainBitmap.copy(activity.mainBitmap.getConfig(), true);
            }
            activity.mainImageView.setImageBitmap(activity.mainBitmap);
            activity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            activity.mainImageView.setScaleEnabled(false);
            activity.saveButton.setVisibility(View.GONE);
            activity.mainContainer.setVisibility(View.GONE);
            
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewPager.getLayoutParams();
            params.width = -1;
            params.height = DensityUtil.dp2px(100.0F);
            activity.viewPager.setLayoutParams(params);
            activity.getWindow().getDecorView().postDelayed(new PerformClickRunnable(this), 200L);
        } catch (Exception ex) {
            // 捕获任何异常，防止崩溃
        }
    }

    /**
     * Each load method sets the fill type, lays the main image into BackgroundView, then selects
     * the adapter's first file; the adapter must already exist, which the show methods ensure.
     */
    public void loadGraphicItems() {
        backgroundView.setFillBitmapType("type_four");
        prepareBackgroundView();
        colorAdapter.selectFirstFile();
    }

    public void loadDreamItems() {
        backgroundView.setFillBitmapType("type_one");
        prepareBackgroundView();
        dreamAdapter.selectFirstFile();
    }

    public void loadLightItems() {
        backgroundView.setFillBitmapType("type_three");
        prepareBackgroundView();
        lightAdapter.selectFirstFile();
    }

    /**
     * rootView outlives view destruction, so a recreated view reuses the first inflation; it is
     * inflated without a parent and attached by the fragment system.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_background, null);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super must run first: BaseEditFragment's onActivityCreated caches the host in activity,
        // which the next line reads.
        super.onActivityCreated(savedInstanceState);
        backgroundView = activity.backgroundView;

        colorButton = (FrameLayout) rootView.findViewById(R.id.bg_color);
        dreamButton = (FrameLayout) rootView.findViewById(R.id.bg_dream);
        graphicButton = (FrameLayout) rootView.findViewById(R.id.bg_graphic);
        lightButton = (FrameLayout) rootView.findViewById(R.id.bg_light);

        colorText = (TextView) rootView.findViewById(R.id.bg_color_text);
        dreamText = (TextView) rootView.findViewById(R.id.bg_dream_text);
        graphicText = (TextView) rootView.findViewById(R.id.bg_graphic_text);
        lightText = (TextView) rootView.findViewById(R.id.bg_light_text);

        dreamLoading = (RotateLoading) rootView.findViewById(R.id.loading_dream);
        graphicLoading = (RotateLoading) rootView.findViewById(R.id.loading_graphic);
        lightLoading = (RotateLoading) rootView.findViewById(R.id.loading_light);

        dreamDownload = (ImageView) rootView.findViewById(R.id.download_dream);
        graphicDownload = (ImageView) rootView.findViewById(R.id.download_graphic);
        lightDownload = (ImageView) rootView.findViewById(R.id.download_light);

        // Picture fills decode at full resolution (sample size 1) in RGB_565, 2 bytes per pixel
        // with no alpha; a 1000x1000 picture takes about 2 MB instead of 4 MB in ARGB_8888.
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 1;
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;

        colorButton.setOnClickListener(this);
        dreamButton.setOnClickListener(this);
        graphicButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);

        backgroundList = (RecyclerView) rootView.findViewById(R.id.background_list);
        layoutManager = new SpeedLinearLayoutManager(getContext());
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        layoutManager.setOrientation(0);
        backgroundList.setLayoutManager(layoutManager);

        if (getContext() != null) {
            BackgroundAssets.deleteAll(getContext());
        }

        if (BackgroundAssets.isTypeOneReady(getContext().getApplicationContext())) {
            dreamDownload.setVisibility(View.GONE);
        }

        if (BackgroundAssets.isTypeThreeReady(getContext().getApplicationContext())) {
            lightDownload.setVisibility(View.GONE);
        }

        if (BackgroundAssets.isTypeFourReady(getContext().getApplicationContext())) {
            graphicDownload.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
    }


    public void scrollListTo(int position){
        ScreenUtils.scrollToPosition(backgroundList, position);
    }

    /**
     * Image pick: position 0 resets to a plain white fill; any other position decodes the file at
     * path with decodeOptions and uses it as the fill. A thrown exception or out-of-memory error
     * ends in an error toast.
     */
    @Override
    public void onFontPreviewed(int position, String path) {
        if (position == 0) {
            backgroundView.setIsFillColor(true);
            backgroundView.setFillColor(Color.WHITE);
            backgroundView.reset();
        } else {
            scrollListTo(position);
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
                backgroundView.setIsFillColor(false);
                backgroundView.setFillBitmap(bitmap);
                backgroundView.shrinkImage();
                showEditorControls();
            } catch (Exception | OutOfMemoryError ex) {
                if (getActivity() != null) {
                    try {
                        ToastCompat.makeText(getActivity(), R.string.error, 0).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Color pick: position 0 resets to plain white; otherwise the hex text is prefixed with '#',
     * so "FF8800" becomes "#FF8800", i.e. 0xFFFF8800. Text that Color.parseColor rejects makes it
     * throw IllegalArgumentException out of this method.
     */
    @Override
    public void onFontSelected(int position, String colorHex) {
        if (position == 0) {
            backgroundView.setIsFillColor(true);
            backgroundView.setFillColor(Color.WHITE);
            backgroundView.reset();
        } else {
            scrollListTo(position);
            backgroundView.setIsFillColor(true);
            int color = Color.parseColor("#" + colorHex);
            backgroundView.setFillColor(color);
            backgroundView.shrinkImage();
            showEditorControls();
        }
    }
}
