/*
 * Reads the token from data, which fastjson leaves as a JSONObject because the field is typed
 * Object.
 */
package com.bridavik.jkdf.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Reply to the Account Kit login; data holds the session token.
 */
public class AkLoginModel extends ApiResponse {

    public String getToken() {
        return ((JSONObject) getData()).getString("token");
    }
}
