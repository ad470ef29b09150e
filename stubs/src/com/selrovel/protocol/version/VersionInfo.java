/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): the SDK version text.
 */
package com.selrovel.protocol.version;

public class VersionInfo {

    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
