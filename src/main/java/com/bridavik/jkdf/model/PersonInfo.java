/*
 * Pairs the personal-info reply with the check of its thirteen-field form: identity, birth, a
 * four-level address, the street address and four personal fields.
 */
package com.bridavik.jkdf.model;

import com.bridavik.jkdf.R;

/**
 * Reply holding the saved personal info in data, and the check of its form.
 */
public class PersonInfo extends ApiResponse {

    /**
     * 0 when the form is complete, else the message id of the first empty field.
     */
    public static int checkData(String real_name, String card_no, String gender, String birthday,
            String province, String city, String district, String small_district, String address,
            String marital, String fertility, String education, String faith) {
        // The messages list must mirror the values list index for index. For example, with address
        // (the ninth value) empty, firstEmpty returns empty_address even when later fields are
        // also empty. Reordering one list without the other makes a field report another field's
        // message.
        return firstEmpty(new int[]{R.string.empty_real_name, R.string.empty_card_no,
                R.string.empty_gender, R.string.empty_birthday, R.string.empty_province,
                R.string.empty_city, R.string.empty_district, R.string.empty_small_district,
                R.string.empty_address, R.string.empty_marital, R.string.empty_fertility,
                R.string.empty_education, R.string.empty_faith},
                real_name, card_no, gender, birthday, province, city, district, small_district,
                address, marital, fertility, education, faith);
    }
}
