/*
 * Builds the About preference screen from one of two preference resources, fills in the version
 * summary and gives each of the five preferences a listener in this package that holds this
 * fragment. Most of those listeners share the public lastClickTime field to drop taps that come
 * within a second of the last accepted one. They call back into the static helpers here:
 * showAboutDialog for the store prompt, openMarket for the store page, and shareApp through
 * onShareClicked. Analytics page tracking starts in onResume and ends in onPause under the same
 * page name.
 */
package app.about;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import camera.editor.artist.cam.R;

import app.camera.listener.EventLogger;
import me.drakeet.support.toast.ToastCompat;

@SuppressWarnings("ALL")
public class AboutFragment extends PreferenceFragment {
    /**
     * Time of the last accepted click, in milliseconds; the version, rate, share and privacy
     * listeners compare it with the current time and skip a tap 1000 ms or less after it.
     */
    public long lastClickTime;
    public boolean pending;

    /**
     * Inflates the dialog content, builds the dialog and wires three controls: the image and the
     * cancel text only dismiss it, and the button opens the store through openMarket and then
     * dismisses it. Size and position are set after show(); if show() or any of these steps
     * throws, the exception is printed and the method returns normally.
     */
    public static void showAboutDialog(
            final AboutFragment fragment) {
        View content = View.inflate(fragment.getActivity(), 2131492975, null);
        final ImageView ContainerImgVisitStore = (ImageView) content
                .findViewById(2131296528);
        final TextView TxtContent = (TextView) content.findViewById(R.id.content);
        Button BBtnOpenStore = (Button) content.findViewById(2131297207);
        final TextView TxtCancel = (TextView) content.findViewById(2131296959);

        Typeface font = Typeface.createFromAsset(fragment.getActivity().getAssets(),
                "fonts/Roboto-Regular.ttf");
        TxtContent.setTypeface(font);

        final Dialog dialog = new Dialog(fragment.getActivity());
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The platform title divider is looked up by name and may not exist on a given device, so
        // a null result is skipped.
        View dividerView = dialog.findViewById(fragment.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (dividerView != null) dividerView.setBackgroundColor(Color.TRANSPARENT);

        ContainerImgVisitStore.setOnClickListener(new DialogDismissListener(fragment, dialog));
        TxtCancel.setOnClickListener(new DialogCancelListener(fragment, dialog));
        BBtnOpenStore.setOnClickListener(new DialogOpenStoreListener(fragment, dialog));
        try {
            dialog.show();

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The width is 306 passed through EventLogger.densityScale for this activity and
            // rounded to whole pixels; the height wraps the content.
            int horizontal = Math.round(EventLogger.densityScale(fragment.getActivity(), 306));
            layoutParams.width = horizontal;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // Tall screens get a smaller upward offset
            if ((fragment.getResources().getDisplayMetrics().heightPixels * 1.0f
                    / fragment.getResources().getDisplayMetrics().widthPixels * 1.0f) > 1.80) {
                // Example: a 1080 x 2340 screen gives a ratio of about 2.17, above 1.80, so y is
                // minus 20 scaled; a 1080 x 1920 screen gives about 1.78 and takes the minus 45
                // branch. A negative y moves the window up from the vertical centre.
                layoutParams.y = -Math.round(EventLogger.densityScale(fragment.getActivity(), 20));
            } else {
                layoutParams.y = -Math.round(EventLogger.densityScale(fragment.getActivity(), 45));
            }
            dialog.setCancelable(true);
            // Back can close the dialog, but touches outside it cannot.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static entry used by ShareClickListener; it only forwards to shareApp on the given fragment.
     */
    public static void onShareClicked(AboutFragment fragment) {
        fragment.shareApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // screenSize stays 0 below Lollipop, so isLargeDevice is false on those devices.
        int screenSize = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            screenSize = getActivity().getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK;
        }
        boolean isLargeDevice = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // The first resource is used only on Lollipop or later with a screen smaller than large.
        // Example: a normal phone has size bits 2, below LARGE (3), and loads the first; a large
        // (3) or xlarge (4) screen, or any device below Lollipop, loads the second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isLargeDevice) {
            addPreferencesFromResource(2131886080);
        } else {
            addPreferencesFromResource(2131886081);
        }

        // Every key used below must exist in both resources, since findPreference returns null for
        // a missing key and the next call on it would throw.
        Preference version = findPreference("preference_version");
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            // Example: versionName 2.1 and versionCode 21 give the summary "v2.1(21)". If the
            // package lookup fails, the summary from the resource is kept.
            version.setSummary("v" + packageInfo.versionName + "(" + packageInfo.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each listener receives this fragment so it can reach getActivity() and the shared
        // lastClickTime.
        version.setOnPreferenceClickListener(new VersionClickListener(this));
        findPreference("preference_feedback").setOnPreferenceClickListener(new FeedbackClickListener(this));
        findPreference("preference_rate").setOnPreferenceClickListener(new RateClickListener(AboutFragment.this));
        findPreference("preference_share").setOnPreferenceClickListener(new ShareClickListener(AboutFragment.this));
        findPreference("preference_privacy_policy").setOnPreferenceClickListener(new PrivacyPolicyClickListener(AboutFragment.this));

        String[] entryValues = new String[]{"1", "2", "3"};
        final boolean resolutionPending = pending;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the page start in onResume under the same page name.
        MobclickAgent.onPageEnd("AboutPreferenceFragment");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutPreferenceFragment");
        MobclickAgent.onResume(getActivity());
        View view = getView();
        // The root view is painted white again on every resume.
        view.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Tries the Play Store app first, then the store web page, then a short toast. Only
     * ActivityNotFoundException moves on to the next step; any other exception from startActivity
     * goes to the caller.
     */
    public static void openMarket(Context context, String packageName) {
        boolean isPlayAvailable0 = false;
        boolean isPlayAvailable1 = true;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
            isPlayAvailable0 = true;
        } catch (ActivityNotFoundException ignored) {
        }

        // Fall back to the web store page when the store app cannot be opened
        if (!isPlayAvailable0) {
            // The same intent is reused: its data becomes the web URL and the package restriction
            // is cleared, so any app that handles the link can open it.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                isPlayAvailable1 = false;
            }
            // Reached only when neither the store app nor any handler for the web link exists; a
            // failure while showing the toast is printed and swallowed.
            if (!isPlayAvailable1) {
                try {
                    ToastCompat.makeText(context, context.getString(2131689753), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Opens a chooser for a plain-text ACTION_SEND whose subject, body and chooser title come from
     * string resources; any exception is printed, so the tap then has no effect.
     */
    public final void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    this.getResources().getString(2131689836));
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    this.getResources().getString(2131689835));
            startActivity(Intent.createChooser(shareIntent,
                    this.getResources().getString(2131689834)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
