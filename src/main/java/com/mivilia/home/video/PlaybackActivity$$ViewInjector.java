/*
 * Binds PlaybackActivity's toolbar and EZUIPlayer, its play and vertical controls, the date header
 * with its calendar button, the TimerShaftBar scale, the fast-back, suspend and fast-forward
 * buttons, and the error panel. inject casts each required view into the activity's fields, and
 * reset nulls them again. The fields in both methods must therefore stay in step with the activity
 * and with its layout.
 */
package com.mivilia.home.video;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ezvizuikit.open.EZUIPlayer;
import com.mivilia.home.R;
import com.mivilia.home.video.timeshaftbar.TimerShaftBar;

public class PlaybackActivity$$ViewInjector {
    /**
     * A missing id stops inject at that lookup with an error naming the field, while the views
     * bound before it stay assigned.
     */
    public static void inject(ButterKnife.Finder finder, PlaybackActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.player_layout, "field 'mRealPlayPlayRl'");
        target.mRealPlayPlayRl = (RelativeLayout) view;
        // Unlike in the FluoriteActivity binding, player_ui must be an EZUIPlayer here;
        // EZUIPlayerGai qualifies as a subclass.
        view = finder.findRequiredView(source, R.id.player_ui, "field 'mRealPlaySv'");
        target.mRealPlaySv = (EZUIPlayer) view;
        // This field keeps its snake_case name, and the description string matches it exactly.
        view = finder.findRequiredView(source, R.id.player_ui_layout, "field 'player_ui_layout'");
        target.player_ui_layout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.player_play, "field 'mPlayerPlay'");
        target.mPlayerPlay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.player_back, "field 'mPlayerBack'");
        target.mPlayerBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_control, "field 'mVerticalControl'");
        target.mVerticalControl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.vertical_mute, "field 'mVerticalMute'");
        target.mVerticalMute = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_screenshot, "field 'mVerticalScreenshot'");
        target.mVerticalScreenshot = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_full, "field 'mVerticalFull'");
        target.mVerticalFull = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_blank_area, "field 'mVerticalBlankArea'");
        target.mVerticalBlankArea = (RelativeLayout) view;
        // Ids and fields both use the palyback_ spelling; the lookup depends only on the R.id
        // constant, and the field name matters only to the assignment and the message.
        view = finder.findRequiredView(source, R.id.palyback_data_upper, "field 'mPalybackDataUpper'");
        target.mPalybackDataUpper = (TextView) view;
        view = finder.findRequiredView(source, R.id.palyback_calendar_button, "field 'mPalybackCalendarButton'");
        target.mPalybackCalendarButton = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.palyback_data_text, "field 'mPalybackDataText'");
        target.mPalybackDataText = (TextView) view;
        view = finder.findRequiredView(source, R.id.palyback_data_lower, "field 'mPalybackDataLower'");
        target.mPalybackDataLower = (TextView) view;
        // The layout's playback_scale must be a TimerShaftBar from the timeshaftbar subpackage, or
        // this cast throws.
        view = finder.findRequiredView(source, R.id.playback_scale, "field 'mPlaybackScale'");
        target.mPlaybackScale = (TimerShaftBar) view;
        view = finder.findRequiredView(source, R.id.playback_fast_back, "field 'mPlaybackFastBack'");
        target.mPlaybackFastBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.playback_suspend, "field 'mPlaybackSuspend'");
        target.mPlaybackSuspend = (ImageView) view;
        view = finder.findRequiredView(source, R.id.playback_fast_forward, "field 'mPlaybackFastForward'");
        target.mPlaybackFastForward = (ImageView) view;
        // The error panel is bound last, as in the other injectors.
        view = finder.findRequiredView(source, R.id.player_erre_layout, "field 'mPlayerErreLayout'");
        target.mPlayerErreLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.player_erre_text, "field 'mPlayerErreText'");
        target.mPlayerErreText = (TextView) view;
    }

    /**
     * Clears all twenty-two bound fields; a field added to inject needs a matching line here, or
     * it keeps a reference to the old views.
     */
    public static void reset(PlaybackActivity target) {
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mRealPlayPlayRl = null;
        target.mRealPlaySv = null;
        target.player_ui_layout = null;
        target.mPlayerPlay = null;
        target.mPlayerBack = null;
        target.mVerticalControl = null;
        target.mVerticalMute = null;
        target.mVerticalScreenshot = null;
        target.mVerticalFull = null;
        target.mVerticalBlankArea = null;
        target.mPalybackDataUpper = null;
        target.mPalybackCalendarButton = null;
        target.mPalybackDataText = null;
        target.mPalybackDataLower = null;
        target.mPlaybackScale = null;
        target.mPlaybackFastBack = null;
        target.mPlaybackSuspend = null;
        target.mPlaybackFastForward = null;
        target.mPlayerErreLayout = null;
        target.mPlayerErreText = null;
    }
}
