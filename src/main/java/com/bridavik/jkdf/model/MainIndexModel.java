package com.bridavik.jkdf.model;

/**
 * Reply holding the home page in data.
 */
public class MainIndexModel extends ApiResponse {
}
