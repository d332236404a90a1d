/*
 * Pairs the social-accounts reply with the check that all three handles are filled.
 */
package com.bridavik.jkdf.model;

import com.bridavik.jkdf.R;

/**
 * Reply holding the saved social accounts in data, and the check of its form.
 */
public class SocialAccount extends ApiResponse {

    /**
     * 0 when the form is complete, else the message id of the first empty field.
     */
    public static int checkData(String whatsapp, String facebook, String instagram) {
        // A null counts as empty, as an empty string does: (null, "", "c") gives empty_whatsapp,
        // the first in order.
        return firstEmpty(new int[]{R.string.empty_whatsapp, R.string.empty_facebook,
                R.string.empty_instagram},
                whatsapp, facebook, instagram);
    }
}
