/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): the signed-in user's id (none).
 */
package com.selrovel.protocol.util;

public class UidUtils {

    public static String getUid() {
        return "";
    }
}
