package app.camera.scroll;

import android.os.Parcel;

import b.h.e.b_2;

import com.image.singleselector.view.LazyViewPager;

/** A Parceler creates a new SavedState() */
public final class SavedStateCreator implements b_2<LazyViewPager.SavedState> {
    public LazyViewPager.SavedState a(Parcel in, ClassLoader loader) {
        // Passes the given class loader through to the SavedState constructor.
        return new LazyViewPager.SavedState(in, loader);
    }
    public LazyViewPager.SavedState[] a(int size) {
        // Returns an array of nulls of the requested length.
        return new LazyViewPager.SavedState[size];
    }
}
