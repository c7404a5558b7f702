/*
 * Reacts to a tap on a sticker-category tab by either toggling a category that is already on the
 * device or starting a download of its zip. Tab 0 toggles a path taken from the adapter's static
 * defaultPaths list. Tabs 1 to 7 count a category as installed only when its folder under the
 * adapter's sticker directory exists and a matching key is stored in the default shared
 * preferences. An installed category becomes the selected tab and is then hidden or loaded through
 * the adapter's host, with the adapter's stickerPath field tracking what is shown. A missing
 * category, when the network is up, sets the adapter's downloading flag for that category, shows a
 * spinner on the row, starts an OkGo GET into the app's files directory and opens a non-cancelable
 * progress dialog; with no network only a toast appears.
 */
package app.editor.sticker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.camera.function.main.ui.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

import camera.editor.artist.cam.R;
import me.drakeet.support.toast.ToastCompat;
import app.rating2.SystemUtils;
import app.util.DensityUtil;

/**
 * Handles a tap on a sticker category tab: toggles the category when its stickers are
 * already on disk, otherwise downloads the category zip while showing a progress dialog.
 */
public class StickerTabClickListener implements View.OnClickListener {
  /**
   * Adapter whose selectedIndex, stickerPath and remoteZipUrls this listener reads and writes
   * directly, and through whose static helpers it reaches the context, the sticker directory, the
   * host and the per-category downloading flags.
   */
  public final StickerTypeAdapter                    panel;
  /**
   * Position of the tapped tab. It picks the switch case, indexes defaultPaths and remoteZipUrls,
   * and tags the download request. A value outside 0 to 7 matches no case, so the tap does
   * nothing.
   */
  public final int                                   tabIndex;
  /**
   * Row holder whose progressBar and downloadIcon are swapped when a download starts.
   */
  public final StickerTypeAdapter.StickerTypeHolder  viewHolder;

  /**
   * Stores the adapter, the tab position and the row exactly as given. None of the three changes
   * afterwards, so the listener always acts for the tab it was built with.
   */
  public StickerTabClickListener(StickerTypeAdapter stickerTypeAdapter, int tabIndex,
      StickerTypeAdapter.StickerTypeHolder viewHolder) {
    this.panel = stickerTypeAdapter;
    this.tabIndex = tabIndex;
    this.viewHolder = viewHolder;
  }

