/*
 * Binds the two extra views of VideoListActivity. inject first runs the base list activity's
 * binding, then finds the bottom layout and the count text by id and casts them into the target's
 * fields. reset clears the base fields, then these two.
 */
package com.mivilia.home.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity$$ViewInjector;

public class VideoListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoListActivity target, Object source) {
     BaseListActivity$$ViewInjector.inject(finder, target, source );

    View view;
    view = finder.findRequiredView(source, R.id.layout_add, "field 'mLayoutBottom'");
    target.mLayoutBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextCountVideo'");
    target.mTextCountVideo = (TextView) view;
  }

  public static void reset(VideoListActivity target) {
    BaseListActivity$$ViewInjector.reset(target);
    target.mLayoutBottom = null;
    target.mTextCountVideo = null;
  }
}
