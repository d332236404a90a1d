package com.bridavik.jkdf.model;

/**
 * Reply holding an image upload; data holds the image's url in data.
 */
public class UploadImageResult extends ApiResponse {
}
