/*
 * Holds one question's id, its name and a checked flag. The flag has a setter, so it can be
 * toggled after loading. The object can be written to a Parcel and read back, which is how
 * HouseStandardItemDto carries its question list.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question of a space, shown as a chip that the inspector checks.
 */
public class QuestionItemDto implements Parcelable {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public QuestionItemDto() {
    }

    protected QuestionItemDto(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // The flag is one byte: it is written as 1 or 0 and read back as true for any nonzero
        // value. Reads follow writeToParcel's order of id, name, flag.
        this.checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionItemDto> CREATOR = new Creator<QuestionItemDto>() {
        @Override
        public QuestionItemDto createFromParcel(Parcel source) {
            return new QuestionItemDto(source);
        }

        @Override
        public QuestionItemDto[] newArray(int size) {
            return new QuestionItemDto[size];
        }
    };
}
