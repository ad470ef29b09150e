/*
 * Feeds the QR scanner screen a made-up camera frame and checks what each kind of scanned text
 * leads to: a patrol-point URL starts the report screen, and a visitor code is either verified or
 * refused. A card number typed into SerialNumberActivity is verified too. scan makes a QR image of
 * the text, paints it into a preview-sized NV21 buffer and hands the buffer to the camera's
 * preview callback. isFrom tells the screen which caller it serves.
 */
package com.mivilia.home.visit;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivilia.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    private final BackendServer server = server();

    /** Starts the scanner as its callers do and shows its camera a QR code of the text. */
    private CaptureActivity scan(int isFrom, String text) throws Exception {
        login("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("isFrom", isFrom);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        Camera.Size size = activity.mCamera.getParameters().getPreviewSize();
        // The code's side is the shorter preview side less 20, which leaves a white margin of 10
        // pixels on each side of the placed code.
        int side = Math.min(size.width, size.height) - 20;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luminance plane followed by a half-size chroma plane, hence
        // width*height*3/2 bytes; filling with 0xFF makes the whole picture white.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        for (int y = 0; y < side; y++)
            for (int x = 0; x < side; x++)
                if (code.get(x, y)) nv21[(y + 10) * size.width + x + 10] = 0;
        // Invoking the preview callback delivers the buffer as one camera frame.
        shadowOf(activity.mCamera).invokePreviewCallback(nv21);
        return activity;
    }

    @Test
    public void aScannedPatrolPointOpensTheFindingReport() throws Exception {
        String url = "http://www.community-portal.example:9000/patrol/a1/p1";
        // With isFrom 1, the screen starts InfoSubmitActivity with the scanned URL and the point's
        // title 1号岗亭.
        Intent started = awaitStarted(scan(1, url));

        assertEquals("com.mivilia.home.InfoSubmitActivity", started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
        assertEquals("1号岗亭", started.getStringExtra("title"));
    }

    @Test
    public void aVisitorCardIsVerified() throws Exception {
        CaptureActivity activity = scan(2, "VISITOR-V0001");
        // With isFrom 2, a known card finishes the screen and marks the first seeded card as
        // verified.
        await(activity::isFinishing);

        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data().getJSONArray("visitorCards").getJSONObject(0).getBooleanValue("verified"));
    }

    @Test
    public void anUnknownVisitorCardIsRefusedAndTheScanGoesOn() throws Exception {
        CaptureActivity activity = scan(2, "VISITOR-NONE");
        await(() -> "无效的访客码".equals(ShadowToast.getTextOfLatestToast()));

        // An unknown card leaves the screen open, so scanning can go on.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTypedCardNumberIsVerified() {
        login("u1");
        SerialNumberActivity activity = Robolectric.buildActivity(SerialNumberActivity.class).setup().get();
        // Typed without the VISITOR- prefix, V0001 names the same card that the scan test
        // verifies.
        activity.mEditCardNo.setText("V0001");
        activity.mSubmit.performClick();
        await(activity::isFinishing);

        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
    }
}
