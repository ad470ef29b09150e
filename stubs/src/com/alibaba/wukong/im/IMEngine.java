/*
 * Stand-in for the Wukong IM SDK's IMEngine (no registry serves the SDK; the IM service is not
 * rebuilt): no IM service is available, so getIMService returns null.
 */
package com.alibaba.wukong.im;

public class IMEngine {

    public static <T> T getIMService(Class<T> serviceClass) {
        return null;
    }
}
