/*
 * Edits one picked picture with a short list of colour filters rendered by the wysaid GL view,
 * then saves, shares or passes it on. initViews decodes the last picked path into bitmap, builds
 * the filter list and wires the intensity bar and share buttons. Tapping a filter runs
 * chooseFilter, which sets the view's filter rule and asks the view for its rendered result
 * through a callback. The adjust screen gets the picture as a private file under request 307, and
 * onActivityResult reads the adjusted file back into bitmap and the view. The public static
 * accessors let the separate listener classes read and change this screen's fields.
 */
package camera.editor.artist.cam.gpuimage;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.gpuimage.listener.ActionClick;
import app.gpuimage.listener.BitmapApplyCallback;
import app.gpuimage.listener.EmptyListener;
import app.gpuimage.listener.FacebookShareClick;
import app.gpuimage.listener.FilterReadyCallback;
import app.gpuimage.listener.InstagramShareClick;
import app.gpuimage.listener.IntensitySeekListener;
import app.gpuimage.listener.LinkedinShareClick;
import app.gpuimage.listener.MoreShareClick;
import app.gpuimage.listener.SaveBitmapCallback;
import app.gpuimage.listener.SnackbarDismissListener;
import app.gpuimage.listener.SnackbarHideListener;
import app.gpuimage.listener.SnackbarSlideClick;
import app.gpuimage.listener.ToolAdapter;
import app.gpuimage.listener.ToolItem;
import app.gpuimage.listener.TwitterShareClick;
import app.gpuimage.listener.WhatsappShareClick;
import app.render.FileNameProvider;
import app.render.ImageUtils;
import base.util.ScreenUtils;
import camera.editor.artist.cam.BaseActivity;
import camera.editor.artist.cam.R;
import camera.editor.artist.cam.adjust.ColorMatrixAdjustActivity;
import camera.editor.artist.cam.adjust.ImageInfoBean;

import com.umeng.analytics.MobclickAgent;

/**
 * The camera-filter editor: the picked picture under a list of filters (wysaid filter rules) with
 * an intensity bar. Save writes the filtered picture to DCIM and opens the share page; the share
 * bar offers the picture to other apps; adjust hands it to the colour adjust screen.
 */
public class GpuImageActivity extends BaseActivity {
    /**
     * None of these views is assigned here. initViews uses mRecyclerView, valSeekbar and mSnackbar
     * at once, so the ButterKnife binding that BaseActivity.onCreate runs before initViews must
     * already have set them.
     */
    public RecyclerView mRecyclerView;
    public RelativeLayout tensorRootRl;
    public SeekBar valSeekbar;
    public TextView stylize_alpha_txt;
    public LinearLayout mSnackbar;

