package com.bridavik.jkdf.model;

/**
 * Reply holding the saved ID card photos in data.
 */
public class IdCardInfo extends ApiResponse {
}
