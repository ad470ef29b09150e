/*
 * Connects the employee row holder to its single name TextView: inject finds the
 * text_employee_name id in source and casts it, failing when the id is absent, and reset sets the
 * field back to null.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class EmployeeDirectoryAdapter$EmployeeDirectoryViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, EmployeeDirectoryAdapter.EmployeeDirectoryViewHolder target, Object source)
  {
    target.mTextEmployeeName = ((TextView)finder.findRequiredView(source, R.id.text_employee_name, "field 'mTextEmployeeName'"));
  }
  
  public static void reset(EmployeeDirectoryAdapter.EmployeeDirectoryViewHolder target)
  {
    target.mTextEmployeeName = null;
  }
}
