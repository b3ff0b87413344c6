/*
 * Downloads a URL into the app's cache folder with OkHttp and reports start, percent progress, the
 * saved file or an error through DownloadCallback. onStart, and the error for a malformed URL, run
 * on the caller's thread. The other callbacks are posted from OkHttp's worker thread to the main
 * looper. A file with the same name is overwritten.
 */
package com.braberel.manager.uitls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件到缓存目录；回调都在主线程
 */
public class FileDownloader {
    /**
     * A single static client is shared by all instances, so connections and threads are reused
     * across downloads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onStart();

        void onProgress(int progress);

        void onSuccess(File file);

        void onError(Throwable e);
    }

    private FileDownloader(Context context) {
        this.context = context;
    }

    public static FileDownloader get(Context context) {
        // Keeps the application context, so a download still running holds no activity.
        return new FileDownloader(context.getApplicationContext());
    }

    public void download(String url, final DownloadCallback callback) {
        callback.onStart();
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-HTTP URL,
            // and that error is reported here, synchronously.
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        List<String> segments = request.url().pathSegments();
        // OkHttp always gives at least one path segment, and a URL ending in "/" gives an empty
        // last one, hence the fallback name. For example, ".../files/app.apk" is saved as
        // "app.apk".
        String name = segments.get(segments.size() - 1);
        final File file = new File(context.getCacheDir(), name.isEmpty() ? "update.apk" : name);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path. A non-2xx status throws into
                // the catch below, so it reaches onError like a network failure.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long length = body.contentLength();
                    long total = 0;
                    int shown = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            total += n;
                            // The percentage is taken of the known length, and when the length is
                            // unknown (-1) progress stays 0. For example, 40960 of 102400 bytes
                            // gives 40.
                            final int progress = length > 0 ? (int) (total * 100 / length) : 0;
                            // Only changed percentages are posted, not one post per 8 KB buffer.
                            if (progress != shown) {
                                shown = progress;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                    // This is posted after both streams are closed, so the file is complete by the
                    // time onSuccess runs.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }
}
