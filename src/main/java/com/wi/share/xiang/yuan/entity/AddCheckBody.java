/*
 * Carries one inspection's entries between components as a Parcelable; instances are made through
 * AddCheckBodyBuilder or rebuilt from a parcel. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them: both lists, then the house id, then each meter's flag
 * followed by its number string.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A formal inspection as entered: the raised questions, the items without problems and the meters.
 * A meter flag is 1 when the meter is on.
 */
public class AddCheckBody implements Parcelable {
    private List<AddQuestionsDto> questions;
    private List<AddQuestionsDto> questionsNoProblem;
    private String houseId;
    private int electricity;
    /**
     * Stored as text alongside the electricity flag; nothing here checks that the two agree.
     */
    private String electricityNum;
    private int water;
    private String waterNum;
    private int gas;
    private String gasNum;

    public List<AddQuestionsDto> getQuestions() {
        return questions;
    }

    public List<AddQuestionsDto> getQuestionsNoProblem() {
        return questionsNoProblem;
    }

    public String getHouseId() {
        return houseId;
    }

    public int getElectricity() {
        return electricity;
    }

    public String getElectricityNum() {
        return electricityNum;
    }

    public int getWater() {
        return water;
    }

    public String getWaterNum() {
        return waterNum;
    }

    public int getGas() {
        return gas;
    }

    public String getGasNum() {
        return gasNum;
    }

    /**
     * Leaves every field at its default: lists and strings null, flags 0.
     */
    public AddCheckBody() {
    }

    protected AddCheckBody(Parcel in) {
        // createTypedArrayList rebuilds each element through AddQuestionsDto.CREATOR; a list
        // written as null comes back as null.
        this.questions = in.createTypedArrayList(AddQuestionsDto.CREATOR);
        this.questionsNoProblem = in.createTypedArrayList(AddQuestionsDto.CREATOR);
        // Reading one field out of order would shift every later value, e.g. a flag int read where
        // a string was written.
        this.houseId = in.readString();
        this.electricity = in.readInt();
        this.electricityNum = in.readString();
        this.water = in.readInt();
        this.waterNum = in.readString();
        this.gas = in.readInt();
        this.gasNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout that the Parcel constructor reads back; a new field has
        // to be added at the same point in both.
        dest.writeTypedList(this.questions);
        dest.writeTypedList(this.questionsNoProblem);
        dest.writeString(this.houseId);
        dest.writeInt(this.electricity);
        dest.writeString(this.electricityNum);
        dest.writeInt(this.water);
        dest.writeString(this.waterNum);
        dest.writeInt(this.gas);
        dest.writeString(this.gasNum);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The platform uses CREATOR to rebuild instances from a parcel, e.g. when an AddCheckBody
     * travels in an Intent's extras.
     */
    public static final Creator<AddCheckBody> CREATOR = new Creator<AddCheckBody>() {
        @Override
        public AddCheckBody createFromParcel(Parcel source) {
            return new AddCheckBody(source);
        }

        @Override
        public AddCheckBody[] newArray(int size) {
            // Used by the platform when it unparcels arrays of this type.
            return new AddCheckBody[size];
        }
    };

    /**
     * Collects values through chained with-calls in any order; lists and strings left unset stay
     * null in the built body, and meter flags left unset stay 0.
     */
    public static final class AddCheckBodyBuilder {
        private List<AddQuestionsDto> questions;
        private List<AddQuestionsDto> questionsNoProblem;
        private String houseId;
        private int electricity;
        private String electricityNum;
        private int water;
        private String waterNum;
        private int gas;
        private String gasNum;

        /**
         * Private, so anAddCheckBody is the way to get a builder.
         */
        private AddCheckBodyBuilder() {
        }

        public static AddCheckBodyBuilder anAddCheckBody() {
            return new AddCheckBodyBuilder();
        }

        public AddCheckBodyBuilder withQuestions(List<AddQuestionsDto> questions) {
            // Only the reference is stored, so later changes to the caller's list also show in a
            // body built from it.
            this.questions = questions;
            return this;
        }

        public AddCheckBodyBuilder withQuestionsNoProblem(List<AddQuestionsDto> questionsNoProblem) {
            this.questionsNoProblem = questionsNoProblem;
            return this;
        }

        public AddCheckBodyBuilder withHouseId(String houseId) {
            this.houseId = houseId;
            return this;
        }

        public AddCheckBodyBuilder withElectricity(int electricity) {
            this.electricity = electricity;
            return this;
        }

        public AddCheckBodyBuilder withElectricityNum(String electricityNum) {
            this.electricityNum = electricityNum;
            return this;
        }

        public AddCheckBodyBuilder withWater(int water) {
            this.water = water;
            return this;
        }

        public AddCheckBodyBuilder withWaterNum(String waterNum) {
            this.waterNum = waterNum;
            return this;
        }

        public AddCheckBodyBuilder withGas(int gas) {
            this.gas = gas;
            return this;
        }

        public AddCheckBodyBuilder withGasNum(String gasNum) {
            this.gasNum = gasNum;
            return this;
        }

        /**
         * Each call returns a new body that shares the builder's list references; building twice
         * gives two bodies holding the same lists.
         */
        public AddCheckBody build() {
            AddCheckBody addCheckBody = new AddCheckBody();
            addCheckBody.questions = questions;
            addCheckBody.questionsNoProblem = questionsNoProblem;
            addCheckBody.houseId = houseId;
            addCheckBody.electricity = electricity;
            addCheckBody.electricityNum = electricityNum;
            addCheckBody.water = water;
            addCheckBody.waterNum = waterNum;
            addCheckBody.gas = gas;
            addCheckBody.gasNum = gasNum;
            return addCheckBody;
        }
    }
}
