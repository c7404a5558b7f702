/*
 * Parcelable record of one storage volume: its path, its name, whether it is removable, and its
 * total and free space.
 */
package com.camera.function.main.util;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StorageBeanCreator;

public class StorageBean implements Parcelable {

    public static final Creator<StorageBean> CREATOR = new StorageBeanCreator();
    /**
     * 存储路径
     */
    public String path;
    /**
     * 存储名字
     */
    public String name;
    /**
     * 是否可拔插磁盘
     */
    public boolean removable;
    /**
     * 总容量
     */
    public long totalSpace;
    /**
     * 可用容量
     */
    public long freeSpace;

    public StorageBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        // The boolean travels as a byte, 1 for true and 0 for false, and reading treats any
        // non-zero byte as true.
        dest.writeByte(removable ? (byte) 1 : 0);
        dest.writeLong(totalSpace);
        dest.writeLong(freeSpace);
    }

    public StorageBean(Parcel in) {
        path = in.readString();
        name = in.readString();
        removable = in.readByte() != 0;
        totalSpace = in.readLong();
        freeSpace = in.readLong();
    }

}
