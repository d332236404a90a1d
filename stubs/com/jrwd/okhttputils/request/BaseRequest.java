/*
 * Stand-in for the okhttputils HTTP client library's request (see OkHttpUtils). A GET sends its
 * params as the query; a POST sends the postJson text as a JSON body, else a multipart body when it
 * has a file, else a form body.
 */
package com.jrwd.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseRequest {

    private final String method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private String json;

    public BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public BaseRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequest params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public BaseRequest postJson(String json) {
        this.json = json;
        return this;
    }

    public <T> void execute(AbsCallback<T> callback) {
        callback.onBefore(this);
        OkHttpUtils.getInstance().getOkHttpClient().newCall(build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(callback, call, response, callback.parseNetworkResponse(response), null);
                } catch (Exception e) {
                    deliver(callback, call, response, null, e);
                }
            }
        });
    }

    /**
     * Callbacks always get false as the cache flag, since this stub never reads a cache;
     * okhttputils can first answer from its cache, depending on the request's cache mode, and then
     * passes true.
     */
    private static <T> void deliver(AbsCallback<T> callback, Call call, Response response, T t, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e == null) {
                callback.onResponse(false, t, call.request(), response);
            } else {
                callback.onError(false, call, response, e);
            }
            callback.onAfter(false, t, call, response, e);
        });
    }

    private Request build() {
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        // Unlike okhttputils, which sends each request to the URL it was given, this stub moves
        // every request to the scheme, host and port named by the OkHttpUtils.SERVER_PROPERTY
        // system property when that is set, keeping the path and query.
        String server = System.getProperty(OkHttpUtils.SERVER_PROPERTY);
        if (server != null) {
            HttpUrl to = HttpUrl.get(server);
            target.scheme(to.scheme()).host(to.host()).port(to.port());
        }
        RequestBody body = null;
        if (method.equals("GET")) {
            params.forEach(target::addQueryParameter);
        } else if (json != null) {
            body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach(multipart::addFormDataPart);
            files.forEach((key, file) -> multipart.addFormDataPart(key, file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream"))));
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(target.build()).method(method, body);
        OkHttpUtils.getInstance().getCommonHeaders().forEach(request::header);
        return request.build();
    }
}
