/*
 * Carries a house's id, its name and an Integer state, and can be written to an Android Parcel and
 * read back. The Parcel constructor reads the fields in the order writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor. The class has getters only, so only the
 * Parcel constructor assigns these fields here.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The delivery state of a house.
 */
public class DeliverDetailDto implements Parcelable {
    private String houseId;
    private String houseName;
    private Integer state;

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public Integer getState() {
        return state;
    }

    public DeliverDetailDto() {
    }

    protected DeliverDetailDto(Parcel in) {
        this.houseId = in.readString();
        this.houseName = in.readString();
        // readValue with the Integer class loader pairs with writeValue below. A null state comes
        // back as null instead of failing on unboxing.
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.houseId);
        dest.writeString(this.houseName);
        dest.writeValue(this.state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliverDetailDto> CREATOR = new Creator<DeliverDetailDto>() {
        @Override
        public DeliverDetailDto createFromParcel(Parcel source) {
            return new DeliverDetailDto(source);
        }

        @Override
        public DeliverDetailDto[] newArray(int size) {
            return new DeliverDetailDto[size];
        }
    };
}
