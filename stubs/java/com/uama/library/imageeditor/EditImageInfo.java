/*
 * Stand-in for the uama image-editor library (not served by any registry): plain editor screens.
 */
package com.uama.library.imageeditor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The image to edit (orgPath) and the edited result (path; orgPath when unchanged).
 */
public class EditImageInfo implements Parcelable {
    private String orgPath;
    String path;

    public EditImageInfo() {
    }

    public String getOrgPath() {
        return orgPath;
    }

    public void setOrgPath(String orgPath) {
        this.orgPath = orgPath;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgPath);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EditImageInfo> CREATOR = new Creator<EditImageInfo>() {
        @Override
        public EditImageInfo createFromParcel(Parcel source) {
            EditImageInfo info = new EditImageInfo();
            info.orgPath = source.readString();
            info.path = source.readString();
            return info;
        }

        @Override
        public EditImageInfo[] newArray(int size) {
            return new EditImageInfo[size];
        }
    };
}
