/*
 * Stand-in for the uama retrofit-manager library (not served by any registry): Retrofit on the
 * backend base URL, answers {"status", "msg", "data"}.
 */
package cn.com.uama.retrofitmanager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static Callable<String> baseUrl;

    /** Sets where the base URL is read from when a service is made. */
    public static void init(Callable<String> baseUrl) {
        RetrofitManager.baseUrl = baseUrl;
    }

    public static <T> T createService(Class<T> service) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl.call())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(service);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
