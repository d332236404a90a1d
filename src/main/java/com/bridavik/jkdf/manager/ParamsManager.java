/*
 * Builds the body of one request: each setParams call puts a key into a fastjson JSONObject, and
 * build serializes it. A repeated key overwrites the earlier value. A fresh instance from
 * getParams keeps keys from passing between requests.
 */
package com.bridavik.jkdf.manager;

import com.alibaba.fastjson.JSONObject;

/**
 * Collects the parameters of one request and builds them into the JSON text that is sent.
 */
public class ParamsManager {

    private final JSONObject params = new JSONObject();

    public static ParamsManager getParams() {
        return new ParamsManager();
    }

    public ParamsManager setParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ParamsManager setParams(String key, int value) {
        params.put(key, value);
        return this;
    }

    public String build() {
        return params.toJSONString();
    }
}
