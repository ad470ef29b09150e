/*
 * Stand-in for the Wukong IM SDK's Callback (no registry serves the SDK): the answer to an
 * asynchronous IM call: success, failure with a code and reason, or progress.
 */
package com.alibaba.wukong;

public interface Callback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);

    void onProgress(T data, int progress);
}
