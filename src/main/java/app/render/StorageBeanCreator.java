/*
 * Rebuilds StorageBean objects through StorageBean's Parcel constructor and allocates typed
 * StorageBean arrays while unparceling.
 */
package app.render;

import android.os.Parcel;
import android.os.Parcelable;

import camera.editor.artist.cam.util.StorageBean;

public final class StorageBeanCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      return new StorageBean(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return new StorageBean[size];
   }
}
