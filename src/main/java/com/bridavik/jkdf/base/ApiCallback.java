/*
 * Turns a raw HTTP body into a typed ApiResponse subclass, so that onResponse, which subclasses
 * supply, only has to handle a typed result or null. Decryption is tried first and a failure is
 * only logged, so a body that was never encrypted still reaches the parser. The parsed envelope is
 * then filtered by its code. The loading dialog is tied to the request: it is shown in onBefore
 * and dismissed in onAfter, both only when show is set.
 */
package com.bridavik.jkdf.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.bridavik.jkdf.model.ApiResponse;
import com.jrwd.okhttputils.callback.AbsCallback;
import com.jrwd.okhttputils.request.BaseRequest;
import com.wdjk.jrweidlib.utils.CryptoUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.view.LoadingDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for the lending service: the encrypted envelope {"code","msg","data"} is decrypted and
 * parsed into the given class. onResponse gets null for an empty or unparsable body or a code other
 * than "0". With show set, a loading dialog stays up from onBefore to onAfter.
 */
public abstract class ApiCallback<T extends ApiResponse> extends AbsCallback<T> {

    private final Context context;
    private final Class<T> clazz;
    private final boolean show;

    public ApiCallback(Context context, Class<T> clazz, boolean show) {
        this.context = context;
        this.clazz = clazz;
        this.show = show;
    }

    /**
     * Used for background requests: the context is null and show is false, so LoadingDialog is
     * never called with a null context.
     */
    public ApiCallback(Class<T> clazz) {
        this(null, clazz, false);
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (show) {
            LoadingDialog.show(context);
        }
    }

    @Override
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        if (show) {
            LoadingDialog.dismiss(context);
        }
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // OkHttp's string() reads and closes the body, so it can be read only once; the one copy
        // kept here also feeds the log lines below.
        String body = response.body().string();
        if (StringUtils.isEmpty(body)) {
            return null;
        }
        try {
            // On success body holds the plaintext; on failure it keeps the text as received.
            body = CryptoUtils.decrypt(body);
        } catch (Exception e) {
            LogUtils.e("not decrypted, parsed as sent: " + e);
        }
        try {
            T result = JSON.parseObject(body, clazz);
            // A missing code gives null and so counts as a refusal; for example,
            // {"code":"1","msg":"x"} is logged as refused.
            if (result != null && "0".equals(result.getCode())) {
                return result;
            }
            LogUtils.e("refused--->" + body);
        } catch (Exception e) {
            LogUtils.e("unparsable--->" + body);
        }
        // A refused reply and an unparsable one both end here, so onResponse cannot tell them
        // apart.
        return null;
    }
}
