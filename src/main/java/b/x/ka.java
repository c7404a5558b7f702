package b.x;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.save.dialog.EditorResult;
import app.save.dialog.OutputSize;
import base.util.ScreenUtils;
import camera.editor.artist.cam.R;
import e.h.a.a.feedback.FeedBackItem;

/**
 * The app's own utility: the running activities, screen size, media store pictures, the feedback
 * history file and its JSON, and edition checks by package name.
 *
 * The running activities are kept by the lifecycle callbacks that ka registers on the application
 * it is handed a context of (or, for calls without one, the application blankj's Utils finds),
 * each time that application is a new one; an activity handed in directly is added too. The
 * application hands itself in at its start, so every activity is known from the first.
 */
public class ka implements Application.ActivityLifecycleCallbacks {

    public static Application app;
    public static final List<Activity> activities = new ArrayList<>();

    public static void track(Context context) {
        if (context == null) {
            return;
        }
        Application current = (Application) context.getApplicationContext();
        if (current != app) {
            app = current;
            activities.clear();
            app.registerActivityLifecycleCallbacks(new ka());
        }
        if (context instanceof Activity && !activities.contains(context)) {
            activities.add((Activity) context);
        }
    }

    public static Application app() {
        try {
            track(Utils.getApp());
        } catch (RuntimeException ignored) {
        }
        return app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /** The resumed activity moves to the end, so the last one not finishing is the top. */
    @Override
    public void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    // ---- Activities ----

    /** The top running activity, or null. */
    public static Activity h() {
        app();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** Exits the app: every running activity finishes. */
    public static void a() {
        app();
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Finishes every running activity of that class. */
    public static void a(Class<?> cls) {
        app();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /** Called once the activity has its content: ka now knows it. */
    public static void a(Activity activity) {
        track(activity);
    }

    /** Leaves the screen: the activity finishes. path is the picture it was editing. */
    public static void a(Activity activity, String path) {
        activity.finish();
    }

    /** Leaves the editor after its exit dialog; view is the dialog's ad slot (no ads here). */
    public static void a(Activity activity, View adView) {
        activity.finish();
    }

    public static void a(Activity activity, int navigationBarColor) {
        activity.getWindow().setNavigationBarColor(navigationBarColor);
    }

    /** Theme callback of the permission screen: it lays out full screen, as the camera does. */
    public static void b(Activity activity) {
        track(activity);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // ---- Screen ----

    public static int g() {
        return ScreenUtils.getScreenWidth();
    }

    public static int f() {
        return ScreenUtils.getScreenHeight();
    }

    public static void a(RecyclerView recyclerView, int position) {
        ScreenUtils.scrollToPosition(recyclerView, position);
    }

    /** Shows the zoom tip over the top activity unless the user ticked "don't show again". */
    public static void j() {
        ScreenUtils.showZoomTip();
    }

    // ---- Media ----

    /** Image content uri of path (see ScreenUtils.getImageUri). */
    public static Uri b(Context context, String path) {
        track(context);
        return ScreenUtils.getImageUri(context, path);
    }

    /** Video content uri of path. */
    public static Uri c(Context context, String path) {
        track(context);
        return ScreenUtils.getVideoUri(context, path);
    }

    /** Whether path names a picture, judged by its file name. */
    public static boolean f(String path) {
        String mime = URLConnection.guessContentTypeFromName(path);
        return mime != null && mime.startsWith("image/");
    }

    /** The picture at path, upright, through its media uri. */
    public static Bitmap e(Context context, String path) {
        track(context);
        return ScreenUtils.decodeBitmap(context, path, null);
    }

    public static Bitmap a(Context context, String path, BitmapFactory.Options options) {
        track(context);
        return ScreenUtils.decodeBitmap(context, path, options);
    }

    /** The file a shared uri points at; a media store uri keeps its id as the last segment. */
    public static File a(Uri uri) {
        return new File(uri.getPath());
    }

    /** Saves bitmap as JPEG into the shared pictures, DCIM/folder/fileName. */
    public static boolean a(Context context, Bitmap bitmap, String fileName, String folder) {
        track(context);
        return ScreenUtils.insertMedia(context, fileName, folder, null, bitmap, Bitmap.CompressFormat.JPEG);
    }

    /** As a(Context, Bitmap, String, String), as PNG. */
    public static boolean b(Context context, Bitmap bitmap, String fileName, String folder) {
        track(context);
        return ScreenUtils.insertMedia(context, fileName, folder, null, bitmap, Bitmap.CompressFormat.PNG);
    }

    /** Runs after a picture is saved at path: the media scanner picks it up. */
    public static void a(Context context, String path) {
        track(context);
        File file = path.startsWith(File.separator) ? new File(path)
                : new File(Environment.getExternalStorageDirectory(), path);
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /** The editor's save sizes for a w x h picture: whole, three quarters and half. */
    public static ArrayList<OutputSize> a(Resources res, int w, int h) {
        ArrayList<OutputSize> sizes = new ArrayList<>();
        sizes.add(new OutputSize("Original", res.getString(R.string.save_size_original), w, h));
        sizes.add(new OutputSize("Middle", res.getString(R.string.save_size_middle), w * 3 / 4, h * 3 / 4));
        sizes.add(new OutputSize("Normal", res.getString(R.string.save_size_normal), w / 2, h / 2));
        return sizes;
    }

    /** The save sizes for the picture at path, upright. */
    public static ArrayList<OutputSize> a(Context context, Resources res, String path) {
        Bitmap bitmap = e(context, path);
        return a(res, bitmap.getWidth(), bitmap.getHeight());
    }

    /** The size label the "don't ask again" save keeps. */
    public static String a(EditorResult result) {
        return result.outputSize.label;
    }

    /** Unpacks the downloaded sticker zip into dir. */
    public static void c(String zipPath, String dir) throws IOException {
        ScreenUtils.unzip(zipPath, dir);
    }

    /** Elapsed milliseconds of a load, logged. */
    public static void a(Context context, long millis) {
        ScreenUtils.recordLoadTime(context, millis);
    }

    // ---- Network ----

    /** Whether there is no connected network. */
    public static boolean c(Context context) {
        track(context);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info == null || !info.isConnected();
    }

    /**
     * The argument is Base64 of ciphertext (a server address). It is not decoded: the text comes
     * back as it is, and a request built from it ends in that job's own error path.
     */
    public static String a(String text) {
        return ScreenUtils.decryptString(text);
    }

    // ---- Feedback ----

    /** This install's user id: a random id made on first use and kept in the preferences. */
    public static String i() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /** The folder of a product's feedback history, in the app's files. */
    public static String c(String product) {
        return app().getFilesDir() + File.separator + product;
    }

    /** Creates dir and an empty dir/file when missing. */
    public static File a(String dir, String file) {
        File f = new File(dir, file);
        try {
            f.getParentFile().mkdirs();
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /** The text of dir/file, "" when it can't be read. */
    public static String b(String dir, String file) {
        try (InputStream in = new FileInputStream(new File(dir, file))) {
            byte[] bytes = new byte[(int) new File(dir, file).length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(bytes, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Replaces the text of dir/file. */
    public static void b(String text, String dir, String file) {
        File f = a(dir, file);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The items as a JSON array of {title, content, time, type, read}, the form the history file
     * keeps.
     */
    public static JSONArray a(List<FeedBackItem> items) {
        JSONArray array = new JSONArray();
        for (FeedBackItem item : items) {
            JSONObject object = new JSONObject();
            try {
                object.put("title", item.title);
                object.put("content", item.content);
                object.put("time", item.time);
                object.put("type", item.type);
                object.put("read", item.read);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array;
    }

    /** The items of the history file's text. */
    public static List<FeedBackItem> p(String json) {
        return items(json, true);
    }

    /**
     * The items of a server reply, the same JSON array; a reply item without "read" is unread and
     * one without "type" is the admin's (1).
     */
    public static List<FeedBackItem> q(String json) {
        return items(json, false);
    }

    public static List<FeedBackItem> items(String json, boolean read) {
        List<FeedBackItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                FeedBackItem item = new FeedBackItem();
                item.title = object.optString("title");
                item.content = object.optString("content");
                item.time = object.optLong("time");
                item.type = object.optInt("type", read ? 0 : 1);
                item.read = object.optBoolean("read", read);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    // ---- Edition checks by package name ----
    // No edition of this build's package (camera.editor.artist.cam) is known for these checks,
    // so they answer false and every lock they guard stays in force.

    public static boolean d(String pkg) {
        return false;
    }

    public static boolean e(String pkg) {
        return false;
    }

    public static boolean g(String pkg) {
        return false;
    }

    public static boolean h(String pkg) {
        return false;
    }

    public static boolean i(String pkg) {
        return false;
    }

    public static boolean j(String pkg) {
        return false;
    }

    public static boolean k(String pkg) {
        return false;
    }

    public static boolean l(String pkg) {
        return false;
    }

    public static boolean m(String pkg) {
        return false;
    }

    public static boolean n(String pkg) {
        return false;
    }
}
