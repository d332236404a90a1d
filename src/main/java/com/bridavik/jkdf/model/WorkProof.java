package com.bridavik.jkdf.model;

/**
 * Reply holding the saved work proof in data.
 */
public class WorkProof extends ApiResponse {
}
