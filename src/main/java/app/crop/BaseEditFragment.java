package app.crop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brinelin.imageeditlibrary.BaseCommonActivity;

public abstract class BaseEditFragment extends Fragment {

    public BaseCommonActivity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getEditActivity();
    }

    /**
     * Caches the value of getActivity() cast to BaseCommonActivity. The cast throws ClassCastException if
     * the host is a different type.
     */
    public BaseCommonActivity getEditActivity() {
        if (this.activity == null) {
            this.activity = (BaseCommonActivity) getActivity();
        }
        return this.activity;
    }
}
