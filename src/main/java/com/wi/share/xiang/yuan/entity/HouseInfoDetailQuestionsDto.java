package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A question of an inspection record as the server lists it.
 */
public class HouseInfoDetailQuestionsDto implements Parcelable {
    private String id;
    private String name;
    private String areaName;
    private String roomName;
    private String checkRemark;
    private List<String> questionNames;
    private List<UploadImageDto> picUrls;
    private String orderId;
    private int orderStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public List<String> getQuestionNames() {
        return questionNames;
    }

    public List<UploadImageDto> getPicUrls() {
        return picUrls;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public HouseInfoDetailQuestionsDto() {
    }

    protected HouseInfoDetailQuestionsDto(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.areaName = in.readString();
        this.roomName = in.readString();
        this.checkRemark = in.readString();
        this.questionNames = in.createStringArrayList();
        this.picUrls = in.createTypedArrayList(UploadImageDto.CREATOR);
        this.orderId = in.readString();
        this.orderStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.areaName);
        dest.writeString(this.roomName);
        dest.writeString(this.checkRemark);
        dest.writeStringList(this.questionNames);
        dest.writeTypedList(this.picUrls);
        dest.writeString(this.orderId);
        dest.writeInt(this.orderStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HouseInfoDetailQuestionsDto> CREATOR = new Creator<HouseInfoDetailQuestionsDto>() {
        @Override
        public HouseInfoDetailQuestionsDto createFromParcel(Parcel source) {
            return new HouseInfoDetailQuestionsDto(source);
        }

        @Override
        public HouseInfoDetailQuestionsDto[] newArray(int size) {
            return new HouseInfoDetailQuestionsDto[size];
        }
    };
}
