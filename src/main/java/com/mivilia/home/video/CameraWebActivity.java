/*
 * Plays a camera's HLS stream full screen in landscape, and shows a toast with the elapsed viewing
 * time once a minute. onCreate binds the views, reads the camera and apartment objects from the
 * Intent, and then initData points the video view at the camera's HLS URL. The GIF loading overlay
 * stays up until the player is prepared. Preparation starts a 60-second CountDownTimer that
 * restarts itself each time it finishes and adds one to a minute counter. A buffering start, any
 * error and leaving the screen all cancel that timer, and since it is null until the stream first
 * becomes ready, every cancel is null-guarded.
 */
package com.mivilia.home.video;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.GlideApp;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.FullScreenVideoView;
import com.mivilia.ihome.module.apartment.ApartmentCameraTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

/**
 * Implements MediaPlayer.OnErrorListener so the activity itself can be handed to the video view in
 * initData.
 */
public class CameraWebActivity extends BaseActivity implements MediaPlayer.OnErrorListener {
    private String TAG = CameraWebActivity.class.getSimpleName();
    /**
     * These views are bound by ButterKnife.inject in onCreate and are null before that; they must
     * not be private, because the injector in this package assigns them directly.
     */
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.videoView)
    protected FullScreenVideoView mVideoView;
    @InjectView(R.id.layout_progress)
    protected RelativeLayout mLayoutProgressBar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.image_loading)
    AppCompatImageView mImageViewLoading;


    //摄像头
    private ApartmentCameraTo mApartmentCameraTo;
    /**
     * Read from the "ApartmentInfoTo" extra; it is null if the caller did not supply one.
     */
    private ApartmentInfoTo mApartmentInfoTo;
    /**
     * Created only once playback is prepared, so it is null before that; onFinish restarts this
     * same instance, which makes it repeat every minute.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Counts whole minutes of playback, starting at 0 and incremented in onFinish; cancelling the
     * timer does not reset it.
     */
    private int countTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Must run right after setContentView and before setToolBar or initData, since both of
        // those dereference the injected views.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        // initIntent has to come before initData, which reads the HLS URL from mApartmentCameraTo.
        initIntent();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so the up-navigation flags are set only when an
        // action bar exists; taps on that arrow arrive in onOptionsItemSelected as
        // android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {

    }

    private void initIntent() {
        // A missing extra yields null, and a different type stored under either key makes the cast
        // throw ClassCastException.
        mApartmentCameraTo = (ApartmentCameraTo) getIntent().getSerializableExtra("ApartmentCameraTo");
        mApartmentInfoTo = (ApartmentInfoTo) getIntent().getSerializableExtra("ApartmentInfoTo");
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initData() {
        // An alpha of 95 out of 255 makes the toolbar roughly 37% opaque black over the video.
        mToolbar.setBackgroundColor(Color.argb(95, 0, 0, 0));
        setTheme(android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.setOnErrorListener(CameraWebActivity.this);
        mLayoutProgressBar.setVisibility(View.VISIBLE);
        // Shows the animated GIF spinner inside the progress layout until the player reports
        // ready; using the application context ties the Glide request to the app rather than this
        // activity.
        GlideApp.with(getApplicationContext())
                .asGif().load(R.drawable.camera_loading)
                .into(mImageViewLoading);

        // Precondition: the Intent must carry an ApartmentCameraTo, or this line throws
        // NullPointerException.
        mVideoView.setVideoPath(mApartmentCameraTo.getHlsUrl());
        // Runs when the stream is ready: it hides the loading overlay, starts playback and then
        // starts the minute timer.
        mVideoView.setOnPreparedListener(mediaPlayer -> {
            mLayoutProgressBar.setVisibility(View.GONE);
            mediaPlayer.start();
            // Posting through runOnUiThread creates the CountDownTimer on the main thread, and
            // that thread's Looper then delivers the timer's onFinish callbacks.
            runOnUiThread(this::downCount);
        });

        // Returns true, marking the event handled, only for a buffering start while a timer
        // exists; that timer is cancelled, so the minute counter stops advancing until buffering ends.
        mVideoView.setOnInfoListener((mediaPlayer, i, i1) -> {
            boolean flag = false;
            switch (i) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if(mCountDownTimer != null) {
                        flag = true;
                        mCountDownTimer.cancel();
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if(mCountDownTimer != null) {
                        mCountDownTimer.start();
                    }
                    break;
                default:
                    break;
            }
            return flag;
        });

        // Every error cancels the timer, resets the MediaPlayer and returns false, so the event is
        // reported as not handled.
        mVideoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            boolean flag = false;
            switch (what) {
                case 3:
                    if(mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    break;
                default:
                    break;
            }
            if(mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mediaPlayer.reset();
            return flag;
        });
    }

    /**
     * Returns false for every code, because the switch has only a default branch.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        boolean falg = false;
        switch (i) {

            default:
                falg = false;
                break;
        }
        return falg;
    }

    /**
     * Counts 60 seconds in 1-second ticks, and onTick does nothing.
     */
    private void downCount() {
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Example: at the end of the third full minute, countTime goes from 2 to 3 and the
                // toast reports 3 minutes played.
                countTime++;
                String textContent = String.format("已经播放了%s分钟", countTime);
                AndTools.showToast(getThisContext(), textContent);
                // Restarting the same timer repeats the 60-second cycle until a cancel stops it.
                mCountDownTimer.start();
            }
        }.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setToolBar reports android.R.id.home, which is sent through
        // onBackPressed so the timer is cancelled on that path too.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Cancelling before finishing stops the repeating timer from showing toasts after the
        // screen closes.
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // The video surface is recreated on return, and the player's prepared callback starts a
        // new timer then.
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction() == 4) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
