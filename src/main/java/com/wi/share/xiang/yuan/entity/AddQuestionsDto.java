/*
 * Holds a flat set of string ids and names, a nullable Integer state, an int order status, three
 * typed lists, a string list and one nested Parcelable, each with a plain getter and setter.
 * writeToParcel flattens the fields in one fixed order. Both the Parcel constructor, reached
 * through CREATOR, and readFromParcel read them back in that same order, so all three must change
 * together. The nested AddQuestionsDtoBuilder collects values in its own fields, and build copies
 * them onto a new instance through the setters. Unset references stay null and orderStatus stays
 * 0.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddQuestionsDto implements Parcelable {
    private String name;
    private String questionIds;
    private String standardId;
    private String checkRemark;
    /**
     * Boxed so it can be null. It is written with writeValue, which records a type tag before the
     * value, so a null state comes back as null rather than 0.
     */
    private Integer state;
    /**
     * Each of the three lists is written with writeTypedList and read back with the matching item
     * type's CREATOR. A null list comes back null, and an empty list comes back as an empty
     * ArrayList.
     */
    private List<UploadImageDto> picUrls;
    private List<Photo1> picUrls1;
    private List<QuestionItemDto> questions;
    private HouseStandardQuestionDto houseStandardQuestionDto;
    private String areaName;
    private String checkId;
    private String id;
    private String orderId;
    /**
     * Primitive, so it defaults to 0 and is written with writeInt. Unlike state, it cannot carry a
     * missing value.
     */
    private int orderStatus;
    private List<String> questionNames;
    private String roomName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * this object and in anything later written to a parcel.
     */
    public List<UploadImageDto> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<UploadImageDto> picUrls) {
        this.picUrls = picUrls;
    }

    public List<Photo1> getPicUrls1() {
        return picUrls1;
    }

    public void setPicUrls1(List<Photo1> picUrls1) {
        this.picUrls1 = picUrls1;
    }

    public List<QuestionItemDto> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionItemDto> questions) {
        this.questions = questions;
    }

    public HouseStandardQuestionDto getHouseStandardQuestionDto() {
        return houseStandardQuestionDto;
    }

    public void setHouseStandardQuestionDto(HouseStandardQuestionDto houseStandardQuestionDto) {
        this.houseStandardQuestionDto = houseStandardQuestionDto;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<String> getQuestionNames() {
        return questionNames;
    }

    public void setQuestionNames(List<String> questionNames) {
        this.questionNames = questionNames;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation. For example, if the object will include a file descriptor in the output of {@link #writeToParcel(Parcel, int)}, the return value of this method must include the {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout. Each field must be read back at the same position
        // with the matching call: readString for writeString, readValue for writeValue,
        // createTypedArrayList for writeTypedList. Otherwise every later field is read from the
        // wrong bytes.
        dest.writeString(this.name);
        dest.writeString(this.questionIds);
        dest.writeString(this.standardId);
        dest.writeString(this.checkRemark);
        dest.writeValue(this.state);
        dest.writeTypedList(this.picUrls);
        dest.writeTypedList(this.picUrls1);
        dest.writeTypedList(this.questions);
        // writeParcelable stores the object's class name before its contents and passes the flags
        // on. A null object is written as a null marker and reads back as null.
        dest.writeParcelable(this.houseStandardQuestionDto, flags);
        dest.writeString(this.areaName);
        dest.writeString(this.checkId);
        dest.writeString(this.id);
        dest.writeString(this.orderId);
        dest.writeInt(this.orderStatus);
        // Pairs with createStringArrayList on the read side. A null list reads back as null.
        dest.writeStringList(this.questionNames);
        dest.writeString(this.roomName);
    }

    /**
     * Reads parcel
     *
     * @param source read from
     */
    public void readFromParcel(Parcel source) {
        // Refills an existing instance from a parcel, mirroring the Parcel constructor line for
        // line. A layout change has to be made in writeToParcel, here and in the constructor.
        this.name = source.readString();
        this.questionIds = source.readString();
        this.standardId = source.readString();
        this.checkRemark = source.readString();
        // The class loader only matters for Parcelable or Serializable values. For the Integer
        // written above, readValue returns a boxed Integer or null, and the cast keeps the field
        // typed.
        this.state = (Integer) source.readValue(Integer.class.getClassLoader());
        this.picUrls = source.createTypedArrayList(UploadImageDto.CREATOR);
        this.picUrls1 = source.createTypedArrayList(Photo1.CREATOR);
        this.questions = source.createTypedArrayList(QuestionItemDto.CREATOR);
        // Passing HouseStandardQuestionDto's class loader lets readParcelable resolve the class
        // name that writeParcelable stored.
        this.houseStandardQuestionDto = source.readParcelable(HouseStandardQuestionDto.class.getClassLoader());
        this.areaName = source.readString();
        this.checkId = source.readString();
        this.id = source.readString();
        this.orderId = source.readString();
        this.orderStatus = source.readInt();
        this.questionNames = source.createStringArrayList();
        this.roomName = source.readString();
    }

    /**
     * Leaves every reference field null and orderStatus at 0. The builder's build starts from this
     * constructor.
     */
    public AddQuestionsDto() {
    }

    /**
     * Used through CREATOR to rebuild an instance that writeToParcel produced. It reads the fields
     * in exactly the writing order.
     */
    protected AddQuestionsDto(Parcel in) {
        this.name = in.readString();
        this.questionIds = in.readString();
        this.standardId = in.readString();
        this.checkRemark = in.readString();
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.picUrls = in.createTypedArrayList(UploadImageDto.CREATOR);
        this.picUrls1 = in.createTypedArrayList(Photo1.CREATOR);
        this.questions = in.createTypedArrayList(QuestionItemDto.CREATOR);
        this.houseStandardQuestionDto = in.readParcelable(HouseStandardQuestionDto.class.getClassLoader());
        this.areaName = in.readString();
        this.checkId = in.readString();
        this.id = in.readString();
        this.orderId = in.readString();
        this.orderStatus = in.readInt();
        this.questionNames = in.createStringArrayList();
        this.roomName = in.readString();
    }

    /**
     * Android reads this static field by name to unmarshal the class. createFromParcel delegates
     * to the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AddQuestionsDto> CREATOR = new Parcelable.Creator<AddQuestionsDto>() {
        @Override
        public AddQuestionsDto createFromParcel(Parcel source) {
            return new AddQuestionsDto(source);
        }

        @Override
        public AddQuestionsDto[] newArray(int size) {
            return new AddQuestionsDto[size];
        }
    };

    /**
     * A fluent builder with its own copy of each field. Each withX call stores the value and
     * returns the same builder, so calls chain in any order, and a later call for the same field
     * overwrites an earlier one.
     */
    public static final class AddQuestionsDtoBuilder {
        private String name;
        private String questionIds;
        private String standardId;
        private String checkRemark;
        private Integer state;
        private List<UploadImageDto> picUrls;
        private List<Photo1> picUrls1;
        private List<QuestionItemDto> questions;
        private HouseStandardQuestionDto houseStandardQuestionDto;
        private String areaName;
        private String checkId;
        private String id;
        private String orderId;
        private int orderStatus;
        private List<String> questionNames;
        private String roomName;

        /**
         * Private, so builders come only from anAddQuestionsDto.
         */
        private AddQuestionsDtoBuilder() {
        }

        public static AddQuestionsDtoBuilder anAddQuestionsDto() {
            return new AddQuestionsDtoBuilder();
        }

        public AddQuestionsDtoBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public AddQuestionsDtoBuilder withQuestionIds(String questionIds) {
            this.questionIds = questionIds;
            return this;
        }

        public AddQuestionsDtoBuilder withStandardId(String standardId) {
            this.standardId = standardId;
            return this;
        }

        public AddQuestionsDtoBuilder withCheckRemark(String checkRemark) {
            this.checkRemark = checkRemark;
            return this;
        }

        public AddQuestionsDtoBuilder withState(Integer state) {
            this.state = state;
            return this;
        }

        public AddQuestionsDtoBuilder withPicUrls(List<UploadImageDto> picUrls) {
            this.picUrls = picUrls;
            return this;
        }

        public AddQuestionsDtoBuilder withPicUrls1(List<Photo1> picUrls1) {
            this.picUrls1 = picUrls1;
            return this;
        }

        public AddQuestionsDtoBuilder withQuestions(List<QuestionItemDto> questions) {
            this.questions = questions;
            return this;
        }

        public AddQuestionsDtoBuilder withHouseStandardQuestionDto(HouseStandardQuestionDto houseStandardQuestionDto) {
            this.houseStandardQuestionDto = houseStandardQuestionDto;
            return this;
        }

        public AddQuestionsDtoBuilder withAreaName(String areaName) {
            this.areaName = areaName;
            return this;
        }

        public AddQuestionsDtoBuilder withCheckId(String checkId) {
            this.checkId = checkId;
            return this;
        }

        public AddQuestionsDtoBuilder withId(String id) {
            this.id = id;
            return this;
        }

        public AddQuestionsDtoBuilder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public AddQuestionsDtoBuilder withOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        public AddQuestionsDtoBuilder withQuestionNames(List<String> questionNames) {
            this.questionNames = questionNames;
            return this;
        }

        public AddQuestionsDtoBuilder withRoomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        /**
         * Creates a fresh instance on each call and copies every builder field onto it through the
         * setters. Lists and the nested object are shared by reference, not copied, so a reused
         * builder hands the same lists to every object it builds. Example:
         * anAddQuestionsDto().withName(n).withState(1).build() yields name n, state 1, orderStatus
         * 0 and every other field null.
         */
        public AddQuestionsDto build() {
            AddQuestionsDto addQuestionsDto = new AddQuestionsDto();
            addQuestionsDto.setName(name);
            addQuestionsDto.setQuestionIds(questionIds);
            addQuestionsDto.setStandardId(standardId);
            addQuestionsDto.setCheckRemark(checkRemark);
            addQuestionsDto.setState(state);
            addQuestionsDto.setPicUrls(picUrls);
            addQuestionsDto.setPicUrls1(picUrls1);
            addQuestionsDto.setQuestions(questions);
            addQuestionsDto.setHouseStandardQuestionDto(houseStandardQuestionDto);
            addQuestionsDto.setAreaName(areaName);
            addQuestionsDto.setCheckId(checkId);
            addQuestionsDto.setId(id);
            addQuestionsDto.setOrderId(orderId);
            // If withOrderStatus was never called, this sets the int default 0.
            addQuestionsDto.setOrderStatus(orderStatus);
            addQuestionsDto.setQuestionNames(questionNames);
            addQuestionsDto.setRoomName(roomName);
            return addQuestionsDto;
        }
    }
}
