/*
 * Clickable text span for CameraPrivacyActivity that opens CameraHelpActivity with two int extras
 * and a custom enter animation.
 */
package app.about;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import camera.editor.artist.cam.privacy.CameraHelpActivity;
import camera.editor.artist.cam.privacy.CameraPrivacyActivity;

public class HelpLinkSpanB extends ClickableSpan {
    private final CameraPrivacyActivity activity;

    public HelpLinkSpanB(CameraPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens CameraHelpActivity with selector 205. It differs from HelpLinkSpanA only in that
        // value.
        Intent intentHelpRow = new Intent(activity,
                CameraHelpActivity.class);
        // Extras are passed under the keys "show_or_hide_title" and "switch_webview_select"; the
        // values are used as they stand.
        intentHelpRow.putExtra("show_or_hide_title", 101);
        intentHelpRow.putExtra("switch_webview_select", 205);
        activity.startActivity(intentHelpRow);
        // Called right after startActivity so the enter animation applies to the new screen; an
        // exit value of 0 gives the current screen no animation.
        activity.overridePendingTransition(2130771981, 0);
    }

}
