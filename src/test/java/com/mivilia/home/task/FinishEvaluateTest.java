/*
 * These Robolectric tests cover the three screens an order passes through near its end:
 * FinishTaskNewActivity, NotSatisfiedNewActivity and OwnerEvaluationActivity. start() opens a
 * screen for a new order in the backend's sendOrders collection, with "ancient" set to false.
 * startOld() opens a screen for an order of the older service system, with "ancient" set to true.
 * Each test logs in as u1 in setUp, fills the screen, submits, and then waits for the backend
 * record to change. New orders are read back through order(); old ones through service() and
 * lastStep(), which reads their history steps.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Finishing, rejecting and evaluating an order, as WorkOrderDetailsActivity starts them. */
@RunWith(RobolectricTestRunner.class)
public class FinishEvaluateTest {

    /**
     * Tests read the backend's orders and services, and check the uploaded photo through
     * storedFile.
     */
    private final BackendServer server = server();
    @Rule
    public final TestRule keptData = keepsData();

    @Before
    public void setUp() {
        login("u1");
    }

    /**
     * The extras are built from the backend's own record, converted to SendOrdersTo, with newSid
     * and type "1" in the pass. sid must name a seeded order, because order() returns null
     * otherwise and this method then throws.
     */
    private <T extends Activity> T start(Class<T> screen, String sid) {
        JSONObject json = order(sid);
        WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
        pass.setNewSid(sid);
        pass.setWorkOrderType("1");
        Intent intent = new Intent().putExtra("mainExpand", json.toJavaObject(SendOrdersTo.class))
                .putExtra("pass", pass).putExtra("ancient", false);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the first order whose sendOrderSid equals sid, or null when there is none.
     */
    private JSONObject order(String sid) {
        for (Object o : server.data().getJSONArray("sendOrders")) {
            if (sid.equals(((JSONObject) o).getString("sendOrderSid"))) return (JSONObject) o;
        }
        return null;
    }

    @Test
    public void finishingWithANoteAndAPhotoStoresTheFinishWithThePhotoKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The photo flow needs storage and camera permissions and mounted external storage, so all
        // three are set before the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FinishTaskNewActivity activity = start(FinishTaskNewActivity.class, "so3");
        activity.mContent.setText("已更换水管");

        // Tapping the first grid cell opens a source dialog, and its album button starts a picker
        // for a result.
        activity.mNoScrollGridView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real 40 × 30 JPEG is written to the cache directory so the screen receives a readable
        // image file.
        File photo = new File(app.getCacheDir(), "leak.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picked paths are returned under "select_result", as the picker's result.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        activity.mSubmit.performClick();

        await(() -> order("so3").get("finishRecord") != null);
        JSONObject finish = order("so3").getJSONObject("finishRecord");
        // serviceStatus is compared with the exact value the backend stores after a finish.
        assertEquals("evlauated", order("so3").getString("serviceStatus"));
        assertEquals("已更换水管", finish.getString("contentDesc"));
        // The image field holds the key of the uploaded photo; storedFile returns non-null only if
        // the backend kept a file under that key.
        assertNotNull(server.storedFile(finish.getString("image")));
    }

    @Test
    public void anEmptyFinishNoteIsRefused() {
        FinishTaskNewActivity activity = start(FinishTaskNewActivity.class, "so3");
        // With no note, the submit is stopped by a toast before any record is written.
        activity.mSubmit.performClick();

        assertEquals("反馈内容不能为空哦，请输入", ShadowToast.getTextOfLatestToast());
        assertNull(order("so3").get("finishRecord"));
    }

    @Test
    public void aFeeThatIsNotANumberIsRefused() {
        FinishTaskNewActivity activity = start(FinishTaskNewActivity.class, "so3");
        activity.mContent.setText("已更换水管");
        // Turning on the charge switch makes the fee required, so "abc" is refused with the fee
        // toast.
        activity.mSwitchButton.setChecked(true);
        activity.mEditCost.setText("abc");
        activity.mSubmit.performClick();

        assertEquals("请输入收费金额", ShadowToast.getTextOfLatestToast());
        assertNull(order("so3").get("finishRecord"));
    }

    @Test
    public void rejectingSendsTheOrderBack() {
        NotSatisfiedNewActivity activity = start(NotSatisfiedNewActivity.class, "so3");
        activity.mContent.setText("还在漏水");
        activity.mSubmit.performClick();

        // Rejecting sets the status to "unfinish" and stores the note as returnRecord.
        await(() -> "unfinish".equals(order("so3").getString("serviceStatus")));
        assertEquals("还在漏水", order("so3").getJSONObject("returnRecord").getString("contentDesc"));
    }

    @Test
    public void threeStarsCutThePayableAmountAndTheEvaluationIsStored() {
        OwnerEvaluationActivity activity = start(OwnerEvaluationActivity.class, "so3");
        activity.mRatingBar01.setRating(4);
        // The payable amount updates as soon as the first rating changes, before anything is
        // submitted.
        assertEquals("64.0元", activity.mTextCost.getText().toString());
        activity.mRatingBar02.setRating(5);
        activity.mRatingBar03.setRating(5);
        activity.mAppCompatEditText.setText("修得很好");
        activity.mTextRight.performClick();

        await(() -> "finish".equals(order("so3").getString("serviceStatus")));
        JSONObject evaluation = order("so3").getJSONObject("evaluation");
        // Only the first rating is stored as satisfaction, together with the typed comment.
        assertEquals(4, evaluation.getIntValue("satisfaction"));
        assertEquals("修得很好", evaluation.getString("contentDescription"));
    }

    /** The screen as the order screen starts it for an old order of the service system. */
    private <T extends Activity> T startOld(Class<T> screen, String sid) {
        ServiceMainExpandTo service = new ServiceMainExpandTo();
        service.setServiceSid(sid);
        SendOrdersTo order = new SendOrdersTo();
        order.setSendOrderSid(sid);
        order.setServiceMainExpandTo(service);
        WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
        pass.setAncientSid(sid);
        pass.setWorkOrderType("1");
        Intent intent = new Intent().putExtra("mainExpand", order).putExtra("pass", pass).putExtra("ancient", true);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A service of the old system: a complaint or repair, or a review. */
    private JSONObject service(String sid) {
        for (String collection : new String[]{"serviceMains", "serviceReviews"})
            for (Object o : server.data().getJSONArray(collection))
                if (sid.equals(((JSONObject) o).getString("serviceSid"))) return (JSONObject) o;
        return null;
    }

    /**
     * Assumes the backend appends each new step to the end of histList, so the last element is the
     * newest.
     */
    private JSONObject lastStep(String sid) {
        JSONArray steps = service(sid).getJSONArray("histList");
        return steps.getJSONObject(steps.size() - 1);
    }

    @Test
    public void anOldOrderIsHandledWithItsNoteAndCharge() {
        FinishTaskNewActivity activity = startOld(FinishTaskNewActivity.class, "sm4");
        activity.mContent.setText("已修好门禁");
        activity.mEditCost.setText("20");
        activity.mSubmit.performClick();

        // flowState "4" marks the old order as handled; the cost field's 20 becomes servicePrice.
        await(() -> "4".equals(service("sm4").getString("flowState")));
        assertEquals(20, service("sm4").getLongValue("servicePrice"));
        assertEquals("已修好门禁", lastStep("sm4").getString("replyDesc"));
    }

    @Test
    public void anOldOrderIsSentBack() {
        NotSatisfiedNewActivity activity = startOld(NotSatisfiedNewActivity.class, "sm2");
        activity.mContent.setText("垃圾还在");
        activity.mSubmit.performClick();

        await(() -> "2".equals(service("sm2").getString("flowState")));
        // Sending an old order back sets flowState "2" and adds a step of histType 21 that carries
        // the note.
        assertEquals(21, lastStep("sm2").getIntValue("histType"));
        assertEquals("垃圾还在", lastStep("sm2").getString("replyDesc"));
    }

    @Test
    public void anOldOrderIsEvaluated() {
        OwnerEvaluationActivity activity = startOld(OwnerEvaluationActivity.class, "sr3");
        activity.mRatingBar01.setRating(4);
        activity.mRatingBar02.setRating(5);
        activity.mRatingBar03.setRating(5);
        activity.mAppCompatEditText.setText("处理及时");
        activity.mTextRight.performClick();

        await(() -> "6".equals(service("sr3").getString("serviceStatus")));
        assertEquals("处理及时", lastStep("sr3").getString("replyDesc"));
        // extendData is a JSON string, so it is parsed before the first rating is read back as
        // "4".
        assertEquals("4", JSONObject.parseObject(lastStep("sr3").getString("extendData")).getString("evaluationItem1"));
    }
}
