/*
 * Stand-in for the uama image-uploader library (not served by any registry): uploads images to
 * the backend and answers with their URLs.
 */
package cn.com.uama.imageuploader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import uama.com.image.compress.ImageCompressFactory;

/**
 * Posts each image as the multipart part "file" (with "type") to the upload URL, whose answer
 * {"status", "msg", "data"} has the image's URL as data ("100" = success). Answers on the main
 * thread.
 */
public class LMImageUploader {
    private static Callable<String> uploadUrl;

    /** Sets where the upload URL is read from when images are sent. */
    public static void init(Callable<String> uploadUrl) {
        LMImageUploader.uploadUrl = uploadUrl;
    }

    public static void upload(List<String> paths, String type, UploadListener listener) {
        send(null, paths, type, listener);
    }

    /** Sends compressed copies of the images. */
    public static void compressAndUpload(Context context, List<String> paths, String type, UploadListener listener) {
        send(context, paths, type, listener);
    }

    private static void send(final Context context, final List<String> paths, final String type, final UploadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JsonArray urls = new JsonArray();
                try {
                    OkHttpClient client = new OkHttpClient();
                    for (String path : paths) {
                        File file = context == null ? new File(path) : ImageCompressFactory.getNewFile(context, path);
                        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("type", type)
                                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                                .build();
                        try (Response response = client.newCall(new Request.Builder().url(uploadUrl.call()).post(body).build()).execute()) {
                            final JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                            if (!"100".equals(answer.get("status").getAsString())) {
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(answer.get("status").getAsString(), answer.get("msg").getAsString());
                                    }
                                });
                                return;
                            }
                            urls.add(answer.get("data"));
                        }
                    }
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("-1", null);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(urls.toString());
                    }
                });
            }
        }).start();
    }
}
