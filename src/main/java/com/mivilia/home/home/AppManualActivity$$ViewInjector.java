/*
 * Binds AppManualActivity's toolbar and title views, first running BaseListActivity's injector so
 * the inherited list views are bound as well. findRequiredView reports the quoted field name when
 * an id is missing from the layout. reset clears the base fields, then these two.
 */
package com.mivilia.home.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity$$ViewInjector;

public class AppManualActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final AppManualActivity target, Object source)
    {
        // The base fields are bound first, so the subclass sees its inherited views already set.
        BaseListActivity$$ViewInjector.inject(finder, target, source);

        View view;

        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar)view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView)view;
    }

    public static void reset(AppManualActivity target)
    {
        BaseListActivity$$ViewInjector.reset(target);

        target.mToolbar = null;
        target.mTextTitle = null;
    }
}