    public ImageGLSurfaceView imageView;
    public ToolAdapter toolAdapter;
    public String[] filterNames = new String[]{"Original", "Mono", "Bright", "Contrast", "Vivid", "Fade"};
    public String[] filterConfigs = new String[]{"", "@adjust saturation 0", "@adjust brightness 0.25", "@adjust contrast 1.6",
            "@adjust saturation 1.8", "@adjust exposure -0.4"};
    /**
     * The current choice starts as the first entry, "Original", whose rule is empty.
     */
    public String filterConfig = "";
    public String filterName = "Original";
    // The picture as it stands, filtered at the chosen intensity.
    public Bitmap bitmap;
    /**
     * Also passed to the adjust screen as the "imgpath" extra.
     */
    public String sourcePath;
    // From API 29 the picture is written here first and then copied into the shared pictures.
    public String imagePath;
    /**
     * This field is set only through setSaveFile. getSaveFile, getSavedImage and getSavedPath all
     * return it, and getImageToShare reads its path, so it must be set before that call.
     */
    public File saveFile;
    public FileNameProvider saveFolder;
    /**
     * Time in milliseconds of the last share-bar opening that was accepted. It starts at 0, so the
     * first tap always passes.
     */
    public long lastClickTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gpuimage;
    }

    @Override
    public void initViews() {
        imagePath = getFilesDir().getAbsolutePath() + File.separator + "temp.jpg";
        saveFolder = new FileNameProvider(this);
        // The "select_result" extra must hold at least one path, because an empty list would make
        // this call get(-1).
        ArrayList<String> paths = getIntent().getStringArrayListExtra("select_result");
        // Of several paths only the last one is edited.
        sourcePath = paths.get(paths.size() - 1);
        // From API 29 the picture is decoded through ScreenUtils.decodeBitmap; below that,
        // BitmapFactory reads the path directly.
        if (Build.VERSION.SDK_INT >= 29) {
            bitmap = ScreenUtils.decodeBitmap(this, sourcePath, null);
        } else {
            bitmap = BitmapFactory.decodeFile(sourcePath);
        }
        imageView = findViewById(R.id.gpuimage_view);
        // The GL view does its work on its own surface, so setup is handed to FilterReadyCallback
        // for when that surface has been created.
        imageView.setSurfaceCreatedCallback(new FilterReadyCallback(this));

        // One item per filter name, in array order, so a list position is an index into both
        // arrays.
        ArrayList<ToolItem> items = new ArrayList<>();
        for (String name : filterNames) {
            ToolItem item = new ToolItem();
            item.setName(name);
            item.setLabel(name);
            item.setIconRes(R.drawable.ic_gpuimage_filter);
            items.add(item);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolAdapter = new ToolAdapter(R.layout.item_gpuimage_tool, items, this);
        mRecyclerView.setAdapter(toolAdapter);
        // The adapter position of the tapped item goes straight to chooseFilter.
        toolAdapter.setOnItemClickListener((adapter, view, position) -> chooseFilter(position));
        toolAdapter.setOnItemChildClickListener(EmptyListener.INSTANCE);

        // The bar starts full, to match the intensity of 1.0 that chooseFilter sets.
        valSeekbar.setProgress(100);
        valSeekbar.setOnSeekBarChangeListener(new IntensitySeekListener(this));

        findViewById(R.id.iv_share).setOnClickListener(new ActionClick(this));
        findViewById(R.id.share_facebook).setOnClickListener(new FacebookShareClick(this));
        findViewById(R.id.share_instagram).setOnClickListener(new InstagramShareClick(this));
        findViewById(R.id.share_twitter).setOnClickListener(new TwitterShareClick(this));
        findViewById(R.id.share_whatsapp).setOnClickListener(new WhatsappShareClick(this));
        findViewById(R.id.share_linkedin).setOnClickListener(new LinkedinShareClick(this));
        findViewById(R.id.share_more).setOnClickListener(new MoreShareClick(this));
        findViewById(R.id.share_close).setOnClickListener(new SnackbarSlideClick(this));
        // The share bar starts parked below its own height.
        ObjectAnimator park = ObjectAnimator.ofFloat(mSnackbar, "translationY", 0.0F, (float) mSnackbar.getHeight()).setDuration(20L);
        park.addListener(new SnackbarHideListener(this));
        park.start();
    }

    /** A filter from the list replaces the current one at full intensity. */
    public final void chooseFilter(int position) {
        // The name and rule are stored before the view changes, so the static getters report the
        // filter now in use.
        filterName = filterNames[position];
        filterConfig = filterConfigs[position];
        toolAdapter.updateSelection(position, true);
        // Choosing a filter resets both the bar and the view's intensity to full, so the two stay
        // in step.
        valSeekbar.setProgress(100);
        imageView.setFilterWithConfig(filterConfig);
        imageView.setFilterIntensity(1.0F);
        // The rendered result arrives through BitmapApplyCallback, not as a return value.
        imageView.getResultBitmap(new BitmapApplyCallback(this));
        // Records an analytics event carrying the chosen filter's name.
        MobclickAgent.onEvent(this, "artfilter_click_filter_para", filterName);
    }

    public void onSaveImage() {
        // Saving uses the view's rendered result, which reaches SaveBitmapCallback, rather than
        // the bitmap field.
        imageView.getResultBitmap(new SaveBitmapCallback(this));
    }

    public void onFinishBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // An open share bar slides away first; the next back leaves.
        if (mSnackbar.getVisibility() == View.VISIBLE) {
            // Slides the bar down by its own height over 350 ms, the reverse of the move in
            // handleActionClick.
            ObjectAnimator hide = ObjectAnimator.ofFloat(mSnackbar, "translationY", 0.0F, (float) mSnackbar.getHeight()).setDuration(350L);
            hide.addListener(new SnackbarDismissListener(this));
            hide.start();
            return;
        }
        finish();
        // The next screen has no enter animation, and this one leaves with slide_out_right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /** The picture goes to the adjust screen as the private file "myImage"; request 307 brings it back. */
    public void onGoToAdjust() {
        // Mode 0 is private mode, so each call replaces "myImage". If the write fails, the adjust
        // screen is not started.
        try (FileOutputStream out = openFileOutput("myImage", 0)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ImageInfoBean info = new ImageInfoBean();
        info.setUri("myImage");
        Intent intent = new Intent(getApplicationContext(), ColorMatrixAdjustActivity.class);
        // "tiger" carries only the file name, and the adjust screen resolves it in the same
        // private files.
        intent.putExtra("tiger", info);
        intent.putExtra("imgpath", sourcePath);
        // The 307 here must match the check in onActivityResult.
        startActivityForResult(intent, 307);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is taken only for request 307, RESULT_OK, non-null data and a "trans" extra
        // that is an ImageInfoBean; instanceof is false when the extra is missing.
        if (requestCode == 307 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("trans") instanceof ImageInfoBean) {
            try (FileInputStream in = openFileInput(((ImageInfoBean) data.getSerializableExtra("trans")).getUri())) {
                bitmap = BitmapFactory.decodeStream(in);
                // The field and the view both take the adjusted picture, so later shares and
                // adjusts start from it.
                imageView.setImageBitmap(bitmap);
                // The adjusted picture already holds the filter: the view shows it as it is.
                imageView.setFilterWithConfig("");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // The listeners of app.gpuimage.listener reach the screen's state through these.
    public static long getLastClickTime(GpuImageActivity activity) {
        return activity.lastClickTime;
    }

    public static void setLastClickTime(GpuImageActivity activity, long time) {
        activity.lastClickTime = time;
    }

    public static ImageGLSurfaceView getImageView(GpuImageActivity activity) {
        return activity.imageView;
    }

    public static Bitmap getBitmap(GpuImageActivity activity) {
        return activity.bitmap;
    }

    public static void setBitmap(GpuImageActivity activity, Bitmap bitmap) {
        activity.bitmap = bitmap;
    }

    public static String getImagePath(GpuImageActivity activity) {
        return activity.imagePath;
    }

    public static String getFilterConfig(GpuImageActivity activity) {
        return activity.filterConfig;
    }

    public static String getFilterName(GpuImageActivity activity) {
        return activity.filterName;
    }

    public static File getSaveFile(GpuImageActivity activity) {
        return activity.saveFile;
    }

    public static void setSaveFile(GpuImageActivity activity, File file) {
        activity.saveFile = file;
    }

    public static FileNameProvider getSaveFolder(GpuImageActivity activity) {
        return activity.saveFolder;
    }

    public static File getSavedImage(GpuImageActivity activity) {
        return activity.saveFile;
    }

    public static File getSavedPath(GpuImageActivity activity) {
        return activity.saveFile;
    }

    public static String getImageToShare(GpuImageActivity activity) {
        // Needs saveFile to be set already, since this reads its path directly.
        return activity.saveFile.getAbsolutePath();
    }

    /** The share bar slides in; taps within a second of the last are ignored. */
    public static void handleActionClick(GpuImageActivity activity) {
        // Example: with the last accepted tap at 4500 ms, a tap at 5000 gives 500, which is at
        // most 1000, so it is ignored and the time stays 4500. A tap at 6200 gives 1700, which
        // opens the bar and stores 6200.
        if (System.currentTimeMillis() - activity.lastClickTime > 1000) {
            activity.mSnackbar.setVisibility(View.VISIBLE);
            // Moves up from its own height to 0 over 350 ms, into view.
            ObjectAnimator.ofFloat(activity.mSnackbar, "translationY", (float) activity.mSnackbar.getHeight(), 0.0F).setDuration(350L).start();
            activity.lastClickTime = System.currentTimeMillis();
        }
    }

    /** Offers the current picture to one app. */
    public static void shareToApp(GpuImageActivity activity, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The bitmap field is shared, turned into a URI by ImageUtils.toShareUri, rather than
            // the saved file.
            intent.putExtra(Intent.EXTRA_STREAM, ImageUtils.toShareUri(activity.bitmap, activity));
            // setPackage limits the send to one app, and the read-permission flag lets that app
            // open the URI.
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of these checks passes one fixed package name to ScreenUtils.isInstalled.
     */
    public static boolean isFacebookInstalled(GpuImageActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.facebook.katana");
    }

    public static boolean isInstagramInstalled(GpuImageActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.instagram.android");
    }

    public static boolean isTwitterInstalled(GpuImageActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.twitter.android");
    }

    public static boolean isWhatsappInstalled(GpuImageActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.whatsapp");
    }

    public static boolean isLinkedinInstalled(GpuImageActivity activity) {
        return ScreenUtils.isInstalled(activity, "com.linkedin.android");
    }

}
