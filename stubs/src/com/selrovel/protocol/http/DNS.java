/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): a host-name resolver for HTTP, used only as a type.
 */
package com.selrovel.protocol.http;

public interface DNS {
}
