/*
 * Stand-in for the Hikvision network SDK's HCNetSDK (no registry serves the SDK; no recorder is
 * rebuilt): login always fails (-1) with a "no device" last error; logout reports false.
 */
package com.neutral.netsdk;

public class HCNetSDK {
    /** The last-error code after a failed login: no device could be reached. */
    private static final int NO_DEVICE = 1;
    private static final HCNetSDK INSTANCE = new HCNetSDK();

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 info) {
        return -1;
    }

    public int NET_DVR_GetLastError() {
        return NO_DEVICE;
    }

    public boolean NET_DVR_Logout_V30(int userId) {
        return false;
    }
}
