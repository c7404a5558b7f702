/*
 * Sets up process-wide state once per app start, and only in the app's main process. It stores the
 * singleton, records total RAM in megabytes, and builds an OkHttp client with 30-second timeouts,
 * no proxy and a custom hostname verifier, which it hands to OkGo. It then starts the utility,
 * analytics and provider libraries. Before that, attachBaseContext installs secondary dex files
 * unless they are already installed. On Samsung devices, reflection points an emergency-manager
 * singleton (API 19 to 24, after the first activity is destroyed) and a clipboard UI manager (API
 * 21 and up) at the application context instead of an activity.
 */
package com.camera.function.main.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.camera.base.res.AnimationResources;
import app.camera.listener.HostMatchVerifier;
import app.analytics.AnalyticsHelper;
import app.provider.ProviderInitializer;
import app.util.DisplayHelper;
import b.x.ka;
import support.multidex.MultiDexHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CameraApplication extends Application  {
    public static boolean isInitialized = false;
    public static boolean isDebuggable;

    /**
     * Assigned only in the main process's onCreate, so it is null before that runs and in any
     * other process.
     */
    public static CameraApplication instance;
    public static boolean isAnalyticsEnabled = true;
    public ActivityManager activityManager;
    public ActivityManager.MemoryInfo memoryInfo;

    /**
     * Total device RAM in whole megabytes, rounded down by integer division.
     */
    public long totalMemoryMb;

    public static boolean isNightMode;
    public static boolean isOffline;
    public static boolean isPremium;
    public static boolean isRecording;
    public static boolean isLogEnabled;
    public static boolean isCollecting;
    public static boolean isFirstLaunch;
    /**
     * Static copy of totalMemoryMb so callers without an instance can read it; it stays 0 until
     * main-process onCreate runs.
     */
    public static long sharedTotalMemoryMb;

    public static class SamsungLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public Application application;

        public SamsungLifecycleCallbacks(Application application) {
            this.application = application;
        }

        /**
         * The manufacturer check is an exact, case-sensitive match, and the API range 19 to 24
         * includes both ends.
         */
        public static void registerForSamsung(Application application) {
            if (Build.MANUFACTURER.equals("samsung")) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.KITKAT && sdkInt <= Build.VERSION_CODES.N) {
                    application.registerActivityLifecycleCallbacks(new SamsungLifecycleCallbacks(application));
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        /**
         * First reads the static sInstance field, passing a null receiver, then replaces that
         * object's mContext with the application. If the class or fields are absent, or the
         * singleton is still null, the exception is swallowed.
         */
        @Override
        public void onActivityDestroyed(Activity activity) {
            // Point Samsung's emergency manager singleton at the application context instead of an activity
            try {
                Class<?> managerClass = Class.forName("com.samsung.android.emergencymode.SemEmergencyManager");
                Field field = managerClass.getDeclaredField("sInstance");
                field.setAccessible(true);
                Object manager = field.get((Object)null);
                field = managerClass.getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(manager, this.application);
            } catch (Exception exc) {
            }
            // Unregisters whether or not the reflection worked, so this runs for the first
            // destroyed activity only.
            this.application.unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    public static CameraApplication getInstance() {
        return instance;
    }

    public static long getTotalMemoryMb() {
        return sharedTotalMemoryMb;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Skips installation when the helper already reports the dex files as installed.
        if (!MultiDexHelper.isInstalled) {
            int sdkVersion = Build.VERSION.SDK_INT;
            ApplicationInfo applicationInfo = null;
            // If getApplicationInfo throws, applicationInfo stays null and nothing is installed,
            // with no error. A failure inside install itself is rethrown below.
            try {
                try {
                    applicationInfo = this.getApplicationInfo();
                } catch (RuntimeException ex) {
                }
                if (applicationInfo != null) {
                    MultiDexHelper.install(this,
                        new File(applicationInfo.sourceDir),
                        new File(applicationInfo.dataDir),
                        "secondary-dexes", "", true);
                }
            }
            catch (Exception installException) {
                // Produces a message of the form "MultiDex installation failed (<cause message>)."
                // and aborts startup.
                throw new RuntimeException(
                    AnalyticsHelper.newMessage(
                            "MultiDex installation failed ("
                                )
                        .append(installException.getMessage()).append(").").toString());
            }
        }
    }

    /**
     * Finds this pid among the running processes and compares its name with the package name. The
     * default process carries the package name, while a process such as "pkg:remote" does not. If
     * no entry matches, the name stays empty and the result is false.
     */
    public boolean isMainProcess() {
        String packageName = this.getApplicationContext().getPackageName();
        int myPid = android.os.Process.myPid();
        String processName = "";
        Iterator processIterator = ((ActivityManager)this.getApplicationContext()
            .getSystemService("activity"))
            .getRunningAppProcesses()
            .iterator();

        while(processIterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo)processIterator.next();
            if (processInfo.pid == myPid) {
                processName = processInfo.processName;
            }
        }

        return packageName.equals(processName);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every step below is skipped in secondary processes.
        if (this.isMainProcess()) {
            CameraApplication.instance = this;
            AnimationResources.context = this;
            this.activityManager = (ActivityManager) this.getSystemService("activity");
            this.memoryInfo = new ActivityManager.MemoryInfo();
            this.activityManager.getMemoryInfo(this.memoryInfo);
            // Example: a totalMem of 3,900,000,000 bytes becomes 3,808,593 KB, then 3719 MB.
            this.totalMemoryMb = this.memoryInfo.totalMem / 1024L / 1024L;
            CameraApplication.sharedTotalMemoryMb = this.totalMemoryMb;
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
            okHttpBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
            okHttpBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
            // NO_PROXY makes the client ignore any system or Wi-Fi proxy setting.
            okHttpBuilder.proxy(Proxy.NO_PROXY);
            okHttpBuilder.hostnameVerifier(new HostMatchVerifier(this));
            OkGo okGo = OkGo.getInstance();
            okGo.init(this);
            // The built client is set after init, so requests use these timeouts, this proxy rule
            // and this verifier.
            okGo.setOkHttpClient(okHttpBuilder.build());
            // A request whose call fails on the network is sent again, at most 3 times.
            okGo.setRetryCount(3);
            Utils.init(this);
            ka.track(this);
            DisplayHelper.initDensity(this);

            UMConfigure.init(this, 1, null);
            UMConfigure.setEncryptEnabled(true);
            // Manual mode means pages are reported through explicit onPageStart and onPageEnd
            // calls, as the settings activity does.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            ProviderInitializer.initPrimary();
            ProviderInitializer.initSecondary();
            CameraApplication.SamsungLifecycleCallbacks.registerForSamsung(this);
            // The reflection is attempted only on API 21 and up. On devices without the class, the
            // exception is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Create Samsung's clipboard UI manager with the application context
                try {
                    Class<?> clipboardManagerClass = Class.forName("android.sec.clipboard.ClipboardUIManager");
                    Method getInstanceMethod = clipboardManagerClass.getDeclaredMethod("getInstance",
                        Context.class);
                    getInstanceMethod.setAccessible(true);
                    // Calls the static getInstance with this application as its Context argument,
                    // so the manager is first created with the application context.
                    getInstanceMethod.invoke((Object)null, this);
                } catch (Exception e) {
                }
            }

        }
    }
}
