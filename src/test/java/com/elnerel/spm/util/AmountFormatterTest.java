package com.elnerel.spm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnerel.spm.strength.rule.PasswordScorer;

import org.junit.Test;

public class AmountFormatterTest {

    @Test
    public void passwordStrengthNeedsMixedKinds() {
        assertEquals(25, PasswordScorer.score("123456"));      // length 5 + two digits 20
        assertEquals(37, PasswordScorer.score("abcdef1"));     // case 15 + length 10 + digit 10 + strength 2
        assertEquals(60, PasswordScorer.score("Abcdef1!"));    // 25 + 10 + 10 + 10 + 5
        assertFalse(AmountFormatter.isAboveMinimum("123456"));
        assertFalse(AmountFormatter.isAboveMinimum("abcdefgh"));
        assertTrue(AmountFormatter.isAboveMinimum("abcdef1"));
        assertFalse(AmountFormatter.isAboveMinimum(""));
    }

    @Test
    public void masks() {
        assertEquals("138*****001", AmountFormatter.maskPhone("13800000001"));
        assertEquals("d****@example.com", AmountFormatter.maskEmail("demo@example.com"));
        assertEquals("138*****001", AmountFormatter.maskAccount("13800000001"));
        assertEquals("张*****", AmountFormatter.maskRealName("张三"));
        assertEquals("Li****", AmountFormatter.maskRealName("Li Lei"));
        assertEquals("未实名认证", AmountFormatter.maskRealName(""));
    }

    @Test
    public void checks() {
        assertTrue(AmountFormatter.isMobileNumber("13800000001"));
        assertFalse(AmountFormatter.isMobileNumber("1380000000"));
        assertFalse(AmountFormatter.isMobileNumber("10800000001"));
        assertTrue(AmountFormatter.isValidPassword("abc123"));
        assertFalse(AmountFormatter.isValidPassword("abc12"));
        assertTrue(AmountFormatter.isValidLoginName("abc123"));
        assertFalse(AmountFormatter.isValidLoginName("abc_123"));
        assertEquals("13800000001", AmountFormatter.normalizeMobile("+86 138-0000-0001"));
        assertEquals("13800000001", AmountFormatter.normalizeMobile("1795113800000001"));
    }

    @Test
    public void amounts() {
        assertEquals("12.35", AmountFormatter.formatYuan("1235"));
        assertEquals("+5.00", AmountFormatter.formatSignedAmount("5"));
        assertEquals("-5.00", AmountFormatter.formatSignedAmount("-5"));
        assertEquals("0", AmountFormatter.formatAmountOrZero("abc"));
        assertEquals("3.15", AmountFormatter.formatAmountOrZero("3.145"));
    }
}
