package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import camera.editor.artist.cam.R;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as Android would: it launches the
 * manifest's launcher activity, starts each activity that the app starts, runs the main looper,
 * and reads what the screen shows. It calls the app only through the framework.
 */
public class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    /** Every intent the app started, in order, own activities and other apps' alike. */
    public final List<Intent> started = new ArrayList<>();
    /** The intents that the app started for a result (with a request code of 0 or more). */
    private final List<Intent> forResult = new ArrayList<>();
    private final Set<String> scanned = new HashSet<>();
    private int broadcastsSeen;

    public Device() {
        FreshProcess.clear();
        // On a device the public folders (DCIM, Pictures...) lie on the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Copies the images and videos of a folder to the device's DCIM/Camera and scans them. */
    public List<File> putMedia(File folder) throws Exception {
        List<File> out = new ArrayList<>();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IllegalArgumentException("not a folder: " + folder);
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.getName().matches("(?i).*\\.(jpe?g|png|webp|gif|mp4|3gp)")) {
                File copy = new File(camera, file.getName());
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                media.scan(copy);
                out.add(copy);
            }
        }
        return out;
    }

    /** The media scanner's part: scans what the app asked for by the static call or the broadcast. */
    private void runMediaScanner() {
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            if (scanned.add(path)) {
                media.scan(new File(path));
            }
        }
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (; broadcastsSeen < sent.size(); broadcastsSeen++) {
            Intent intent = sent.get(broadcastsSeen);
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction()) && intent.getData() != null) {
                media.scan(new File(intent.getData().getPath()));
            }
        }
    }

    /** The launcher activity of the manifest, started the way the home screen starts it. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(main);
    }

    /**
     * The camera screen as a new user reaches it: the camera and storage permissions granted, the
     * launcher's consent accepted, then home's camera row.
     */
    public Activity openCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        tap(R.id.i_agree_btn, 1000);
        return tap(R.id.camera_ll, 500);
    }

    /** Starts the activity an intent names, then follows what it starts until one stays on top. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            stack.add(controller);
            controller.create();
            // Android starts and resumes an activity only if it did not finish in onCreate.
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible().topActivityResumed(true).windowFocusChanged(true);
            }
            idle(0);
            return follow();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity class not built: " + intent.getComponent().getClassName(), e);
        }
    }

    /** Runs the main looper for the given time (animations, delayed posts), then follows starts. */
    public Activity idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
        runMediaScanner();
        return follow();
    }

    /**
     * Starts what the top activity started, and drops activities that finished: one started for a
     * result hands its result code and data to the one below, which gets them before it resumes.
     */
    public Activity follow() {
        Activity current = stack.isEmpty() ? null : top();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current != null) {
            next = shadowOf(current).getNextStartedActivity();
        }
        if (next != null) {
            started.add(next);
            ShadowActivity.IntentForResult request = current == null ? null : shadowOf(current).peekNextStartedActivityForResult();
            if (request != null && request.intent == next) {
                shadowOf(current).getNextStartedActivityForResult();
                if (request.requestCode >= 0) {
                    forResult.add(next);
                }
            }
            if (next.getComponent() != null && isOwn(next)) {
                try {
                    Class.forName(next.getComponent().getClassName());
                    return start(next);
                } catch (ClassNotFoundException e) {
                    System.out.println("Not built yet, not started: " + next.getComponent().getClassName());
                }
            }
            return follow();
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1).restart();
                if (forResult.remove(done.getIntent())) {
                    ShadowActivity result = shadowOf(done.get());
                    shadowOf(below.get()).receiveResult(done.getIntent(), result.getResultCode(), result.getResultIntent());
                }
                below.resume();
            }
        }
        return stack.isEmpty() ? null : top();
    }

    /** An intent for another app (store, chooser, share) is recorded, not started. */
    public boolean isOwn(Intent intent) {
        return app.getPackageName().equals(intent.getComponent().getPackageName());
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Taps a view of the top activity and lets the looper run for the given time. */
    public Activity tap(int id, long millis) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + top().getResources().getResourceName(id) + " on " + top());
        }
        view.performClick();
        return idle(millis);
    }

    /** Presses the back key on the top activity. */
    public Activity back(long millis) {
        return press(KeyEvent.KEYCODE_BACK, millis);
    }

    /** Presses a key on the top activity: down, then up, as a device sends it. */
    public Activity press(int keyCode, long millis) {
        return hold(keyCode, 0, millis);
    }

    /** Holds a key on the top activity: down, the repeated downs a held key sends 50 ms apart, then up. */
    public Activity hold(int keyCode, int repeats, long millis) {
        for (int repeat = 0; repeat <= repeats; repeat++) {
            if (repeat > 0) {
                idle(50);
            }
            top().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, repeat));
        }
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return idle(millis);
    }

    /** Draws the top activity's window into a PNG. */
    public File screenshot(File file) throws Exception {
        View decor = top().getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The text of every shown TextView of the top activity's window, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
