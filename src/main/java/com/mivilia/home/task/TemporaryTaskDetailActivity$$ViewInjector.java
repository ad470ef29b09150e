/*
 * Binds every view of TemporaryTaskDetailActivity's layout into the activity's fields by resource
 * id, and releases them again. inject looks up each id in source through the finder and casts it
 * to the field's type. An absent view makes findRequiredView fail with the quoted field
 * description, so the layout must contain every id used here. reset sets exactly the same fields
 * back to null, one for each assignment in inject.
 */
package com.mivilia.home.task;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class TemporaryTaskDetailActivity$$ViewInjector {
  /**
   * The finder decides how source is searched, so this same lookup code works for whatever object
   * holds the views.
   */
  public static void inject(ButterKnife.Finder finder, final TemporaryTaskDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user, "field 'mUser'");
    target.mUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_address, "field 'mServiceAddress'");
    target.mServiceAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_forward, "field 'mForward'");
    target.mForward = (TextView) view;
    view = finder.findRequiredView(source, R.id.apartment, "field 'mApartment'");
    target.mApartment = (TextView) view;
    // The flowLayout field is typed LinearLayout, so the view with this id must be a LinearLayout
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    // One lookup feeds two fields: mTextTitle and mTextToolBarTitle refer to the same TextView, so
    // a change made through either one shows in the same place.
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle' and field 'mTextToolBarTitle'");
    target.mTextTitle = (TextView) view;
    target.mTextToolBarTitle = (TextView) view;
    // The message and phone ids must be ImageButtons to satisfy these casts.
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.text_follow_to, "field 'mTextFollowTo'");
    target.mTextFollowTo = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_processing_complete, "field 'mTextProcessingComplete'");
    target.mTextProcessingComplete = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate'");
    target.mTextEndDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_receive, "field 'mTextReceive'");
    target.mTextReceive = (TextView) view;
    // The view with id text_right is stored in mTextCancel; because the field name and the id
    // differ, search by id when tracing this view.
    view = finder.findRequiredView(source, R.id.text_right, "field 'mTextCancel'");
    target.mTextCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_not_solved, "field 'mTextNotSolved'");
    target.mTextNotSolved = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_comment, "field 'mTextComment'");
    target.mTextComment = (TextView) view;
  }

  /**
   * Clears both aliases of the title view, mTextTitle and mTextToolBarTitle, along with every
   * other field set by inject.
   */
  public static void reset(TemporaryTaskDetailActivity target) {
    target.mUser = null;
    target.mDate = null;
    target.mTip = null;
    target.mContent = null;
    target.mPriceLayout = null;
    target.mPrice = null;
    target.mServiceAddress = null;
    target.mForward = null;
    target.mApartment = null;
    target.flowLayout = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextToolBarTitle = null;
    target.mMessage = null;
    target.mPhone = null;
    target.mTextFollowTo = null;
    target.mTextProcessingComplete = null;
    target.mLayoutItem = null;
    target.mTextEndDate = null;
    target.mTextReceive = null;
    target.mTextCancel = null;
    target.mTextNotSolved = null;
    target.mTextComment = null;
  }
}
