/*
 * Rebuilds Image objects from a Parcel and makes Image arrays of the requested size, as Parcelable
 * unmarshalling requires.
 */
package app.folder;

import android.os.Parcel;
import android.os.Parcelable;

import com.image.singleselector.entry.Image;

public final class ImageParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new Image(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new Image[size];
    }
}
