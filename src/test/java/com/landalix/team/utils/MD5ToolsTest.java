package com.landalix.team.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5ToolsTest {

    /** ModifyPwAty sends both passwords as MD5Encode(pw, false): 32 lowercase hex digits. */
    @Test
    public void passwordsAreHashedAsTheServerExpects() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Tools.MD5Encode("123456", false));
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", MD5Tools.MD5Encode("123456", true));
    }
}
