package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.camera.function.main.util.StorageBean;

/**
 * Parcelable creator that rebuilds StorageBean objects through StorageBean's Parcel constructor
 * and allocates StorageBean arrays of the requested size.
 */
public final class StorageBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {

        return new StorageBean(in);
    }

    @Override
    public Object[] newArray(int size) {

        return new StorageBean[size];
    }
}
