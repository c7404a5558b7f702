/*
 * Screen of filter buttons that reports the user's choice to its host activity. onCreate takes the
 * activity as the listener, onCreateView inflates the layout and registers this fragment as click
 * handler on each of the seven buttons, and onClick turns the clicked view id into a filter type
 * and passes it on. The listener must be set before any click arrives, which the lifecycle order
 * of onCreate before onCreateView ensures.
 */
package app.filter2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import camera.editor.artist.cam.R;
import app.res.LayoutRes;

import com.pencil.art.filters.EgFilterType;

public class FilterSelectorFragment extends Fragment implements View.OnClickListener {

    public FilterSelectListener listener;

    @Override
    public void onClick(View view) {
        // Each button id maps to exactly one filter type; a click from any other view matches no
        // branch and is ignored.
        int id = view.getId();
        if (id == R.id.colorCartoonFilterBtn)
            this.listener.onFilterSelected(EgFilterType.COLOR_CARTOONEG);
        else if (id == R.id.grayCartoonFilterBtn)
            this.listener.onFilterSelected(EgFilterType.GRAY_CARTOONEG);
        else if (id == R.id.pencilSketchFilterBtn)
            this.listener.onFilterSelected(EgFilterType.PENCIL_SKETCHEG);
        else if (id == R.id.colorSketchFilterBtn)
            this.listener.onFilterSelected(EgFilterType.COLOR_SKETCHEG);
        else if (id == R.id.pencilSketch2FilterBtn)
            this.listener.onFilterSelected(EgFilterType.PENCIL_SKETCH2EG);
        else if (id == R.id.oilPaintFilterBtn)
            this.listener.onFilterSelected(EgFilterType.OIL_PAINTEG);
        else if (id == R.id.waterColorFilterBtn)
            this.listener.onFilterSelected(EgFilterType.WATER_COLOREG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement FilterSelectListener; otherwise the cast throws
        // ClassCastException when the fragment is created.
        this.listener = (FilterSelectListener) this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View root = inflater.inflate(LayoutRes.fragment_filterselector, container, false);
        // Each of these ids must also appear in onClick, or pressing that button does nothing.
        root.findViewById(R.id.colorCartoonFilterBtn).setOnClickListener(this);
        root.findViewById(R.id.grayCartoonFilterBtn).setOnClickListener(this);
        root.findViewById(R.id.pencilSketchFilterBtn).setOnClickListener(this);
        root.findViewById(R.id.colorSketchFilterBtn).setOnClickListener(this);
        root.findViewById(R.id.pencilSketch2FilterBtn).setOnClickListener(this);
        root.findViewById(R.id.oilPaintFilterBtn).setOnClickListener(this);
        root.findViewById(R.id.waterColorFilterBtn).setOnClickListener(this);
        return root;
    }
}
