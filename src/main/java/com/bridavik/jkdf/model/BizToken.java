package com.bridavik.jkdf.model;

/**
 * Reply holding a biz token for the ID card OCR in data.
 */
public class BizToken extends ApiResponse {
}
