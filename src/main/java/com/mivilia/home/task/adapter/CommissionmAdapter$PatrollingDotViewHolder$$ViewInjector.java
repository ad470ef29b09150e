/*
 * Wires the commission row holder to its views: inject finds each id inside source through the
 * finder and casts it to the field's type, and reset sets all four fields back to null so the
 * holder drops those view references.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class CommissionmAdapter$PatrollingDotViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CommissionmAdapter.PatrollingDotViewHolder target, Object source)
  {
    // A missing id makes findRequiredView fail, and the quoted field name identifies which field
    // it was.
    target.mTime = ((TextView)finder.findRequiredView(source, R.id.time, "field 'mTime'"));
    target.mContent = ((TextView)finder.findRequiredView(source, R.id.content, "field 'mContent'"));
    target.mMoney = ((TextView)finder.findRequiredView(source, R.id.money, "field 'mMoney'"));
    target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
  }
  
  public static void reset(CommissionmAdapter.PatrollingDotViewHolder target)
  {
    target.mTime = null;
    target.mContent = null;
    target.mMoney = null;
    target.mLine = null;
  }
}
