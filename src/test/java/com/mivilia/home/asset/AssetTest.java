package com.mivilia.home.asset;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.ihome.module.assets.AssetsTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssetTest {

    private final BackendServer server = server();

    @Test
    public void theListShowsTheProjectsAssetsAndHandsThemToTheSearch() {
        login("u1");
        final AssetListActivity list = Robolectric.buildActivity(AssetListActivity.class).setup().visible().get();
        await(() -> list.findViewById(R.id.text_asset_name) != null);
        assertEquals("办公电脑", ((TextView) list.findViewById(R.id.text_asset_name)).getText().toString());

        list.findViewById(R.id.text_month_enter).performClick();
        Intent search = awaitStarted(list);
        assertEquals(AssetSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, JSON.parseArray(search.getStringExtra("data"), AssetsTo.class).size());
    }

    @Test
    public void anEditedAssetIsSavedWithItsDepartment() {
        login("u1");
        AssetsTo asset = server.data().getJSONArray("assets").getJSONObject(0).toJavaObject(AssetsTo.class);
        asset.setImages("k1");
        Intent intent = new Intent().putExtra("AssetsTo", asset);
        AssetRecordActivity activity = Robolectric.buildActivity(AssetRecordActivity.class, intent).setup().get();
        activity.mTextAssetModel.setText("T14");
        activity.mBtnSave.performClick();

        await(() -> "T14".equals(server.data().getJSONArray("assets").getJSONObject(0).getString("model")));
        JSONObject saved = server.data().getJSONArray("assets").getJSONObject(0);
        assertEquals("d1", saved.getString("deptSid"));
        assertEquals(2, server.data().getJSONArray("assets").size());
    }

    @Test
    public void aRecordWithoutANameIsRefused() {
        login("u1");
        AssetRecordActivity activity = Robolectric.buildActivity(AssetRecordActivity.class).setup().get();
        activity.mBtnSave.performClick();

        assertEquals("请输入资产名称", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.data().getJSONArray("assets").size());
    }

    @Test
    public void aPictureDeletedInThePreviewIsNotSaved() {
        login("u1");
        AssetsTo asset = server.data().getJSONArray("assets").getJSONObject(0).toJavaObject(AssetsTo.class);
        asset.setImages("k1;k2");
        AssetRecordActivity activity = Robolectric.buildActivity(AssetRecordActivity.class,
                new Intent().putExtra("AssetsTo", asset)).setup().visible().get();
        activity.mGridView.performItemClick(activity.mGridView.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShowImageActivity.class.getName(), preview.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("path", "k1"));
        activity.mBtnSave.performClick();

        await(() -> "k2".equals(server.data().getJSONArray("assets").getJSONObject(0).getString("images")));
    }
}
