/*
 * Wraps a single HCNetSDK handle in a lazily created, process-wide singleton that is guarded by
 * sLock. Callers obtain it with getInstance and then log in with lonIn, which fills a DevInfo with
 * the device's counts and channel starts. They later pass the returned user id to logout. Calling
 * release detaches the handle, and the next getInstance builds a new wrapper.
 */
package com.ez.hcnetsdk;

import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;

public class EZHCNetSDK {
    /**
     * This is created in getInstance and cleared in release, both under sLock.
     */
    static EZHCNetSDK sEZHCNetSDK = null;
    static Object sLock = new Object();
    HCNetSDK mHCNetSDK;

    public static class DevInfo {
        public int iAlarmInPortNum;
        public int iAlarmOutPortNum;
        public int iAudioChanNum;
        public int iChanNum;
        public int iDVRType;
        public int iDiskNum;
        public int iHighDChanNum;
        public int iIPChanNum;
        public int iStartChan;
        public int iStartDChan;
        public int iStartDTalkChan;
        public int iZeroChanNum;
        public int ievType;
        /**
         * This is 0 on success, otherwise 50000 plus the HCNet error code; for example, error 7
         * becomes 50007.
         */
        public int result = 0;
    }

    private EZHCNetSDK(HCNetSDK HCNetSDK) {
        this.mHCNetSDK = HCNetSDK;
    }

    // Maps a non-zero HCNet error code into this SDK's error range
    int getResult(int result) {
        return result == 0 ? 0 : 50000 + result;
    }

    public static EZHCNetSDK getInstance() {
        synchronized (sLock) {
            // If HCNetSDK.getInstance returns null, nothing is cached and null is returned, so a
            // later call tries again.
            if (sEZHCNetSDK == null) {
                HCNetSDK instance = HCNetSDK.getInstance();
                if (instance == null) {
                    return null;
                }
                sEZHCNetSDK = new EZHCNetSDK(instance);
            }
        }
        return sEZHCNetSDK;
    }

    public void release() {
        synchronized (sLock) {
            // After this, lonIn returns -1, logout returns false and getHCNetSDK returns null on
            // this object.
            this.mHCNetSDK = null;
            // Clears the shared instance only if it is this object, so releasing a stale wrapper
            // leaves a newer singleton in place.
            if (sEZHCNetSDK == this) {
                sEZHCNetSDK = null;
            }
        }
    }

    public int lonIn(String ip, int port, String username, String password, DevInfo info) {
        int iUserID = -1;
        // On rejected input, -1 is returned and info is left untouched.
        if (!(this.mHCNetSDK == null || ip == null || port < 1 || info == null)) {
            int error = 0;
            NET_DVR_DEVICEINFO_V30 lpDeviceInfo = new NET_DVR_DEVICEINFO_V30();
            iUserID = this.mHCNetSDK.NET_DVR_Login_V30(ip, port, username, password, lpDeviceInfo);
            // The last error is read only when login fails, and device fields are copied only when
            // no error occurred.
            if (iUserID == -1) {
                error = this.mHCNetSDK.NET_DVR_GetLastError();
            }
            info.result = getResult(error);
            if (error == 0) {
                info.iAlarmInPortNum = lpDeviceInfo.byAlarmInPortNum;
                info.iAlarmOutPortNum = lpDeviceInfo.byAlarmOutPortNum;
                info.iDiskNum = lpDeviceInfo.byDiskNum;
                info.iDVRType = lpDeviceInfo.byDVRType;
                info.iChanNum = lpDeviceInfo.byChanNum;
                info.iStartChan = lpDeviceInfo.byStartChan;
                info.iAudioChanNum = lpDeviceInfo.byAudioChanNum;
                info.iIPChanNum = lpDeviceInfo.byIPChanNum;
                info.iZeroChanNum = lpDeviceInfo.byZeroChanNum;
                info.ievType = lpDeviceInfo.byDVRType;
                info.iStartDChan = lpDeviceInfo.byStartDChan;
                info.iStartDTalkChan = lpDeviceInfo.byStartDTalkChan;
                info.iHighDChanNum = lpDeviceInfo.byHighDChanNum;
            }
        }
        return iUserID;
    }

    public boolean logout(int userId) {
        boolean ret = false;
        // A userId of -1 is the login-failure value from lonIn, so no logout is attempted.
        if (!(this.mHCNetSDK == null || userId == -1)) {
            ret = this.mHCNetSDK.NET_DVR_Logout_V30(userId);
        }
        return ret;
    }

    public HCNetSDK getHCNetSDK() {
        return this.mHCNetSDK;
    }
}
