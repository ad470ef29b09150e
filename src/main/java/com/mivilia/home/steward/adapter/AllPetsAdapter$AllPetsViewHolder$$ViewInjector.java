/*
 * Connects an AllPetsAdapter.AllPetsViewHolder to the views of its row: inject looks each view up
 * by id in the source and casts it into the matching holder field, and reset clears those fields
 * again. ButterKnife.inject in the holder's constructor leads here, so inject runs once per holder
 * before any binding.
 */
package com.mivilia.home.steward.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class AllPetsAdapter$AllPetsViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field name when its id is absent, so a row
   * layout lacking any of these ids stops injection at that field.
   */
  public static void inject(ButterKnife.Finder finder, final AllPetsAdapter.AllPetsViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_icon, "field 'mImagePetIcon'");
    target.mImagePetIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_room, "field 'mTextRoom'");
    target.mTextRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_pet_name, "field 'mTextPetName'");
    target.mTextPetName = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_group, "field 'mLayoutGroup'");
    target.mLayoutGroup = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'mCardView'");
    target.mCardView = (CardView) view;
  }

  public static void reset(AllPetsAdapter.AllPetsViewHolder target) {
    target.mImagePetIcon = null;
    target.mTextRoom = null;
    target.mTextPetName = null;
    target.mLayoutGroup = null;
    target.mCardView = null;
  }
}
