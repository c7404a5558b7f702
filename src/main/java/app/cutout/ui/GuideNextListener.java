/*
 * Advances the cut-out guide by one step per tap. The step counter lives on the activity:
 * GuideStartListener sets it to 1, and each tap here increments it, retitles the guide and loads
 * the matching animated image with Glide. The tap after step 4 closes the guide and resets the
 * counter. The first close also shows the zoom tip once.
 */
package app.cutout.ui;

import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;
import base.util.ScreenUtils;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrevik.CutOutActivity;

public class GuideNextListener implements View.OnClickListener {
    public final CutOutActivity activity;

    public GuideNextListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The increment comes first, so every check below sees the new step; from 1 the title
        // becomes "Guide 2". At step 5 the title is set to "Guide 5" even though the layout is
        // hidden right after.
        CutOutActivity.setGuideStep(activity, 1 + CutOutActivity.getGuideStep(activity));
        CutOutActivity.getGuideTitleView(activity).setText(AnalyticsHelper.newStringBuilder("Guide ").append(String.valueOf(CutOutActivity.getGuideStep(activity))).toString());
        if (CutOutActivity.getGuideStep(activity) == 2) {
            CutOutActivity.getGuideMessageView(activity).setText("2. Click to erase");
            CutOutActivity.getGuideActionView(activity).setText("Continue");
            GifTypeRequest<Integer> request = Glide.with(activity).load(DrawableIds.cutout_guide_2).asGif();
            // SOURCE keeps the original GIF data in Glide's disk cache, so later loads of the same
            // step reuse it.
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.into(CutOutActivity.getGuideImageView(activity));
        } else if (CutOutActivity.getGuideStep(activity) == 3) {
            CutOutActivity.getGuideMessageView(activity).setText("3. Erase the details");
            CutOutActivity.getGuideActionView(activity).setText("Continue");
            GifTypeRequest<Integer> request = Glide.with(activity).load(DrawableIds.cutout_guide_3).asGif();
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.into(CutOutActivity.getGuideImageView(activity));
        } else if (CutOutActivity.getGuideStep(activity) == 4) {
            CutOutActivity.getGuideMessageView(activity).setText("4. Repair the details");
            // Step 4 is the last content step, so its button reads "Next" rather than "Continue".
            GifTypeRequest<Integer> request = Glide.with(activity).load(DrawableIds.cutout_guide_4).asGif();
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.into(CutOutActivity.getGuideImageView(activity));
            CutOutActivity.getGuideActionView(activity).setText("Next");
        } else if (CutOutActivity.getGuideStep(activity) == 5) {
            // The counter goes back to 1, so the next GuideNextListener tap after a reopen
            // continues at 2.
            CutOutActivity.setGuideStep(activity, 1);
            CutOutActivity.getGuideLayout(activity).setVisibility(View.GONE);
            // The flag defaults to true and is written false right after the tip, so the tip shows
            // on the first completed guide only.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_show_zoom_tip", true)) {
                ScreenUtils.showZoomTip();
                AnalyticsHelper.saveBoolean(activity, "first_show_zoom_tip", false);
            }
        }
    }
}
