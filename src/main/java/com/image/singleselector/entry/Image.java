/*
 * Holds one image's path, size, date added, display name, MIME type and orientation, and lets it
 * travel between Android components as a Parcel. Identity is the path alone: equals and hashCode
 * both read only path, so two records for the same path count as duplicates in sets and maps. As a
 * Comparator it orders images by dateAdded, oldest first.
 */
package com.image.singleselector.entry;

import android.os.Parcel;
import android.os.Parcelable;

import app.folder.ImageParcelCreator;

import java.util.Comparator;

/**
 * 图片类
 */

public class Image implements Parcelable, Comparator<Image> {
    public String path;
    public long size;
    public long dateAdded;
    public String displayName;
    public String mimeType;
    public int orientation;

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
    /**
     * Leaves mimeType null and orientation 0; set them afterwards through their setters when
     * needed.
     */
    public Image(String path,long dateAdded,String displayName,long size) {
        this.path=path;
        this.dateAdded=dateAdded;
        this.displayName=displayName;
        this.size=size;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }


    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so an instance of a subclass never equals a plain Image even
        // with the same path.
        if (Image.class != obj.getClass()) {
            return false;
        }
        Image other = (Image) obj;
        if (!path.equals(other.path)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only path; a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Image() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must stay identical to the read order in Image(Parcel); reordering one
        // side alone would shift every later value.
        parcel.writeString(path);
        parcel.writeLong(dateAdded);
        parcel.writeString(displayName);
        parcel.writeLong(size);
        parcel.writeInt(orientation);
        parcel.writeString(mimeType);
    }

    public Image(Parcel parcel) {
        path = parcel.readString();
        dateAdded = parcel.readLong();
        displayName = parcel.readString();
        size = parcel.readLong();
        orientation = parcel.readInt();
        mimeType = parcel.readString();
    }

    @Override
    public int compare(Image o1, Image o2) {

        // Null images sort before any non-null one, and two nulls compare as equal.
        if (o1 == null && o2 == null) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        try {
            // Ascending by dateAdded: an image added at 100 sorts before one added at 200, since
            // compare returns -1.
            return o1.getDateAdded() > o2.getDateAdded() ? 1
                    : (o1.getDateAdded() < o2.getDateAdded() ? -1 : 0);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static final Parcelable.Creator<Image> CREATOR = new ImageParcelCreator();

}
