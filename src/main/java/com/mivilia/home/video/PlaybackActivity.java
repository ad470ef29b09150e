/*
 * Plays back one camera's stored recordings through the EZUIKit player, one day at a time, with a
 * time shaft bar, day arrows, a calendar screen, mute, full screen and screenshots. onCreate reads
 * the intent extras, gives the SDK its app key and token, builds the views and sets an ezopen URL
 * that covers the chosen day. The player then calls onPrepared, which turns the record-file list
 * into regions on the bar, starts playback and seeks. calendarSign and aroundSign record which
 * action set the URL, so onPrepared knows where to seek, and daySize/daySizeChange allow only one
 * pending day switch. Screenshots come from a MediaProjection mirrored into an ImageReader, and
 * its permission result shares a request code with the calendar screen.
 */
package com.mivilia.home.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.video.timeshaftbar.TimerShaftBar;
import com.mivilia.home.video.timeshaftbar.TimerShaftRegionItem;
import com.mivilia.ihome.module.apartment.ApartmentCameraTo;
import com.videogo.openapi.bean.EZRecordFile;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

import org.MediaPlayer.PlayM4.Player;

/********************************
 * 功能说明：回放
 *******************************/

public class PlaybackActivity extends BaseActivity implements EZUIPlayer.EZUIPlayerCallBack {
    /**
     * Request code of the screen-capture permission.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1;
    /**
     * Request code of the calendar screen.
     */
    private static final int REQUEST_CALENDAR = 2;
    /**
     * Bundle key that initIntent reads to restore the projection result code.
     */
    private static final String STATE_RESULT_CODE = "result_code";
    private static final String STATE_RESULT_DATA = "result_data";

    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.player_layout)
    RelativeLayout mRealPlayPlayRl;

    /**
     * Tool Bar
     */
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    /**
     * 视频
     */
    @InjectView(R.id.player_ui)
    protected EZUIPlayer mRealPlaySv;
    @InjectView(R.id.player_erre_text)
    protected TextView mPlayerErreText;
    @InjectView(R.id.player_erre_layout)
    protected LinearLayout mPlayerErreLayout;
    @InjectView(R.id.player_play)
    protected ImageView mPlayerPlay;
    @InjectView(R.id.player_back)
    protected ImageView mPlayerBack;
    @InjectView(R.id.player_ui_layout)
    protected LinearLayout player_ui_layout;
    /**
     * 视频底部
     */
    @InjectView(R.id.playback_suspend)
    protected ImageView mPlaybackSuspend;
    @InjectView(R.id.palyback_data_upper)
    protected TextView mPalybackDataUpper;
    @InjectView(R.id.playback_fast_back)
    protected ImageView mPlaybackFastBack;
    @InjectView(R.id.playback_scale)
    protected TimerShaftBar mPlaybackScale;
    @InjectView(R.id.palyback_data_text)
    protected TextView mPalybackDataText;
    @InjectView(R.id.playback_fast_forward)
    protected ImageView mPlaybackFastForward;
    @InjectView(R.id.palyback_data_lower)
    protected TextView mPalybackDataLower;
    @InjectView(R.id.palyback_calendar_button)
    protected LinearLayout mPalybackCalendarButton;
    /**
     * 底部工具
     */
    @InjectView(R.id.vertical_mute)
    protected ImageView mVerticalMute;
    @InjectView(R.id.vertical_screenshot)
    protected ImageView mVerticalScreenshot;
    @InjectView(R.id.vertical_full)
    protected ImageView mVerticalFull;
    @InjectView(R.id.vertical_blank_area)
    protected RelativeLayout mVerticalBlankArea;
    @InjectView(R.id.vertical_control)
    protected RelativeLayout mVerticalControl;
    /**
     * 参数
     */
    private String Appkey = "";                        //萤石APPkey
    /**
     * Access token from the "Tokey" intent extra; it goes to EZUIKit and is forwarded again when
     * returning to FluoriteActivity.
     */
    private String accessToken = "";                        //萤石Tokey
    /**
     * Read from the intent and only passed back to FluoriteActivity in onBackPressed.
     */
    private boolean SoundSign = true;                //声音设置
    /**
     * Start of the first region of the selected day, set in onPrepared and used as the default
     * seek target; it is static, so it outlives this instance.
     */
    public static Calendar StartOneFrame = null;    //开始画面时间
    /**
     * End of the last region, set in onPrepared; the time shaft listener treats a drag past it as
     * beyond the recordings.
     */
    public static Calendar LastOneFrame = null;        //结束画面时间
    /**
     * True means sound on: the mute button, setIniPlay and onActivityResult set the music stream
     * to 100 when true and 0 when false.
     */
    private boolean volume = true;                    //音量控制
    /**
     * True in portrait, false in full-screen landscape; setSurfaceSize and onBackPressed branch on
     * it.
     */
    private boolean screenState = true;                //全屏
    /**
     * Begin value from the calendar screen; setIniPlay loads a URL only when this is non-empty,
     * and at onCreate it is still empty.
     */
    private String initDate = "";                    //接收日历日期
    /**
     * Time chosen in the calendar as yyyyMMddHHmmss; onPrepared parses it to seek when
     * calendarSign is set.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Day bounds built by the day arrows as yyyyMMdd followed by 000000 and 235959.
     */
    private String starttime;                        //开始日期
    private String endtime;                            //结束日期
    /**
     * Stays true until the first accepted result under the shared request code, so that
     * onActivityResult creates the virtual display at most once.
     */
    private boolean mJurisdictionSign = true;
    private FluoriteCustomProgressDialog progressDialog;
    /**
     * 时间选择
     * */
    private SimpleDateFormat dateFormat;
    /**
     * Day whose recordings are shown: the day arrows move it, it is passed to the calendar screen,
     * and onPrepared clamps regions to it.
     */
    public static Date DateSelect;
    private Calendar playTime;
    /**
     * Counts day-arrow clicks that loaded a new URL; daySizeChange counts the onPrepared and
     * play-failure calls that followed. The arrows act only while the two are equal or daySize is 0, so a second
     * switch is ignored until the first has prepared.
     */
    private int daySize = 0;
    private int daySizeChange = 0;
    /**
     * onPrepared shows the progress dialog before seeking only when this is false; onPrepared and
     * onPlayFail set it back to true.
     */
    private boolean errorLog = true;
    /**
     * Captured once in initView and never moved; it is the upper bound for the next-day arrow and
     * for the calendar result's arrow icon.
     */
    private Date DateToday;

    /**
     * 参数
     */
    private ApartmentCameraTo data;
    /**
     * 萤石接口
     */
    private AudioManager mAudioManager;                                //控制音量
    /**
     * Music stream volume at start, restored in onStop so the 0/100 changes made here do not
     * outlast the screen.
     */
    private int currentVolume;                                        //记录音量大小
    private Player mPlayer;
    /**
     * Set in onStop when the player was in a state other than 0, 2 or 4; onResume reads it to
     * restart playback and then clears it.
     */
    private boolean isResumePlay = false;                            //是否进入后台
    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mMediaProjection;
    /**
     * Receives frames from the virtual display; startCapture reads its latest image.
     */
    private ImageReader mImageReader;
    /**
     * Display size and density from initScreenshot; both the ImageReader buffers and the virtual
     * display use them, so the two match.
     */
    private int mWindowWidth;
    private int mWindowHeight;
    private int mScreenDensity;
    private VirtualDisplay mVirtualDisplay;
    /**
     * Projection permission result, which getMediaProjection needs.
     */
    private int mResultCode;
    private WindowManager mWindowManager;
    private Intent mResultData;
    private String mImageName;
    private Bitmap mBitmap;
    /**
     * 文件回放
     */
    private ArrayList<EZRecordFile> mlist;
    /**
     * Regions drawn on the time shaft bar, rebuilt in onPrepared and cleared before a day switch;
     * the seek buttons and the drag listener treat an empty list as nothing to play.
     */
    private ArrayList<TimerShaftRegionItem> mTimeShaftItems
            = new ArrayList<TimerShaftRegionItem>();

    /**
     * 日历控制
     */
    private boolean calendarSign = false;
    /**
     * Set by the day arrows; onPrepared then seeks to StartOneFrame, counts daySizeChange and
     * clears it. Both flags also keep onResume from restarting playback while a new URL loads.
     */
    private boolean aroundSign = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake while this window is shown, so the screen timeout does not
        // interrupt playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fluorite_playback);
        // Binds the InjectView fields; every step after this uses them.
        ButterKnife.inject(this);
        // Order matters: initIntent loads data and sets up EZUIKit, setToolBar reads data's name,
        // initView builds the URL from data and creates progressDialog, and setIniPlay uses both.
        initIntent(savedInstanceState);
        setToolBar();
        initView();
        setIniPlay();

    }

    /**
     * Asks for screen-capture permission at once and prepares an ImageReader at display size
     * holding at most two images. The answer arrives in onActivityResult, which builds the
     * projection and the virtual display that feed this reader with the size and density stored
     * here.
     */
    @SuppressLint("NewApi")
    private void initScreenshot() {
        mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // This only launches the request; the fields below are filled in immediately, before the
        // user answers.
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWindowWidth = mWindowManager.getDefaultDisplay().getWidth();
        mWindowHeight = mWindowManager.getDefaultDisplay().getHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        mScreenDensity = metrics.densityDpi;
        mImageReader = ImageReader.newInstance(mWindowWidth, mWindowHeight, 0x1, 2);
    }

    /**
     * 功能说明：设置actionbar
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is cleared and the camera name goes into mTextTitle instead, so
        // data must already be set by initIntent.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText(data.getName());
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // Shows the up arrow; its click reaches onOptionsItemSelected as android.R.id.home and
            // is handled like the back key.
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 功能说明：获取参数
     */
    private void initIntent(Bundle savedInstanceState) {

        // Stays true until the screen-capture permission comes back, granted or declined; until
        // then onResume does not restart playback and a calendar return does not resume the player.
        initSign = true;    //关掉重新刷新onresume页面

        // Restores a projection result when the activity is recreated with one saved under these
        // keys.
        if (savedInstanceState != null) {
            mResultCode = savedInstanceState.getInt(STATE_RESULT_CODE);
            mResultData = savedInstanceState.getParcelable(STATE_RESULT_DATA);
        }
        // Launches the permission screen right away, so the user sees it as soon as playback
        // opens.
        initScreenshot();
        mPlayer = Player.getInstance();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Saved before any volume change so that onStop can put the music stream back.
        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The same three extras are sent back to FluoriteActivity in onBackPressed.
        data = (ApartmentCameraTo) getIntent().getSerializableExtra("ApartmentCameraTo");
        accessToken = getIntent().getStringExtra("Tokey");
        SoundSign = getIntent().getBooleanExtra("SoundSign", true);
        Appkey = "YOUR_EZVIZ_APP_KEY";

        // The SDK has its app key and token before initView hands the player its first URL.
        preparePlay();

    }

    /**
     * 功能说明：初始化界面
     */
    private void initView() {
        // Shown until the player reports prepare, success or failure; several handlers below show
        // it again while a seek or reload runs.
        progressDialog = new FluoriteCustomProgressDialog(this);
        progressDialog.show();
        // DateSelect and DateToday start as the same instant; the day arrows move DateSelect while
        // DateToday stays put.
        DateSelect = new Date(System.currentTimeMillis());
        DateToday = DateSelect;
        // Month and day only, for example 03月05; the arrows and onPrepared reuse it for
        // mPalybackDataText.
        dateFormat = new SimpleDateFormat("MM月dd");
        Date curDate = new Date(System.currentTimeMillis());
        String currentDate = dateFormat.format(curDate);
        mPalybackDataText.setText(currentDate + "                  ");
        mPlaybackSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));

        mVerticalMute.setImageDrawable(getResources().getDrawable(R.drawable.sound));
        mVerticalScreenshot.setImageDrawable(getResources().getDrawable(R.drawable.ic_screenshot));

        mPlayerErreLayout.setVisibility(View.GONE);
        // The player shows this centered spinner while loading, and its callbacks come back to
        // this activity.
        mRealPlaySv.setLoadingView(initProgressBar());
        mRealPlaySv.setCallBack(this);

        // The first URL covers today from getStartTime to getEndTime, i.e. begin=yyyyMMdd000000
        // and end=yyyyMMdd235959.
        mRealPlaySv.setUrl("ezopen://open.ys7.com/" + data.getDeviceSerial() + "/1.local.rec?begin=" + getStartTime() + "&end=" + getEndTime());
        // screenState starts true, so this sizes the surface for portrait.
        setSurfaceSize();

        mVerticalMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the music stream between 0 and 100 and swaps the icon; onStop puts the
                // original level back.
                if (volume) {
                    mVerticalMute.setImageDrawable(getResources().getDrawable(R.drawable.ic_mute));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                            AudioManager.FLAG_PLAY_SOUND);
                    volume = volume ? false : true;
                } else {
                    mVerticalMute.setImageDrawable(getResources().getDrawable(R.drawable.sound));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100,
                            AudioManager.FLAG_PLAY_SOUND);
                    volume = volume ? false : true;
                }
            }
        });
        mVerticalScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View view) {
                // Crops the newest mirrored frame to the player; nothing is saved until the
                // projection is granted and the virtual display has produced a frame.
                startCapture();
            }
        });
        mVerticalFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Landscape hides the toolbar and shows the overlay back button, and portrait
                // reverses this; setSurfaceSize runs after the flag flips, so it sizes for the new
                // state.
                if (screenState) {
                    mToolbar.setVisibility(View.GONE);
                    mPlayerBack.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    screenState = screenState ? false : true;
                    setSurfaceSize();
                } else {
                    mToolbar.setVisibility(View.VISIBLE);
                    mPlayerBack.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    screenState = screenState ? false : true;
                    setSurfaceSize();
                }
            }
        });
        mPalybackCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playing icons are set before leaving; onStop pauses the player while the
                // calendar is open, and the non-Result branch of onActivityResult resumes it.
                mPlaybackSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                mPlayerPlay.setVisibility(View.GONE);
                Intent intent = new Intent(getThisContext(), CalendarActivity.class);
                // The calendar gets the current day and the player's on-screen time, and replies
                // with initDate, startDate and endDate when its Result extra is true.
                intent.putExtra("SpecificDate", DateSelect);
                intent.putExtra("Time", mRealPlaySv.getOSDTime());
                startActivityForResult(intent, REQUEST_CALENDAR);
            }
        });
        mPlaybackScale.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarPosChanged(Calendar calendar) {
                // Compares the dragged time with LastOneFrame field by field: day of month, then
                // hour, minute and second. With LastOneFrame at 18:30:00 on the same day, a drop
                // at 18:31:10 is later on the minute, so the end toast shows, the seek is still
                // sent and the dialog closes. Month and year are not compared.
                playTime = calendar;
                if (LastOneFrame != null) {
                    if (calendar.get(Calendar.DAY_OF_MONTH) > LastOneFrame.get(Calendar.DAY_OF_MONTH)) {
                        AndTools.showToastOnce(getThisContext(), "没有回放视频，回放结束");
                        mRealPlaySv.seekPlayback(calendar);
                        progressDialog.dismiss();
                        return;
                    } else if (calendar.get(Calendar.DAY_OF_MONTH) == LastOneFrame.get(Calendar.DAY_OF_MONTH)) {
                        if (calendar.get(Calendar.HOUR_OF_DAY) > LastOneFrame.get(Calendar.HOUR_OF_DAY)) {
                            AndTools.showToastOnce(getThisContext(), "没有回放视频，回放结束");
                            mRealPlaySv.seekPlayback(calendar);
                            progressDialog.dismiss();
                            return;
                        } else if (calendar.get(Calendar.HOUR_OF_DAY) == LastOneFrame.get(Calendar.HOUR_OF_DAY)) {
                            if (calendar.get(Calendar.MINUTE) > LastOneFrame.get(Calendar.MINUTE)) {
                                AndTools.showToastOnce(getThisContext(), "没有回放视频，回放结束");
                                mRealPlaySv.seekPlayback(calendar);
                                progressDialog.dismiss();
                                return;
                            } else if (calendar.get(Calendar.MINUTE) == LastOneFrame.get(Calendar.MINUTE)) {
                                if (calendar.get(Calendar.SECOND) > LastOneFrame.get(Calendar.SECOND)) {
                                    AndTools.showToastOnce(getThisContext(), "没有回放视频，回放结束");
                                    mRealPlaySv.seekPlayback(calendar);
                                    progressDialog.dismiss();
                                    return;
                                } else if (calendar.get(Calendar.SECOND) == LastOneFrame.get(Calendar.SECOND)) {
                                    // Exactly on the last frame: seek without the end toast.
                                    mRealPlaySv.seekPlayback(calendar);
                                    progressDialog.dismiss();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Earlier than LastOneFrame, or no LastOneFrame yet: seek only when regions exist,
                // otherwise just close the dialog.
                if (mTimeShaftItems == null)
                    progressDialog.dismiss();
                else if (mTimeShaftItems.size() == 0) {
                    progressDialog.dismiss();
                    progressDialog.dismiss();
                } else {
                    progressDialog.show();
                    mRealPlaySv.seekPlayback(calendar);
                }

            }

            @Override
            public void onTimerShaftBarDown() {

            }
        });
        mPlaybackFastBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast back: BackJump picks a target ten seconds earlier, bounded by segment
                // starts; the seek is sent only when the player has an on-screen time.
                if (mTimeShaftItems == null)
                    progressDialog.dismiss();
                else if (mTimeShaftItems.size() == 0) {
                    progressDialog.dismiss();
                } else {
                    progressDialog.show();
                    if (mRealPlaySv.getOSDTime() != null) {
                        Calendar calendar = BackJump(mRealPlaySv.getOSDTime().getTime());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        dateFormat.format(calendar.getTime());
                        mRealPlaySv.seekPlayback(calendar);
                    }
                    // Resets the paused overlay and the bottom icon to the playing look.
                    if (mPlayerPlay.getVisibility() == View.VISIBLE) {
                        mPlayerPlay.setVisibility(View.GONE);
                    }
                    mPlaybackSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                }

            }
        });
        // Fast forward adds ten seconds with no check against segment ends; 10:15:55 becomes
        // 10:16:05 because Calendar carries the overflowing second into the minute.
        mPlaybackFastForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTimeShaftItems == null)
                    progressDialog.dismiss();
                else if (mTimeShaftItems.size() == 0) {
                    progressDialog.dismiss();
                } else {
                    progressDialog.show();
                    if (mRealPlaySv.getOSDTime() != null) {
                        Calendar calendar = getDateAfter(mRealPlaySv.getOSDTime().getTime(), false);
                        mRealPlaySv.seekPlayback(calendar);
                    }
                    if (mPlayerPlay.getVisibility() == View.VISIBLE) {
                        mPlayerPlay.setVisibility(View.GONE);
                    }
                    mPlaybackSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                }
            }
        });
        mPlaybackSuspend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 4 is the paused state, per the comment; any other status pauses the
                // player and shows the large play overlay.
                if (mRealPlaySv.getStatus() == 4) {    //暂停状态
                    mPlayerPlay.setVisibility(View.GONE);
                    mPlaybackSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    mRealPlaySv.resumePlay();
                } else {
                    mPlayerPlay.setVisibility(View.VISIBLE);
                    mPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_stop_it));
                    mPlaybackSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_spend));
                    mRealPlaySv.pausePlay();
                }
            }
        });
        mPlayerPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay button only resumes from the paused state.
                if (mRealPlaySv.getStatus() == 4) {    //暂停状态
                    mPlayerPlay.setVisibility(View.GONE);
                    mPlaybackSuspend.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    mRealPlaySv.resumePlay();
                }
            }
        });
        mPlayerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mPalybackDataUpper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previous-day arrow, allowed only when no earlier day switch is still waiting for
                // onPrepared.
                if (daySize == daySizeChange || daySize == 0) {
                    mTimeShaftItems.clear();
                    // c is the fixed cutoff day with the current time of day; the previous day
                    // loads only while it is later than c, otherwise the click does nothing.
                    Date date = getDateDay(DateSelect, false);
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, 2017);
                    c.set(Calendar.MONTH, 0);
                    c.set(Calendar.DATE, 1);
                    try {
                        if (c.getTime().getTime() < date.getTime()) {
                            // Both arrows get their black icons, since after stepping back there
                            // is a day before and a day after.
                            mPalybackDataUpper.setCompoundDrawablesWithIntrinsicBounds
                                    (getResources().getDrawable(R.drawable.ic_arrow_right_black), null, null, null);
                            mPalybackDataLower.setCompoundDrawablesWithIntrinsicBounds
                                    (getResources().getDrawable(R.drawable.ic_arrow_black), null, null, null);

                            DateSelect = date;
                            mPalybackDataText.setText(dateFormat.format(DateSelect) + "                  ");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                            // Whole-day range as yyyyMMdd followed by 000000 and 235959.
                            starttime = sdf.format(date).toString() + "000000";
                            endtime = sdf.format(date).toString() + "235959";
                            calendarSign = false;
                            // aroundSign makes onPrepared seek to the first region and increment
                            // daySizeChange, which re-enables the arrows.
                            aroundSign = true;
                            mPlayerErreLayout.setVisibility(View.GONE);
                            mRealPlaySv.setUrl("ezopen://open.ys7.com/" + data.getDeviceSerial() + "/1.local.rec?begin=" + starttime + "&end=" + endtime);
                            progressDialog.show();
                            daySize++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mPalybackDataLower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next-day arrow, under the same single pending switch rule.
                if (daySize == daySizeChange || daySize == 0) {
                    Date date = getDateDay(DateSelect, true);
                    try {
                        // Both days are formatted and parsed back as yyyy-MM-dd, so the time of
                        // day drops out and they compare as midnights.
                        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String day_first = dayFormat.format(Long.valueOf(date.getTime()));
                        String day_last = dayFormat.format(Long.valueOf(DateToday.getTime()));
                        Date dt1 = dayFormat.parse(day_first);
                        Date dt2 = dayFormat.parse(day_last);
                        // A day after today is not loaded; only the arrow icon changes.
                        if (dt1.getTime() > dt2.getTime()) {
                            mPalybackDataLower.setCompoundDrawablesWithIntrinsicBounds
                                    (getResources().getDrawable(R.drawable.ic_arrow_right), null, null, null);
                        } else if (dt1.getTime() == dt2.getTime()) {
                            mTimeShaftItems.clear();
                            mPalybackDataLower.setCompoundDrawablesWithIntrinsicBounds
                                    (getResources().getDrawable(R.drawable.ic_arrow_right), null, null, null);
                            DateSelect = date;
                            mPalybackDataText.setText(dateFormat.format(DateSelect) + "                  ");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

                            starttime = sdf.format(date).toString() + "000000";
                            endtime = sdf.format(date).toString() + "235959";
                            calendarSign = false;
                            aroundSign = true;
                            mPlayerErreLayout.setVisibility(View.GONE);
                            mRealPlaySv.setUrl("ezopen://open.ys7.com/" + data.getDeviceSerial() + "/1.local.rec?begin=" + starttime + "&end=" + endtime);
                            progressDialog.show();
                            daySize++;
                        } else {
                            mTimeShaftItems.clear();
                            mPalybackDataLower.setCompoundDrawablesWithIntrinsicBounds
                                    (getResources().getDrawable(R.drawable.ic_arrow_black), null, null, null);
                            DateSelect = date;
                            mPalybackDataText.setText(dateFormat.format(DateSelect) + "                  ");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

                            starttime = sdf.format(date).toString() + "000000";
                            endtime = sdf.format(date).toString() + "235959";
                            calendarSign = false;
                            aroundSign = true;
                            mPlayerErreLayout.setVisibility(View.GONE);
                            mRealPlaySv.setUrl("ezopen://open.ys7.com/" + data.getDeviceSerial() + "/1.local.rec?begin=" + starttime + "&end=" + endtime);
                            progressDialog.show();
                            daySize++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 功能说明：回放进度条
     *
     * @return ProgressBar
     */
    private ProgressBar initProgressBar() {
        // Builds the indeterminate spinner the player shows while loading, centered in its
        // RelativeLayout parent and drawn with hyaline_dialog.
        ProgressBar mProgressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.hyaline_dialog));
        mProgressBar.setLayoutParams(lp);
        return mProgressBar;
    }

    /**
     * 功能说明：萤石的播放设置
     */
    private void preparePlay() {
        // Called from initIntent, so debug logging, app key and token are set before initView
        // assigns the first URL.
        EZUIKit.setDebug(true);
        EZUIKit.initWithAppKey(getApplication(), Appkey);
        EZUIKit.setAccessToken(accessToken);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the player surface whenever a configuration change is delivered here.
        setSurfaceSize();
    }

    /**
     * 功能说明：横竖屏改变时判断
     */
    private void setSurfaceSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Portrait passes the screen width and 0 as height; full screen passes both screen
        // dimensions.
        if (screenState) {
            mRealPlaySv.setSurfaceSize(dm.widthPixels, 0);
        } else {
            mRealPlaySv.setSurfaceSize(dm.widthPixels, dm.heightPixels);
        }
    }

    /**
     * 功能说明：初始化播放日历
     */
    private void setIniPlay() {
        // Only the calendar result sets initDate, so at onCreate this branch is skipped and only
        // the volume is applied.
        if (initDate.length() > 0) {
            mPlayerErreLayout.setVisibility(View.GONE);
            mRealPlaySv.setUrl("ezopen://open.ys7.com/" + data.getDeviceSerial() + "/1.local.rec?begin=" + initDate + "&end=" + endDate);
            progressDialog.show();
        }
        // volume starts true, so opening the screen sets the music stream to 100 until onStop
        // restores currentVolume.
        if (volume) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100,
                    AudioManager.FLAG_PLAY_SOUND);
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                    AudioManager.FLAG_PLAY_SOUND);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only when nothing is loading: not before initSign clears, and not while a
        // calendar or day switch is pending, because onPrepared then starts play itself.
        if (!initSign && !calendarSign && !aroundSign) {
            if (isResumePlay) {
                mRealPlaySv.startPlay();
            }
        }

        isResumePlay = false;
    }

    /**
     * Set in initIntent and cleared when the screen-capture permission comes back; it
     * is declared here but in use from the start.
     */
    private boolean initSign = false;

    @Override
    protected void onStop() {
        super.onStop();
        // Statuses 4, 2 and 0 leave isResumePlay as it is, and any other status marks playback for
        // restart in onResume; the player is paused either way.
        if (mRealPlaySv.getStatus() == 4 ||
                mRealPlaySv.getStatus() == 2 ||
                mRealPlaySv.getStatus() == 0) {
        } else {
            isResumePlay = true;
        }

        mRealPlaySv.pausePlay();
        // Puts back the volume read at start, undoing the 0/100 levels set here.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player; onBackPressed also releases it before finishing.
        mRealPlaySv.releasePlayer();
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
        }
        if (mImageReader != null) {
            mImageReader.close();
        }
    }

    @Override
    public void onPlaySuccess() {
        // Closes the loading dialog and tells the time shaft bar to follow the player's time.
        progressDialog.dismiss();
        mPlaybackScale.setRefereshPlayTimeWithPlayer();
    }

    @Override
    public void onPlayFail(EZUIError error) {
        // Clears the bar's regions and shows the error layout; known codes are matched
        // case-insensitively to a message, and anything else falls back to a generic failure text.
        errorLog = true;
        if (aroundSign) {
            daySizeChange++;
            aroundSign = false;
        }
        mPlaybackScale.setTimeShaftItems(null);
        progressDialog.dismiss();
        mPlayerErreLayout.setVisibility(View.VISIBLE);
        if (error.getErrorString().equalsIgnoreCase("UE001")) {
            mPlayerErreText.setText("数据证书异常或失效");
        } else if (error.getErrorString().equalsIgnoreCase("UE002")) {
            mPlayerErreText.setText("数据证书不匹配");
        } else if (error.getErrorString().equalsIgnoreCase("UE004")) {
            mPlayerErreText.setText("通道不存在");
        } else if (error.getErrorString().equalsIgnoreCase("UE005")) {
            mPlayerErreText.setText("设备不存在");
        } else if (error.getErrorString().equalsIgnoreCase("UE006")) {
            mPlayerErreText.setText("参数错误，建议重新获取播放地址");
        } else if (error.getErrorString().equalsIgnoreCase("UE007")) {
            mPlayerErreText.setText("播放地址错误,建议重新获取播放地址");
        } else if (error.getErrorString().equalsIgnoreCase("UE101")) {
            mPlayerErreText.setText("设备连接数过大，升级设备固件版本");
        } else if (error.getErrorString().equalsIgnoreCase("UE102")) {
            mPlayerErreText.setText("设备不在线，确认设备上线之后重试");
        } else if (error.getErrorString().equalsIgnoreCase("UE103")) {
            mPlayerErreText.setText("请求连接设备超时，检测设备网路连接是否正常");
        } else if (error.getErrorString().equalsIgnoreCase("UE104")) {
            mPlayerErreText.setText("视频验证码错误");
        } else if (error.getErrorString().equalsIgnoreCase("UE105")) {
            mPlayerErreText.setText("视频播放失败");
        } else if (error.getErrorString().equalsIgnoreCase("UE106")) {
            mPlayerErreText.setText("当前只允许指定设备播放");
        } else if (error.getErrorString().equalsIgnoreCase("UE107")) {
            mPlayerErreText.setText("设备信息异常");
        } else if (error.getErrorString().equalsIgnoreCase("UE108")) {
            mPlayerErreText.setText("没有回放文件");
        } else {
            mPlayerErreText.setText("播放失败");
        }
    }

    @Override
    public void onVideoSizeChange(int width, int height) {

    }

    @Override
    public void onPrepared() {
        progressDialog.dismiss();
        // The files for the URL's range, cast to ArrayList; the regions are rebuilt from scratch
        // each time.
        mlist = (ArrayList<EZRecordFile>) mRealPlaySv.getPlayList();
        mTimeShaftItems.clear();
        if (mlist != null) {
            if (mlist.size() > 0) {
                for (int i = 0; i < mlist.size(); i++) {
                    // The first file is clamped to the selected day: if it started on another day,
                    // its start becomes 00:00:00 of DateSelect. With DateSelect on the 5th and a
                    // file from 23:50 on the 4th to 00:20 on the 5th, the region is 00:00:00 to
                    // 00:20 on the 5th, and StartOneFrame points there.
                    if (i == 0) {
                        Calendar chooseCalendar = Calendar.getInstance();
                        chooseCalendar.setTime(DateSelect);
                        int StartMonth = chooseCalendar.get(Calendar.MONTH) + 1;  //月
                        int StartDay = chooseCalendar.get(Calendar.DATE);  //日
                        Calendar mStartCalendar = Calendar.getInstance();
                        mStartCalendar.setTimeInMillis(mlist.get(i).getStartTime());
                        int StartMonthList = mStartCalendar.get(Calendar.MONTH) + 1;  //月
                        int StartDayList = mStartCalendar.get(Calendar.DATE);  //日
                        // Only the day of month decides the clamp; the month is set only after the
                        // days differ.
                        if (StartDay == StartDayList) {
                            TimerShaftRegionItem timeShaftItem = new TimerShaftRegionItem(mlist.get(i).getStartTime(), mlist.get(i).getEndTime(), mlist.get(i).getRecType());
                            mTimeShaftItems.add(timeShaftItem);
                            StartOneFrame = Calendar.getInstance();
                            StartOneFrame.setTimeInMillis(mlist.get(i).getStartTime());
                        } else {
                            if (StartMonthList != StartMonth) {
                                // Calendar.MONTH 从 0 开始
                                mStartCalendar.set(Calendar.MONTH, StartMonth - 1);
                            }
                            mStartCalendar.set(Calendar.DATE, StartDay);
                            mStartCalendar.set(Calendar.HOUR_OF_DAY, 0);
                            mStartCalendar.set(Calendar.MINUTE, 0);
                            mStartCalendar.set(Calendar.SECOND, 0);
                            long mStartLong = mStartCalendar.getTimeInMillis();
                            TimerShaftRegionItem timeShaftItem = new TimerShaftRegionItem(mStartLong, mlist.get(i).getEndTime(), mlist.get(i).getRecType());
                            mTimeShaftItems.add(timeShaftItem);
                            StartOneFrame = mStartCalendar;
                        }
                        if (mlist.size() == 1) {
                            LastOneFrame = Calendar.getInstance();
                            LastOneFrame.setTimeInMillis(mlist.get(i).getEndTime());
                        }
                    } else if (i == mlist.size() - 1) {
                        Calendar chooseCalendar = Calendar.getInstance();
                        chooseCalendar.setTime(DateSelect);
                        int EndMonth = chooseCalendar.get(Calendar.MONTH) + 1;  //月
                        int EndDay = chooseCalendar.get(Calendar.DATE);  //日
                        Calendar mEndCalendar = Calendar.getInstance();
                        mEndCalendar.setTimeInMillis(mlist.get(i).getEndTime());
                        int EndMonthList = mEndCalendar.get(Calendar.MONTH) + 1;  //月
                        int EndDayList = mEndCalendar.get(Calendar.DATE);  //日
                        if (EndDay == EndDayList) {
                            TimerShaftRegionItem timeShaftItem = new TimerShaftRegionItem(mlist.get(i).getStartTime(), mlist.get(i).getEndTime(), mlist.get(i).getRecType());
                            mTimeShaftItems.add(timeShaftItem);
                            LastOneFrame = Calendar.getInstance();
                            LastOneFrame.setTimeInMillis(mlist.get(mlist.size() - 1).getEndTime());
                        } else {
                            if (EndMonth != EndMonthList) {
                                // Calendar.MONTH 从 0 开始
                                mEndCalendar.set(Calendar.MONTH, EndMonth - 1);
                            }
                            mEndCalendar.set(Calendar.DATE, EndDay);
                            mEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
                            mEndCalendar.set(Calendar.MINUTE, 59);
                            mEndCalendar.set(Calendar.SECOND, 59);
                            long mEndLong = mEndCalendar.getTimeInMillis();
                            TimerShaftRegionItem timeShaftItem = new TimerShaftRegionItem(mlist.get(i).getStartTime(), mEndLong, mlist.get(i).getRecType());
                            mTimeShaftItems.add(timeShaftItem);
                            LastOneFrame = mEndCalendar;
                        }
                    } else {
                        // Files in between are drawn exactly as the player reports them.
                        TimerShaftRegionItem timeShaftItem = new TimerShaftRegionItem(mlist.get(i).getStartTime(), mlist.get(i).getEndTime(), mlist.get(i).getRecType());
                        mTimeShaftItems.add(timeShaftItem);
                    }
                }
                // When the list is null or empty, the bar is not given the cleared list.
                mPlaybackScale.setTimeShaftItems(mTimeShaftItems);
            }
        }
        // Playback starts before the seek below; which seek follows depends on what set the URL.
        mRealPlaySv.startPlay();
        // Plain launch: seek to the first region.
        if (!calendarSign && !aroundSign) {
            if (!errorLog) {
                progressDialog.show();
            }
            mRealPlaySv.seekPlayback(StartOneFrame);
            errorLog = true;
        } else if (calendarSign) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = null;
            try {
                date = formatter.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar chooseCalendar = Calendar.getInstance();
            if (date != null) {
                chooseCalendar.setTime(date);
                if (!errorLog) {
                    progressDialog.show();
                }
                mRealPlaySv.seekPlayback(chooseCalendar);
                mPalybackDataText.setText(dateFormat.format(date) + "                  ");
            }
            calendarSign = false;
            errorLog = true;
        } else if (aroundSign) {
            // Day arrow: counts the switch so the arrows accept the next click, then seeks to the
            // first region of the new day.
            daySizeChange++;
            if (!errorLog) {
                progressDialog.show();
            }
            mRealPlaySv.seekPlayback(StartOneFrame);
            aroundSign = false;
            errorLog = true;
        }

    }

    @Override
    public void onPlayTime(Calendar calendar) {
        // Keeps the bar and playTime on the player's current time, ignoring null reports.
        if (null != calendar) {
            mPlaybackScale.setPlayCalendar(calendar);
            playTime = calendar;
        }
    }

    @Override
    public void onPlayFinish() {

    }

    /**
     * Returns today at 00:00:00 as yyyyMMddHHmmss. Month and day go through repair and parseInt,
     * which pad to two digits and parse back to the same int, so the set calls leave the date
     * unchanged: MONTH 2 becomes "02" and then 2 again.
     */
    private String getStartTime() {
        Calendar TodayStart = Calendar.getInstance();
        TodayStart.set(Calendar.HOUR_OF_DAY, 0);
        TodayStart.set(Calendar.MINUTE, 0);
        TodayStart.set(Calendar.SECOND, 0);
        TodayStart.set(Calendar.MILLISECOND, 0);
        int YEAR = TodayStart.get(Calendar.YEAR);
        int MONTH = TodayStart.get(Calendar.MONTH);
        int DATE = TodayStart.get(Calendar.DATE);
        String sMONTH = repair(String.valueOf(MONTH));
        String sDATE = repair(String.valueOf(DATE));
        TodayStart.set(Calendar.YEAR, YEAR);
        TodayStart.set(Calendar.MONTH, MONTH);
        TodayStart.set(Calendar.DATE, DATE);
        TodayStart.set(Calendar.YEAR, YEAR);
        TodayStart.set(Calendar.MONTH, Integer.parseInt(sMONTH));
        TodayStart.set(Calendar.DATE, Integer.parseInt(sDATE));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(TodayStart.getTime()).toString();
    }

    /**
     * Same as getStartTime but at 23:59:59.999; the format has no milliseconds, so the string ends
     * in 235959.
     */
    private String getEndTime() {
        Calendar TodayEnd = Calendar.getInstance();
        TodayEnd.set(Calendar.HOUR_OF_DAY, 23);
        TodayEnd.set(Calendar.MINUTE, 59);
        TodayEnd.set(Calendar.SECOND, 59);
        TodayEnd.set(Calendar.MILLISECOND, 999);
        int YEAR = TodayEnd.get(Calendar.YEAR);
        int MONTH = TodayEnd.get(Calendar.MONTH);
        int DATE = TodayEnd.get(Calendar.DATE);
        String sMONTH = repair(String.valueOf(MONTH));
        String sDATE = repair(String.valueOf(DATE));
        TodayEnd.set(Calendar.YEAR, YEAR);
        TodayEnd.set(Calendar.MONTH, Integer.parseInt(sMONTH));
        TodayEnd.set(Calendar.DATE, Integer.parseInt(sDATE));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(TodayEnd.getTime()).toString();
    }

    /**
     * Formats only the time of day, as HH:mm:ss.
     */
    private String getDateStr(Date data) {
        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(Long.valueOf(data.getTime())).toString();
    }

    /**
     * Shifts by ten seconds, back when RetreatEnter is true and forward otherwise. Calendar is
     * lenient by default, so an out-of-range second carries: 12:00:05 minus ten gives second -5,
     * which normalises to 11:59:55.
     */
    private Calendar getDateAfter(Date date, boolean RetreatEnter) {

        if (RetreatEnter) {
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            int second = now.get(Calendar.SECOND) - 10;
            now.set(Calendar.SECOND, second);
            return now;
        } else {
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            int second = now.get(Calendar.SECOND) + 10;
            now.set(Calendar.SECOND, second);
            return now;
        }


    }

    /**
     * One day after (true) or before (false); add rolls over month and year ends, so the 1st of a
     * month steps back to the last day of the previous month.
     */
    private Date getDateDay(Date date, boolean RetreatEnter) {

        if (RetreatEnter) {
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            now.add(Calendar.DAY_OF_MONTH, +1);
            Date nextDay = now.getTime();
            return nextDay;
        } else {
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            now.add(Calendar.DAY_OF_MONTH, -1);
            Date previousDay = now.getTime();
            return previousDay;
        }
    }


    /**
     * Turns the latest mirrored frame into a Bitmap and crops it to the player area. Plane rows
     * can be wider than the image: rowPadding is the extra bytes per row, and dividing by
     * pixelStride gives extra columns, so width 1080, pixelStride 4 and rowStride 4352 give a
     * 1088-wide bitmap. The crop takes the player's width and height, within the bitmap, from column 0, starting at
     * the player's row on screen. With no frame available it returns without saving.
     */
    @SuppressLint("NewApi")
    private void startCapture() {
        mImageName = System.currentTimeMillis() + ".png";
        Image image = mImageReader.acquireLatestImage();
        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            int rowPadding = rowStride - pixelStride * width;
            // 播放区域在屏幕上的坐标
            int[] location = new int[2];
            player_ui_layout.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            mBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height,
                    Bitmap.Config.ARGB_8888);
            mBitmap.copyPixelsFromBuffer(buffer);
            mBitmap = Bitmap.createBitmap(mBitmap, 0, y, Math.min(player_ui_layout.getWidth(), mBitmap.getWidth()),
                    Math.min(player_ui_layout.getHeight(), mBitmap.getHeight() - y));
            // Closing hands the buffer back to the reader, which holds only two images.
            image.close();
            if (mBitmap != null) {
                StorageScreenshot(mBitmap);
            }
        }
    }

    /**
     * 功能说明：存储截图
     *
     * @param mBitmap
     */
    private void StorageScreenshot(Bitmap mBitmap) {
        // Saves the bitmap as JPEG at quality 100 on external storage, in a folder per day
        // (yyyyMMdd), named with a random UUID plus minutes and seconds, such as <uuid>4512.jpg;
        // the UUID keeps names distinct within one second. The folder is created when missing, a
        // media scan is requested for the picture and a toast shows the path. A file that cannot
        // be opened or written is only logged.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/JinYaoShi" + "/SP" + "/JieTu" + "/";
        Calendar now = new GregorianCalendar();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
        String fileName = simpleDate.format(now.getTime());
        SimpleDateFormat data_name = new SimpleDateFormat("mmss");
        String picturename = data_name.format(now.getTime());
        String random = UUID.randomUUID().toString();

        try {
            File file = new File(dir + fileName);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream foutput = new FileOutputStream(
                    file + "/" + random + picturename + ".jpg");
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, foutput);
            foutput.close();
            Uri uri = Uri.fromFile(new File(file, random + picturename + ".jpg"));
            getThisContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            AndTools.showToast(getThisContext(), "图片存储在:" + file + "/" + random + picturename + ".jpg");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the file whose range contains current, ends included. If ten seconds earlier is still
     * inside it, that is the target; otherwise the start of the previous file, or the file's own
     * start when it is the first. With files 10:00–10:30 and 11:00–11:20 and current 11:00:05,
     * 10:59:55 falls outside, so 10:00:00 is returned. When no file contains current, current is
     * returned. mlist must already be filled by onPrepared.
     */
    private Calendar BackJump(Date current) {
        for (int i = 0; i < mlist.size(); i++) {
            Date segmentStart = new Date(mlist.get(i).getStartTime());
            Date segmentEnd = new Date(mlist.get(i).getEndTime());
            boolean inSegment = isEffectiveDate(current, segmentStart, segmentEnd);
            if (inSegment) {
                Calendar tenSecondsBack = getDateAfter(mRealPlaySv.getOSDTime().getTime(), true);
                /**后退十秒后是否仍在该片段内*/
                boolean stillInSegment = isEffectiveDate(tenSecondsBack.getTime(), segmentStart, segmentEnd);
                if (stillInSegment) {
                    return tenSecondsBack;
                } else {
                    Calendar calendar = Calendar.getInstance();
                    if (i == 0) {
                        calendar.setTime(new Date(mlist.get(i).getStartTime()));
                    } else {
                        calendar.setTime(new Date(mlist.get(i - 1).getStartTime()));
                    }
                    return calendar;
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        return calendar;
    }

    /**
     * True when nowTime lies in startTime..endTime with both ends included; the equality test
     * covers the ends because after and before are strict.
     */
    private boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Left-pads a one-character string with 0, so "7" becomes "07"; longer strings pass unchanged.
     */
    private String repair(String data) {
        if (data.length() == 1) {
            data = "0" + data;
        }
        return data;
    }

    @Override
    public void onBackPressed() {
        // In full screen the back key only returns to portrait.
        if (screenState == false) {
            mToolbar.setVisibility(View.VISIBLE);
            mPlayerBack.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            screenState = screenState ? false : true;
            setSurfaceSize();
        } else {
            // Otherwise it releases the player, starts FluoriteActivity with the same three extras
            // and finishes this activity.
            if (mRealPlaySv != null) {
                mRealPlaySv.releasePlayer();
            }
            Intent intent = new Intent(getThisContext(), FluoriteActivity.class);
            intent.putExtra("ApartmentCameraTo", data);
            intent.putExtra("Tokey", accessToken);
            intent.putExtra("SoundSign", SoundSign);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow is handled like the back key.
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 功能说明：日历获取数据
     *
     * @param intentData
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode != RESULT_OK || this == null) {
                // Declined: playback goes on without the capture, and resumes as after a grant.
                initSign = false;
                return;
            }
            mResultCode = resultCode;
            mResultData = intentData;
            // Both branches rebuild the projection; only the first accepted result, while
            // mJurisdictionSign is true and no projection exists, creates the virtual display.
            if (mMediaProjection != null) {
                setUpMediaProjection();
            } else {
                setUpMediaProjection();
                if (mJurisdictionSign) {
                    setUpVirtualDisplay();
                }
            }
            mJurisdictionSign = false;
            initSign = false;
        }
        // The calendar's reply: a true Result extra means it chose a day and a new URL loads;
        // anything else resumes playback unless initSign is still set.
        switch (requestCode) {
            case REQUEST_CALENDAR:
                if (resultCode == RESULT_OK) {
                    if (intentData.getBooleanExtra("Result", false)) {
                        initDate = intentData.getStringExtra("initDate");
                        startDate = intentData.getStringExtra("startDate");
                        endDate = intentData.getStringExtra("endDate");
                        calendarSign = true;
                        aroundSign = false;
                        mPlayerErreLayout.setVisibility(View.GONE);
                        // The URL spans initDate to endDate, and calendarSign makes onPrepared
                        // seek to startDate once the list is ready.
                        mRealPlaySv.setUrl("ezopen://open.ys7.com/" + data.getDeviceSerial()
                                + "/1.local.rec?begin=" + initDate + "&end=" + endDate);
                        progressDialog.show();
                        try {
                            // Sets the next-day arrow icon by comparing the chosen day with today,
                            // both reduced to midnight, as the next-day handler does.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String day_last = dateFormat.format(Long.valueOf(DateToday.getTime()));
                            Date dt2 = dateFormat.parse(day_last);

                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                            Date date = formatter.parse(startDate);
                            String day_first = dateFormat.format(date);
                            Date dt1 = dateFormat.parse(day_first);
                            if (dt1.getTime() > dt2.getTime()) {
                                mPalybackDataLower.setCompoundDrawablesWithIntrinsicBounds
                                        (getResources().getDrawable(R.drawable.ic_arrow_right), null, null, null);
                            } else if (dt1.getTime() == dt2.getTime()) {
                                mPalybackDataLower.setCompoundDrawablesWithIntrinsicBounds
                                        (getResources().getDrawable(R.drawable.ic_arrow_right), null, null, null);
                            } else {
                                mPalybackDataLower.setCompoundDrawablesWithIntrinsicBounds
                                        (getResources().getDrawable(R.drawable.ic_arrow_black), null, null, null);
                            }
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Returning without a new date resumes playback and reapplies the chosen
                        // volume, once initSign is cleared.
                        if (!initSign) {
                            mRealPlaySv.resumePlay();
                            if (volume) {
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100,
                                        AudioManager.FLAG_PLAY_SOUND);
                            } else {
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                                        AudioManager.FLAG_PLAY_SOUND);
                            }
                        }

                        initSign = false;
                    }
                }

                break;
        }
    }

    @SuppressLint("NewApi")
    private void setUpMediaProjection() {
        // Builds the projection from the stored permission result, replacing any earlier one.
        mMediaProjection = mMediaProjectionManager.getMediaProjection(mResultCode, mResultData);
    }

    @SuppressLint("NewApi")
    private void setUpVirtualDisplay() {
        // Mirrors the default display into the ImageReader's surface at the size and density taken
        // in initScreenshot, which is where startCapture's frames come from.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenCapture", mWindowWidth, mWindowHeight, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
    }
}
