package com.mivilia.home.steward;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class AddPetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.steward.AddPetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mEditName'");
    target.mEditName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_variety, "field 'mEditVariety'");
    target.mEditVariety = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_color, "field 'mEditColor'");
    target.mEditColor = (EditText) view;
    view = finder.findRequiredView(source, R.id.check_credential, "field 'mCheckCredential'");
    target.mCheckCredential = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.check_vaccines, "field 'mCheckVaccines'");
    target.mCheckVaccines = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mButtonSave'");
    target.mButtonSave = (Button) view;
  }

  public static void reset(com.mivilia.home.steward.AddPetActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mEditName = null;
    target.mEditVariety = null;
    target.mEditColor = null;
    target.mCheckCredential = null;
    target.mCheckVaccines = null;
    target.mGridView = null;
    target.mButtonSave = null;
  }
}
