/*
 * Plain input-and-expected-output checks on the static helpers of StringUtils, NumberUtils,
 * DecimalFormatUtil, ValidateUtil, DateUtil, DataUtils and JsonUtils. They run under Robolectric,
 * and no screen is involved.
 */
package com.taldeno.businessesin.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Money, size, date and input rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void moneyDropsSurplusZerosAndTruncatesToTwoPlaces() {
        // An empty string becomes "0" and trailing zeros drop. Extra decimals are cut, not
        // rounded, so "12.349" gives "12.34". formatDoubleA below rounds instead: 3.456 gives
        // "3.46", and 0.5 is padded to "0.50".
        assertEquals("0", StringUtils.removeSurplusZero(""));
        assertEquals("12", StringUtils.removeSurplusZero("12.00"));
        assertEquals("12.5", StringUtils.removeSurplusZero("12.50"));
        assertEquals("12.34", StringUtils.removeSurplusZero("12.349"));
        assertEquals("12.05", StringUtils.removeSurplusZero("12.05"));
        assertEquals("7", StringUtils.removeSurplusZero("7"));
    }

    @Test
    public void moneyRoundsToTwoDecimals() {
        assertEquals("3.46", NumberUtils.formatDoubleA(3.456));
        assertEquals("0.50", NumberUtils.formatDoubleA(0.5));
    }

    @Test
    public void sizesPickTheirUnit() {
        // Units step by 1024: 1536 / 1024 gives "1.5KB". Below 1024 the count shows as whole
        // bytes, and the larger units show one decimal.
        assertEquals("0B", DecimalFormatUtil.runRize(0));
        assertEquals("512B", DecimalFormatUtil.runRize(512));
        assertEquals("1.5KB", DecimalFormatUtil.runRize(1536));
        assertEquals("2.0MB", DecimalFormatUtil.runRize(2L * 1024 * 1024));
        assertEquals("1.0GB", DecimalFormatUtil.runRize(1024L * 1024 * 1024));
    }

    @Test
    public void inputChecksNameTheFault() {
        // Each check returns a message naming the fault, or null when the input is valid. A
        // ten-digit phone fails the format check. A password must be 6 to 20 characters, so 5 and
        // 21 fail. A code must be six digits.
        assertEquals("请输入手机号", ValidateUtil.phone(""));
        assertEquals("请检查手机号码格式", ValidateUtil.phone("1380000000"));
        assertNull(ValidateUtil.phone("13800000000"));
        assertEquals("密码长度为6-20位", ValidateUtil.password("12345"));
        assertEquals("密码长度为6-20位", ValidateUtil.password("123456789012345678901"));
        assertNull(ValidateUtil.password("123456"));
        assertEquals("请输入验证码", ValidateUtil.validateCode(null));
        assertEquals("请输入六位数字验证码", ValidateUtil.validateCode("12345"));
        assertNull(ValidateUtil.validateCode("123456"));
    }

    @Test
    public void dayBoundsOfATimestamp() {
        // The timestamp is in seconds. Zero and last bracket the same local day, 24 × 3600 − 1 =
        // 86399 seconds apart. The string "null" formats to an empty string.
        String ts = "1512196122";
        String zero = DateUtil.timeStampToZero(ts);
        String last = DateUtil.timeStampToLast(ts);
        assertEquals(DateUtil.toDescribeDateDay(ts) + " 00:00:00", DateUtil.toDescribeDateByM(zero));
        assertEquals(DateUtil.toDescribeDateDay(ts) + " 23:59:59", DateUtil.toDescribeDateByM(last));
        assertEquals(86399, Long.parseLong(last) - Long.parseLong(zero));
        assertTrue(Long.parseLong(zero) <= Long.parseLong(ts));
        assertEquals("", DateUtil.timeStamp2Date("null", null));
    }

    @Test
    public void listsAndArraysJoinAndTrim() {
        // A null separator falls back to a comma. addHeaderElementToArray puts the new element
        // first, and trimBothEndsChars strips the separator from both ends.
        assertEquals("1|2|3", DataUtils.lis2String(Arrays.asList(1, 2, 3), "|"));
        assertEquals("1,2", DataUtils.lis2String(Arrays.asList(1, 2), null));
        assertEquals("x,a,b", String.join(",", DataUtils.addHeaderElementToArray(new String[]{"a", "b"}, "x")));
        assertEquals("a,b", DataUtils.trimBothEndsChars(",,a,b,", ","));
    }

    @Test
    public void jsonParserGivesNullOnBadInput() {
        // Text that is not JSON and a null input both give null instead of throwing.
        assertNull(JsonUtils.jsonParser("not json", Object.class));
        assertNull(JsonUtils.jsonParser(null, Object.class));
    }
}
