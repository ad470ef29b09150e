/*
 * Gives the search screen the server's seeded asset list as a JSON "data" extra, in the same form
 * the list screen passes it in AssetTest. The list is then narrowed twice: the word "zc" leaves
 * two rows, and one category tag leaves a single row, whose name is checked. Every step waits with
 * await because the tag bar and the list fill asynchronously.
 */
package com.mivilia.home.asset;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetSearchTest {

    @Test
    public void aCategoryTagAndASearchWordFilterTheAssets() {
        login("u1");
        String data = JSON.toJSONString(server().data().getJSONArray("assets"));
        AssetSearchActivity activity = Robolectric.buildActivity(AssetSearchActivity.class,
                new Intent().putExtra("data", data)).setup().visible().get();
        ViewGroup tags = activity.findViewById(R.id.flex_layout);
        // Waits for the five tag buttons first. The lookup below searches among them, and if it
        // found no match, tag would stay null and the click would throw.
        await(() -> tags.getChildCount() == 5);
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        ((TextView) activity.findViewById(R.id.app_search)).setText("zc");
        // With only the word filter applied, two of the seeded assets match.
        await(() -> list.getAdapter().getItemCount() == 2);

        Button tag = null;
        for (int i = 0; i < tags.getChildCount(); i++)
            if ("机器设备".equals(((Button) tags.getChildAt(i)).getText().toString()))
                tag = (Button) tags.getChildAt(i);
        tag.performClick();
        // The adapter count shows the filter has run. The child count shows the row is also laid
        // out, so getChildAt(0) returns a view. That needs the visible() call made when the
        // activity was built.
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("割草机", ((TextView) row.findViewById(R.id.text_asset_name)).getText().toString());
    }
}
