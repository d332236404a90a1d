package com.bridavik.jkdf.model;

/**
 * Reply holding the user's virtual account in data.
 */
public class VirtualAccountModel extends ApiResponse {
}
