/*
 * Holds one standard item of a house: an id, a name, a parent id in pid, an Integer state, a
 * checked flag and its HouseStandardItemDto children. Together with HouseStandardItemDto and
 * QuestionItemDto it forms a three-level tree. Writing it to a Parcel writes the whole tree,
 * because each child goes through its own writeToParcel. Reading the Parcel rebuilds the children
 * through their CREATOR.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A standard item of the house (a room or a part), with its places as children.
 */
public class HouseStandardQuestionDto implements Parcelable {
    private String id;
    private String name;
    private String pid;
    private Integer state;
    private boolean checked;
    private List<HouseStandardItemDto> children;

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<HouseStandardItemDto> getChildren() {
        return children;
    }

    public void setChildren(List<HouseStandardItemDto> children) {
        this.children = children;
    }

    public HouseStandardQuestionDto() {
    }

    protected HouseStandardQuestionDto(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.pid = in.readString();
        // writeValue and readValue keep a null state null across the round trip.
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checked = in.readByte() != 0;
        // Children are read last because writeToParcel writes them last, so any new field must be
        // added at the same position in both methods. A null children list comes back as null.
        this.children = in.createTypedArrayList(HouseStandardItemDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pid);
        dest.writeValue(this.state);
        // checked becomes a single byte, 1 or 0, and reads back as true for any nonzero value.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HouseStandardQuestionDto> CREATOR = new Creator<HouseStandardQuestionDto>() {
        @Override
        public HouseStandardQuestionDto createFromParcel(Parcel source) {
            return new HouseStandardQuestionDto(source);
        }

        @Override
        public HouseStandardQuestionDto[] newArray(int size) {
            return new HouseStandardQuestionDto[size];
        }
    };
}
