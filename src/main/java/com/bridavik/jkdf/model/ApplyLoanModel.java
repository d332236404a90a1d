package com.bridavik.jkdf.model;

/**
 * Reply holding the order created by a loan application in data.
 */
public class ApplyLoanModel extends ApiResponse {
}
