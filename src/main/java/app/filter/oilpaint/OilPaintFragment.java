/*
 * Settings screen for the oil paint filter. It binds two seek bars to the current OilPaintFilter's
 * radius and levels, sets each bar from the filter's value, and uses listeners to write changes
 * back and call execute on the host FilterTask.
 */
package app.filter.oilpaint;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.filter2.FilterApp;
import app.filter2.FilterTask;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;

public class OilPaintFragment extends Fragment {

    public SeekBar radiusSeekBar;
    public SeekBar levelsSeekBar;
    public FilterTask activity;
    public OilPaintFilter filter;

    // Accessors used by the seek bar listeners
    public static OilPaintFilter getFilter(OilPaintFragment fragment) {
        return fragment.filter;
    }

    public static FilterTask getFilterTask(OilPaintFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the host activity is a FilterTask. The filter cast
        // likewise needs the app's current filter to be an OilPaintFilter. Both fields are set in
        // onCreate, so they are ready before onCreateView calls bindViews.
        activity = (FilterTask) getActivity();
        filter = (OilPaintFilter) FilterApp.getInstance().currentFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_filterconfig_oilpaint, container, false);
        bindViews(root);
        return root;
    }

    public final void bindViews(View root) {
        radiusSeekBar = (SeekBar) root.findViewById(R.id.radiusSeekBar);
        levelsSeekBar = (SeekBar) root.findViewById(R.id.levelsSeekBar);
        // The bars are set before the listeners are attached, so this first setting does not call
        // execute. SeekBar clamps any value outside its range.
        radiusSeekBar.setProgress(filter.radius);
        levelsSeekBar.setProgress(filter.levels);
        radiusSeekBar.setOnSeekBarChangeListener(new OilPaintRadiusListener(this));
        levelsSeekBar.setOnSeekBarChangeListener(new OilPaintLevelsListener(this));
    }
}
