/*
 * Adds to the bank reply the check that both bank form fields are filled before the form is sent.
 */
package com.bridavik.jkdf.model;

import com.bridavik.jkdf.R;

/**
 * Reply holding the saved bank account in data, and the check of its form.
 */
public class BankInfo extends ApiResponse {

    /**
     * 0 when the form is complete, else the message id of the first empty field.
     */
    public static int checkData(String bank_name, String bank_number) {
        // The order sets the priority: ("", "") gives empty_bank_name.
        return firstEmpty(new int[]{R.string.empty_bank_name, R.string.empty_bank_number},
                bank_name, bank_number);
    }
}
