/*
 * No state is held here; each result comes from the arguments, the default preferences or the
 * clock. Overloads share names across groups, so argument types decide the work: logEvent
 * broadcasts system-wide, broadcasts in-process, stores a boolean or stores a string, and the
 * three members named a broadcast, concatenate or animate. The join helpers and the timed
 * buildFileName append to the StringBuilder they are given, and that builder keeps the text after
 * the call.
 */
package app.analytics;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small shared helpers, despite the name: broadcasts, preference reads and writes, StringBuilder
 * factories and joins, float animators, preference summaries and text colours. Members that do
 * the same thing under another name hand over to one body.
 */
public class AnalyticsHelper {

    // ---- Broadcasts ----

    /**
     * Sends the action as a system broadcast from the given context; the receivers are
     * registered with registerReceiver (for example "finish_activity", "close_animation").
     */
    public static void sendBroadcast(String action, Context context) {
        // The intent carries only the action, with no extras or target, so every receiver
        // registered for that action gets it; delivery is asynchronous and this returns at once.
        context.sendBroadcast(new Intent(action));
    }

    /**
     * Despite its name nothing is logged: this overload is chosen for a Context argument and
     * broadcasts system-wide, unlike logEvent with a LocalBroadcastManager.
     */
    public static void logEvent(String action, Context context) {
        sendBroadcast(action, context);
    }

    public static void sendAction(String action, Context context) {
        sendBroadcast(action, context);
    }

    public static void sendEvent(String action, Context context) {
        sendBroadcast(action, context);
    }

    public static void sendSignal(String action, Context context) {
        sendBroadcast(action, context);
    }

    public static void trackEvent(String action, Context context) {
        sendBroadcast(action, context);
    }

    public static void recordEvent(String action, Context context) {
        sendBroadcast(action, context);
    }

    public static void postEvent(String action, Context context) {
        sendBroadcast(action, context);
    }

    /**
     * One of three overloads of a: with a Context it broadcasts, with an int it concatenates, and
     * with animator arguments it starts an animation.
     */
    public static void a(String action, Context context) {
        sendBroadcast(action, context);
    }

    /** Sends the action through the given in-process LocalBroadcastManager. */
    public static void broadcast(String action, LocalBroadcastManager manager) {
        // Delivery stays in this process and reaches only receivers registered with the same
        // LocalBroadcastManager; receivers registered on a Context don't get it, and the reverse
        // holds for sendBroadcast above.
        manager.sendBroadcast(new Intent(action));
    }

    /**
     * Same name as the Context overload but in-process only; passing a manager instead of a
     * context changes which receivers hear the action.
     */
    public static void logEvent(String action, LocalBroadcastManager manager) {
        broadcast(action, manager);
    }

    public static void sendAction(String action, LocalBroadcastManager manager) {
        broadcast(action, manager);
    }

    public static void sendEvent(String action, LocalBroadcastManager manager) {
        broadcast(action, manager);
    }

    // ---- Default SharedPreferences ----

