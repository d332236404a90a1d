/*
 * Calls the models' static form checks directly, without Robolectric; only the R constants are
 * compared. Each check is given a complete form, then a form with an empty value, which in several
 * cases is followed by a later empty value or by null, to show that the earliest field wins.
 */
package com.bridavik.jkdf.model;

import static org.junit.Assert.assertEquals;

import com.bridavik.jkdf.R;

import org.junit.Test;

/**
 * The form checks: 0 for a complete form, else the message of the first empty field in argument order.
 */
public class ChecksTest {

    @Test
    public void workInfo() {
        assertEquals(0, WorkInfo.checkData("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l"));
        // Both company_tel and the final value (null) are empty; the earlier one wins.
        assertEquals(R.string.empty_company_tel, WorkInfo.checkData("a", "b", "", "d", "e", "f", "g", "h", "i", "j", "k", null));
    }

    @Test
    public void contactInfo() {
        assertEquals(0, ContactInfo.chechData("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p"));
        // Only the last of the sixteen values is empty, which shows that the message list reaches
        // the end.
        assertEquals(R.string.empty_small_district,
                ContactInfo.chechData("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", ""));
    }

    @Test
    public void personInfo() {
        assertEquals(0, PersonInfo.checkData("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m"));
        // marital (the tenth value) and faith are both empty; marital wins.
        assertEquals(R.string.empty_marital, PersonInfo.checkData("a", "b", "c", "d", "e", "f", "g", "h", "i", "", "k", "l", ""));
    }

    @Test
    public void socialAccount() {
        assertEquals(0, SocialAccount.checkData("a", "b", "c"));
        // null comes before "", so whatsapp is reported.
        assertEquals(R.string.empty_whatsapp, SocialAccount.checkData(null, "", "c"));
    }

    @Test
    public void taxCard() {
        assertEquals(0, TaxCard.checkData("a", "b"));
        // Only the second field is empty.
        assertEquals(R.string.empty_password, TaxCard.checkData("a", ""));
    }

    @Test
    public void bankInfo() {
        assertEquals(0, BankInfo.checkData("a", "b"));
        // An empty first field is reported although the second is filled.
        assertEquals(R.string.empty_bank_name, BankInfo.checkData("", "b"));
    }
}
