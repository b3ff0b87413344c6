package com.wi.share.xiang.yuan;

import com.google.gson.Gson;
import com.wi.share.model.base.response.base.BaseResponse;
import com.wi.share.xiang.yuan.repository.IHttpService;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;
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
        return getHost1() + "files/";
    }

    public synchronized IHttpService getHttpService() {
        if (httpService == null || !getHost1().equals(serviceHost)) {
            serviceHost = getHost1();
            httpService = new Retrofit.Builder()
                    .baseUrl(serviceHost)
                    .addConverterFactory(new EmptyDataConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(IHttpService.class);
        }
        return httpService;
    }

    /**
     * RxJava cannot emit null, so an answer without data gets an empty object (or list) of the
     * declared data type and still reaches onNext.
     */
    private static class EmptyDataConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseResponse.class) {
                return null;
            }
            Type dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
            Converter<ResponseBody, BaseResponse<Object>> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                BaseResponse<Object> response = next.convert(body);
                if (response != null && response.getData() == null) {
                    boolean list = dataType instanceof ParameterizedType
                            && List.class.isAssignableFrom((Class<?>) ((ParameterizedType) dataType).getRawType());
                    response.setData(new Gson().fromJson(list ? "[]" : "{}", dataType));
                }
                return response;
            };
        }
    }
}
