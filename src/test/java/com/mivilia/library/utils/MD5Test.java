package com.mivilia.library.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password login sends MD5.getMD5 of the password: 32 lower-case hex digits. */
@RunWith(RobolectricTestRunner.class)
public class MD5Test {

    @Test
    public void passwordDigestIsLowerCaseHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.getMD5("123456".getBytes()));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.getMD5(new byte[0]));
    }
}
