/*
 * Holds the server's answer for one uploaded file and makes it Parcelable so it can be passed
 * between Android components. writeToParcel, the Parcel constructor and readFromParcel must use
 * the same field order: the strings first, then size and type.
 */
package com.wi.share.xiang.yuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片上传的结果-输出
 */
public class UploadImageDto implements Parcelable {

    // 文件唯一标识
    private String fileKey;
    // 文件名称
    private String name;
    // 文件后缀
    private String suffix;
    // 文件大小
    private Integer size;
    // 文件类型
    private Integer type;
    
    public String getFileKey() {
		return fileKey;
	}
	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSuffix() {
		return suffix;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public Integer getSize() {
		return size;
	}
	public void setSize(Integer size) {
		this.size = size;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fileKey);
		dest.writeString(this.name);
		dest.writeString(this.suffix);
    	// writeValue stores a type tag, so a null size or type survives the round trip, where
    	// writeInt would fail on unboxing.
    	dest.writeValue(this.size);
		dest.writeValue(this.type);
    }
    
    /**
     * Fills an existing instance in the same order writeToParcel wrote. A new field must be added
     * here, in the constructor and in writeToParcel.
     */
    public void readFromParcel(Parcel source) {
    	this.fileKey = source.readString();
    	this.name = source.readString();
    	this.suffix = source.readString();
    	this.size = (Integer)source.readValue(Integer.class.getClassLoader());
		this.type = (Integer)source.readValue(Integer.class.getClassLoader());
    }

	public UploadImageDto() {
	}
	
    protected UploadImageDto(Parcel in) {
    	this.fileKey = in.readString();
    	this.name = in.readString();
    	this.suffix = in.readString();
    	this.size = (Integer)in.readValue(Integer.class.getClassLoader());
		this.type = (Integer)in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this static CREATOR; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<UploadImageDto> CREATOR = new Creator<UploadImageDto>() {
        @Override
		public UploadImageDto createFromParcel(Parcel source) {
            return new UploadImageDto(source);
        }

        @Override
		public UploadImageDto[] newArray(int size) {
            return new UploadImageDto[size];
        }
    };
}
