/*
 * Holds one place under a standard item: its id, its name, its parent id in pid, an Integer state,
 * a checked flag, its standard text and the QuestionItemDto list of questions. Most fields have
 * setters, so the flags and the question list can be changed after loading, but standardContent
 * has only a getter. Parceling writes the nested questions too.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A place of a standard item, with its standard text and the questions that may be raised there.
 */
public class HouseStandardItemDto implements Parcelable {
    private String id;
    private String name;
    private String pid;
    private Integer state;
    private boolean checked;
    private String standardContent;
    private List<QuestionItemDto> questionList;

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

    public String getStandardContent() {
        return standardContent;
    }

    public List<QuestionItemDto> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionItemDto> questionList) {
        this.questionList = questionList;
    }

    public HouseStandardItemDto() {
    }

    protected HouseStandardItemDto(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.pid = in.readString();
        // readValue returns a null state as null, which matches writeValue.
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        // A boolean travels as one byte: 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        this.checked = in.readByte() != 0;
        this.standardContent = in.readString();
        // Rebuilds each question with QuestionItemDto.CREATOR and must stay paired with
        // writeTypedList below. A null list is written and read back as null.
        this.questionList = in.createTypedArrayList(QuestionItemDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pid);
        dest.writeValue(this.state);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.standardContent);
        dest.writeTypedList(this.questionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HouseStandardItemDto> CREATOR = new Creator<HouseStandardItemDto>() {
        @Override
        public HouseStandardItemDto createFromParcel(Parcel source) {
            return new HouseStandardItemDto(source);
        }

        @Override
        public HouseStandardItemDto[] newArray(int size) {
            return new HouseStandardItemDto[size];
        }
    };
}
