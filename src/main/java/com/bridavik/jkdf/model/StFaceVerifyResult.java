package com.bridavik.jkdf.model;

/**
 * Reply holding the face verify of a base64 image in data.
 */
public class StFaceVerifyResult extends ApiResponse {
}
