/*
 * Abstract Fragment base whose onDestroyView and onActivityCreated overrides only call the
 * superclass and add nothing.
 */
package app.crop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
