/*
 * Stand-in for the uama retrofit-manager library (not served by any registry): Retrofit on the
 * backend base URL, answers {"status", "msg", "data"}.
 */
package cn.com.uama.retrofitmanager;

import retrofit2.Call;

public abstract class SimpleRetrofitCallback<T> {

    public void onSuccess(Call<T> call, T resp) {
    }

    public void onError(Call<T> call, String errorCode, String errorMessage) {
    }

    /** Called last, after success, error or cancel. */
    public void onEnd(Call<T> call) {
    }
}
