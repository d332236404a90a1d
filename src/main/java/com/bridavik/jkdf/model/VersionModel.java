package com.bridavik.jkdf.model;

/**
 * Reply holding the version check in data.
 */
public class VersionModel extends ApiResponse {
}
