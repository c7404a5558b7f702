/*
 * Download-button handler for a sticker row. With an active network it builds a new loading dialog
 * with a preview image and progress bar, starts an OkGo GET for the pack's zip tagged with the
 * pack number, and sets up close, dismiss-area and on-dismiss handlers that cancel that tag.
 * Without a network it shows a "No network" toast. In both cases it then logs an analytics event
 * that names the pack.
 */
package app.filter.shop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import camera.editor.artist.cam.R;

import app.camera.listener.CommonUtils;

import me.drakeet.support.toast.ToastCompat;

import java.io.File;

public class StickerPreviewClick implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    public StickerPreviewClick(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Row positions start at 0 but pack arrays start their real entries at 1, so row 0 becomes
        // pack 1: "emojis.zip", "emojis", previewIcons[1].
        final int position = this.position + 1;
        Context context = adapter.context;
        NetworkInfo activeNetworkInfo;
        boolean available;
        // A null context or no active network counts as unavailable; otherwise
        // NetworkInfo.isAvailable decides.
        if (context != null && (activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo()) != null)
        {
            available = activeNetworkInfo.isAvailable();
        }
        else
        {
            available = false;
        }
        if (available)
        {
            // Overwrites the adapter's shared dialog, so later dismiss calls from any handler
            // reach this newest dialog.
            adapter.loadingDialog = new Dialog(adapter.context);
            adapter.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The framework title divider is looked up by name; where it is missing, findViewById
            // returns null, and the null check skips the recolouring.
            int dividerId = adapter.context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = adapter.loadingDialog.findViewById(dividerId);
            if (divider != null)
            {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
            View view = View.inflate(adapter.context, 2131492957, null);
            ImageView closeButton = (ImageView) view.findViewById(2131296529);
            ImageView previewIcon = (ImageView) view.findViewById(2131297018);
            FrameLayout dismissLayout = (FrameLayout) view.findViewById(2131296528);
            TextView titleTextView = (TextView) view.findViewById(R.id.content);
            NumberProgressBar progressBar = (NumberProgressBar) view.findViewById(2131297071);
            LinearLayout titleLayout = (LinearLayout) view.findViewById(2131296338);
            FrameLayout downloadLayout = (FrameLayout) view.findViewById(2131296795);
            view.findViewById(2131296659);
            adapter.loadingDialog.setContentView(view);
            // The back key can cancel the dialog, but a touch outside it does not.
            adapter.loadingDialog.setCancelable(true);
            adapter.loadingDialog.setCanceledOnTouchOutside(false);
            previewIcon.setImageResource(adapter.previewIcons[position]);

            // URL is StickerUtils.baseUrl followed by the zip name, for example with "emojis.zip"
            // for pack 1.
            String zipUrl = StickerUtils.getZipUrl(position);
            String stickerName = adapter.stickerNames[position];
            String zipName = StickerUtils.zipNames[position];
            String stickerDir = StickerUtils.getStickerDir(adapter.context);

            // The zip is saved to a "PhotoEditor" folder inside the public Downloads directory,
            // which is created if missing.
            String downloadDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath() + "/PhotoEditor";
            File storageDir = new File(downloadDir);
            if (!storageDir.exists())
            {
                storageDir.mkdirs();
            }
            // tag(position) boxes the pack number into an Integer, the value that
            // DialogCloseClick, DialogDismissClick, DismissListener and the callback's onError
            // cancel.
            GetRequest<File> downloadRequest = (GetRequest<File>) new GetRequest<File>(zipUrl).tag(position);
            // The pack name is passed in the prefKey slot, so the zip path is stored under keys
            // such as "emojis".
            downloadRequest.execute(new StickerDownloadCallback(adapter, downloadDir, zipName, stickerDir, stickerName, position, titleTextView, progressBar));
            closeButton.setOnClickListener(new DialogCloseClick(adapter, position));
            dismissLayout.setOnClickListener(new DialogDismissClick(adapter, position));
            // Any dismissal of the dialog, including the one after a successful download, cancels
            // this pack's tag.
            adapter.loadingDialog.setOnDismissListener(new DismissListener(adapter, position));
            // Window attributes are changed after show(): the width is 326 dp converted to pixels
            // and rounded, the height wraps the content, and the dialog is centred.
            try {
                adapter.loadingDialog.show();
                WindowManager.LayoutParams lp = adapter.loadingDialog.getWindow().getAttributes();
                lp.width = Math.round(CommonUtils.dpToPixels(adapter.context, 326.0f));
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                adapter.loadingDialog.getWindow().setAttributes(lp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                ToastCompat.makeText(adapter.context, "No network", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Runs whether or not a network was found; packs 1 to 6 each log their own label, and 0 or
        // any other value logs nothing.
        switch (position)
        {
            case 0:
            default:
                break;
            case 1:
                MobclickAgent.onEvent(adapter.context, "store_click_sticker_para", "emoji");
                break;
            case 2:
                MobclickAgent.onEvent(adapter.context, "store_click_sticker_para", "face");
                break;
            case 3:
                MobclickAgent.onEvent(adapter.context, "store_click_sticker_para", "glass");
                break;
            case 4:
                MobclickAgent.onEvent(adapter.context, "store_click_sticker_para", "love");
                break;
            case 5:
                MobclickAgent.onEvent(adapter.context, "store_click_sticker_para", "flicker");
                break;
            case 6:
                MobclickAgent.onEvent(adapter.context, "store_click_sticker_para", "star");
        }
    }
}
