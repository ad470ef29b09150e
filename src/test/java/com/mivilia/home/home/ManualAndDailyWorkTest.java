/*
 * Checks three screens for the logged-in user u1: the app manual list and the detail a row opens,
 * a daily-work record shown read-only, and a new daily-work record. For the new record, the
 * project, category and object are chosen from list dialogs, empty content is refused with a
 * toast, and the saved entry is read back from the server's works array. recycler() finds the
 * RecyclerView nested inside the pull-to-load list view so its rows can be counted and clicked.
 */
package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.work.DailyWorkActivity;
import com.mivilia.home.work.DailyWorkDetailActivity;
import com.mivilia.ihome.module.common.ManualTo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app manual (list and detail) and the daily-work record (detail and new). */
@RunWith(RobolectricTestRunner.class)
public class ManualAndDailyWorkTest {

    /**
     * The new-record test reads the saved work from this server's data.
     */
    private final BackendServer server = server();

    /**
     * Runs before each test, so every screen here opens as u1.
     */
    @Before
    public void signIn() {
        login("u1");
    }

    /**
     * A depth-first search that returns the first RecyclerView in pre-order, or null if the tree
     * holds none.
     */
    static RecyclerView recycler(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // Only ViewGroups are searched further; any other view ends this branch.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = recycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aManualEntryOpensItsDetail() {
        AppManualActivity list = Robolectric.buildActivity(AppManualActivity.class).setup().get();
        final RecyclerView rows = recycler(list.findViewById(R.id.pullLoadMoreRecyclerView));
        // Only the manuals of type 1 are listed, which gives two rows.
        await(() -> rows.getAdapter().getItemCount() == 2); // the manuals of its type (1) only
        // Measuring and laying out the list at 480 by 800 creates the row views; without it
        // getChildAt(1) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // The second row is the one whose detail is checked below.
        rows.getChildAt(1).findViewById(R.id.text_name).performClick();

        // Taken from the started queue without waiting, because the click starts the detail screen
        // at once.
        Intent started = shadowOf(list).getNextStartedActivity();
        ManualDetailActivity detail = Robolectric.buildActivity(ManualDetailActivity.class, started).setup().get();
        assertEquals("如何派单", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());
        assertEquals("在首页点「一键派单」, 填写项目、类型和内容后提交。",
                ((TextView) detail.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void aDailyWorkRecordIsShownReadOnly() {
        Intent intent = new Intent().putExtra("sid", "w1");
        DailyWorkDetailActivity activity = Robolectric.buildActivity(DailyWorkDetailActivity.class, intent).setup().get();
        final EditText content = activity.findViewById(R.id.edit_content);
        // The content arrives after the record is loaded, so it is polled.
        await(() -> "巡查3号楼消防通道".equals(content.getText().toString()));

        assertEquals("翠苑小区", ((TextView) activity.findViewById(R.id.text_apartment_name)).getText().toString());
        // The disabled content field is what makes the record read-only.
        assertEquals(false, content.isEnabled());
    }

    @Test
    public void newDailyWorkIsSavedAndEmptyContentRefused() {
        DailyWorkActivity activity = Robolectric.buildActivity(DailyWorkActivity.class).setup().get();
        activity.findViewById(R.id.layout_project_name).performClick();
        // The project dialog is polled until it lists both projects, since they arrive from the
        // server.
        await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && ((android.support.v7.app.AlertDialog) d).getListView().getCount() == 2;
        });
        android.support.v7.app.AlertDialog projects = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first project is chosen; its sid, a1, is checked on the saved record.
        shadowOf(projects.getListView()).performItemClick(0);
        activity.findViewById(R.id.layout_work_category).performClick();
        // The category and object dialogs take their first items without waiting.
        shadowOf(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        activity.findViewById(R.id.layout_work_object).performClick();
        shadowOf(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);

        activity.findViewById(R.id.btn_submit).performClick();
        // With every choice made but no content, submitting only shows this toast.
        assertEquals("请填写工作内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_content)).setText("清理2号楼楼道");
        // The second submit has content, so it saves.
        activity.findViewById(R.id.btn_submit).performClick();
        // The screen finishes after the save, so its finishing marks the end of the request.
        await(activity::isFinishing);
        // The new record is read from index 1 of the works array.
        JSONObject saved = server.data().getJSONArray("works").getJSONObject(1);
        assertEquals("a1", saved.getString("apartmentSid"));
        assertEquals("u1", saved.getString("userSid"));
        assertEquals("清理2号楼楼道", saved.getString("content"));
    }
}
