/*
 * Binds the pet icon, pet name, room text and item container of a search-result row to
 * SearchPetsAdapter.SearchPetsViewHolder, and reset sets those four fields back to null. Each id
 * must exist in the row with the widget type of its cast, since findRequiredView fails on a
 * missing view.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SearchPetsAdapter$SearchPetsViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchPetsAdapter.SearchPetsViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_icon, "field 'mImagePetIcon'");
    target.mImagePetIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_pet_name, "field 'mTextPetName'");
    target.mTextPetName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_room, "field 'mTextRoom'");
    target.mTextRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(SearchPetsAdapter.SearchPetsViewHolder target) {
    target.mImagePetIcon = null;
    target.mTextPetName = null;
    target.mTextRoom = null;
    target.mLayoutItem = null;
  }
}
