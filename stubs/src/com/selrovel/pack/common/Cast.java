/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): converts payload bytes to objects and back.
 */
package com.selrovel.pack.common;

import java.io.IOException;
import java.lang.reflect.Type;

public interface Cast {
    Object cast(byte[] payload, Type type) throws IOException, Exception;

    Object[] cast(byte[] payload, Type[] types) throws IOException, Exception;

    byte[] cast(Object obj, boolean zipEnabled) throws IOException, Exception;
}
