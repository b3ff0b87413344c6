/*
 * Holds a house's id, its owner's id, name and phone, and its community name, standard space name,
 * build area and address, all as strings. It has no setters, so in this class only the Parcel
 * constructor assigns the fields. Parceling writes and reads the eight strings by position, so the
 * order in writeToParcel and in the Parcel constructor must stay identical.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A house with its owner.
 */
public class HouseInfoDto implements Parcelable {
    private String id;
    private String ownerId;
    private String ownerName;
    private String ownerPhone;
    private String communityName;
    private String standardSpaceName;
    private String buildArea;
    private String address;

    public String getId() {
        return id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getStandardSpaceName() {
        return standardSpaceName;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public String getAddress() {
        return address;
    }

    public HouseInfoDto() {
    }

    /**
     * Reads the eight strings in the order writeToParcel writes them. Every field is a String, so
     * swapping two reads would silently swap those values and no type check would catch it.
     */
    protected HouseInfoDto(Parcel in) {
        this.id = in.readString();
        this.ownerId = in.readString();
        this.ownerName = in.readString();
        this.ownerPhone = in.readString();
        this.communityName = in.readString();
        this.standardSpaceName = in.readString();
        this.buildArea = in.readString();
        this.address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns it as null, so any field may be unset.
        dest.writeString(this.id);
        dest.writeString(this.ownerId);
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerPhone);
        dest.writeString(this.communityName);
        dest.writeString(this.standardSpaceName);
        dest.writeString(this.buildArea);
        dest.writeString(this.address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HouseInfoDto> CREATOR = new Creator<HouseInfoDto>() {
        @Override
        public HouseInfoDto createFromParcel(Parcel source) {
            return new HouseInfoDto(source);
        }

        @Override
        public HouseInfoDto[] newArray(int size) {
            return new HouseInfoDto[size];
        }
    };
}
