/*
 * Holds one question entry of an inspection record: a name, a check remark and a list of question
 * names, all parcelable. A Parcel carries no field names, so the Parcel constructor must read in
 * the order writeToParcel writes: name, then checkRemark, then questionNames.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A question of an inspection record as the server lists it.
 */
public class HouseInfoDetailQuestionsDto implements Parcelable {
    private String name;
    private String checkRemark;
    private List<String> questionNames;

    public String getName() {
        return name;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public List<String> getQuestionNames() {
        return questionNames;
    }

    public HouseInfoDetailQuestionsDto() {
    }

    protected HouseInfoDetailQuestionsDto(Parcel in) {
        this.name = in.readString();
        this.checkRemark = in.readString();
        // createStringArrayList pairs with writeStringList. A null list is written as a length of
        // -1 and read back as null, not as an empty list.
        this.questionNames = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.checkRemark);
        dest.writeStringList(this.questionNames);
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
