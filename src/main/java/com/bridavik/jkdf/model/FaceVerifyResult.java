package com.bridavik.jkdf.model;

/**
 * Reply holding the face verify of two images in data.
 */
public class FaceVerifyResult extends ApiResponse {
}
