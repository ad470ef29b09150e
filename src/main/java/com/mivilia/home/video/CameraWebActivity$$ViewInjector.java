/*
 * Binds CameraWebActivity's five views; ButterKnife.inject finds this class through the
 * $$ViewInjector suffix on the target's name. inject looks up each id through the finder and casts
 * the result to the field's type, and reset clears the same fields.
 */
package com.mivilia.home.video;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.FullScreenVideoView;

public class CameraWebActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CameraWebActivity target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the layout lacks this id, and a view
        // of a different type fails the cast on the next line.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
        target.mVideoView = (FullScreenVideoView) view;
        view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgressBar'");
        target.mLayoutProgressBar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.image_loading, "field 'mImageViewLoading'");
        target.mImageViewLoading = (AppCompatImageView) view;
    }

    /**
     * Nulls every bound field so the activity no longer holds references to its views.
     */
    public static void reset(CameraWebActivity target) {
        target.mToolbar = null;
        target.mVideoView = null;
        target.mLayoutProgressBar = null;
        target.mTextTitle = null;
        target.mImageViewLoading = null;
    }
}
