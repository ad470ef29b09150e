/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): where and with what a connection signs in.
 */
package com.selrovel.protocol.android;

public interface TokenListener {
    String authUri();

    String token();

    String appSecret();
}
