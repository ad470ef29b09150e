/*
 * Stand-in for the EZVIZ video SDK's EZPlayer (no registry serves the SDK; no camera stream is
 * rebuilt): startRealPlay sends the handler a play-failure message (what 103, obj an ErrorInfo
 * saying no device is available); the other calls do nothing and report false or 0.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    /** The message code of a failed start of live play. */
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
    }

    public boolean startRealPlay() {
        if (handler != null)
            handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL,
                    new ErrorInfo("没有可用的视频设备 (no video device available)")).sendToTarget();
        return false;
    }

    public boolean stopRealPlay() {
        return false;
    }

    public boolean openSound() {
        return false;
    }

    public boolean closeSound() {
        return false;
    }

    public boolean startVoiceTalk() {
        return false;
    }

    public boolean stopVoiceTalk() {
        return false;
    }

    public void setVoiceTalkStatus(boolean pressed) {
    }

    public long getStreamFlow() {
        return 0;
    }

    public void release() {
        handler = null;
    }
}
