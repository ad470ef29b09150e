/*
 * Binds FluoriteActivity's toolbar, player surface, tip texts, play and vertical control buttons,
 * rocker and error panel from its layout. inject resolves each id through the ButterKnife finder
 * and writes the cast result straight into the activity's fields. For that to work, those fields
 * must be non-private members of a FluoriteActivity in this package. reset undoes every one of the
 * twenty-four assignments.
 */
package com.mivilia.home.video;

import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class FluoriteActivity$$ViewInjector {
    /**
     * Every lookup is required, so a layout missing one of these ids makes inject fail with a
     * message naming the field instead of leaving the field null; fields bound before that point
     * stay assigned.
     */
    public static void inject(ButterKnife.Finder finder, FluoriteActivity target, Object source) {
        // A single local is reused for every lookup and only holds each view until it is cast.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.player_layout, "field 'mRealPlayPlayRl'");
        target.mRealPlayPlayRl = (RelativeLayout) view;
        // player_ui is cast to a plain SurfaceView here, so in this layout that id must be a
        // SurfaceView or a subclass of it.
        view = finder.findRequiredView(source, R.id.player_ui, "field 'mRealPlaySv'");
        target.mRealPlaySv = (SurfaceView) view;
        view = finder.findRequiredView(source, R.id.background, "field 'mBackground'");
        target.mBackground = (RelativeLayout) view;
        // There are two tip texts, this one and player_tips_vertical further down, and each is
        // bound to its own field.
        view = finder.findRequiredView(source, R.id.player_tips, "field 'mPlayerTips'");
        target.mPlayerTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.player_play, "field 'mPlayerPlay'");
        target.mPlayerPlay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.player_back, "field 'mPlayerBack'");
        target.mPlayerBack = (ImageView) view;
        // From here on, each vertical control id is cast to ImageView or RelativeLayout to match
        // its field; changing the view type in the layout means changing the field type and this
        // cast together.
        view = finder.findRequiredView(source, R.id.vertical_control, "field 'mVerticalControl'");
        target.mVerticalControl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.vertical_suspend, "field 'mVerticalSuspend'");
        target.mVerticalSuspend = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_mute, "field 'mVerticalMute'");
        target.mVerticalMute = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_full, "field 'mVerticalFull'");
        target.mVerticalFull = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_blank_area, "field 'mVerticalBlankArea'");
        target.mVerticalBlankArea = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.vertical_rocker, "field 'mVerticalRocker'");
        target.mVerticalRocker = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_voice, "field 'mVerticalVoice'");
        target.mVerticalVoice = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_playback, "field 'mVerticalPlayback'");
        target.mVerticalPlayback = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vertical_close, "field 'mVerticalClose'");
        target.mVerticalClose = (ImageView) view;
        // RockerView is in this same package, which is why its cast needs no import.
        view = finder.findRequiredView(source, R.id.rockerView, "field 'mRockerView'");
        target.mRockerView = (RockerView) view;
        view = finder.findRequiredView(source, R.id.vertical_voice_button, "field 'mVerticalVoiceButton'");
        target.mVerticalVoiceButton = (ImageView) view;
        view = finder.findRequiredView(source, R.id.player_tips_vertical, "field 'mPlayerTipsVertical'");
        target.mPlayerTipsVertical = (TextView) view;
        // Bound like the other ImageViews; the field name and its quoted description have to
        // change together for failure messages to stay accurate.
        view = finder.findRequiredView(source, R.id.image_voice_git, "field 'mImageVoiceGit'");
        target.mImageVoiceGit = (ImageView) view;
        view = finder.findRequiredView(source, R.id.relativeLayout2, "field 'mRelativeLayout2'");
        target.mRelativeLayout2 = (RelativeLayout) view;
        // The error panel is bound last; the order of lookups only decides which missing id gets
        // reported first.
        view = finder.findRequiredView(source, R.id.player_erre_layout, "field 'mPlayerErreLayout'");
        target.mPlayerErreLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.player_erre_text, "field 'mPlayerErreText'");
        target.mPlayerErreText = (TextView) view;
    }

    /**
     * Sets each field bound above back to null in the same order, so the activity stops
     * referencing the old view hierarchy; any field read after this returns null.
     */
    public static void reset(FluoriteActivity target) {
        // Only references are cleared, and no listener or playback state on these views is
        // touched.
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mRealPlayPlayRl = null;
        target.mRealPlaySv = null;
        target.mBackground = null;
        target.mPlayerTips = null;
        target.mPlayerPlay = null;
        target.mPlayerBack = null;
        target.mVerticalControl = null;
        target.mVerticalSuspend = null;
        target.mVerticalMute = null;
        target.mVerticalFull = null;
        target.mVerticalBlankArea = null;
        target.mVerticalRocker = null;
        target.mVerticalVoice = null;
        target.mVerticalPlayback = null;
        target.mVerticalClose = null;
        // A field added to inject needs a matching line here, or it keeps pointing at the old
        // views.
        target.mRockerView = null;
        target.mVerticalVoiceButton = null;
        target.mPlayerTipsVertical = null;
        target.mImageVoiceGit = null;
        target.mRelativeLayout2 = null;
        target.mPlayerErreLayout = null;
        target.mPlayerErreText = null;
    }
}
