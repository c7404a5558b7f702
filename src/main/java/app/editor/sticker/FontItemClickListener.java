/*
 * Handles a tap on a font thumbnail. If TypefaceFiles reports the font's files as ready, the font
 * is selected at once and passed to the listener with the adapter's path. Otherwise, when a
 * network is available, a download dialog opens through EventLogger, and its FontDownloadCallback
 * finishes the selection later.
 */
package app.editor.sticker;

import camera.editor.artist.cam.R;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.camera.listener.EventLogger;
import app.image.asset.TypefaceFiles;
import app.rating2.SystemUtils;
import me.drakeet.support.toast.ToastCompat;

public class FontItemClickListener implements View.OnClickListener {

    public final FontPanelAdapter panel;
    public final int position;
    public final FontPanelAdapter.FontPanelHolder holder;

    public FontItemClickListener(FontPanelAdapter panel, int position, FontPanelAdapter.FontPanelHolder holder) {
        this.panel = panel;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final Context context = panel.context.getApplicationContext();
        if (TypefaceFiles.isFontReady(context, position)) {
            panel.selectedFont = position;
            panel.notifyDataSetChanged();
            if (panel.listener != null) {
                panel.listener.onFontDownloaded(position, panel.fontPaths[position]);
            }

        } else {
            // Without a network the tap only shows a toast, and nothing is selected. Toast
            // failures are ignored.
            if (!SystemUtils.isNetworkAvailable(context)) {
                try {
                    ToastCompat.makeText(panel.context, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                return;
            }

            // The arguments are the source path from TypefaceFiles.fontPaths, the font directory,
            // the file name passed twice, the callback, and panel.activity. panel.activity stays
            // null unless setActivity was called.
            EventLogger.showFilterDialog(context
                    , TypefaceFiles.fontPaths[position]
                    , TypefaceFiles.getFontDir(context)
                    , TypefaceFiles.fontFileNames[position]
                    , TypefaceFiles.fontFileNames[position]
                    , new FontDownloadCallback(this)
                    , panel.activity);

        }
    }
}
