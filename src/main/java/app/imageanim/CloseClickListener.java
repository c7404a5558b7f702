/*
 * Closes the given PicViewActivity by calling finish each time the attached view is clicked.
 */
package app.imageanim;

import android.view.View;

import com.base.common.imageanim.PicViewActivity;

public class CloseClickListener implements View.OnClickListener {
    public final PicViewActivity activity;

    public CloseClickListener(PicViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
