/*
 * Plays one camera's live stream in a SurfaceView through the EZOpenSDK player, with pause, mute,
 * push-to-talk, a pan-tilt joystick, a hand-off to playback, and a landscape toggle. Startup runs
 * in a fixed order. initIntent reads the camera from the Intent, token() fetches an access token,
 * and that token's message 1 builds the controls, prepares screen data and the surface callback,
 * then starts play. The player reports back through mHandler: its handleMessage turns 102 into the
 * playing state and any other code into error text. Every path shares the int mStatus, and
 * startRealPlay acts only when it is neither 1 nor 3.
 */
package com.mivilia.home.video;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.GlideApp;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.apartment.ApartmentCameraTo;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.widget.CustomTouchListener;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Serves as the surface callback, so the player always gets the current SurfaceHolder. Also serves
 * as the Handler.Callback behind mHandler, so player status messages reach handleMessage.
 */
public class FluoriteActivity extends BaseActivity implements SurfaceHolder.Callback, Handler.Callback {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.player_ui)
    protected SurfaceView mRealPlaySv;
    @InjectView(R.id.relativeLayout2)
    protected RelativeLayout mRelativeLayout2;
    @InjectView(R.id.vertical_suspend)
    protected ImageView mVerticalSuspend;
    @InjectView(R.id.vertical_mute)
    protected ImageView mVerticalMute;
    @InjectView(R.id.vertical_rocker)
    protected ImageView mVerticalRocker;
    @InjectView(R.id.vertical_voice)
    protected ImageView mVerticalVoice;
    @InjectView(R.id.vertical_playback)
    protected ImageView mVerticalPlayback;
    @InjectView(R.id.vertical_blank_area)
    protected RelativeLayout mVerticalBlankArea;
    @InjectView(R.id.rockerView)
    protected RockerView mRockerView;
    @InjectView(R.id.background)
    protected RelativeLayout mBackground;
    @InjectView(R.id.player_play)
    protected ImageView mPlayerPlay;
    @InjectView(R.id.player_back)
    protected ImageView mPlayerBack;
    @InjectView(R.id.player_tips)
    protected TextView mPlayerTips;
    @InjectView(R.id.image_voice_git)
    protected ImageView mImageVoiceGit;
    @InjectView(R.id.vertical_voice_button)
    protected ImageView mVerticalVoiceButton;
    @InjectView(R.id.vertical_close)
    protected ImageView mVerticalClose;
    @InjectView(R.id.vertical_control)
    protected RelativeLayout mVerticalControl;
    @InjectView(R.id.player_tips_vertical)
    protected TextView mPlayerTipsVertical;
    @InjectView(R.id.player_erre_layout)
    protected LinearLayout mPlayerErreLayout;
    @InjectView(R.id.player_erre_text)
    protected TextView mPlayerErreText;
    @InjectView(R.id.vertical_full)
    protected ImageView mVerticalFull;
    @InjectView(R.id.player_layout)
    RelativeLayout mRealPlayPlayRl;
    /**
     * Created and shown in initIntent before the token request, so it stays visible until the
     * first success or failure message dismisses it; the play buttons show it again.
     */
    private FluoriteCustomProgressDialog progressDialog;//加载状态对话框


    /**
     * Last joystick direction pressed. The release callback passes this value to getDirection so
     * the matching stop command is sent, after which it is cleared.
     */
    private RockerView.Direction currentPosition;//摇杆方向

    /**
     * Read from the Intent in initIntent and dereferenced at once for the title, so the extra must
     * be present; its device serial drives both the player and pan-tilt calls.
     */
    private ApartmentCameraTo data;//摄像头参数

    private EZPlayer mEZPlayer = null;//播放器窗口
    private SurfaceHolder mRealPlaySh = null;//播放器

    /*------------handler.msg--------------*/
    public static final int MSG_AUTO_START_PLAY = 202;//开始播放
    /**
     * Of these codes, handleMessage reacts only to MSG_SET_VEDIOMODE_SUCCESS, MSG_AUTO_START_PLAY
     * and the literal 102; any other what value reaching mHandler takes the failure branch.
     */
    public static final int	 MSG_SET_VEDIOMODE_SUCCESS = 105;//视频模式设置成功，重新播放
    public static final int MSG_PLAY_UI_UPDATE = 200;//显示播放状态
    public static final int MSG_CLOSE_PTZ_PROMPT = 203;
    public static final int MSG_HIDE_PTZ_DIRECTION = 204;
    public static final int MSG_HIDE_PAGE_ANIM = 205;
    public static final int MSG_PLAY_UI_REFRESH = 206; //刷新显示
    public static final int MSG_PREVIEW_START_PLAY = 207;//开启播放
    /*------------------------*/
    private Handler mHandler = null;//handler
    /**
     * Created and registered in initData, so it stays null if the token never arrives; onDestroy
     * checks for that before unregistering.
     */
    private RealPlayBroadcastReceiver mBroadcastReceiver = null;//接收广播
    /**
     * Sampled from the player on play success and reset to 0 by stopRealPlay.
     */
    private long mStreamFlow = 0;
    private int mCaptureDisplaySec = 0;
    private Timer mUpdateTimer = null;
    private TimerTask mUpdateTimerTask = null;

    private int mForceOrientation = 0;//重置旋转为无

    /**
     * Never reassigned in this class, so setRealPlaySvLayout always takes its portrait branch.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;//竖向
    /**
     * Set in initData after LocalInfo.init. setRealPlaySvLayout reads screen sizes from it, so
     * layout must not run before initData.
     */
    private LocalInfo mLocalInfo = null;

    /**
     * Height-to-width ratio of the picture: 0.5625 is 9/16. handlePlaySuccess resets it to this
     * value before each layout pass.
     */
    private float mRealRatio = 0.5625f;//视屏大小

    /**
     * Taken from the Intent in initData. When non-null, setRealPlaySvLayout also makes the player
     * container fill its parent.
     */
    private String mRtspUrl = null;
    private CustomTouchListener mRealPlayTouchListener = null;
    private EZCameraInfo mCameraInfo = null;//摄像头参数
    private EZDeviceInfo mDeviceInfo = null;

    private boolean mIsOnPtz = false;//是否移动

    private PopupWindow mPtzPopupWindow = null;//窗口

    private AudioPlayUtil mAudioPlayUtil = null;//音乐工具类
    private RealPlaySquareInfo mRealPlaySquareInfo = null;//视频大小

    private PopupWindow mQualityPopupWindow = null;//用于悬浮出界面

    /**
     * Playback state shared by all paths. It is 0 at first, 1 once startRealPlay begins, 3 after
     * the player's success message, 2 after stopRealPlay, and 4 after screen-off. The pause button
     * treats 3 as playing.
     */
    private int mStatus = 0;//播放状态
    private int mSound = 0;//音量

    /**
     * true means portrait. The full-screen button passes it to full() and then flips it, and
     * onBackPressed flips it back to true when leaving landscape.
     */
    private boolean screenState = true;//是否全屏 false 为全屏
    /**
     * Portrait height of the SurfaceView, saved by full() on entering landscape and reused by
     * onBackPressed to restore the view.
     */
    private int screenHigh = 0;//屏幕高度


    /**
     * Response body of the token request, decoded as UTF-8. It is also given to LocalInfo.init and
     * passed on to PlaybackActivity.
     */
    private String accessToken = "";//tokey
    /**
     * Starts from the Intent's SoundSign extra (default true). startRealPlay applies it to each
     * new stream, and the mute button toggles it.
     */
    private boolean SoundSign = true;//是否开启声音，默认为开启
    /**
     * Set only when the token arrives. onResume checks it so play never starts before the player,
     * views and surface holder have been set up.
     */
    private boolean init = false;//控制是否可以初始化控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fluorite_camera);
        ButterKnife.inject(this);
        setToolBar();
        // Order matters. initIntent needs the injected title view, and token() comes last because
        // its reply runs initView, initData and play, all of which read data.
        initIntent();
        token();
    }

    /**
     * 初始化Toolbar
     **/
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // Titles are cleared here; initIntent fills mTextTitle with the camera name right after.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("");
        setSupportActionBar(mToolbar);
        //展示
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            //设置为true 左上角也就是Toolbar中logo的地方会有一个返回键
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 初始化UI
     **/
    private void initView() {
        //设置摇杆交互方式
        mRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        //显示播放中的按键图标
        mVerticalSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_stop));
        //判断是否开启静音
        if (SoundSign) {
            // The mute icon mirrors SoundSign, the same flag startRealPlay applies to the player.
            mVerticalMute.setImageDrawable(getResources().getDrawable(R.drawable.sound));
        } else {
            mVerticalMute.setImageDrawable(getResources().getDrawable(R.drawable.ic_mute));
        }
        //设置可见
        mBackground.setVisibility(View.VISIBLE);
        //设置隐藏
        mPlayerTips.setVisibility(View.GONE);
        // The joystick, talk button, close button and error panel start hidden. mRelativeLayout2
        // stays visible until the joystick or talk mode replaces it.
        mRockerView.setVisibility(View.GONE);
        mVerticalVoiceButton.setVisibility(View.GONE);
        mVerticalClose.setVisibility(View.GONE);
        mPlayerTipsVertical.setVisibility(View.GONE);
        mPlayerErreLayout.setVisibility(View.GONE);
        //活动不为空且不为销毁
        if (FluoriteActivity.this != null && !FluoriteActivity.this.isFinishing()) {
            //加载Gif动画
            GlideApp.with(getApplicationContext())
                    .load(R.drawable.ic_voice_gif)
                    .placeholder(R.drawable.ic_voice_gif)
                    .error(R.drawable.ic_voice_gif)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImageVoiceGit);
        }
        //开启、停止播放直播流
        mVerticalSuspend.setOnClickListener(new View.OnClickListener() {
            // Status 3 means playing, so the cover and large play icon are shown and the stream
            // stops. Otherwise the dialog is shown and play starts, which startRealPlay skips if
            // status is already 1.
            @Override
            public void onClick(View view) {
                //判断是否正在播放
                if (mStatus == 3) {
                    mBackground.setVisibility(View.VISIBLE);
                    mPlayerPlay.setVisibility(View.VISIBLE);
                    //设置开启播放按键
                    mPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_stop_it));
                    mVerticalSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_suspend));
                    //停止播放
                    stopRealPlay();
                } else {
                    progressDialog.show();
                    mPlayerPlay.setVisibility(View.GONE);
                    mVerticalSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_stop));
                    //开启播放
                    startRealPlay();

                }

            }
        });
        // Unlike the pause button, this always calls startRealPlay. While mStatus is 3 that call
        // returns at its guard, so only the icons change.
        mPlayerPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否在播放中
                if (mStatus == 3) {
                    mPlayerPlay.setVisibility(View.VISIBLE);
                    mPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_stop_it));
                    mVerticalSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_suspend));
                } else {
                    progressDialog.show();
                    mPlayerPlay.setVisibility(View.GONE);
                    mVerticalSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_stop));
                }
                //开启播放直播流
                startRealPlay();
            }
        });
        //关闭、开启摄像头的声音
        mVerticalMute.setOnClickListener(new View.OnClickListener() {
            // Toggles sound on the live player. mEZPlayer exists here because initView runs only
            // right before startRealPlay, which creates it.
            @Override
            public void onClick(View v) {
                //当前为静音，点击开启声音
                if (!SoundSign) {
                    mVerticalMute.setImageDrawable(getResources().getDrawable(R.drawable.sound));
                    mEZPlayer.openSound();
                    SoundSign = true;
                } else {//否则就是开了声音，点击关闭声音
                    mVerticalMute.setImageDrawable(getResources().getDrawable(R.drawable.ic_mute));
                    mEZPlayer.closeSound();
                    SoundSign = false;
                }
            }
        });
        //按下和松开摄像头的对讲功能按钮
        mVerticalVoiceButton.setOnTouchListener(new View.OnTouchListener() {
            // Talk is switched on while the finger is down and off when it lifts. Returning true
            // claims the touch so the matching UP event arrives here too.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mEZPlayer.setVoiceTalkStatus(true);
                        mPlayerTips.setVisibility(View.VISIBLE);
                        mPlayerTipsVertical.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        mEZPlayer.setVoiceTalkStatus(false);
                        mPlayerTips.setVisibility(View.GONE);
                        mPlayerTipsVertical.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
        //摇杆
        mVerticalRocker.setOnClickListener(new View.OnClickListener() {
            // Swaps the control bar for the joystick and close button; mVerticalClose undoes this.
            @Override
            public void onClick(View view) {
                mRelativeLayout2.setVisibility(View.GONE);
                mRockerView.setVisibility(View.VISIBLE);
                mVerticalClose.setVisibility(View.VISIBLE);
            }
        });
        //显示摄像头对讲
        mVerticalVoice.setOnClickListener(new View.OnClickListener() {
            // startVoiceTalk opens the talk session here, while the talk button only toggles its
            // status; mVerticalClose stops the session.
            @Override
            public void onClick(View view) {
                mRelativeLayout2.setVisibility(View.GONE);
                mVerticalVoiceButton.setVisibility(View.VISIBLE);
                mVerticalClose.setVisibility(View.VISIBLE);
                //开启对讲功能
                mEZPlayer.startVoiceTalk();
            }
        });
        //调用录像功能
        mVerticalPlayback.setOnClickListener(new View.OnClickListener() {
            // Hands over to PlaybackActivity with the same camera, token and sound choice. This
            // player is released first and this screen finishes, so back does not return here.
            @Override
            public void onClick(View view) {
                //释放播放器占用的资源
                if (mEZPlayer != null) {
                    mEZPlayer.release();
                }
                Intent intent = new Intent(getThisContext(), PlaybackActivity.class);
                intent.putExtra("ApartmentCameraTo", data);
                intent.putExtra("Tokey", accessToken);
                intent.putExtra("SoundSign", SoundSign);
                startActivity(intent);
                finish();
            }
        });
        //关闭摇杆或者是对讲功能
        mVerticalClose.setOnClickListener(new View.OnClickListener() {
            // Restores the control bar from either mode. stopVoiceTalk is called even when only
            // the joystick was open.
            @Override
            public void onClick(View view) {
                mRelativeLayout2.setVisibility(View.VISIBLE);
                mVerticalVoiceButton.setVisibility(View.GONE);
                mRockerView.setVisibility(View.GONE);
                mVerticalClose.setVisibility(View.GONE);
                mEZPlayer.stopVoiceTalk();
            }
        });
        //摇杆动作
        mRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
            // With state-change callbacks (set at the top of initView), direction() fires per new
            // direction and starts movement. onShakeListener sends a stop for the remembered
            // currentPosition.
            @Override
            public void onStart() {
            }

            @Override
            public void direction(RockerView.Direction direction) {
                getDirection(direction, "Press");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onShakeListener() {
                getDirection(currentPosition, "Release");
            }
        });
        //是否旋转视图
        mVerticalFull.setOnClickListener(new View.OnClickListener() {
            // full() receives the state before the flip: true enters landscape and false returns
            // to portrait.
            @Override
            public void onClick(View view) {
                full(screenState);
                //对该参数进行取反
                screenState = screenState ? false : true;
            }
        });
        //回退
        mPlayerBack.setOnClickListener(new View.OnClickListener() {
            // mPlayerBack is shown only in landscape, so this goes through onBackPressed's
            // return-to-portrait branch.
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化参数
     **/
    private void initIntent() {
        // The dialog is shown before any network call and stays until handleMessage dismisses it.
        progressDialog = new FluoriteCustomProgressDialog(FluoriteActivity.this);
        progressDialog.show();
        Intent intent = getIntent();
        // The ApartmentCameraTo extra is required, because its name is read two lines below
        // without a check.
        data = (ApartmentCameraTo) intent.getSerializableExtra("ApartmentCameraTo");
        SoundSign = getIntent().getBooleanExtra("SoundSign", true);
        mTextTitle.setText(data.getName());
    }

    /**
     * 获取token
     **/
    private void token() {
        // The success body is the token text itself, read as raw bytes rather than parsed.
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        api.cameraToken(new HttpCallback<Response>(this) {
            @Override
            public void success(Response data, Response response) {
                try {
                    // Decodes the raw body as UTF-8 and hands the token to the SDK singleton
                    // before any player is created.
                    accessToken = new String(((TypedByteArray) data.getBody()).getBytes(), "UTF-8");
                    EZOpenSDK.getInstance().setAccessToken(accessToken);
                    // Setup continues in handler's message 1 rather than in this callback.
                    Message msgHandler = Message.obtain();
                    msgHandler.what = 1;
                    handler.sendMessage(msgHandler);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Handles this activity's own messages: 1 after the token arrives, and 2 from the pan-tilt
     * thread when the device rejects pan-tilt. It is separate from mHandler, which carries player
     * messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // init is set first so onResume may restart play from here on.
                    init = true;
                    initView();
                    initData();
                    startRealPlay();
                    break;
                case 2:
                    // The pan-tilt thread posts here instead of showing the toast itself, so the
                    // toast is shown from this handler's thread.
                    AndTools.showToastOnce(getThisContext(), "该设备不支持云台控制");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 初始化数据
     **/
    private void initData() {
        //初始化音频工具类
        Application application = getApplication();
        mAudioPlayUtil = AudioPlayUtil.getInstance(application);

        // LocalInfo is initialised with the token before getInstance is read.
        LocalInfo.init(getApplication(), accessToken);
        mLocalInfo = LocalInfo.getInstance();

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mLocalInfo.setScreenWidthHeight(metric.widthPixels, metric.heightPixels);
        // Navigation bar height is taken as 25 dp. At density 2.0 that is ceil(50.0) = 50 px; at
        // 1.5 it is ceil(37.5) = 38 px.
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));
        //初始化handler和广播接收
        mHandler = new Handler(this);
        mBroadcastReceiver = new RealPlayBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Only screen-off is acted on by the receiver, even though user-present is also
        // registered.
        registerReceiver(mBroadcastReceiver, filter);
        //初始化摄像头信息
        Intent intent = getIntent();
        if (intent != null) {
            // These extras may be absent, leaving the fields null; of the three, only mRtspUrl is
            // read again, in setRealPlaySvLayout.
            mCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
            mDeviceInfo = intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
            mRtspUrl = intent.getStringExtra("com.videogo.EXTRA_RTSP_URL");
        }
        // SurfaceView拿到holder
        mRealPlaySh = mRealPlaySv.getHolder();
        // The callback keeps mRealPlaySh in step with the surface: set on create, cleared on
        // destroy.
        mRealPlaySh.addCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }


    /**
     * 开启播放直播流
     **/
    private void startRealPlay() {
        //如果是1:STATUS_START 正在播放 或者3:STATUS_PLAY 正在播放
        if (mStatus != 1 && mStatus != 3) {
            // 检测网络
            inspectNetwork();
            // The network check only warns, and the start continues either way. Status 1 is set
            // before the player is used, so any further call before success or failure returns at
            // the guard.
            mStatus = 1;
            // 如果播放器未创建，则创建之
            if (mEZPlayer == null) {
                // Created once with data's device serial and then reused across every stop and
                // start.
                mEZPlayer = getOpenSDK().createPlayer(data.getDeviceSerial(), 1);
            }
            // 给播放器的handler赋值
            mEZPlayer.setHandler(mHandler);
            // If surfaceDestroyed has cleared the holder, it is fetched again from the SurfaceView
            // before it is handed to the player.
            if (mRealPlaySh == null) {
                mRealPlaySh = mRealPlaySv.getHolder();
            }
            mEZPlayer.setSurfaceHold(mRealPlaySh);//重新设置holder
            mEZPlayer.startRealPlay();
            // Applies SoundSign to the new stream.
            if (SoundSign) {
                mEZPlayer.openSound();
            } else {
                mEZPlayer.closeSound();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Before the token arrives there is nothing to play, so resume does nothing. After that,
        // returning to the activity restarts the stream that onStop stopped.
        if (init) {
            startRealPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground sets status 2, so the next onResume passes startRealPlay's guard.
        stopRealPlay();
    }

    /**
     * 网络检测
     **/
    private void inspectNetwork() {
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            AndTools.showToast(FluoriteActivity.this, "视频播放失败，请检查您的网络");
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player may not exist yet when the surface is first created; startRealPlay later
        // hands it mRealPlaySh.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mRealPlaySh = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder is what makes startRealPlay fetch it again on the next start.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages arriving while the activity finishes are ignored. Returning false lets the
        // Handler's own handleMessage run afterwards.
        if (!isFinishing()) {
            switch (msg.what) {
                // 102 is treated as play success. The cover and dialog go, the buttons become
                // clickable and their backgrounds fully opaque, and handlePlaySuccess then sets
                // status 3.
                case 102:
                    //播放成功，隐藏进度条
                    mBackground.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    //播放开始以后可以开始使用按键交互操作
                    mVerticalRocker.setClickable(true);
                    mVerticalVoice.setClickable(true);
                    mVerticalPlayback.setClickable(true);
                    mVerticalSuspend.setClickable(true);
                    mVerticalRocker.getBackground().mutate().setAlpha(255);
                    mVerticalVoice.getBackground().mutate().setAlpha(255);
                    mVerticalPlayback.getBackground().mutate().setAlpha(255);
                    handlePlaySuccess(msg);
                    break;
                case MSG_SET_VEDIOMODE_SUCCESS:
                    handleSetVedioModeSuccess();
                    break;
                case MSG_AUTO_START_PLAY:
                    startRealPlay();
                    break;
                // Every other code is treated as failure. The cover and dialog go whether or not
                // an error text follows.
                default:
                    //其他消息按播放失败处理
                    mBackground.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    // Only an object whose toString contains "description" is cast to ErrorInfo.
                    // Null and other objects leave the error panel hidden.
                    if (msg.obj != null && msg.obj.toString().indexOf("description") != -1) {
                        ErrorInfo err = (ErrorInfo) msg.obj;
                        String errorText = err.description;
                        if (errorText != null && errorText.length() > 0) {
                            // Only the text before the first '(' is shown, e.g. "xyz (42)" becomes
                            // "xyz ". The buttons are disabled and their backgrounds dimmed to
                            // alpha 128 of 255.
                            if (errorText.indexOf('(') != -1) {
                                errorText = errorText.substring(0, errorText.indexOf('('));
                                //出现设备异常
                                mPlayerErreLayout.setVisibility(View.VISIBLE);
                                mPlayerErreText.setText(errorText);
                                mVerticalRocker.setClickable(false);//不可点击
                                mVerticalVoice.setClickable(false);//不可点击
                                mVerticalPlayback.setClickable(false);//不可点击
                                mVerticalSuspend.setClickable(false);//不可点击
                                mVerticalRocker.getBackground().mutate().setAlpha(128);
                                mVerticalVoice.getBackground().mutate().setAlpha(128);
                                mVerticalPlayback.getBackground().mutate().setAlpha(128);
                            } else if (errorText.indexOf("视频密码错误") != -1) {
                                // Without a parenthesis, only a wrong-video-password description
                                // gets the fixed encrypted-video notice; any other text shows
                                // nothing.
                                mPlayerErreLayout.setVisibility(View.VISIBLE);
                                mPlayerErreText.setText("该视频被加密无法播放");
                                mVerticalRocker.setClickable(false);//不可点击
                                mVerticalVoice.setClickable(false);//不可点击
                                mVerticalPlayback.setClickable(false);//不可点击
                                mVerticalSuspend.setClickable(false);//不可点击
                                mVerticalRocker.getBackground().mutate().setAlpha(128);
                                mVerticalVoice.getBackground().mutate().setAlpha(128);
                                mVerticalPlayback.getBackground().mutate().setAlpha(128);
                            }
                        }
                    }
                    break;
            }
        }
        return false;
    }

    private void stopRealPlay() {
        // Status 2 lets startRealPlay's guard pass on the next start. The player object is kept
        // for reuse.
        mStatus = 2;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
        mStreamFlow = 0;
    }

    private void setRealPlayStopUI() {
        // Status 4 is another stopped state that startRealPlay accepts; the layout is then
        // recomputed.
        mStatus = 4;

        setRealPlaySvLayout();
    }

    /**
     * Sizes the SurfaceView from the screen data in mLocalInfo, so it must run after initData.
     * Utils.getPlayViewLp receives the ratio, the orientation, a 16:9 default size taken from the
     * screen width, and the available w by h area.
     */
    private void setRealPlaySvLayout() {
        int w = mLocalInfo.getScreenWidth();
        int h;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait space excludes the navigation bar height set in initData, e.g. 1920 − 50 =
            // 1870 px at density 2.0.
            h = mLocalInfo.getScreenHeight() - mLocalInfo.getNavigationBarHeight();
        } else {
            h = mLocalInfo.getScreenHeight();
        }
        // The default height is width × 0.5625: for a 1080 px screen, 1080 × 0.5625 = 607.5,
        // truncated to 607.
        RelativeLayout.LayoutParams realPlaySvlp = Utils.getPlayViewLp(mRealRatio, mOrientation,
                mLocalInfo.getScreenWidth(), (int) (mLocalInfo.getScreenWidth() * 0.5625f),
                w, h);
        RelativeLayout.LayoutParams realPlaySvLpFatherLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                realPlaySvlp.height);
        // Only width and height are copied from the computed params, so no layout rules carry over
        // to the SurfaceView.
        RelativeLayout.LayoutParams svLp =
                new RelativeLayout.LayoutParams(realPlaySvlp.width, realPlaySvlp.height);
        mRealPlaySv.setLayoutParams(svLp);
        if (mRtspUrl != null) {
            LinearLayout.LayoutParams realPlayPlayRlLp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            realPlayPlayRlLp.gravity = Gravity.CENTER;
            mRealPlayPlayRl.setLayoutParams(realPlayPlayRlLp);
        }
    }

    /**
     * Stops the stream when the screen turns off unless status is already 2. stopRealPlay sets 2,
     * and setRealPlayStopUI then leaves it at 4.
     */
    private class RealPlayBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action) && mStatus != 2) {
                stopRealPlay();
                mStatus = 4;
                setRealPlayStopUI();
            }
        }

    }

    /**
     * Clears the pan-tilt flag and drops the popup reference after dismissing it, so a second call
     * does nothing.
     */
    private void closePtzPopupWindow() {
        mIsOnPtz = false;
        if (null != mPtzPopupWindow) {
            dismissPopWindow(mPtzPopupWindow);
            mPtzPopupWindow = null;
        }
    }

    private void dismissPopWindow(PopupWindow popupWindow) {
        // Skipped while finishing, and any exception from dismiss is ignored, so callers need no
        // checks.
        if (popupWindow == null || isFinishing()) {
            return;
        }
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
        }
    }

    private void handlePlaySuccess(Message msg) {
        // Status 3 marks playing; the pause button and handleSetVedioModeSuccess test for it.
        mStatus = 3;

        setRealPlaySound();
        mRealRatio = 0.5625f;
        setRealPlaySvLayout();
        if (mEZPlayer != null) {
            // The stream-flow counter is read once at success; stopRealPlay resets it to 0.
            mStreamFlow = mEZPlayer.getStreamFlow();
        }
    }

    /**
     * Reached only from handlePlaySuccess, after a success message, by which point mEZPlayer has
     * been created.
     */
    private void setRealPlaySound() {
        if (SoundSign) {
            mEZPlayer.openSound();
        } else {
            mEZPlayer.closeSound();
        }
    }

    private void handleSetVedioModeSuccess() {
        // Restarts only while playing. Stop sets status 2, the 500 ms sleep blocks the calling
        // thread, and start then passes the guard again.
        closeQualityPopupWindow();
        if (mStatus == 3) {
            stopRealPlay();
            SystemClock.sleep(500);
            startRealPlay();
        }
    }

    private void closeQualityPopupWindow() {
        if (null != mQualityPopupWindow) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    /**
     * 获取OpenSDK类
     *
     * @return OpenSDK sdk类
     */
    public static EZOpenSDK getOpenSDK() {
        // Returns the shared SDK singleton, which also holds the token set in token().
        return EZOpenSDK.getInstance();
    }


    /**
     * 获取创建时，摇杆的方向
     *
     * @param direction 方向
     * @param Shape     创建的状态
     */
    private void getDirection(RockerView.Direction direction, String Shape) {
        // A null direction sends nothing. Press remembers the direction and starts movement;
        // Release stops that same direction and forgets it.
        if (direction != null) {
            if (Shape.equals("Press")) {
                currentPosition = direction;
                ScreeningDirection(direction, EZConstants.EZPTZAction.EZPTZActionSTART);
            } else if (Shape.equals("Release")) {
                ScreeningDirection(direction, EZConstants.EZPTZAction.EZPTZActionSTOP);
                currentPosition = null;
            }
        }
    }

    /**
     * 筛选方向
     *
     * @param direction 方向
     * @param type      创建的状态
     */
    private void ScreeningDirection(RockerView.Direction direction, EZConstants.EZPTZAction type) {
        // Only the four straight directions map to commands; any other direction value matches no
        // case and sends nothing.
        switch (direction) {
            case DIRECTION_LEFT:
                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, type);//向左
                break;
            case DIRECTION_RIGHT:
                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, type);//向右
                break;
            case DIRECTION_UP:
                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, type);//向上
                break;
            case DIRECTION_DOWN:
                ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, type);//向下
                break;
        }
    }

    /**
     * 进行操作
     *
     * @param command 云台命令
     * @param type    云台动作（开始或停止）
     */
    private void ptzOption(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction type) {
        // Each start or stop runs on its own new thread, so nothing orders a start and its later
        // stop relative to each other.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getOpenSDK().controlPTZ(data.getDeviceSerial(), 1, command, type, 1);
                } catch (BaseException e) {
                    // Only the not-supported error is reported, through handler message 2; any
                    // other exception is dropped.
                    if (e != null && e.toString().indexOf("设备不支持云台控制") != -1) {
                        Message msgHandler = Message.obtain();
                        msgHandler.what = 2;
                        handler.sendMessage(msgHandler);
                    }
                }
            }
        }).start();
    }


    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait, restores the height saved in screenHigh, and
        // flips screenState back to true. In portrait, back releases the player and finishes.
        if (!screenState) {//=false 为全屏
            //强制竖屏,不让横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mToolbar.setVisibility(View.VISIBLE);
            mPlayerBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams surfaceViewparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, screenHigh);
            surfaceViewparams.addRule(RelativeLayout.CENTER_VERTICAL);
            surfaceViewparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRealPlaySv.setLayoutParams(surfaceViewparams);
            screenState = screenState ? false : true;
        } else {
            //释放播放器占用的资源
            if (mEZPlayer != null) {
                mEZPlayer.release();
            }
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();//返回上一层
                break;
        }
        // The home item also falls through to the superclass after onBackPressed has run.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 是否强制横屏
     **/
    private void full(boolean fullsign) {
        // When fullsign is true it locks landscape, hides the toolbar, shows the overlay back
        // button, and saves the portrait height before the SurfaceView is set to wrap content.
        // When false it locks portrait with wrap-content height rather than screenHigh.
        if (fullsign) {
            //强制横屏,不让竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mToolbar.setVisibility(View.GONE);
            mPlayerBack.setVisibility(View.VISIBLE);
            // Read before the new params replace it; otherwise the saved height would be the
            // wrap-content value.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mRealPlaySv.getLayoutParams(); //取播放控件当前的布局参数
            screenHigh = linearParams.height;// 记录竖屏时的高度
            RelativeLayout.LayoutParams surfaceViewparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            surfaceViewparams.addRule(RelativeLayout.CENTER_VERTICAL);
            surfaceViewparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRealPlaySv.setLayoutParams(surfaceViewparams);
        } else {//强制竖屏，不让横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mToolbar.setVisibility(View.VISIBLE);
            mPlayerBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams surfaceViewparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            surfaceViewparams.addRule(RelativeLayout.CENTER_VERTICAL);
            surfaceViewparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRealPlaySv.setLayoutParams(surfaceViewparams);
        }
    }
}
