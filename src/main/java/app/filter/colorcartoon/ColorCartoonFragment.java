/*
 * Settings screen for the color cartoon filter. It binds two seek bars to the current
 * ColorCartoonFilter's thickness and threshold, sets each bar from the filter's value, and uses
 * listeners to write changes back and call execute on the host FilterTask.
 */
package app.filter.colorcartoon;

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

public class ColorCartoonFragment extends Fragment {

    public SeekBar thicknessSeekBar;
    public SeekBar thresholdSeekBar;
    public FilterTask activity;
    public ColorCartoonFilter filter;

    // Accessors used by the seek bar listeners
    public static ColorCartoonFilter getFilter(ColorCartoonFragment fragment) {
        return fragment.filter;
    }

    public static FilterTask getFilterTask(ColorCartoonFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the host activity is a FilterTask. The filter cast
        // likewise needs the app's current filter to be a ColorCartoonFilter. Both fields are set
        // in onCreate, so they are ready before onCreateView calls bindViews.
        activity = (FilterTask) getActivity();
        filter = (ColorCartoonFilter) FilterApp.getInstance().currentFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_filterconfig_colorcartoon, container, false);
        bindViews(root);
        return root;
    }

    public final void bindViews(View root) {
        thicknessSeekBar = (SeekBar) root.findViewById(R.id.thicknessSeekBar);
        thresholdSeekBar = (SeekBar) root.findViewById(R.id.thresholdSeekBar);
        // The bars are set before the listeners are attached, so this first setting does not call
        // execute. SeekBar clamps any value outside its range.
        thicknessSeekBar.setProgress(filter.thickness);
        thresholdSeekBar.setProgress(filter.threshold);
        thicknessSeekBar.setOnSeekBarChangeListener(new ColorCartoonThicknessListener(this));
        thresholdSeekBar.setOnSeekBarChangeListener(new ColorCartoonThresholdListener(this));
    }
}
