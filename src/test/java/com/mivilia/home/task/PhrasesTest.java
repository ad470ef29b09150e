/*
 * Checks the phrase list screen for type "20" against the server's phrases collection: listing,
 * adding through the add dialog, and deleting through a row's dialog. Before each test the screen
 * opens as u1 and waits until its list has at least two rows. Titles are read through ListRows,
 * which binds every adapter position itself, so the asserts see all phrases and not only the rows
 * on screen.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {

    private final BackendServer server = server();
    private UserPhraseListActivity activity;

    @Before
    public void open() {
        login("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPhraseListActivity.class).putExtra("type", "20");
        activity = Robolectric.buildActivity(UserPhraseListActivity.class, intent).setup().get();
        // The list's first answer is awaited by row count, because the adapter starts out empty.
        await(() -> ListRows.list(activity.getWindow().getDecorView()).getAdapter().getItemCount() >= 2);
    }

    /**
     * Returns the first phrase with this title in the server's data, or null once it has been
     * deleted.
     */
    private JSONObject stored(String title) {
        for (Object p : server.data().getJSONArray("phrases"))
            if (title.equals(((JSONObject) p).getString("title"))) return (JSONObject) p;
        return null;
    }

    @Test
    public void listsTheUsersPhrasesAndAddsOne() {
        List<String> titles = ListRows.texts(activity.getWindow().getDecorView(), R.id.text_phrase_subject);
        assertTrue(titles.containsAll(Arrays.asList("请协助", "已联系业主")));
        assertFalse(titles.contains("已完成")); // another type

        activity.findViewById(R.id.layout_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.app_compat_edit_subject)).setText("稍后处理");
        ((EditText) dialog.findViewById(R.id.app_compat_edit_content)).setText("今天下午上门");
        dialog.findViewById(R.id.btn_save).performClick();

        // Waits for exactly one more title than before. The new phrase is then expected first in
        // the list and stored with its content and type "20".
        await(() -> ListRows.texts(activity.getWindow().getDecorView(), R.id.text_phrase_subject).size() == titles.size() + 1);
        assertEquals("稍后处理", ListRows.texts(activity.getWindow().getDecorView(), R.id.text_phrase_subject).get(0));
        assertEquals("今天下午上门", stored("稍后处理").getString("content"));
        assertEquals("20", stored("稍后处理").getString("type"));
    }

    @Test
    public void deletesOwnPhraseButOffersNoDeleteForAGivenOne() {
        // The first phrase's dialog keeps its delete entry hidden. Dismissing it lets the next
        // row's dialog become the latest.
        tap(ListRows.shownRow(activity.getWindow().getDecorView(), R.id.text_phrase_subject, "请协助").findViewById(R.id.layout_item));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.text_delete_phrase).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        tap(ListRows.shownRow(activity.getWindow().getDecorView(), R.id.text_phrase_subject, "已联系业主").findViewById(R.id.layout_item));
        // The second phrase's dialog deletes it. The test waits for the row to leave the list,
        // then checks that the server dropped it.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_delete_phrase).performClick();

        await(() -> !ListRows.texts(activity.getWindow().getDecorView(), R.id.text_phrase_subject).contains("已联系业主"));
        assertNull(stored("已联系业主"));
    }
}
