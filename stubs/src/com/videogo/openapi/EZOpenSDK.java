/*
 * Stand-in for the EZVIZ video SDK's EZOpenSDK (no registry serves the SDK; the cameras and the
 * cloud behind it are not rebuilt): set-up calls are accepted, and every device call fails with
 * a BaseException saying that no device is available. It keeps the token and the device calls it
 * was asked for (lastRequest), so that what a screen asked for can be seen.
 */
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    public static void enableP2P(boolean enable) {
    }

    public static boolean initLib(Application application, String appKey) {
        return true;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    private String accessToken;
    private String lastRequest;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The last device call asked for, e.g. "createPlayer D1/1" or "controlPTZ D1/1 ...Left ...START". */
    public synchronized String lastRequest() {
        return lastRequest;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        synchronized (this) {
            lastRequest = "createPlayer " + deviceSerial + "/" + cameraNo;
        }
        return new EZPlayer();
    }

    /** Takes a picture with the camera and returns its address; no camera here, so it fails. */
    public String captureCamera(String deviceSerial, int cameraNo) throws BaseException {
        throw new BaseException("no video device available");
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        synchronized (this) {
            lastRequest = "controlPTZ " + deviceSerial + "/" + cameraNo + " " + command + " " + action;
        }
        throw new BaseException("no video device available");
    }
}
