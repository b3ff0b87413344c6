/*
 * A Parcelable photo record with public fields for name, path, time, width, height, size, duration
 * and type. The public fields allow direct reads and writes without accessors. The Parcel
 * constructor feeds the all-fields constructor, so both constructors build the same object.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked photo kept with a record: the fields of the album's Photo.
 */
public class Photo1 implements Parcelable {
    public String name;
    public String path;
    public long time;
    public int width;
    public int height;
    public long size;
    public long duration;
    public String type;

    public Photo1(String name, String path, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    protected Photo1(Parcel in) {
        // Java evaluates arguments left to right, so the reads follow writeToParcel's order: name,
        // path, time, width, height, size, duration, type. Reordering these arguments or the
        // constructor's parameters would misread the parcel.
        this(in.readString(), in.readString(), in.readLong(), in.readInt(), in.readInt(), in.readLong(), in.readLong(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo1> CREATOR = new Creator<Photo1>() {
        @Override
        public Photo1 createFromParcel(Parcel source) {
            return new Photo1(source);
        }

        @Override
        public Photo1[] newArray(int size) {
            return new Photo1[size];
        }
    };
}
