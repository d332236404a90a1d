/*
 * Pairs the work-info reply with the check of its twelve-field form: the job, income and payday, a
 * four-level address and the certificate URL.
 */
package com.bridavik.jkdf.model;

import com.bridavik.jkdf.R;

/**
 * Reply holding the saved work info in data, and the check of its form.
 */
public class WorkInfo extends ApiResponse {

    /**
     * 0 when the form is complete, else the message id of the first empty field.
     */
    public static int checkData(String identity, String company_name, String company_tel,
            String company_address, String entry_time, String month_income, String payday,
            String province, String city, String district, String small_district,
            String certificate_url) {
        // The messages must keep the same order as the values, since firstEmpty matches them by
        // index. For example, with company_tel (the third value) and certificate_url both empty,
        // the result is empty_company_tel, because the scan stops at the first empty value.
        return firstEmpty(new int[]{R.string.empty_identity, R.string.empty_company_name,
                R.string.empty_company_tel, R.string.empty_company_address,
                R.string.empty_entry_time, R.string.empty_month_income, R.string.empty_payday,
                R.string.empty_province, R.string.empty_city, R.string.empty_district,
                R.string.empty_small_district, R.string.empty_certificate_url},
                identity, company_name, company_tel, company_address, entry_time, month_income,
                payday, province, city, district, small_district, certificate_url);
    }
}
