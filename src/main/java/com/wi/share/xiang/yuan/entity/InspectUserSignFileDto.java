/*
 * Gives an upload result its own type; it adds no fields, so parceling reuses UploadImageDto's
 * constructor and writeToParcel. Its own CREATOR makes objects read from a Parcel come back as
 * InspectUserSignFileDto rather than as the parent type.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;

/**
 * The uploaded file of the inspector's signature.
 */
public class InspectUserSignFileDto extends UploadImageDto {

    public InspectUserSignFileDto() {
    }

    protected InspectUserSignFileDto(Parcel in) {
        super(in);
    }

    public static final Creator<InspectUserSignFileDto> CREATOR = new Creator<InspectUserSignFileDto>() {
        @Override
        public InspectUserSignFileDto createFromParcel(Parcel source) {
            return new InspectUserSignFileDto(source);
        }

        @Override
        public InspectUserSignFileDto[] newArray(int size) {
            return new InspectUserSignFileDto[size];
        }
    };
}
