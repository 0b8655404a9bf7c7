// Stand-in for zhy okhttputils (com.zhy.http.okhttp) (not served by any registry): GET requests on
// the real OkHttp; the answer or the error is handed to the callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {

        private HttpUrl.Builder url;

        public GetBuilder url(String url) {
            // The url is parsed as soon as it is set, so addParams must come after url();
            // okhttputils instead keeps params in a map and joins them to the url in build(), in
            // any order.
            this.url = HttpUrl.parse(url).newBuilder();
            return this;
        }

        /**
         * Adds a query parameter to the url.
         */
        public GetBuilder addParams(String key, String value) {
            url.addQueryParameter(key, value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url.build()).build());
        }
    }

    public static class RequestCall {

        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final StringCallback callback) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    error(call, e, callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            error(call, new IOException("HTTP " + response.code()), callback);
                            return;
                        }
                        final String body = response.body().string();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body, 0);
                            }
                        });
                    } catch (IOException e) {
                        error(call, e, callback);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    private static void error(final Call call, final Exception e, final StringCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
