/*
 * Stand-in for EZVIZ's EZUIError (no registry serves the SDK): the error code text ("UE102"
 * etc.) an EZUIPlayer reports when playing fails.
 */
package com.ezvizuikit.open;

public class EZUIError {
    private final String errorString;

    public EZUIError(String errorString) {
        this.errorString = errorString;
    }

    public String getErrorString() {
        return errorString;
    }
}
