/*
 * Parcelable.Creator that rebuilds CircleProgressBar.SavedState from a Parcel through its (Parcel,
 * null) constructor and makes typed arrays of it.
 */
package e.h.a.a.q.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.camera.function.main.ui.module.CircleProgressBar;

public final class CircleProgressBarSavedStateCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int i) {
        return new CircleProgressBar.SavedState[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new CircleProgressBar.SavedState(parcel, null);
    }
}
