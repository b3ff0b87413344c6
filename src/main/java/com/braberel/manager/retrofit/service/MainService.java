/*
 * Streams the body of a file at any absolute URL; @Streaming keeps Retrofit from buffering the
 * whole body in memory.
 */
package com.braberel.manager.retrofit.service;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MainService {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
