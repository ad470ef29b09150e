/*
 * Binds the nine @InjectView fields of PetDetailActivity to their views and clears them again.
 * inject finds each id in source through the ButterKnife Finder, which throws when a view is
 * missing, then casts it to the field's type. reset nulls the same fields. tips, mRoomPetTo and
 * mArrayList carry no @InjectView, so this class never touches them.
 */
package com.mivilia.home.steward;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PetDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.steward.PetDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    // The id is layout_Points with a capital P, and the cast requires a LinearLayout in the layout
    // under that id.
    view = finder.findRequiredView(source, R.id.layout_Points, "field 'mLayoutPoints'");
    target.mLayoutPoints = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_room, "field 'mTextRoom'");
    target.mTextRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_pet_name, "field 'mTextPetName'");
    target.mTextPetName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_pet_category, "field 'mTextPetCategory'");
    target.mTextPetCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_registration, "field 'mTextRegistration'");
    target.mTextRegistration = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_vaccine, "field 'mTextVaccine'");
    target.mTextVaccine = (TextView) view;
  }

  /**
   * Only the view fields bound in inject are cleared; the dots and page list keep their
   * references.
   */
  public static void reset(com.mivilia.home.steward.PetDetailActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mViewPager = null;
    target.mLayoutPoints = null;
    target.mTextRoom = null;
    target.mTextPetName = null;
    target.mTextPetCategory = null;
    target.mTextRegistration = null;
    target.mTextVaccine = null;
  }
}
