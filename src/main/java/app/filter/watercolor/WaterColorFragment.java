/*
 * Settings screen for the watercolor filter. onCreate stores the host activity as a FilterTask and
 * the app's current filter as a WaterColorFilter. onCreateView inflates the layout, and bindViews
 * looks up four seek bars, seeds each one from its filter field, and then gives each bar a
 * listener that writes that field back and reruns the task.
 */
package app.filter.watercolor;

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

public class WaterColorFragment extends Fragment {

    public FilterTask activity;
    public WaterColorFilter filter;

    public static WaterColorFilter getFilter(WaterColorFragment fragment) {
        return fragment.filter;
    }

    /**
     * Returns the stored FilterTask field, not the result of the no-argument Fragment.getActivity.
     */
    public static FilterTask getActivity(WaterColorFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (FilterTask) getActivity();
        // The cast throws ClassCastException unless the app's current filter is a WaterColorFilter
        // when this fragment is created.
        filter = (WaterColorFilter) FilterApp.getInstance().currentFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutRes.fragment_filterconfig_watercolor, container, false);

        bindViews(root);

        return root;
    }

    public final void bindViews(View root) {
        // The seek bars are locals, not fields, so this fragment keeps no reference to them after
        // binding.
        final SeekBar spatialRadiusSeekBar = (SeekBar) root.findViewById(R.id.spatialRadiusSeekBar);
        final SeekBar colorRadiusSeekBar = (SeekBar) root.findViewById(R.id.colorRadiusSeekBar);
        final SeekBar maxLevelsSeekBar = (SeekBar) root.findViewById(R.id.maxLevelsSeekBar);
        final SeekBar scaleFactorSeekBar = (SeekBar) root.findViewById(R.id.scaleFactorSeekBar);

        // SeekBar clamps each value to its range, so a default above a bar's maximum shows as that
        // maximum.
        spatialRadiusSeekBar.setProgress(filter.spatialRadius);
        colorRadiusSeekBar.setProgress(filter.colorRadius);
        maxLevelsSeekBar.setProgress(filter.maxLevels);
        scaleFactorSeekBar.setProgress(filter.scaleFactor);

        // Listeners are attached only after all four bars are seeded, so seeding does not trigger
        // execute.
        spatialRadiusSeekBar.setOnSeekBarChangeListener(new SpatialRadiusListener(this));
        colorRadiusSeekBar.setOnSeekBarChangeListener(new ColorRadiusListener(this));
        maxLevelsSeekBar.setOnSeekBarChangeListener(new MaxLevelsListener(this));
        scaleFactorSeekBar.setOnSeekBarChangeListener(new ScaleFactorListener(this));

    }


}
