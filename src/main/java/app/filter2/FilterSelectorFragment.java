package app.filter2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.IdRes;
import app.res.generated.main.LayoutRes;

import com.pencil.art.filters.EgFilterType;

/**
 * Button panel that maps each filter button to its EgFilterType and reports the choice to the
 * hosting activity.
 */
public class FilterSelectorFragment extends Fragment implements View.OnClickListener {

    public FilterSelectListener listener;

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through without a call. Every button registered in onCreateView
        // needs a branch in this chain.
        int id = view.getId();
        if (id == IdRes.colorCartoonFilterBtn)
            this.listener.onFilterSelected(EgFilterType.COLOR_CARTOONEG);
        else if (id == IdRes.grayCartoonFilterBtn)
            this.listener.onFilterSelected(EgFilterType.GRAY_CARTOONEG);
        else if (id == IdRes.pencilSketchFilterBtn)
            this.listener.onFilterSelected(EgFilterType.PENCIL_SKETCHEG);
        else if (id == IdRes.colorSketchFilterBtn)
            this.listener.onFilterSelected(EgFilterType.COLOR_SKETCHEG);
        else if (id == IdRes.pencilSketch2FilterBtn)
            this.listener.onFilterSelected(EgFilterType.PENCIL_SKETCH2EG);
        else if (id == IdRes.oilPaintFilterBtn)
            this.listener.onFilterSelected(EgFilterType.OIL_PAINTEG);
        else if (id == IdRes.waterColorFilterBtn)
            this.listener.onFilterSelected(EgFilterType.WATER_COLOREG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement FilterSelectListener, or this cast throws
        // ClassCastException.
        this.listener = (FilterSelectListener) this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View root = inflater.inflate(LayoutRes.fragment_filterselector, container, false);
        root.findViewById(IdRes.colorCartoonFilterBtn).setOnClickListener(this);
        root.findViewById(IdRes.grayCartoonFilterBtn).setOnClickListener(this);
        root.findViewById(IdRes.pencilSketchFilterBtn).setOnClickListener(this);
        root.findViewById(IdRes.colorSketchFilterBtn).setOnClickListener(this);
        root.findViewById(IdRes.pencilSketch2FilterBtn).setOnClickListener(this);
        root.findViewById(IdRes.oilPaintFilterBtn).setOnClickListener(this);
        root.findViewById(IdRes.waterColorFilterBtn).setOnClickListener(this);
        return root;
    }
}
