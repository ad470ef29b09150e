/*
 * Drives the asset list, search hand-off, record, edit and photo-preview screens as user u1
 * against the test server, checking what reaches the server's "assets" array. These tests rely on
 * that array starting with two entries: the search gets 2, a new record makes 3 and sits at index
 * 2, and an edit or a refusal leaves 2. pick waits for a freshly shown dialog before confirming
 * it. Screens started for a result are built directly from the captured intent, and their results
 * are handed back with receiveResult, because Robolectric does not run a started activity on its
 * own.
 */
package com.mivilia.home.asset;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.ihome.module.assets.AssetsTo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssetTest {

    /**
     * The tests assert against this handle's data(), which holds what the screens sent to the
     * server.
     */
    private final BackendServer server = server();

    @Test
    public void theListShowsTheProjectsAssetsAndHandsThemToTheSearch() {
        login("u1");
        final AssetListActivity list = Robolectric.buildActivity(AssetListActivity.class).setup().visible().get();
        await(() -> list.findViewById(R.id.text_asset_name) != null);
        // The first row found shows the first seeded asset.
        assertEquals("办公电脑", ((TextView) list.findViewById(R.id.text_asset_name)).getText().toString());

        // Tapping this view starts the search screen. awaitStarted supplies the intent, which is
        // checked below.
        list.findViewById(R.id.text_month_enter).performClick();
        Intent search = awaitStarted(list);
        assertEquals(AssetSearchActivity.class.getName(), search.getComponent().getClassName());
        // Two entries means the search receives the whole seeded list, unfiltered.
        assertEquals(2, JSON.parseArray(search.getStringExtra("data"), AssetsTo.class).size());
    }

    /** Taps a row, waits for its picker (the category list loads first), then confirms the picker's first choice. */
    private static void pick(View row, int confirm) {
        // Remembers the dialog that was latest before the tap, so a dialog left from an earlier
        // pick cannot satisfy the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Requires a new dialog that is showing and already holds the confirm view. Identity
            // alone is not enough, because the dialog's content appears only after its list has
            // loaded.
            return d != null && d != before && d.isShowing() && d.findViewById(confirm) != null;
        });
        // Reads the latest dialog again. Once the wait has passed, this is the dialog it accepted.
        ShadowDialog.getLatestDialog().findViewById(confirm).performClick();
    }

    @Test
    public void aNewAssetIsRegisteredWithAPhotoAndListed() throws Exception {
        login("u1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clears the cached instance so getInstance builds a new one, loading projects for this
        // test's login instead of reusing an earlier test's list.
        LoadProjectApartment.setOurInstance(null);
        final LoadProjectApartment projects = LoadProjectApartment.getInstance(app);
        // The project picker lists these apartments, so they must be loaded before it is opened.
        await(() -> !projects.getApartmentInfoList().isEmpty());
        final AssetListActivity list = Robolectric.buildActivity(AssetListActivity.class).setup().visible().get();
        await(() -> list.findViewById(R.id.text_asset_name) != null);
        list.findViewById(R.id.text_right).performClick();
        // The registration request is kept so its result can be returned to the list screen at the
        // end, with the matching intent.
        ShadowActivity.IntentForResult register = shadowOf(list).getNextStartedActivityForResult();
        AssetRecordActivity activity = Robolectric.buildActivity(AssetRecordActivity.class, register.intent).setup().visible().get();

        activity.mTextAssetName.setText("会议投影仪");
        // Each pick takes the first choice. That is where the expected category and the apartment
        // sid a1 checked below come from. The date picker confirms with btn_add, not btn_confirm.
        pick(activity.mLayoutAssetCategorySelect, R.id.btn_confirm);
        pick(activity.mLayoutProjectName, R.id.btn_confirm);
        pick(activity.mLayoutPurchaseDate, R.id.btn_add);
        activity.mTextPurchasePrice.setText("3200");
        activity.mEditAssetUsedUnit.setText("会议室");
        activity.mTextAssetManger.setText("李管家");
        // Tapping grid position 0 opens the photo-source dialog. A null view is accepted by
        // performItemClick.
        activity.mGridView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        // The album request's intent is captured so the result delivered below matches that
        // request.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        File dir = new File(app.getCacheDir(), "storage");
        dir.mkdirs();
        // A real 40x30 JPEG is written under the app's cache directory, so the upload has a
        // readable file.
        File photo = new File(dir, "asset.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The record screen reads the chosen paths from the "select_result" string list.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        activity.mBtnSave.performClick();

        // Waiting for a count of three proves the record was appended. Index 2 is therefore the
        // new asset, at the end of the array.
        await(() -> server.data().getJSONArray("assets").size() == 3);
        JSONObject saved = server.data().getJSONArray("assets").getJSONObject(2);
        assertEquals("会议投影仪", saved.getString("name"));
        assertEquals("房屋", saved.getString("category"));
        assertEquals("a1", saved.getString("apartmentSid"));
        assertEquals("3200", saved.getString("purchasePrice"));
        assertEquals("会议室", saved.getString("location"));
        assertEquals("李管家", saved.getString("manager"));
        assertNotNull(saved.get("purchaseDate"));
        // A stored file found under the saved images key shows that the photo was uploaded and its
        // key recorded.
        assertNotNull(server.storedFile(saved.getString("images")));
        assertNotNull(saved.getString("sid"));
        assertEquals("ZC-003", saved.getString("no")); // numbered, named and filed as the other assets
        assertEquals("翠苑小区", saved.getString("apartmentName"));
        assertEquals("客服部", saved.getString("deptName"));

        // The record screen finishes after a successful save. Only then are its result code and
        // intent final and ready to pass on.
        await(activity::isFinishing);
        // Returns the record screen's result to the list by hand. The list then reloads and shows
        // the new name.
        shadowOf(list).receiveResult(register.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        await(() -> ListRows.texts(list.getWindow().getDecorView(), R.id.text_asset_name).contains("会议投影仪"));
    }

    @Test
    public void anEditedAssetIsSavedWithItsDepartment() {
        login("u1");
        AssetsTo asset = server.data().getJSONArray("assets").getJSONObject(0).toJavaObject(AssetsTo.class);
        // Gives the asset an existing image key, so the edit saves with a picture already present.
        asset.setImages("k1");
        Intent intent = new Intent().putExtra("AssetsTo", asset);
        AssetRecordActivity activity = Robolectric.buildActivity(AssetRecordActivity.class, intent).setup().get();
        activity.mTextAssetModel.setText("T14");
        activity.mBtnSave.performClick();

        // Waits on the changed model at index 0. The count staying at 2 shows the asset was
        // updated in place, not added.
        await(() -> "T14".equals(server.data().getJSONArray("assets").getJSONObject(0).getString("model")));
        JSONObject saved = server.data().getJSONArray("assets").getJSONObject(0);
        assertEquals("d1", saved.getString("deptSid"));
        assertEquals(2, server.data().getJSONArray("assets").size());
    }

    @Test
    public void aRecordWithoutANameIsRefused() {
        login("u1");
        // Built with no intent extras, so the record starts blank and the save fails the name
        // check.
        AssetRecordActivity activity = Robolectric.buildActivity(AssetRecordActivity.class).setup().get();
        activity.mBtnSave.performClick();

        assertEquals("请输入资产名称", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.data().getJSONArray("assets").size());
    }

    @Test
    public void aPictureDeletedInThePreviewIsNotSaved() {
        login("u1");
        AssetsTo asset = server.data().getJSONArray("assets").getJSONObject(0).toJavaObject(AssetsTo.class);
        // Two image keys separated by ";". Removing k1 should leave "k2", the value awaited below.
        asset.setImages("k1;k2");
        AssetRecordActivity activity = Robolectric.buildActivity(AssetRecordActivity.class,
                new Intent().putExtra("AssetsTo", asset)).setup().visible().get();
        // Tapping position 0 previews the first image, k1, in ShowImageActivity, which is started
        // for a result.
        activity.mGridView.performItemClick(activity.mGridView.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShowImageActivity.class.getName(), preview.intent.getComponent().getClassName());
        // A RESULT_OK carrying path k1 tells the record screen to drop that image before saving.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("path", "k1"));
        activity.mBtnSave.performClick();

        await(() -> "k2".equals(server.data().getJSONArray("assets").getJSONObject(0).getString("images")));
    }
}
