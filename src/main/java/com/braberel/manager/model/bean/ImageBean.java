package com.braberel.manager.model.bean;

import java.io.Serializable;

/** An image to show; its name is its URL. */
public class ImageBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
