/*
 * Stand-in for a sibling class of the connection-SDK pieces in com/selrovel (the rest of that SDK
 * is not in the first commit and no registry serves it): the default public keys (none).
 */
package com.selrovel.protocol.util;

import java.util.Collections;
import java.util.Map;

public class KeyStore {
    public static final Map<String, byte[]> DEFAULT_PUBKEYS = Collections.emptyMap();
}
