/*
 * Parcelable.Creator that rebuilds PagerSlidingTabStrip.SavedState from a Parcel and allocates
 * typed arrays of it when view state is restored.
 */
package tabstrip;

import android.os.Parcel;
import android.os.Parcelable;

import com.astuetz.PagerSlidingTabStrip;

public final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
