/*
 * Stand-in for the okhttputils HTTP client library's text callback (see OkHttpUtils): the body as
 * it came.
 */
package com.jrwd.okhttputils.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
