/*
 * Stand-in for the DemoUtil helper of the Wukong IM demo code (not in the first commit): the
 * progress dialog it would close is never opened here, so closing it does nothing.
 */
package com.alibaba.wukong.util;

public class DemoUtil {

    public static void dismissProgressDialog() {
    }
}