  /**
   * Dispatches on tabIndex. Every branch from 1 to 7 runs the same check, then either a toggle or
   * a download. The branches differ in preference key, folder name, logo, zip name, flag setter,
   * callback and close listener.
   */
  @Override public void onClick(View v) {
    switch (tabIndex) {

      // Cases 0 and 1 share one block, which then splits on tabIndex: 0 takes the static path and
      // 1 takes the downloadable wave category.
      case 0:
      case 1:
        // Tab 0 needs no download; its path comes from the adapter's static list.
        if (tabIndex == 0) {
          // The tab is selected before the toggle, so a tap that hides the panel still leaves this
          // tab as selectedIndex. notifyDataSetChanged makes the adapter rebind every row with the
          // new index.
          panel.selectedIndex = tabIndex;
          panel.notifyDataSetChanged();
          String currentPath = StickerTypeAdapter.defaultPaths[tabIndex];
          // A tap on the tab whose path is already recorded hides the panel and clears
          // stickerPath; otherwise this path is loaded and recorded. Because stickerPath is
          // compared with equals, it must never be null, which is why it is cleared to an empty
          // string rather than to null.
          if (panel.stickerPath.equals(currentPath)) {
            StickerTypeAdapter.getHost(panel).hideStickerPanel();
            panel.stickerPath = "";
          } else {
            StickerTypeAdapter.getHost(panel).loadStickers(currentPath, tabIndex);
            panel.stickerPath = currentPath;
          }
        } else {
          // Wave counts as installed only if both checks pass: the "wave" preference key holds
          // some value (its content is never read, and an empty string still counts), and the wave
          // folder exists. If either check fails, the zip is fetched again.
          SharedPreferences prefs =
              PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(panel));
          String vol = prefs.getString("wave", null);
          File mStickerFileWave = new File(StickerTypeAdapter.getStickerDir(panel) + File.separator + "wave");
          if (mStickerFileWave.exists() && vol != null) {
            // Sets the wave downloading flag to false, since the content is already on disk.
            StickerTypeAdapter.setWaveDownloading(panel, false);
            panel.selectedIndex = tabIndex;
            panel.notifyDataSetChanged();
            // The comparison uses the absolute path, the same form that is stored below, so a
            // second tap on this tab matches and hides the panel. After that, the cleared
            // stickerPath cannot equal a non-empty absolute path, so the next tap loads again.
            if (panel.stickerPath.equals(mStickerFileWave.getAbsolutePath())) {
              StickerTypeAdapter.getHost(panel).hideStickerPanel();
              panel.stickerPath = "";
            } else {
              StickerTypeAdapter.getHost(panel).loadStickers(mStickerFileWave.getAbsolutePath(), tabIndex);
              panel.stickerPath = mStickerFileWave.getAbsolutePath();
            }
          } else {
            // With no connection, neither the adapter nor the row is changed; the user only sees
            // the no-network toast.
            boolean isNetWorkAvaiable = SystemUtils.isNetworkAvailable(StickerTypeAdapter.getContext(panel));
            if (isNetWorkAvaiable) {
              // Marks wave as downloading before any dialog work. The row then shows a running
              // spinner where the download icon was.
              StickerTypeAdapter.setWaveDownloading(panel, true);
              viewHolder.progressBar.setVisibility(View.VISIBLE);
              viewHolder.progressBar.start();
              viewHolder.downloadIcon.setVisibility(View.GONE);
              // Inflated with a null parent because this view becomes the whole dialog content.
              // The logo, close button, content text and number bar are looked up in it, and the
              // last two are handed to the download callback.
              View mDialogView =
                  View.inflate(StickerTypeAdapter.getContext(panel), R.layout.dialog_base_download, null);
              final ImageView logo = mDialogView.findViewById(R.id.logo);
              ImageView close = mDialogView.findViewById(R.id.close);
              final MarqueeTextView content = mDialogView.findViewById(R.id.content);
              final NumberProgressBar progressBar = mDialogView.findViewById(R.id.number_bar);
              logo.setImageResource(camera.editor.artist.cam.R.drawable.ic_tab_wave);
              final Dialog dialog = new Dialog(StickerTypeAdapter.getContext(panel));
              dialog.setContentView(mDialogView);
              // Replaces the window's default background with transparency so that only the
              // inflated view is drawn.
              dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
              // Looks up the platform title divider by name at run time. The view may not be
              // found, hence the null check before making it transparent.
              int dividerId = StickerTypeAdapter.getContext(panel).getResources()
                  .getIdentifier("android:id/titleDivider", null, null);
              View divider = dialog.findViewById(dividerId);
              if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
              }

              // cost[0] holds the download start time
              long[] cost = new long[2];
              cost[0] = System.currentTimeMillis();
              // Tagging the request with tabIndex gives OkGo a key by which this tab's request can
              // be found and cancelled. Every index up to 7 needs an entry in remoteZipUrls.
              GetRequest getRequest = (GetRequest) OkGo.get(panel.remoteZipUrls[tabIndex]).tag(tabIndex);
              // The zip goes to a PhotoEditor folder under the app's private files directory, for
              // example <filesDir>/PhotoEditor/wave.zip. The installed check above looks in
              // getStickerDir and at a preference key instead, so it is the callback's later work
              // that decides whether that check passes.
              String destFileDir = StickerTypeAdapter.getContext(panel).getFilesDir().getAbsolutePath() + File.separator+"PhotoEditor";
              String destFileName = "wave.zip";
              // The request starts before the dialog is shown, so any failure while showing the
              // dialog below leaves the download running. The callback receives the target folder
              // and name, the cost array, the dialog, and the dialog's text and number-bar views.
              getRequest.execute(new WaveDownloadCallback(this, destFileDir, destFileName, cost, dialog, content, progressBar));

              // The close button gets its own listener holding this listener and the dialog. It is
              // the only dismissal this method wires up, because back presses and outside taps are
              // switched off below.
              close.setOnClickListener(new WaveCancelListener(this, dialog));
              // Any exception from showing or sizing the dialog is caught and dropped; the request
              // started above carries on regardless.
              try {
                dialog.show();
                // Window attributes are read after show() and written back with setAttributes, so
                // the new size and gravity apply to the window on screen. The width is 330 dp
                // converted to pixels and rounded: if dpToPx returns 990.4, the width becomes 990.
                // The height wraps the content.
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                p.width = Math.round(DensityUtil.dpToPx(330.0F));
                p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                p.gravity = Gravity.CENTER_VERTICAL;

                // With both cancel options off, neither the back key nor a tap outside the dialog
                // closes it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setAttributes(p);
              } catch (Exception e) {
              }
            } else {
              // A failure to show the toast is caught and ignored, and the tap simply ends.
              try {
                ToastCompat.makeText(StickerTypeAdapter.getContext(panel), camera.editor.artist.cam.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
              } catch (Exception e) {
              }
            }
          }
        }
        break;
      // Emoji tab. The preference key is "emoji" but the folder checked is "emojis"; both names
      // must stay as they are for an existing install to be recognised.
      case 2:
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(panel));
        String vol = prefs.getString("emoji", null);
        File mStickerFileEmoji = new File(StickerTypeAdapter.getStickerDir(panel) + File.separator + "emojis");
        // Same two-part check as wave: the folder must exist and the key must be non-null.
        if (mStickerFileEmoji.exists() && vol != null) {

          StickerTypeAdapter.setEmojiDownloading(panel, false);
          panel.selectedIndex = tabIndex;
          panel.notifyDataSetChanged();
          // Same toggle as the other tabs: the recorded absolute path hides the panel, anything
          // else loads this folder.
          if (panel.stickerPath.equals(mStickerFileEmoji.getAbsolutePath())) {
            StickerTypeAdapter.getHost(panel).hideStickerPanel();
            panel.stickerPath = "";
          } else {
            StickerTypeAdapter.getHost(panel).loadStickers(mStickerFileEmoji.getAbsolutePath(), tabIndex);
            panel.stickerPath = mStickerFileEmoji.getAbsolutePath();
          }
        } else {
          boolean isNetWorkAvaiable = SystemUtils.isNetworkAvailable(StickerTypeAdapter.getContext(panel));
          if (isNetWorkAvaiable) {
            // Begins the emoji download: sets the emoji flag, runs the row spinner and builds the
            // dialog with the emojis logo.
            StickerTypeAdapter.setEmojiDownloading(panel, true);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.start();
            viewHolder.downloadIcon.setVisibility(View.GONE);
            View mDialogView = View.inflate(StickerTypeAdapter.getContext(panel), R.layout.dialog_base_download, null);
            final ImageView logo = mDialogView.findViewById(R.id.logo);
            ImageView close = mDialogView.findViewById(R.id.close);
            final MarqueeTextView content = mDialogView.findViewById(R.id.content);
            final NumberProgressBar progressBar = mDialogView.findViewById(R.id.number_bar);
            logo.setImageResource(camera.editor.artist.cam.R.drawable.ic_tab_emojis);
            final Dialog dialog = new Dialog(StickerTypeAdapter.getContext(panel));
            dialog.setContentView(mDialogView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int dividerId = StickerTypeAdapter.getContext(panel).getResources()
                .getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
              divider.setBackgroundColor(Color.TRANSPARENT);
            }
            long[] cost = new long[2];
            cost[0] = System.currentTimeMillis();
            // Fetches remoteZipUrls[2], tagged with 2, and saves the result as emojis.zip in the
            // same PhotoEditor folder.
            GetRequest getRequest = (GetRequest) OkGo.get(panel.remoteZipUrls[tabIndex]).tag(tabIndex);
            String destFileDir = StickerTypeAdapter.getContext(panel).getFilesDir().getAbsolutePath() + File.separator+"PhotoEditor";
            String destFileName = "emojis.zip";
            getRequest.execute(new EmojiDownloadCallback(this, destFileDir, destFileName, cost, dialog, content, progressBar));


            // EmojiCancelListener receives this listener and the dialog, like the close listeners
            // of the other tabs.
            close.setOnClickListener(new EmojiCancelListener(this, dialog));
            try {
              dialog.show();
              WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
              p.width = Math.round(DensityUtil.dpToPx(330.0F));
              p.height = WindowManager.LayoutParams.WRAP_CONTENT;
              p.gravity = Gravity.CENTER_VERTICAL;

              dialog.setCancelable(false);
              dialog.setCanceledOnTouchOutside(false);

              dialog.getWindow().setAttributes(p);
            } catch (Exception e) {
            }
          } else {
            try {
              ToastCompat.makeText(StickerTypeAdapter.getContext(panel), camera.editor.artist.cam.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
          }
        }
        break;
      // Face tab: the key, folder and zip name all use "face", and the sequence matches the emoji
      // case.
      case 3:
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(panel));
        String vol1 = prefs1.getString("face", null);
        File mStickerFileFace = new File(StickerTypeAdapter.getStickerDir(panel) + File.separator + "face");
        if (mStickerFileFace.exists() && vol1 != null) {
          StickerTypeAdapter.setFaceDownloading(panel, false);
          panel.selectedIndex = tabIndex;
          panel.notifyDataSetChanged();
          // A repeat tap on the shown face folder hides the panel and clears stickerPath.
          if (panel.stickerPath.equals(mStickerFileFace.getAbsolutePath())) {
            StickerTypeAdapter.getHost(panel).hideStickerPanel();
            panel.stickerPath = "";
          } else {
            StickerTypeAdapter.getHost(panel).loadStickers(mStickerFileFace.getAbsolutePath(), tabIndex);
            panel.stickerPath = mStickerFileFace.getAbsolutePath();
          }
        } else {
          boolean isNetWorkAvaiable = SystemUtils.isNetworkAvailable(StickerTypeAdapter.getContext(panel));
          if (isNetWorkAvaiable) {
            // Sets the face downloading flag before the request, then swaps the row's icon for the
            // spinner.
            StickerTypeAdapter.setFaceDownloading(panel, true);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.start();
            viewHolder.downloadIcon.setVisibility(View.GONE);
            View mDialogView = View.inflate(StickerTypeAdapter.getContext(panel), R.layout.dialog_base_download, null);
            final ImageView logo = mDialogView.findViewById(R.id.logo);
            ImageView close = mDialogView.findViewById(R.id.close);
            final MarqueeTextView content = mDialogView.findViewById(R.id.content);
            final NumberProgressBar progressBar = mDialogView.findViewById(R.id.number_bar);
            logo.setImageResource(camera.editor.artist.cam.R.drawable.ic_tab_face);
            final Dialog dialog = new Dialog(StickerTypeAdapter.getContext(panel));
            dialog.setContentView(mDialogView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int dividerId = StickerTypeAdapter.getContext(panel).getResources()
                .getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
              divider.setBackgroundColor(Color.TRANSPARENT);
            }
            long[] cost = new long[2];
            cost[0] = System.currentTimeMillis();
            GetRequest getRequest = (GetRequest) OkGo.get(panel.remoteZipUrls[tabIndex]).tag(tabIndex);
            String destFileDir = StickerTypeAdapter.getContext(panel).getFilesDir().getAbsolutePath() + File.separator+"PhotoEditor";
            String destFileName = "face.zip";
            // FaceDownloadCallback gets the same seven arguments as the other callbacks, with
            // face.zip as the file name.
            getRequest.execute(new FaceDownloadCallback(this, destFileDir, destFileName, cost, dialog, content, progressBar));
            close.setOnClickListener(new FaceCancelListener(this, dialog));
            // The dialog is shown and sized after the request has started, with the same 330 dp
            // width and vertical centring.
            try {
              dialog.show();
              WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
              p.width = Math.round(DensityUtil.dpToPx(330.0F));
              p.height = WindowManager.LayoutParams.WRAP_CONTENT;
              p.gravity = Gravity.CENTER_VERTICAL;

              dialog.setCancelable(false);
              dialog.setCanceledOnTouchOutside(false);
              dialog.getWindow().setAttributes(p);
            } catch (Exception e) {
            }
          } else {
            try {
              ToastCompat.makeText(StickerTypeAdapter.getContext(panel), camera.editor.artist.cam.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
          }
        }
        break;
      // Glass tab: the key, folder and zip name all use "glass".
      case 4:

        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(panel));
        String vol2 = prefs2.getString("glass", null);
        File mStickerFileGlass = new File(StickerTypeAdapter.getStickerDir(panel) + File.separator + "glass");
        // A stored key without the folder, or the folder without the key, both lead to a new
        // download.
        if (mStickerFileGlass.exists() && vol2 != null) {
          StickerTypeAdapter.setGlassDownloading(panel, false);
          panel.selectedIndex = tabIndex;
          panel.notifyDataSetChanged();

          if (panel.stickerPath.equals(mStickerFileGlass.getAbsolutePath())) {
            StickerTypeAdapter.getHost(panel).hideStickerPanel();
            panel.stickerPath = "";
          } else {
            StickerTypeAdapter.getHost(panel).loadStickers(mStickerFileGlass.getAbsolutePath(), tabIndex);
            panel.stickerPath = mStickerFileGlass.getAbsolutePath();
          }
        } else {
          boolean isNetWorkAvaiable = SystemUtils.isNetworkAvailable(StickerTypeAdapter.getContext(panel));
          if (isNetWorkAvaiable) {
            // Sets the glass downloading flag, then starts the row spinner and hides its download
            // icon.
            StickerTypeAdapter.setGlassDownloading(panel, true);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.start();
            viewHolder.downloadIcon.setVisibility(View.GONE);
            View mDialogView =
                View.inflate(StickerTypeAdapter.getContext(panel), R.layout.dialog_base_download, null);
            final ImageView logo = mDialogView.findViewById(R.id.logo);
            ImageView close = mDialogView.findViewById(R.id.close);
            final MarqueeTextView content = mDialogView.findViewById(R.id.content);
            final NumberProgressBar progressBar = mDialogView.findViewById(R.id.number_bar);
            logo.setImageResource(camera.editor.artist.cam.R.drawable.ic_tab_glass);
            final Dialog dialog = new Dialog(StickerTypeAdapter.getContext(panel));
            dialog.setContentView(mDialogView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int dividerId = StickerTypeAdapter.getContext(panel).getResources()
                .getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
              divider.setBackgroundColor(Color.TRANSPARENT);
            }
            long[] cost = new long[2];
            cost[0] = System.currentTimeMillis();
            // Fetches remoteZipUrls[4], tagged with 4, and writes it as glass.zip.
            GetRequest getRequest = (GetRequest) OkGo.get(panel.remoteZipUrls[tabIndex]).tag(tabIndex);
            String destFileDir = StickerTypeAdapter.getContext(panel).getFilesDir().getAbsolutePath() + File.separator+"PhotoEditor";
            String destFileName = "glass.zip";
            getRequest.execute(new GlassDownloadCallback(this, destFileDir, destFileName, cost, dialog, content, progressBar));
            close.setOnClickListener(new GlassCancelListener(this, dialog));
            try {
              dialog.show();
              WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
              p.width = Math.round(DensityUtil.dpToPx(330.0F));
              p.height = WindowManager.LayoutParams.WRAP_CONTENT;
              p.gravity = Gravity.CENTER_VERTICAL;

              dialog.setCancelable(false);
              dialog.setCanceledOnTouchOutside(false);
              dialog.getWindow().setAttributes(p);
            } catch (Exception e) {
            }
          } else {
            try {
              ToastCompat.makeText(StickerTypeAdapter.getContext(panel), camera.editor.artist.cam.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
          }
        }
        break;
      // Heart tab: the key, folder and zip name all use "heart".
      case 5:
        SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(panel));
        String vol3 = prefs3.getString("heart", null);
        File mStickerFileHeart = new File(StickerTypeAdapter.getStickerDir(panel) + File.separator + "heart");
        if (mStickerFileHeart.exists() && vol3 != null) {
          StickerTypeAdapter.setHeartDownloading(panel, false);
          panel.selectedIndex = tabIndex;
          panel.notifyDataSetChanged();

          // Hides the panel when the heart folder is already the recorded path, and otherwise
          // loads it.
          if (panel.stickerPath.equals(mStickerFileHeart.getAbsolutePath())) {
            StickerTypeAdapter.getHost(panel).hideStickerPanel();
            panel.stickerPath = "";
          } else {
            StickerTypeAdapter.getHost(panel).loadStickers(mStickerFileHeart.getAbsolutePath(), tabIndex);
            panel.stickerPath = mStickerFileHeart.getAbsolutePath();
          }
        } else {
          boolean isNetWorkAvaiable = SystemUtils.isNetworkAvailable(StickerTypeAdapter.getContext(panel));
          if (isNetWorkAvaiable) {
            // Sets the heart downloading flag and switches the row into its spinner state.
            StickerTypeAdapter.setHeartDownloading(panel, true);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.start();
            viewHolder.downloadIcon.setVisibility(View.GONE);
            View mDialogView =
                View.inflate(StickerTypeAdapter.getContext(panel), R.layout.dialog_base_download, null);
            final ImageView logo = mDialogView.findViewById(R.id.logo);
            ImageView close = mDialogView.findViewById(R.id.close);
            final MarqueeTextView content = mDialogView.findViewById(R.id.content);
            final NumberProgressBar progressBar = mDialogView.findViewById(R.id.number_bar);
            logo.setImageResource(camera.editor.artist.cam.R.drawable.ic_tab_heart);
            final Dialog dialog = new Dialog(StickerTypeAdapter.getContext(panel));
            dialog.setContentView(mDialogView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int dividerId = StickerTypeAdapter.getContext(panel).getResources()
                .getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
              divider.setBackgroundColor(Color.TRANSPARENT);
            }
            long[] cost = new long[2];
            cost[0] = System.currentTimeMillis();
            GetRequest getRequest = (GetRequest) OkGo.get(panel.remoteZipUrls[tabIndex]).tag(tabIndex);
            String destFileDir = StickerTypeAdapter.getContext(panel).getFilesDir().getAbsolutePath() + File.separator+"PhotoEditor";
            String destFileName = "heart.zip";
            getRequest.execute(new HeartDownloadCallback(this, destFileDir, destFileName, cost, dialog, content, progressBar));
            // Here the close button uses HeartResetClickListener, which is given the same two
            // arguments as the other tabs' close listeners.
            close.setOnClickListener(new HeartResetClickListener(this, dialog));
            try {
              dialog.show();
              WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
              p.width = Math.round(DensityUtil.dpToPx(330.0F));
              p.height = WindowManager.LayoutParams.WRAP_CONTENT;
              p.gravity = Gravity.CENTER_VERTICAL;

              dialog.setCancelable(false);
              dialog.setCanceledOnTouchOutside(false);
              dialog.getWindow().setAttributes(p);
            } catch (Exception e) {
            }
          } else {
            try {
              ToastCompat.makeText(StickerTypeAdapter.getContext(panel), camera.editor.artist.cam.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
          }
        }
        break;

      // Shines tab: the key, folder and zip name all use "shines".
      case 6:

        SharedPreferences prefs4 = PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(panel));
        String vol4 = prefs4.getString("shines", null);
        File mStickerFileShines = new File(StickerTypeAdapter.getStickerDir(panel) + File.separator + "shines");
        // The installed check again requires both the shines folder and a non-null "shines" key.
        if (mStickerFileShines.exists() && vol4 != null) {
          StickerTypeAdapter.setShinesDownloading(panel, false);
          panel.selectedIndex = tabIndex;
          panel.notifyDataSetChanged();

          if (panel.stickerPath.equals(mStickerFileShines.getAbsolutePath())) {
            StickerTypeAdapter.getHost(panel).hideStickerPanel();
            panel.stickerPath = "";
          } else {
            StickerTypeAdapter.getHost(panel).loadStickers(mStickerFileShines.getAbsolutePath(), tabIndex);
            panel.stickerPath = mStickerFileShines.getAbsolutePath();
          }
        } else {
          boolean isNetWorkAvaiable = SystemUtils.isNetworkAvailable(StickerTypeAdapter.getContext(panel));
          if (isNetWorkAvaiable) {
            // Sets the shines downloading flag and switches the row to the spinner.
            StickerTypeAdapter.setShinesDownloading(panel, true);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.start();
            viewHolder.downloadIcon.setVisibility(View.GONE);
            View mDialogView =
                View.inflate(StickerTypeAdapter.getContext(panel), R.layout.dialog_base_download, null);
            final ImageView logo = mDialogView.findViewById(R.id.logo);
            ImageView close = mDialogView.findViewById(R.id.close);
            final MarqueeTextView content = mDialogView.findViewById(R.id.content);
            final NumberProgressBar progressBar = mDialogView.findViewById(R.id.number_bar);
            logo.setImageResource(camera.editor.artist.cam.R.drawable.ic_tab_shines);
            final Dialog dialog = new Dialog(StickerTypeAdapter.getContext(panel));
            dialog.setContentView(mDialogView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int dividerId = StickerTypeAdapter.getContext(panel).getResources()
                .getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
              divider.setBackgroundColor(Color.TRANSPARENT);
            }
            long[] cost = new long[2];
            cost[0] = System.currentTimeMillis();
            GetRequest getRequest = (GetRequest) OkGo.get(panel.remoteZipUrls[tabIndex]).tag(tabIndex);
            String destFileDir = StickerTypeAdapter.getContext(panel).getFilesDir().getAbsolutePath() + File.separator+"PhotoEditor";
            String destFileName = "shines.zip";
            // The shines download goes to StickerDownloadCallback, with the same argument list the
            // other categories pass to their own callbacks.
            getRequest.execute(new StickerDownloadCallback(this, destFileDir, destFileName, cost, dialog, content, progressBar));
            close.setOnClickListener(new ShinesCancelListener(this, dialog));
            try {
              dialog.show();
              WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
              p.width = Math.round(DensityUtil.dpToPx(330.0F));
              p.height = WindowManager.LayoutParams.WRAP_CONTENT;
              p.gravity = Gravity.CENTER_VERTICAL;

              dialog.setCancelable(false);
              dialog.setCanceledOnTouchOutside(false);
              dialog.getWindow().setAttributes(p);
            } catch (Exception e) {
            }
          } else {
            try {
              ToastCompat.makeText(StickerTypeAdapter.getContext(panel), camera.editor.artist.cam.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
          }
        }
        break;
      // Stars tab, the highest index handled.
      case 7:

        SharedPreferences prefs5 = PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(panel));
        String vol5 = prefs5.getString("stars", null);
        File mStickerFileStars = new File(StickerTypeAdapter.getStickerDir(panel) + File.separator + "stars");
        // Stars counts as installed when the "stars" key is stored and the stars folder exists.
        if (mStickerFileStars.exists() && vol5 != null) {
          StickerTypeAdapter.setStarsDownloading(panel, false);
          panel.selectedIndex = tabIndex;
          panel.notifyDataSetChanged();

          if (panel.stickerPath.equals(mStickerFileStars.getAbsolutePath())) {
            StickerTypeAdapter.getHost(panel).hideStickerPanel();
            panel.stickerPath = "";
          } else {
            StickerTypeAdapter.getHost(panel).loadStickers(mStickerFileStars.getAbsolutePath(), tabIndex);
            panel.stickerPath = mStickerFileStars.getAbsolutePath();
          }
        } else {
          boolean isNetWorkAvaiable = SystemUtils.isNetworkAvailable(StickerTypeAdapter.getContext(panel));
          if (isNetWorkAvaiable) {
            // Sets the stars downloading flag, then shows the row spinner.
            StickerTypeAdapter.setStarsDownloading(panel, true);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.start();
            viewHolder.downloadIcon.setVisibility(View.GONE);
            View mDialogView =
                View.inflate(StickerTypeAdapter.getContext(panel), R.layout.dialog_base_download, null);
            final ImageView logo = mDialogView.findViewById(R.id.logo);
            ImageView close = mDialogView.findViewById(R.id.close);
            final MarqueeTextView content = mDialogView.findViewById(R.id.content);
            final NumberProgressBar progressBar = mDialogView.findViewById(R.id.number_bar);
            logo.setImageResource(camera.editor.artist.cam.R.drawable.ic_tab_stars);
            final Dialog dialog = new Dialog(StickerTypeAdapter.getContext(panel));
            dialog.setContentView(mDialogView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int dividerId = StickerTypeAdapter.getContext(panel).getResources()
                .getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
              divider.setBackgroundColor(Color.TRANSPARENT);
            }
            long[] cost = new long[2];
            cost[0] = System.currentTimeMillis();
            GetRequest getRequest = (GetRequest) OkGo.get(panel.remoteZipUrls[tabIndex]).tag(tabIndex);
            String destFileDir = StickerTypeAdapter.getContext(panel).getFilesDir().getAbsolutePath() + File.separator+"PhotoEditor";
            String destFileName = "stars.zip";
            // Fetches remoteZipUrls[7], tagged with 7, saves it as stars.zip, and hands the dialog
            // views to StarsDownloadCallback.
            getRequest.execute(new StarsDownloadCallback(this, destFileDir, destFileName, cost, dialog, content, progressBar));

            close.setOnClickListener(new StarsCancelListener(this, dialog));
            try {
              dialog.show();
              WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
              p.width = Math.round(DensityUtil.dpToPx(330.0F));
              p.height = WindowManager.LayoutParams.WRAP_CONTENT;
              p.gravity = Gravity.CENTER_VERTICAL;
              dialog.setCancelable(false);
              dialog.setCanceledOnTouchOutside(false);
              dialog.getWindow().setAttributes(p);
            } catch (Exception e) {
            }
          } else {
            try {
              ToastCompat.makeText(StickerTypeAdapter.getContext(panel), camera.editor.artist.cam.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
          }
        }
        // Each category case ends in break, so none runs into the next one. Only cases 0 and 1
        // share a block.
        break;
    }
  }
}
