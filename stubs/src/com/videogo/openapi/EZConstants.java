/*
 * Stand-in for the EZVIZ video SDK's EZConstants (no registry serves the SDK): the pan-tilt
 * commands and actions the app sends.
 */
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZPTZCommand {
        EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandUp, EZPTZCommandDown
    }
}
