/*
 * Binds and releases the five view fields of SceneAdapter's SceneLogViewHolder via ButterKnife.
 * inject fills them when the holder is built, and reset nulls them.
 */
package com.mivilia.home.sceneManage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SceneAdapter$SceneLogViewHolder$$ViewInjector {
  /**
   * Each lookup fails if its id is absent, so list_scene_item must contain layout, text_date,
   * text_name, text_content and line.
   */
  public static void inject(ButterKnife.Finder finder, final SceneAdapter.SceneLogViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
    target.mTextDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = (View) view;
  }

  /**
   * Nulls the same fields inject set.
   */
  public static void reset(SceneAdapter.SceneLogViewHolder target) {
    target.mLayout = null;
    target.mTextDate = null;
    target.mTextName = null;
    target.mTextContent = null;
    target.mLine = null;
  }
}
