package app.crop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Unlike BaseEditFragment, this base keeps no activity reference.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void W() {
        F = true;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        F = true;
    }
}
