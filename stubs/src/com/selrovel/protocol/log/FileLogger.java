/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): the log levels.
 */
package com.selrovel.protocol.log;

public class FileLogger {

    public enum Level {
        INFO
    }
}
