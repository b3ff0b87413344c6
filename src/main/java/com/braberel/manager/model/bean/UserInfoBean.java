package com.braberel.manager.model.bean;

import java.io.Serializable;

/** A person the app lists, e.g. an express recipient. */
public class UserInfoBean implements Serializable {
    private String userId;
    private String userName;
    private String userPhone;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
