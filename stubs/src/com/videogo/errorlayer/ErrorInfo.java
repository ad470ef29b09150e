/*
 * Stand-in for the EZVIZ video SDK's ErrorInfo (no registry serves the SDK): the error a player
 * sends to its handler when playing fails.
 */
package com.videogo.errorlayer;

public class ErrorInfo {
    public String description;

    public ErrorInfo(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorInfo{description=" + description + "}";
    }
}
