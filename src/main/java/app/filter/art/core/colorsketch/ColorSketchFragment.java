package app.filter.art.core.colorsketch;

import android.app.Fragment;

/**
 * The settings page of the colour sketch filter. It has no sliders of its own.
 */
public class ColorSketchFragment extends Fragment {
}
