package e.h.a.a.feedback;

import android.view.View;

import app.analytics.AnalyticsHelper;

/**
 * Removes one image path from the picker's list, refreshes every tile and logs an analytics event.
 */
public class ImageRemoveListener implements View.OnClickListener {
    public final ImagePickerAdapter adapter;
    public final int position;

    public ImageRemoveListener(ImagePickerAdapter imagePickerAdapter, int i) {
        this.adapter = imagePickerAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.paths.remove(this.position);
        // A full refresh rebinds every tile, so each listener gets its new position after the list
        // shifts.
        this.adapter.notifyDataSetChanged();
        AnalyticsHelper.logEvent("refresh_image_path", this.adapter.context);
    }
}
