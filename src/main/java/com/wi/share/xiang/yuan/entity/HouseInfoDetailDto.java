/*
 * Holds ids, names, a creation-time string and three int counts (electricity, gas, water), each
 * with a companion string. It also has three nullable Integer scores, two signature strings with
 * nested Parcelable file objects, a typed list of question entries and an upload flag, all with
 * getters and setters. writeToParcel flattens every field except upload in one fixed order. Both
 * the Parcel constructor, reached through CREATOR, and readFromParcel read them back in that
 * order, so the three must be edited together. gas and water are stored as int but exposed as
 * Integer and written with writeValue, while electricity uses plain int calls throughout.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HouseInfoDetailDto implements Parcelable {

    private String batchHouseId;
    private int electricity;
    private String electricityNum;
    /**
     * Primitive int despite the Integer getter and the extra Integer setter. It starts at 0, and
     * water follows the same pattern.
     */
    private int gas;
    private String gasNum;
    private Integer greenSatisfy;
    private String houseName;
    private String id;
    private String inspectUserSign;
    private InspectUserSignFileDto inspectUserSignFile;
    private String orderNumber;
    private String gmtCreate;
    private String ownerSign;
    private OwnerSignFileDto ownerSignFile;
    private Integer qualitySatisfy;
    private List<HouseInfoDetailQuestionsDto> questions;
    private Integer serviceSatisfy;
    private int water;
    private String waterNum;
    /**
     * Not written to or read from the parcel. An instance built through CREATOR starts with false,
     * and readFromParcel leaves the current value untouched.
     */
    private boolean upload;

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    /**
     * One of two setGas overloads: an int argument picks this one, and a boxed Integer picks
     * setGas(Integer).
     */
    public  void setGas(int gas) {
        this.gas = gas;
    }

    /**
     * The int overload for water. A boxed argument goes to setWater(Integer) instead.
     */
    public  void setWater(int water) {
        this.water = water;
    }

    public String getBatchHouseId() {
        return batchHouseId;
    }

    public void setBatchHouseId(String batchHouseId) {
        this.batchHouseId = batchHouseId;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public String getElectricityNum() {
        return electricityNum;
    }

    public void setElectricityNum(String electricityNum) {
        this.electricityNum = electricityNum;
    }

    /**
     * Boxes the int field on return, so the result is never null.
     */
    public Integer getGas() {
        return gas;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setGas(Integer gas) {
        this.gas = gas;
    }

    public String getGasNum() {
        return gasNum;
    }

    public void setGasNum(String gasNum) {
        this.gasNum = gasNum;
    }

    public Integer getGreenSatisfy() {
        return greenSatisfy;
    }

    public void setGreenSatisfy(Integer greenSatisfy) {
        this.greenSatisfy = greenSatisfy;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInspectUserSign() {
        return inspectUserSign;
    }

    public void setInspectUserSign(String inspectUserSign) {
        this.inspectUserSign = inspectUserSign;
    }

    public InspectUserSignFileDto getInspectUserSignFile() {
        return inspectUserSignFile;
    }

    public void setInspectUserSignFile(InspectUserSignFileDto inspectUserSignFile) {
        this.inspectUserSignFile = inspectUserSignFile;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getOwnerSign() {
        return ownerSign;
    }

    public void setOwnerSign(String ownerSign) {
        this.ownerSign = ownerSign;
    }

    public OwnerSignFileDto getOwnerSignFile() {
        return ownerSignFile;
    }

    public void setOwnerSignFile(OwnerSignFileDto ownerSignFile) {
        this.ownerSignFile = ownerSignFile;
    }

    public Integer getQualitySatisfy() {
        return qualitySatisfy;
    }

    public void setQualitySatisfy(Integer qualitySatisfy) {
        this.qualitySatisfy = qualitySatisfy;
    }

    public List<HouseInfoDetailQuestionsDto> getQuestions() {
        return questions;
    }

    public void setQuestions(List<HouseInfoDetailQuestionsDto> questions) {
        this.questions = questions;
    }

    public Integer getServiceSatisfy() {
        return serviceSatisfy;
    }

    public void setServiceSatisfy(Integer serviceSatisfy) {
        this.serviceSatisfy = serviceSatisfy;
    }

    public Integer getWater() {
        return water;
    }

    /**
     * Unboxes into the int field just like setGas(Integer), so a null argument throws
     * NullPointerException.
     */
    public void setWater(Integer water) {
        this.water = water;
    }

    public String getWaterNum() {
        return waterNum;
    }

    public void setWaterNum(String waterNum) {
        this.waterNum = waterNum;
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
        // Field order here is the parcel layout. The read side must use the same order and the
        // matching call per field, or all later fields shift.
        dest.writeString(this.batchHouseId);
        dest.writeInt(this.electricity);
        dest.writeString(this.electricityNum);
        // The int is boxed and written with writeValue as a type tag followed by the value, so the
        // read side must use readValue, not readInt. electricity above uses writeInt and readInt
        // instead.
        dest.writeValue(this.gas);
        dest.writeString(this.gasNum);
        dest.writeValue(this.greenSatisfy);
        dest.writeString(this.houseName);
        dest.writeString(this.id);
        dest.writeString(this.inspectUserSign);
        // writeParcelable records the class name and then the contents. A null file object is
        // written as a marker and reads back as null, and the same holds for ownerSignFile.
        dest.writeParcelable(this.inspectUserSignFile, flags);
        dest.writeString(this.orderNumber);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.ownerSign);
        dest.writeParcelable(this.ownerSignFile, flags);
        dest.writeValue(this.qualitySatisfy);
        // A null list is written as length -1 and is read back as null by createTypedArrayList.
        dest.writeTypedList(this.questions);
        dest.writeValue(this.serviceSatisfy);
        dest.writeValue(this.water);
        dest.writeString(this.waterNum);
    }

    /**
     * Reads parcel
     *
     * @param source read from
     */
    public void readFromParcel(Parcel source) {
        // Refills this instance in writeToParcel order, matching the Parcel constructor line for
        // line.
        this.batchHouseId = source.readString();
        this.electricity = source.readInt();
        this.electricityNum = source.readString();
        // readValue returns the boxed Integer written earlier, which is unboxed into the int
        // field. It is never null, because it was written from an int.
        this.gas = (Integer) source.readValue(Integer.class.getClassLoader());
        this.gasNum = source.readString();
        this.greenSatisfy = (Integer) source.readValue(Integer.class.getClassLoader());
        this.houseName = source.readString();
        this.id = source.readString();
        this.inspectUserSign = source.readString();
        this.inspectUserSignFile = source.readParcelable(InspectUserSignFileDto.class.getClassLoader());
        this.orderNumber = source.readString();
        this.gmtCreate = source.readString();
        this.ownerSign = source.readString();
        this.ownerSignFile = source.readParcelable(OwnerSignFileDto.class.getClassLoader());
        this.qualitySatisfy = (Integer) source.readValue(Integer.class.getClassLoader());
        this.questions = source.createTypedArrayList(HouseInfoDetailQuestionsDto.CREATOR);
        this.serviceSatisfy = (Integer) source.readValue(Integer.class.getClassLoader());
        this.water = (Integer) source.readValue(Integer.class.getClassLoader());
        this.waterNum = source.readString();
    }

    /**
     * Starts with null references, 0 for electricity, gas and water, and upload set to false.
     */
    public HouseInfoDetailDto() {
    }

    /**
     * Reached through CREATOR.createFromParcel. It reads in the same order as writeToParcel.
     */
    protected HouseInfoDetailDto(Parcel in) {
        this.batchHouseId = in.readString();
        this.electricity = in.readInt();
        this.electricityNum = in.readString();
        this.gas = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gasNum = in.readString();
        this.greenSatisfy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.houseName = in.readString();
        this.id = in.readString();
        this.inspectUserSign = in.readString();
        this.inspectUserSignFile = in.readParcelable(InspectUserSignFileDto.class.getClassLoader());
        this.orderNumber = in.readString();
        this.gmtCreate = in.readString();
        this.ownerSign = in.readString();
        this.ownerSignFile = in.readParcelable(OwnerSignFileDto.class.getClassLoader());
        this.qualitySatisfy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.questions = in.createTypedArrayList(HouseInfoDetailQuestionsDto.CREATOR);
        this.serviceSatisfy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.water = (Integer) in.readValue(Integer.class.getClassLoader());
        this.waterNum = in.readString();
    }

    /**
     * Static field Android reads by name to rebuild this class. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<HouseInfoDetailDto> CREATOR = new Parcelable.Creator<HouseInfoDetailDto>() {
        @Override
        public HouseInfoDetailDto createFromParcel(Parcel source) {
            return new HouseInfoDetailDto(source);
        }

        @Override
        public HouseInfoDetailDto[] newArray(int size) {
            return new HouseInfoDetailDto[size];
        }
    };

}
