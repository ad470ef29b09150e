/*
 * Binds the views of ButlerTemporaryTaskDetailActivity by id and clears them again. inject looks
 * up each id in source through findRequiredView, casts the result and stores it in the matching
 * field, reusing one local variable for every lookup. reset sets all the same fields to null, so a
 * field added to one method also has to be added to the other.
 */
package com.mivilia.home.butlerList;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ButlerTemporaryTaskDetailActivity$$ViewInjector {
	/**
	 * Every lookup is required. The first id missing from the layout stops the binding with an
	 * error naming the quoted field, and the fields after it stay unset.
	 */
	public static void inject(ButterKnife.Finder finder, ButlerTemporaryTaskDetailActivity target, Object source) {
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
		view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
		target.flowLayout = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = (Toolbar) view;
		// A single view, text_title, fills two fields, mTextTitle and mTextToolBarTitle, so a
		// write through either field changes the same TextView.
		view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle' and field 'mTextToolBarTitle'");
		target.mTextTitle = (TextView) view;
		target.mTextToolBarTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
		// mMessage and mPhone are cast to ImageButton, so these ids must be ImageButton views in
		// the layout or the cast fails.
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
		// The field named mTextCancel is bound to the id text_right, not to an id that carries its
		// own name.
		view = finder.findRequiredView(source, R.id.text_right, "field 'mTextCancel'");
		target.mTextCancel = (TextView) view;
		view = finder.findRequiredView(source, R.id.text_not_solved, "field 'mTextNotSolved'");
		target.mTextNotSolved = (TextView) view;
		view = finder.findRequiredView(source, R.id.text_comment, "field 'mTextComment'");
		target.mTextComment = (TextView) view;
	}

	/**
	 * Clears the shared title view from both fields, so neither keeps a reference after reset.
	 */
	public static void reset(ButlerTemporaryTaskDetailActivity target) {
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
