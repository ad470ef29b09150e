/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): the connection's I/O modes.
 */
package com.selrovel.protocol.connection;

public class Connection {

    public enum IoMode {
        BIO
    }
}
