/*
 * The owners' reviews of one apartment (extra "ApartmentSid"), opened from the project report's
 * "owner-good" detail: OwnerMouthActivity's three tabs, whose pages read that extra, under its own title.
 */
package com.mivilia.home.host;

import android.os.Bundle;

public class TableHostManagerActivity extends OwnerMouthActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextTitle.setText("业主评价");
    }
}
