/*
 * PreviewAdapter attaches this to the play icon over a video preview; a click only sends a
 * play_video event through AnalyticsHelper.
 */
package app.gallery.ui;

import android.view.View;

import app.analytics.AnalyticsHelper;

public class VideoPlayListener implements View.OnClickListener {
    public final PreviewAdapter adapter;

    public VideoPlayListener(PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.sendEvent("play_video", adapter.context);
    }
}
