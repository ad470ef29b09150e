/*
 * Binds SceneRecordAddActivity's views by id: inject finds and casts each required view, and reset
 * clears all of them.
 */
package com.mivilia.home.sceneManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SceneRecordAddActivity$$ViewInjector {
  /**
   * Each required lookup fails, naming the quoted field, if the id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.sceneManage.SceneRecordAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_choice, "field 'mLayoutChoice'");
    target.mLayoutChoice = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_choice, "field 'mTextChoice'");
    target.mTextChoice = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_choice_content, "field 'mTextChoiceContent'");
    target.mTextChoiceContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_desc, "field 'mTextDesc'");
    target.mTextDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_desc, "field 'mEditDesc'");
    target.mEditDesc = (EditText) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = (Button) view;
    // The id text_label2 feeds mTextLabel2 here, while another screen binds it to mTextLabel.
    view = finder.findRequiredView(source, R.id.text_label2, "field 'mTextLabel2'");
    target.mTextLabel2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
  }

  /**
   * After this call, every listed field reads null until inject runs again.
   */
  public static void reset(com.mivilia.home.sceneManage.SceneRecordAddActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mLayoutChoice = null;
    target.mTextChoice = null;
    target.mTextChoiceContent = null;
    target.mTextDesc = null;
    target.mEditDesc = null;
    target.mConfirm = null;
    target.mTextLabel2 = null;
    target.mGridView = null;
  }
}
