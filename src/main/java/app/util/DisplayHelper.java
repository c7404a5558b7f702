/*
 * Provides screen metrics, navigation-bar detection and notch detection for the app. initDensity
 * caches density and scaledDensity from the system display metrics once and registers
 * DisplayConfigCallbacks on the Application. Width and height come from the default display
 * through CameraApplication.instance's window manager, with system resources as the fallback.
 * hasNavigationBar combines a framework boolean resource with a system property override, and
 * hasNotch runs a chain of probes that returns at the first positive result.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.camera.function.main.ui.CameraApplication;

import java.lang.reflect.Method;

public class DisplayHelper {

    /**
     * Zero means not yet initialised; initDensity uses this as its run-once guard.
     */
    public static float density = 0.0f;
    public static float scaledDensity = 0.0f;

    public static DisplayMetrics displayMetrics;

    public static boolean enabled;

    public static void initDensity(Application app) {
        // displayMetrics is refreshed on every call, even when density is already set.
        displayMetrics = Resources.getSystem().getDisplayMetrics();
        if (density == 0.0f) {
            try {
                // density is assigned before the callbacks are registered, so if registration
                // throws, later calls see a non-zero density and do not retry.
                density = displayMetrics.density;
                scaledDensity = displayMetrics.scaledDensity;
                app.registerComponentCallbacks(new DisplayConfigCallbacks());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Guards against division by zero: divide(3, 0) returns 0 instead of Infinity.
     */
    public static float divide(float a, float b) {
        return b != 0.0f ? a / b : 0.0f;
    }

    /**
     * Reads the current default display metrics on each call. Any exception, including a null
     * CameraApplication.instance, falls back to the system resources' metrics.
     */
    public static int getScreenWidth() {
        try {
            WindowManager wm = (WindowManager) CameraApplication.instance.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        } catch (Exception e) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
    }

    public static int getScreenHeight() {
        try {
            WindowManager wm = (WindowManager) CameraApplication.instance.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        } catch (Exception e) {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
    }

    /**
     * For a 1080 by 2340 display this returns 1080 in both portrait and landscape.
     */
    public static int getScreenShortSide() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /**
     * Starts from the framework resource config_showNavigationBar, which gives false when the id
     * is not found. The qemu.hw.mainkeys property, read by reflection, then overrides it: "1"
     * forces false, "0" forces true, and any other value or a reflection failure keeps the
     * resource value.
     */
    public static boolean hasNavigationBar(Context ctx) {
        boolean hasNav = false;
        Resources rs = ctx.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNav = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }

        return hasNav;
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * Probes run in order and the first positive one returns true. Exceptions in the reflective
     * probes are swallowed or printed, so the next probe still runs.
     */
    public static boolean hasNotch(Activity activity) {

        int result = 0;
        // The notch system property is read only for this manufacturer; a value of 1 means a
        // notch, and any other value falls through to the next probe.
        if (isXiaomi()) {
            try {
                Class SystemPropertiesClass = activity.getClassLoader().loadClass("android.os.SystemProperties");
                result = ((Integer) SystemPropertiesClass.getMethod("getInt", String.class, Integer.TYPE).invoke(SystemPropertiesClass, new String("ro.miui.notch"), new Integer(0))).intValue();
            } catch (Exception e) {
            }
        }
        if (result == 1) {
            return true;
        }

        boolean notch = false;
        try {
            // The class is loaded by name, so on devices without it the exception is printed and
            // detection continues.
            Class<?> cls = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = cls.getMethod("hasNotchInScreen");
            if (get != null) {
                notch = ((Boolean) get.invoke(cls, new Object[0])).booleanValue();
            }
            if (notch) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> cls2 = activity.getClassLoader().loadClass("android.util.FtFeature");
            // Declared methods are searched by name rather than with getMethod, so the exact
            // parameter type need not be spelled out.
            Method[] mets = cls2.getDeclaredMethods();
            if (mets != null) {
                for (int i = 0; i < mets.length; i++) {
                    if (mets[i] != null && mets[i].getName().equalsIgnoreCase("isFeatureSupport")) {
                        // only the first matching method is consulted
                        if (((Boolean) mets[i].invoke(cls2, 0x00000020)).booleanValue()) {
                            return true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        View decorView = activity.getWindow().getDecorView();
        DisplayCutout cutout = null;
        if (decorView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // getRootWindowInsets can return null, and then this probe is skipped; the cutout
                // check also needs API 28 (P) or later.
                WindowInsets windowInset = decorView.getRootWindowInsets();
                if (windowInset != null) {
                    cutout = windowInset.getDisplayCutout();
                }
            }
        }
        if (cutout != null) {
            return true;
        }

        // A system feature flag queried through the package manager, with no reflection involved.
        if (activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        }

        // Last resort for this manufacturer on API 26 and later: any positive status bar height
        // counts as a notch.
        if (isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if ((resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0) > 0) {
                return true;
            }
        }

        return false;
    }
}
