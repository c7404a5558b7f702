/*
 * Opens the cut-out guide at its first step. The shared step counter is reset to 1, the title,
 * message, button text and animated image are set, and only then is the guide layout made visible.
 */
package app.cutout.ui;

import android.view.View;

import app.analytics.AnalyticsHelper;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrevik.CutOutActivity;

public class GuideStartListener implements View.OnClickListener {
    public final CutOutActivity activity;

    public GuideStartListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Resetting here means reopening always starts over, whatever step the guide was closed
        // at; GuideNextListener counts on from this value.
        CutOutActivity.setGuideStep(activity, 1);
        CutOutActivity.getGuideTitleView(activity).setText(AnalyticsHelper.newStringBuilder("Guide ").append(String.valueOf(CutOutActivity.getGuideStep(activity))).toString());
        CutOutActivity.getGuideMessageView(activity).setText("1. Select frozen area");
        CutOutActivity.getGuideActionView(activity).setText("Continue");
        GifTypeRequest<Integer> request = Glide.with(activity).load(DrawableIds.cutout_guide_1).asGif();
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        request.into(CutOutActivity.getGuideImageView(activity));
        CutOutActivity.getGuideLayout(activity).setVisibility(View.VISIBLE);
    }
}
