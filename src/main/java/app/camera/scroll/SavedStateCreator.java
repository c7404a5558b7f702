/*
 * Creator callbacks for LazyViewPager.SavedState. createFromParcel rebuilds a state from the
 * Parcel using the given class loader, and newArray allocates an empty typed array.
 */
package app.camera.scroll;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

import com.image.singleselector.view.LazyViewPager;

/** A Parceler creates a new SavedState() */
public final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<LazyViewPager.SavedState> {
    public LazyViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new LazyViewPager.SavedState(in, loader);
    }
    public LazyViewPager.SavedState[] newArray(int size) {
        return new LazyViewPager.SavedState[size];
    }
}
