/*
 * Stand-in for the okhttputils HTTP client library's callback (see OkHttpUtils). parseNetworkResponse
 * runs on OkHttp's thread; the others on the main thread: onBefore, then onResponse or onError (a
 * failed call, an HTTP error status or a parse exception), then onAfter.
 */
package com.jrwd.okhttputils.callback;

import com.jrwd.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }

    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
    }
}
