/*
 * Pins VerifyUtils' input checks. The text-field methods return 1 when input passes and otherwise
 * a string resource id naming the problem. The address checks return booleans.
 */
package com.soldanix.sdk.utils;

import com.soldanix.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyUtilsTest {

    @Test
    public void phoneNumber() {
        assertEquals(1, VerifyUtils.verifyPhoneNum("13812345678"));
        // Empty input gives the is-null message.
        assertEquals(R.string.error_phone_num_is_null, VerifyUtils.verifyPhoneNum(""));
        assertEquals(R.string.error_phone_num_illegal, VerifyUtils.verifyPhoneNum("1381234567"));
        // Eleven digits still fail here, so more than length is checked.
        assertEquals(R.string.error_phone_num_illegal, VerifyUtils.verifyPhoneNum("10012345678"));
    }

    @Test
    public void passwordAndNames() {
        assertEquals(1, VerifyUtils.verifyPsw("secret1"));
        // Null is reported like empty input, not thrown.
        assertEquals(R.string.error_psw_is_null, VerifyUtils.verifyPsw(null));
        assertEquals(R.string.psw_format_error, VerifyUtils.verifyPsw("12345"));
        assertEquals(1, VerifyUtils.verifyUserName("manager"));
        assertEquals(R.string.error_user_name_is_null, VerifyUtils.verifyUserName(""));
        // That input is 21 characters and too long, while a 7-character name passes.
        assertEquals(R.string.error_user_name_length, VerifyUtils.verifyUserName("abcdefghijklmnopqrstu"));
        assertEquals(R.string.error_special_str, VerifyUtils.verifyUserName("a<b"));
        // "<" and an apostrophe are both special characters, for company names as well.
        assertEquals(R.string.error_special_str, VerifyUtils.verifyCompanyname("it's"));
    }

    @Test
    public void staffNumberAndStoreArea() {
        assertEquals(1, VerifyUtils.verifyStaffNum("1000"));
        assertEquals(R.string.error_staff_num_is_null, VerifyUtils.verifyStaffNum(""));
        assertEquals(R.string.error_staff_num_0, VerifyUtils.verifyStaffNum("0"));
        // 1000 passes and 1001 fails, so the upper limit is 1000.
        assertEquals(R.string.error_staff_num_length, VerifyUtils.verifyStaffNum("1001"));
        // Non-numeric text falls back to the generic R.string.error.
        assertEquals(R.string.error, VerifyUtils.verifyStaffNum("ten"));
        assertEquals(1, VerifyUtils.verifyStoreArea("120.456"));
        assertEquals(R.string.error_store_area_is_null, VerifyUtils.verifyStoreArea(""));
        assertEquals(R.string.error_store_area_0, VerifyUtils.verifyStoreArea("."));
        // "." and 0.5 both get the zero message; 120.456 passes with three decimals.
        assertEquals(R.string.error_store_area_0, VerifyUtils.verifyStoreArea("0.5"));
        // 1000.01 exceeds the allowed size.
        assertEquals(R.string.error_store_area_length, VerifyUtils.verifyStoreArea("1000.01"));
    }

    @Test
    public void serverAddress() {
        assertTrue(VerifyUtils.verifyIPAddress("192.168.1.20"));
        // Each part must be at most 255.
        assertFalse(VerifyUtils.verifyIPAddress("256.1.1.1"));
        assertTrue(VerifyUtils.verifyPort("8080"));
        // Ports above 65535 are rejected.
        assertFalse(VerifyUtils.verifyPort("65536"));
        assertTrue(VerifyUtils.verifyMask("255.255.255.0"));
        assertFalse(VerifyUtils.verifyMask("255.255"));
        // A mask needs four parts, each at most 255.
        assertFalse(VerifyUtils.verifyMask("256.0.0.0"));
    }
}
