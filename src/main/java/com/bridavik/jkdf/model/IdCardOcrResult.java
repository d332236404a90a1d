/*
 * Unlike the other models, this is not an ApiResponse: fastjson fills result straight from the OCR
 * reply, with no code, msg or data envelope.
 */
package com.bridavik.jkdf.model;

/**
 * Plain JSON reply of the outside OCR service; result 1001 is success.
 */
public class IdCardOcrResult {

    /**
     * Stays 0 when the reply has no result key.
     */
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
