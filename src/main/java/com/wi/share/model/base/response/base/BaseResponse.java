package com.wi.share.model.base.response.base;

/**
 * The server's answer: {"status", "msg", "data"}; status SUCCESS means the call worked.
 */
public class BaseResponse<T> {
    public static final String SUCCESS = "100";

    private String status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return SUCCESS.equals(status);
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
