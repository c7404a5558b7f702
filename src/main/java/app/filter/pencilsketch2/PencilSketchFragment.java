/*
 * Settings screen for the pencil-sketch filter. onCreate stores the host activity as a FilterTask
 * and the app's current filter as a PencilSketchFilter. onCreateView inflates the layout, and
 * bindViews seeds both seek bars from the filter before attaching listeners that edit the filter
 * and rerun the task.
 */
package app.filter.pencilsketch2;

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

    public FilterTask activity;
    public SeekBar blurRadiusSeekBar;
    public SeekBar contrastSeekBar;
    public PencilSketchFilter filter;


    public static PencilSketchFilter getFilter(PencilSketchFragment fragment) {
        return fragment.filter;
    }

    /**
     * Returns the stored FilterTask field, unlike the no-argument Fragment.getActivity that
     * onCreate calls.
     */
    public static FilterTask getActivity(PencilSketchFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (FilterTask) getActivity();
        // The cast throws ClassCastException unless the app's current filter is already a
        // PencilSketchFilter when this fragment is created.
        filter = (PencilSketchFilter) FilterApp.getInstance().currentFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutRes.fragment_filterconfig_pencilsketch2, container, false);

        bindViews(root);

        return root;
    }

    public final void bindViews(View root) {
        blurRadiusSeekBar = (SeekBar) root.findViewById(R.id.blurRadiusSeekBar);
        contrastSeekBar = (SeekBar) root.findViewById(R.id.contrastSeekBar);

        blurRadiusSeekBar.setProgress(filter.blurRadius);
        contrastSeekBar.setProgress(filter.contrast);

        // Listeners are attached after the initial setProgress calls, so seeding the bars does not
        // rerun the task.
        blurRadiusSeekBar.setOnSeekBarChangeListener(new BlurRadiusListener(this));
        contrastSeekBar.setOnSeekBarChangeListener(new PencilContrastListener(this));
    }


}
