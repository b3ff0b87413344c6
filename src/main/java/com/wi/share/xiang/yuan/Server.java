/*
 * Holds one shared Retrofit service for the API, built with Gson conversion and RxJava2 call
 * adapters. The host is read from a system property, with a default, on every call, and
 * getHttpService rebuilds the service whenever that host differs from the one the cached service
 * was built for.
 */
package com.wi.share.xiang.yuan;

import com.wi.share.xiang.yuan.repository.IHttpService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API host: the system property "butler.host", default https://api.example:10020/butler/.
 */
public enum Server {
    I;

    private IHttpService httpService;
    private String serviceHost;

    public String getHost1() {
        return System.getProperty("butler.host", "https://api.example:10020/butler/");
    }

    /**
     * Prefix that turns an uploaded file's key into its URL.
     */
    public String getFileHost() {
        // With the default host a key such as a.jpg becomes the host followed by files/a.jpg.
        return getHost1() + "files/";
    }

    public synchronized IHttpService getHttpService() {
        // Synchronized, so two threads cannot build at once; references handed out before a
        // rebuild keep the old host.
        if (httpService == null || !getHost1().equals(serviceHost)) {
            serviceHost = getHost1();
            httpService = new Retrofit.Builder()
                    .baseUrl(serviceHost)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(IHttpService.class);
        }
        return httpService;
    }
}
