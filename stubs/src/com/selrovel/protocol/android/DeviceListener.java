/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): told the result of a device sign-in.
 */
package com.selrovel.protocol.android;

public interface DeviceListener {
    void deviceAuthResult(DeviceAuthResult result);
}
