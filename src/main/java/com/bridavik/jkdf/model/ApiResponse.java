/*
 * Holds the three envelope fields, which fastjson fills through the setters, and a helper that the
 * model subclasses use for their form checks. Because data is typed Object, its content stays a
 * parsed JSON value for subclasses to read.
 */
package com.bridavik.jkdf.model;

import com.wdjk.jrweidlib.utils.StringUtils;

/**
 * The lending service's reply envelope: code "0" is success, msg a message, data the content.
 */
public class ApiResponse {

    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Form check shared by the models: 0 when no value is empty, else the message of the first
     * empty value, messages[i] going with values[i].
     */
    protected static int firstEmpty(int[] messages, String... values) {
        // Values are tested in argument order, so the earliest empty value wins; for example,
        // ("a", "", null) returns messages[1]. messages must be at least as long as values.
        for (int i = 0; i < values.length; i++) {
            if (StringUtils.isEmpty(values[i])) {
                return messages[i];
            }
        }
        // 0 is never a valid Android resource id, so it cannot clash with a message id.
        return 0;
    }
}
