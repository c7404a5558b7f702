package app.camera.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Locale;

import app.geometry.CurvePoint;
import app.res.drawable.DrawableRes;
import app.util.MediaFileUtil;
import base.util.ScreenUtils;

/**
 * Shared helpers of the camera and editors: sizes in dp, formatting, network and storage state,
 * bitmaps, curves, analytics events and the UI thread. Members that do the same thing under
 * another name hand over to one body.
 */
public class CommonUtils {

    /** The folder name the picture gallery reopens on, or null for its first folder. */
    public static String pendingText;

    public static Handler mainHandler;

    // ---- Threads and checks ----

    /** Runs task on the UI thread. */
    public static void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    // ---- Sizes ----

    public static float densityScale(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, float dp) {
        return densityScale(context, dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return densityScale(context, dp);
    }

    public static float dpToPixels(Context context, float dp) {
        return densityScale(context, dp);
    }

    /** dp in whole pixels, rounded. */
    public static int dpToPxInt(Context context, float dp) {
        return Math.round(densityScale(context, dp));
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The side of the square editing area: the screen width. */
    public static int getDisplaySize(Context context) {
        return getDisplayWidth(context);
    }

    public static float clampValue(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Distance between the first two pointers. */
    public static double getPinchSpan(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return Math.sqrt(dx * dx + dy * dy);
    }

    // ---- Text ----

    /** "cloudy-daylight" gives "Cloudy-daylight", "night portrait" gives "Night Portrait". */
    public static String toTitleCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean start = true;
        for (char c : text.toCharArray()) {
            builder.append(start ? Character.toUpperCase(c) : c);
            start = c == ' ';
        }
        return builder.toString();
    }

    /** One decimal, as in a zoom of "1.5". */
    public static String formatFloat(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A picture's date label: "Today", "Yesterday", "2 days ago" or the date. */
    public static String formatRelativeDate(Context context, long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS).toString();
    }

    public static String formatTime(Context context, long millis) {
        return formatRelativeDate(context, millis);
    }

    public static String formatPhotoTime(Context context, long millis) {
        return formatRelativeDate(context, millis);
    }

    public static String createPhotoFileName() {
        return MediaFileUtil.createPhotoFileName();
    }

    /**
     * The argument is Base64 of ciphertext (a server address). It is not decoded: the text comes
     * back as it is, and a request built from it ends in that job's own error path.
     */
    public static String decryptString(String text) {
        return ScreenUtils.decryptString(text);
    }

    // ---- Network and storage ----

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkConnected(context);
    }

    /** Whether the connected network is mobile data. */
    public static boolean isMobileDataOnly(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Free bytes of the internal storage. */
    public static long getAvailableInternalStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static long getAvailableStorageBytes() {
        return getAvailableInternalStorage();
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    // ---- Bitmaps ----

    /** The asset at path, or null when it can't be read. */
    public static Bitmap decodeAssetBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The rotate-and-scale handle of a sticker. */
    public static Bitmap loadRotatedStickerIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.sticker_rotate_white);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A blurred copy of bitmap; radius in pixels. */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        return blur(bitmap.copy(Bitmap.Config.ARGB_8888, true), radius);
    }

    /**
     * Blurs a mutable ARGB bitmap in place with three box passes each way (close to a gaussian)
     * and gives it back.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, r, 1, w);
            boxBlur(temp, pixels, h, w, r, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box pass along lines of length len (lines of count lines): step is the index distance
     * between neighbours on a line, stride the distance between lines.
     */
    public static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int stride) {
        int size = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + Math.max(0, Math.min(len - 1, i)) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (a / size) << 24 | (red / size) << 16 | (green / size) << 8 | (blue / size);
                int p = in[base + Math.min(len - 1, i + r + 1) * step];
                int q = in[base + Math.max(0, i - r) * step];
                a += (p >>> 24) - (q >>> 24);
                red += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
                green += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
                blue += (p & 0xff) - (q & 0xff);
            }
        }
    }

    // ---- Curves and GL ----

    /**
     * The 256-entry table of a tone curve through points (sorted by x, 0..255): a natural cubic
     * spline between the points, flat beyond the first and last, clamped to 0..255.
     */
    public static int[] buildCurveLut(CurvePoint[] points) {
        int[] lut = new int[256];
        int n = points.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = points[i].x;
            y[i] = points[i].y;
        }
        // Second derivatives of the natural spline (tridiagonal solve).
        double[] m = new double[n];
        if (n > 2) {
            double[] c = new double[n];
            double[] d = new double[n];
            for (int i = 1; i < n - 1; i++) {
                double h0 = x[i] - x[i - 1];
                double h1 = x[i + 1] - x[i];
                double rhs = 6 * ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0);
                double diag = 2 * (h0 + h1) - h0 * c[i - 1];
                c[i] = h1 / diag;
                d[i] = (rhs - h0 * d[i - 1]) / diag;
            }
            for (int i = n - 2; i > 0; i--) {
                m[i] = d[i] - c[i] * m[i + 1];
            }
        }
        int seg = 0;
        for (int v = 0; v < 256; v++) {
            double value;
            if (n == 1 || v <= x[0]) {
                value = y[0];
            } else if (v >= x[n - 1]) {
                value = y[n - 1];
            } else {
                while (v > x[seg + 1]) {
                    seg++;
                }
                double h = x[seg + 1] - x[seg];
                double t = (v - x[seg]) / h;
                double u = 1 - t;
                value = u * y[seg] + t * y[seg + 1]
                        + ((u * u * u - u) * m[seg] + (t * t * t - t) * m[seg + 1]) * h * h / 6;
            }
            lut[v] = (int) Math.max(0, Math.min(255, Math.round(value)));
        }
        return lut;
    }

    /** A direct, native-order buffer holding values, positioned at position. */
    public static FloatBuffer createFloatBuffer(float[] values, int position) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(position);
        return buffer;
    }

    // ---- Views and screens ----

    /** Plays the animation resource on view, starting after startOffset ms. */
    public static void playViewAnimation(View view, Context context, int animRes, int startOffset) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        animation.setStartOffset(startOffset);
        view.startAnimation(animation);
    }

    /** The picker's camera button: the picker closes, back to the camera that opened it. */
    public static void finishWithCameraResult(Activity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public static void openInPlayStore(Context context, String pkg) {
        ScreenUtils.openStorePage(context, pkg);
    }

    /** Analytics event with one parameter. */
    public static void logEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }

    /** Loads the device's picture folders on a new thread, which hands them to callback. */
    public static void runAsync(Context context, app.picker.loader.FolderLoadCallback callback) {
        new Thread(new app.picker.loader.ImageScanTask(context, callback)).start();
    }
}
