/*
 * A recursive tree node with an id, a name and a list of SpaceDto children; CommunityDto holds the
 * top level of this tree. Writing it to a Parcel recurses through every child, so the whole
 * subtree travels in one parcel. Its depth is bounded only by the data.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A node of the community tree: a building, or a house with its children empty.
 */
public class SpaceDto implements Parcelable {
    private String id;
    private String name;
    private List<SpaceDto> children;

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

    public List<SpaceDto> getChildren() {
        return children;
    }

    public void setChildren(List<SpaceDto> children) {
        this.children = children;
    }

    public SpaceDto() {
    }

    protected SpaceDto(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Uses this class's own CREATOR to rebuild each child. A null children list is read back
        // as null, while an empty list comes back empty.
        this.children = in.createTypedArrayList(SpaceDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpaceDto> CREATOR = new Creator<SpaceDto>() {
        @Override
        public SpaceDto createFromParcel(Parcel source) {
            return new SpaceDto(source);
        }

        @Override
        public SpaceDto[] newArray(int size) {
            return new SpaceDto[size];
        }
    };
}
