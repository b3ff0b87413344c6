/*
 * Serializable holder for one code string, read and written through its getter and setter.
 */
package com.wi.share.xiang.yuan.entity;

import java.io.Serializable;

/**
 * 应用模块
 */
public class AllApplicationModuleListDto implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
