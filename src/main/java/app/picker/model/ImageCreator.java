/*
 * Rebuilds Image objects from a Parcel through Image's Parcel constructor, and creates arrays of
 * them, as Parcelable.Creator requires.
 */
package app.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.image.singleselector.entry.Image;

public final class ImageCreator implements Parcelable.Creator {
    public Image createFromParcel(Parcel in) {
        return new Image(in);
    }

    public Image[] newArray(int size) {
        return new Image[size];
    }


}
