/*
 * Stand-in for EZVIZ's EZUIPlayer view (no registry serves the SDK; no camera or recording is
 * rebuilt): a RelativeLayout that holds the app's loading view. Setting an address or starting
 * play reports, on the main thread, onPlayFail with "UE102" (device not online); the play list is
 * empty, there is no on-screen time, and pause/resume only change the status (0 idle, 4 paused).
 * It keeps the last address set (getUrl), which names the device and the span asked for.
 */
package com.ezvizuikit.open;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.videogo.openapi.bean.EZRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EZUIPlayer extends RelativeLayout {

    public interface EZUIPlayerCallBack {
        void onPlaySuccess();

        void onPlayFail(EZUIError error);

        void onVideoSizeChange(int width, int height);

        void onPrepared();

        void onPlayTime(Calendar calendar);

        void onPlayFinish();
    }

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_PAUSED = 4;
    private EZUIPlayerCallBack callBack;
    private View loadingView;
    private int status = STATUS_IDLE;

    public EZUIPlayer(Context context) {
        super(context);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EZUIPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallBack(EZUIPlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLoadingView(View view) {
        if (loadingView != null)
            removeView(loadingView);
        loadingView = view;
        if (view != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            view.setVisibility(GONE);
            addView(view, lp);
        }
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
        fail();
    }

    public void setSurfaceSize(int width, int height) {
    }

    public void startPlay() {
        fail();
    }

    public void pausePlay() {
        status = STATUS_PAUSED;
    }

    public void resumePlay() {
        status = STATUS_IDLE;
    }

    public void seekPlayback(Calendar calendar) {
    }

    public void releasePlayer() {
        status = STATUS_IDLE;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    /** The time shown in the picture; there is none. */
    public Calendar getOSDTime() {
        return null;
    }

    /** The recordings of the address set; none is found. */
    public List<EZRecordFile> getPlayList() {
        return new ArrayList<EZRecordFile>();
    }

    private void fail() {
        status = STATUS_IDLE;
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null)
                    callBack.onPlayFail(new EZUIError("UE102"));
            }
        });
    }
}
