/*
 * Stand-in for the okhttputils HTTP client library (outside code that can't be had here): requests
 * are sent for real through OkHttp and the callbacks run on the main thread, in the order onBefore,
 * then onResponse or onError, then onAfter.
 *
 * Setting: the system property okhttputils.server (for example "http://127.0.0.1:8080") sends every
 * request to that server, keeping its path and query; unset, each request goes to the address it
 * names.
 */
package com.jrwd.okhttputils;

import com.jrwd.okhttputils.model.HttpHeaders;
import com.jrwd.okhttputils.request.BaseRequest;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    public static final String SERVER_PROPERTY = "okhttputils.server";

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private final OkHttpClient client = new OkHttpClient();
    private final HttpHeaders commonHeaders = new HttpHeaders();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public static BaseRequest get(String url) {
        return new BaseRequest("GET", url);
    }

    public static BaseRequest post(String url) {
        return new BaseRequest("POST", url);
    }

    /** Headers sent with every later request. */
    public void addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
