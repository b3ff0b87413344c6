/*
 * Stand-in for the uama retrofit-manager library (not served by any registry): Retrofit on the
 * backend base URL, answers {"status", "msg", "data"}.
 */
package cn.com.uama.retrofitmanager.bean;

public class BaseResp {
    public static final String SUCCESS = "100";

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(status);
    }
}
