package app.camera.listener;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.image.singleselector.entry.Image;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import app.camera.control.ImageCallback;
import app.editor.ui.ResourceIds;
import app.image.asset.AssetCallback;
import app.util.FileWriteTask;
import app.folder.Folder;
import base.util.ScreenUtils;

/**
 * Shared helpers, despite the name: analytics events, dp sizes, file names, the album list of the
 * production gallery and a few statics shared between screens. Members that do the same thing
 * under another name hand over to CommonUtils.
 */
public class EventLogger {

    /** Where the cut-out picture sits inside DrawView, set as it draws. */
    public static RectF tempRect;

    /** The folder last picked in the production gallery's folder list. */
    public static String pendingText;

    public static void logEvent(Context context, String event, String value) {
        CommonUtils.logEvent(context, event, value);
    }

    public static void onEvent(Context context, String event, String value) {
        CommonUtils.logEvent(context, event, value);
    }

    /**
     * The argument is Base64 of ciphertext (a server address). It is not decoded: the text comes
     * back as it is, and a request built from it ends in that job's own error path.
     */
    public static String decryptString(String text) {
        return CommonUtils.decryptString(text);
    }

    public static float densityScale(Context context, float dp) {
        return CommonUtils.densityScale(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        return CommonUtils.densityScale(context, dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return CommonUtils.densityScale(context, dp);
    }

    public static float dpToPixels(Context context, float dp) {
        return CommonUtils.densityScale(context, dp);
    }

    public static String toTitleCase(String text) {
        return CommonUtils.toTitleCase(text);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static String createPhotoFileName() {
        return CommonUtils.createPhotoFileName();
    }

    public static String getFileName() {
        return CommonUtils.createPhotoFileName();
    }

    public static void playViewAnimation(View view, Context context, int animRes, int startOffset) {
        CommonUtils.playViewAnimation(view, context, animRes, startOffset);
    }

    /**
     * A blurred bitmap, radius in pixels. With reuse the bitmap itself is blurred when it is
     * mutable; otherwise a copy is.
     */
    public static Bitmap fastBlur(Bitmap bitmap, int radius, boolean reuse) {
        if (reuse && bitmap.isMutable() && bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return CommonUtils.blur(bitmap, radius);
        }
        return CommonUtils.blur(bitmap.copy(Bitmap.Config.ARGB_8888, true), radius);
    }

    /**
     * The gallery's folders: all pictures and videos first, then all videos when there are any,
     * then one folder per parent directory name, in the order of the first picture found there.
     */
    public static ArrayList<Folder> buildAlbumList(Context context, ArrayList<Image> images, ArrayList<Image> videos) {
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(new Folder(context.getString(ResourceIds.all_pictures), images));
        if (!videos.isEmpty()) {
            folders.add(new Folder(context.getString(ResourceIds.all_videos), videos));
        }
        int fixed = folders.size();
        for (Image image : images) {
            String path = image.getPath();
            if (!isNotEmpty(path)) {
                continue;
            }
            String[] parts = path.split(File.separator);
            if (parts.length < 2 || !isNotEmpty(parts[parts.length - 2])) {
                continue;
            }
            String name = parts[parts.length - 2];
            Folder folder = null;
            for (int i = fixed; i < folders.size(); i++) {
                if (name.equals(folders.get(i).name)) {
                    folder = folders.get(i);
                    break;
                }
            }
            if (folder == null) {
                folder = new Folder(name, new ArrayList<Image>());
                folders.add(folder);
            }
            folder.images.add(image);
        }
        return folders;
    }

    /**
     * Downloads url into dir as fileName for an editor tool (a zip is unpacked there), then stores
     * the pref key with its path so the tool counts it as ready. The callback hears the start, and
     * then the result on the main thread.
     */
    public static void showFilterDialog(final Context context, String url, final String dir, final String fileName, final String key, final AssetCallback callback, Activity activity) {
        callback.onPrepare();
        new GetRequest<File>(url).tag(key).execute(new FileCallback(dir, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                try {
                    String path = response.body().getAbsolutePath();
                    if (fileName.endsWith(".zip")) {
                        ScreenUtils.unzip(path, dir);
                        response.body().delete();
                        path = dir;
                    }
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, path).apply();
                    callback.onReady();
                } catch (Exception e) {
                    callback.onFailed();
                }
            }

            @Override
            public void onError(Response<File> response) {
                callback.onFailed();
            }
        });
    }

    /** Writes the bitmap as a JPEG (quality 95) to path; the callback is told when the write is done. */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String path, ImageCallback callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        new FileWriteTask(path, out.toByteArray(), callback).run();
    }
}