    public static void putBoolean(Context context, String key, boolean value) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // read straight after sees the new value but no write error is reported.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void savePreference(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putBooleanPreference(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void trackFeature(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /**
     * With a boolean third argument logEvent stores a flag rather than broadcasting; key and value
     * reach the preferences unchanged.
     */
    public static void logEvent(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /** A null value marks a download state as cleared. */
    public static void putString(Context context, String key, String value) {
        // Editor.putString with null acts as remove, so afterwards getString on that key returns
        // the caller's default.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putPreference(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setDownloadState(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * With a String third argument logEvent stores text under the key, replacing any earlier value
     * of that key.
     */
    public static void logEvent(Context context, String key, String value) {
        putString(context, key, value);
    }

    /** Reads a boolean from the default preferences of the fragment's context. */
    public static boolean getFlag(Fragment fragment, String key, boolean defaultValue) {
        // The fragment must be attached, since its context locates the preferences; a missing key
        // yields defaultValue, and a key holding a non-boolean throws ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).getBoolean(key, defaultValue);
    }

    public static boolean readBoolean(Fragment fragment, String key, boolean defaultValue) {
        return getFlag(fragment, key, defaultValue);
    }

    // ---- Numbered keys (prefix + number) written through a given editor ----

    public static void putPref(String prefix, int number, SharedPreferences.Editor editor, String value) {
        // The key is the prefix followed by the number in decimal, e.g. "item" and 3 give "item3";
        // apply also commits any other edits pending on the same editor.
        editor.putString(prefix + number, value).apply();
    }

    public static void putPref(StringBuilder prefix, int number, SharedPreferences.Editor editor, String value) {
        // Only the builder's current text is used as the prefix; the builder itself isn't changed.
        putPref(prefix.toString(), number, editor, value);
    }

    public static void setDownloadState(String prefix, int number, SharedPreferences.Editor editor, String value) {
        putPref(prefix, number, editor, value);
    }

    public static void putWithPrefix(String prefix, int number, SharedPreferences.Editor editor, String value) {
        putPref(prefix, number, editor, value);
    }

    public static void putIndexedPreference(String prefix, int number, SharedPreferences.Editor editor, String value) {
        putPref(prefix, number, editor, value);
    }

    public static void putNumberedString(String prefix, int number, SharedPreferences.Editor editor, String value) {
        putPref(prefix, number, editor, value);
    }

    public static void putWithBuilder(StringBuilder prefix, int number, SharedPreferences.Editor editor, String value) {
        putPref(prefix, number, editor, value);
    }

    public static void putBuiltPreference(StringBuilder prefix, int number, SharedPreferences.Editor editor, String value) {
        putPref(prefix, number, editor, value);
    }

    public static void putBuiltString(StringBuilder prefix, int number, SharedPreferences.Editor editor, String value) {
        putPref(prefix, number, editor, value);
    }

    // ---- StringBuilder factories ----

    public static StringBuilder newBuilder(String text) {
        // Each call returns a fresh builder holding the text; a null text throws
        // NullPointerException rather than giving "null".
        return new StringBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }

    public static StringBuilder newMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder createMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder createLog(String text) {
        return newBuilder(text);
    }

    public static StringBuilder createLogBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder log(String text) {
        return newBuilder(text);
    }

    public static StringBuilder buildLabel(String text) {
        return newBuilder(text);
    }

    // ---- Joins ----

    /** Appends the two parts to the builder and returns the whole text. */
    public static String joinPath(StringBuilder builder, String first, String second) {
        // The given builder is changed and keeps both parts, so reusing it accumulates. Example:
        // builder "a/" with "b" and ".jpg" returns "a/b.jpg" and still holds it afterwards; a null
        // part appends "null".
        return builder.append(first).append(second).toString();
    }

    public static String buildPath(StringBuilder builder, String first, String second) {
        return joinPath(builder, first, second);
    }

    public static String buildString(StringBuilder builder, String first, String second) {
        return joinPath(builder, first, second);
    }

    public static String append(StringBuilder builder, String first, String second) {
        return joinPath(builder, first, second);
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return joinPath(builder, first, second);
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return joinPath(builder, first, second);
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        return joinPath(builder, first, second);
    }

    /** Appends the string resource and then the separator, as a label such as "Size: ". */
    public static StringBuilder appendString(Resources resources, int resId, StringBuilder builder, String separator) {
        // Returns the same builder for chaining; an unknown resId throws
        // Resources.NotFoundException.
        return builder.append(resources.getString(resId)).append(separator);
    }

    /** The text followed by the value. */
    public static String concat(String text, Object value) {
        // Uses a fresh builder, so nothing is shared between calls; the value goes through
        // String.valueOf, so null gives "null" and concat("n=", 5) gives "n=5".
        return new StringBuilder().append(text).append(value).toString();
    }

    public static String concat(String prefix, int number, String suffix) {
        // The number is written in decimal with no padding: ("IMG_", 7, ".jpg") gives "IMG_7.jpg",
        // and -1 gives "IMG_-1.jpg".
        return new StringBuilder().append(prefix).append(number).append(suffix).toString();
    }

    public static String concatText(String text, String value) {
        return concat(text, value);
    }

    public static String concatIndex(String prefix, int number) {
        // The int is boxed and lands in concat(String, Object), not the three-argument form.
        return concat(prefix, number);
    }

    public static String appendSuffix(String text, String suffix) {
        return concat(text, suffix);
    }

    /** The log-named members only build the message (their callers drop it); nothing is logged. */
    public static String log(String text, String value) {
        return concat(text, value);
    }

    public static String logDebug(String text, String value) {
        return concat(text, value);
    }

    public static String logPair(String text, String value) {
        return concat(text, value);
    }

    public static String logInt(String text, int value) {
        return concat(text, value);
    }

    /**
     * This a overload picks concat by its int argument, so a("x", 2) returns "x2".
     */
    public static String a(String text, int value) {
        return concat(text, value);
    }

    public static String buildFileName(String prefix, int number, String suffix) {
        return concat(prefix, number, suffix);
    }

    /**
     * Appends the current time in the given format and the extension to a path relative to the
     * external storage root (such as "DCIM/Camera/IMG_"), and returns it as an absolute path.
     */
    public static String buildFileName(SimpleDateFormat format, StringBuilder prefix, String extension) {
        // The prefix builder is changed and keeps the time and extension; each call reads the
        // clock once, so a format with second resolution gives equal names for two calls in the
        // same second.
        String relativePath = prefix.append(format.format(new Date())).append(extension).toString();
        // Only a path is resolved against the external storage root; no file or directory is
        // created here.
        return Environment.getExternalStoragePublicDirectory(relativePath).getAbsolutePath();
    }

    // ---- Animators ----

    /** Builds a float ObjectAnimator on the property, sets its duration and starts it. */
    public static ObjectAnimator animate(Object target, String property, float[] values, long duration) {
        // With one value the animation runs from the property's current value to it; with more,
        // through each in order. The property is found by name through the target's setter.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, values);
        animator.setDuration(duration);
        // start must run on a thread with a Looper; the animator is returned already running, so
        // listeners added afterwards miss its start event.
        animator.start();
        return animator;
    }

    public static ObjectAnimator animateProperty(Object target, String property, float[] values, long duration) {
        return animate(target, property, values, duration);
    }

    public static ObjectAnimator animateFloat(Object target, String property, float[] values, long duration) {
        return animate(target, property, values, duration);
    }

    public static ObjectAnimator playAnimation(Object target, String property, float[] values, long duration) {
        return animate(target, property, values, duration);
    }

    public static ObjectAnimator startFloatAnimator(Object target, String property, float[] values, long duration) {
        return animate(target, property, values, duration);
    }

    public static ObjectAnimator floatAnimator(Object target, String property, float[] values, long duration) {
        return animate(target, property, values, duration);
    }

    public static ObjectAnimator createAnimator(Object target, String property, float[] values, long duration) {
        return animate(target, property, values, duration);
    }

    public static ObjectAnimator ofFloatWithDuration(Object target, String property, float[] values, long duration) {
        return animate(target, property, values, duration);
    }

    public static ObjectAnimator a(Object target, String property, float[] values, long duration) {
        return animate(target, property, values, duration);
    }

    // ---- Preference summaries ----

    public static void setSummaryRes(PreferenceFragment fragment, int resId, Preference preference) {
        // getResources needs the fragment attached to an activity, otherwise it throws
        // IllegalStateException; the summary is fixed text, not tied to the preference's value.
        preference.setSummary(fragment.getResources().getString(resId));
    }

    public static void setSummary(PreferenceFragment fragment, int resId, Preference preference) {
        setSummaryRes(fragment, resId, preference);
    }

    public static void setSummaryFromResource(PreferenceFragment fragment, int resId, Preference preference) {
        setSummaryRes(fragment, resId, preference);
    }

    /**
     * Only the summary text is set; the preference's stored value is left as it is.
     */
    public static void applyQualityPref(PreferenceFragment fragment, int resId, Preference preference) {
        setSummaryRes(fragment, resId, preference);
    }

    // ---- Text colour ----

    /** The id is a colour resource (type 0x06), applied as the view's text colour. */
    public static void setTextRes(Context context, int colorRes, TextView textView) {
        // The one-argument getColor resolves the colour without a theme.
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void applyStyle(Context context, int colorRes, TextView textView) {
        setTextRes(context, colorRes, textView);
    }

    public static void applyHint(Context context, int colorRes, TextView textView) {
        setTextRes(context, colorRes, textView);
    }
}
