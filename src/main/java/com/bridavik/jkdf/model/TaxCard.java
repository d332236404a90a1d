/*
 * Pairs the tax-card reply with the check that both account and password are filled.
 */
package com.bridavik.jkdf.model;

import com.bridavik.jkdf.R;

/**
 * Reply holding the saved tax card in data, and the check of its form.
 */
public class TaxCard extends ApiResponse {

    /**
     * 0 when the form is complete, else the message id of the first empty field.
     */
    public static int checkData(String account, String password) {
        // With both fields empty, the account message comes first.
        return firstEmpty(new int[]{R.string.empty_account, R.string.empty_password},
                account, password);
    }
}
