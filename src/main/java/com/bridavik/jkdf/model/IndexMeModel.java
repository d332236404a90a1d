package com.bridavik.jkdf.model;

/**
 * Reply holding the "me" page in data.
 */
public class IndexMeModel extends ApiResponse {
}
