/*
 * Rebuilds VignetteImageView.SavedState objects from a Parcel, passing null as the second
 * constructor argument, and allocates typed arrays of them.
 */
package app.editimage.effect;

import android.os.Parcel;
import android.os.Parcelable;

import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new VignetteImageView.SavedState(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new VignetteImageView.SavedState[size];
    }
}
