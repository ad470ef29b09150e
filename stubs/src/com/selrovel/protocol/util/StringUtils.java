/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): string checks.
 */
package com.selrovel.protocol.util;

public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
