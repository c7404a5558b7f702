/*
 * Settings screen for the sketch filter. onCreate keeps the host activity as a FilterTask and the
 * app's current filter as a SketchFilter. onCreateView inflates the layout, and bindViews copies
 * the filter's blend and contrast into the two seek bars before giving each bar its listener.
 */
package app.filter.sketch;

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

public class SketchFragment extends Fragment {

    public FilterTask activity;
    public SeekBar blendSeekBar;
    public SeekBar contrastSeekBar;
    public SketchFilter filter;

    public static SketchFilter getFilter(SketchFragment fragment) {
        return fragment.filter;
    }

    public static FilterTask getActivity(SketchFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This throws ClassCastException if the host activity does not implement FilterTask.
        this.activity = (FilterTask) getActivity();
        // The app's current filter must already be a SketchFilter here, or the cast fails.
        filter = (SketchFilter) FilterApp.getInstance().currentFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutRes.fragment_filterconfig_sketch, container, false);

        bindViews(root);

        return root;
    }

    public final void bindViews(View root) {
        blendSeekBar = (SeekBar) root.findViewById(R.id.sketchBlendSeekBar);
        contrastSeekBar = (SeekBar) root.findViewById(R.id.contrastSeekBar);

        // SeekBar clamps these values to its own range, so the bar can show a value that differs
        // from the one the filter holds.
        blendSeekBar.setProgress(filter.blend);
        contrastSeekBar.setProgress(filter.contrast);

        // Listeners are set only after seeding, so the setProgress calls above do not trigger
        // execute.
        blendSeekBar.setOnSeekBarChangeListener(new SketchBlendListener(this));
        contrastSeekBar.setOnSeekBarChangeListener(new SketchContrastListener(this));
    }


}
