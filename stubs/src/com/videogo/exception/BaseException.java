/*
 * Stand-in for the EZVIZ video SDK's BaseException (no registry serves the SDK): the checked
 * error its device calls throw.
 */
package com.videogo.exception;

public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
