package com.bridavik.jkdf.model;

/**
 * Reply holding the progress of the newest order in data.
 */
public class LoanProgressModel extends ApiResponse {
}
