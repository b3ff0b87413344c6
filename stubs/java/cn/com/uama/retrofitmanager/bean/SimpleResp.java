/*
 * Stand-in for the uama retrofit-manager library (not served by any registry): Retrofit on the
 * backend base URL, answers {"status", "msg", "data"}.
 */
package cn.com.uama.retrofitmanager.bean;

public class SimpleResp<T> extends BaseResp {
    private T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SimpleResp{status=" + getStatus() + ", msg=" + getMsg() + ", data=" + data + "}";
    }
}
