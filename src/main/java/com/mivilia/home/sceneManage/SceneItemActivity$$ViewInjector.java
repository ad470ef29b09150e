/*
 * Binds SceneItemActivity's view fields through ButterKnife's Finder. inject looks up each id in
 * source and casts it to the field's type; reset clears every binding.
 */
package com.mivilia.home.sceneManage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SceneItemActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error when an id is absent from source. The quoted field name
   * is used in that error message. Each lookup reuses the local view before the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.sceneManage.SceneItemActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_title, "field 'mTypeTitle'");
    target.mTypeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_content, "field 'mTypeContent'");
    target.mTypeContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.submitter_title, "field 'mSubmitterTitle'");
    target.mSubmitterTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.submitter_content, "field 'mSubmitterContent'");
    target.mSubmitterContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_title, "field 'mTimeTitle'");
    target.mTimeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_content, "field 'mTimeContent'");
    target.mTimeContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.detailed_title, "field 'mDetailedTitle'");
    target.mDetailedTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.detailed_content, "field 'mDetailedContent'");
    target.mDetailedContent = (TextView) view;
    // mLine keeps the plain View with no cast, so the layout may use any view type for R.id.line.
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.layout_image, "field 'mLayoutImage'");
    target.mLayoutImage = (LinearLayout) view;
    // The id text_label2 is bound to the field mTextLabel; the names do not match.
    view = finder.findRequiredView(source, R.id.text_label2, "field 'mTextLabel'");
    target.mTextLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.layout_comment_list, "field 'mLayoutCommentList'");
    target.mLayoutCommentList = (LinearLayout) view;
    // The comment list is bound as a RecyclerView, alongside the GridView bound above it.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment'");
    target.mLayoutComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'mEditComment'");
    target.mEditComment = (EditText) view;
    view = finder.findRequiredView(source, R.id.text_comment, "field 'mTextComment'");
    target.mTextComment = (TextView) view;
  }

  /**
   * Sets every bound field back to null, so the activity no longer holds views from a layout that
   * has been torn down. The order does not matter.
   */
  public static void reset(com.mivilia.home.sceneManage.SceneItemActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTypeTitle = null;
    target.mTypeContent = null;
    target.mSubmitterTitle = null;
    target.mSubmitterContent = null;
    target.mTimeTitle = null;
    target.mTimeContent = null;
    target.mDetailedTitle = null;
    target.mDetailedContent = null;
    target.mLine = null;
    target.mLayoutImage = null;
    target.mTextLabel = null;
    target.mGridView = null;
    target.mLayoutCommentList = null;
    target.mRecyclerView = null;
    target.mLayoutComment = null;
    target.mEditComment = null;
    target.mTextComment = null;
  }
}
