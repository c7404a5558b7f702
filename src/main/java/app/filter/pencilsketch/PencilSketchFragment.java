/*
 * Settings screen for the pencil sketch filter. It binds two seek bars to the current
 * PencilSketchFilter's blur radius and contrast, sets each bar from the filter's value, and uses
 * listeners to write changes back and call execute on the host FilterTask.
 */
package app.filter.pencilsketch;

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

public class PencilSketchFragment extends Fragment {

    public SeekBar blurRadiusSeekBar;
    public SeekBar contrastSeekBar;
    public FilterTask activity;
    public PencilSketchFilter filter;

    // Accessors used by the seek bar listeners
    public static PencilSketchFilter getFilter(PencilSketchFragment fragment) {
        return fragment.filter;
    }

    public static FilterTask getFilterTask(PencilSketchFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the host activity is a FilterTask. The filter cast
        // likewise needs the app's current filter to be a PencilSketchFilter. Both fields are set
        // in onCreate, so they are ready before onCreateView calls bindViews.
        activity = (FilterTask) getActivity();
        filter = (PencilSketchFilter) FilterApp.getInstance().currentFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_filterconfig_pencilsketch2, container, false);
        bindViews(root);
        return root;
    }

    public final void bindViews(View root) {
        blurRadiusSeekBar = (SeekBar) root.findViewById(R.id.blurRadiusSeekBar);
        contrastSeekBar = (SeekBar) root.findViewById(R.id.contrastSeekBar);
        // The bars are set before the listeners are attached, so this first setting does not call
        // execute. SeekBar clamps any value outside its range.
        blurRadiusSeekBar.setProgress(filter.blurRadius);
        contrastSeekBar.setProgress(filter.contrast);
        blurRadiusSeekBar.setOnSeekBarChangeListener(new BlurRadiusListener(this));
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastListener(this));
    }
}
