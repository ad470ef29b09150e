/*
 * Binds CaptureActivity's toolbar, title, camera preview surface and hint views, found by id in
 * source, into the activity's fields through ButterKnife; reset nulls them again.
 */
package com.mivilia.home.visit;

import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class CaptureActivity$$ViewInjector {
  /**
   * findRequiredView fails for an id that source lacks, naming the field given here, so each of
   * these views must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.visit.CaptureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.preview_view, "field 'mPreviewView'");
    target.mPreviewView = (SurfaceView) view;
    view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
    target.mTextHint = (TextView) view;
  }

  /**
   * The fields stay null until inject runs again.
   */
  public static void reset(com.mivilia.home.visit.CaptureActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mPreviewView = null;
    target.mTextHint = null;
  }
}
