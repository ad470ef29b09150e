/*
 * Binds the five view fields of an owner-reputation row holder to views looked up by id and clears
 * them again. inject fetches each required view from the source and casts it to the field's type,
 * passing the field name for the finder's error message. reset nulls the same five fields.
 */
package com.mivilia.home.host.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class OwnerMouthAdapter$OwnerViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, OwnerMouthAdapter.OwnerViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.apartment, "field 'mApartment'");
    target.mApartment = ((TextView)view);
    view = finder.findRequiredView(source, R.id.good, "field 'mGood'");
    target.mGood = ((TextView)view);
    view = finder.findRequiredView(source, R.id.so, "field 'mTextSo'");
    target.mTextSo = ((TextView)view);
    view = finder.findRequiredView(source, R.id.bad, "field 'mBad'");
    target.mBad = ((TextView)view);
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = ((RelativeLayout)view);
  }

  public static void reset(OwnerMouthAdapter.OwnerViewHolder target)
  {
    target.mApartment = null;
    target.mGood = null;
    target.mTextSo = null;
    target.mBad = null;
    target.layout = null;
  }
}
