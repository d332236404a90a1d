/*
 * Pairs the contact reply with chechData, the check of the sixteen-field contact form. The form
 * covers the household, three contacts with a name, relation and phone each, and a four-level
 * address.
 */
package com.bridavik.jkdf.model;

import com.bridavik.jkdf.R;

/**
 * Reply holding the saved contacts in data, and the check of its form.
 */
public class ContactInfo extends ApiResponse {

    /**
     * 0 when the form is complete, else the message id of the first empty field.
     */
    public static int chechData(String families_number, String home_phone, String home_address,
            String contact_one_name, String contact_one_relation, String contact_one_phone,
            String contact_two_name, String contact_two_relation, String contact_two_phone,
            String contact_three_name, String contact_three_relation, String contact_three_phone,
            String province, String city, String district, String small_district) {
        // The message list and the value list must keep the same order and length, since the
        // message at index i is returned for the value at index i. For example, an empty
        // contact_two_phone, the ninth value, gives empty_contact_two_phone. A new field needs its
        // value and its message added at the same position, or later messages shift onto the wrong
        // fields.
        return firstEmpty(new int[]{R.string.empty_families_number, R.string.empty_home_phone,
                R.string.empty_home_address, R.string.empty_contact_one_name,
                R.string.empty_contact_one_relation, R.string.empty_contact_one_phone,
                R.string.empty_contact_two_name, R.string.empty_contact_two_relation,
                R.string.empty_contact_two_phone, R.string.empty_contact_three_name,
                R.string.empty_contact_three_relation, R.string.empty_contact_three_phone,
                R.string.empty_province, R.string.empty_city, R.string.empty_district,
                R.string.empty_small_district},
                families_number, home_phone, home_address, contact_one_name, contact_one_relation,
                contact_one_phone, contact_two_name, contact_two_relation, contact_two_phone,
                contact_three_name, contact_three_relation, contact_three_phone, province, city,
                district, small_district);
    }
}
