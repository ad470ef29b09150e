/*
 * Binds the holder's name TextView. inject finds R.id.text_name in the source through the finder
 * and casts it into mTextName, and reset sets that field back to null.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ProjectApartmentAdapter$ProjectApartmentViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ProjectApartmentAdapter.ProjectApartmentViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = ((TextView)view);
  }
  
  public static void reset(ProjectApartmentAdapter.ProjectApartmentViewHolder target)
  {
    target.mTextName = null;
  }
}
