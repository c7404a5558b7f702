/*
 * Clears the filter list's showGotoHint flag and redraws the list the first time one scroll
 * callback moves it sideways by more than 5 pixels.
 */
package app.camera.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CameraMainActivity;

public class CameraScrollListener extends RecyclerView.OnScrollListener {

    public final CameraMainActivity activity;

    public CameraScrollListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            // A dx of 5 or less leaves the hint shown; while the flag stays false, later scrolls
            // skip the redraw.
            if(Math.abs(dx)>5
                    &&CameraMainActivity.getFilterList(activity).showGotoHint
            ){
                CameraMainActivity.getFilterList(activity).showGotoHint = false;CameraMainActivity.getFilterList(activity).notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
