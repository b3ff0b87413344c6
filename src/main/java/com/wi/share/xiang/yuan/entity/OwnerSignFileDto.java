/*
 * Has the same layout as its UploadImageDto parent, with no extra fields, and the Parcel
 * constructor only delegates to super. CREATOR exists so that reading back yields an
 * OwnerSignFileDto instead of the parent type.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;

/**
 * The uploaded file of the owner's signature.
 */
public class OwnerSignFileDto extends UploadImageDto {

    public OwnerSignFileDto() {
    }

    protected OwnerSignFileDto(Parcel in) {
        super(in);
    }

    public static final Creator<OwnerSignFileDto> CREATOR = new Creator<OwnerSignFileDto>() {
        @Override
        public OwnerSignFileDto createFromParcel(Parcel source) {
            return new OwnerSignFileDto(source);
        }

        @Override
        public OwnerSignFileDto[] newArray(int size) {
            return new OwnerSignFileDto[size];
        }
    };
}
