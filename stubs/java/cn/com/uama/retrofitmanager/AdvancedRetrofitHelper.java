/*
 * Stand-in for the uama retrofit-manager library (not served by any registry): Retrofit on the
 * backend base URL, answers {"status", "msg", "data"}.
 */
package cn.com.uama.retrofitmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs calls for an owner (a screen) and answers on the main thread; the owner's calls are
 * cancelled with cancelCalls when it goes away.
 */
public class AdvancedRetrofitHelper {
    private static final Map<Object, List<Call<?>>> calls = new HashMap<>();

    public static synchronized <T extends BaseResp> void enqueue(Object owner, Call<T> call, final SimpleRetrofitCallback<T> callback) {
        if (!calls.containsKey(owner)) {
            calls.put(owner, new ArrayList<>());
        }
        calls.get(owner).add(call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                if (body != null && body.isSuccess()) {
                    callback.onSuccess(call, body);
                } else if (body != null) {
                    callback.onError(call, body.getStatus(), body.getMsg());
                } else {
                    callback.onError(call, String.valueOf(response.code()), response.message());
                }
                end(owner, call, callback);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onError(call, "-1", null);
                }
                end(owner, call, callback);
            }
        });
    }

    private static synchronized <T> void end(Object owner, Call<T> call, SimpleRetrofitCallback<T> callback) {
        if (calls.containsKey(owner)) {
            calls.get(owner).remove(call);
        }
        callback.onEnd(call);
    }

    public static synchronized void cancelCalls(Object owner) {
        List<Call<?>> ownerCalls = calls.remove(owner);
        if (ownerCalls != null) {
            for (Call<?> call : ownerCalls) {
                call.cancel();
            }
        }
    }
}
