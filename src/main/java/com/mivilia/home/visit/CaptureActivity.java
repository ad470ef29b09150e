/*
 * Scans a QR code (or a bar code) with the camera and hands the decoded text to the screen that
 * the caller's "isFrom" extra names. Frames of the back camera's preview are decoded with ZXing;
 * while a decoded text is being handled the following frames are ignored, and a text that leads
 * nowhere lets the scan go on.
 * - isFrom 2 (the home visitor dialog): the text is a visitor card; VisitorApi.verifyCard checks it.
 * - isFrom 1 (home scan button), 3 (menu A022) and 4 (patrol record): the text is the URL of a
 *   patrol point, ".../{apartmentSid}/{areaSid}" (segments 4 and 5 when split on "/", as
 *   InfoSubmitActivity and AddPatrolActivity read it). PatrolApi.patrolQRFirst tells whether the
 *   point is scanned for the first time: then AddPatrolActivity records where it is placed,
 *   otherwise InfoSubmitActivity reports what the patrol found there.
 */
package com.mivilia.home.visit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PatrolApi;
import com.mivilia.common.api.VisitorApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperDataTo;
import com.mivilia.ihome.module.visitor.VerifyCardParam;
import com.mivilia.ihome.module.visitor.VerifyCardResultTo;

import java.io.IOException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.preview_view)
    protected SurfaceView mPreviewView;
    @InjectView(R.id.text_hint)
    protected TextView mTextHint;

    /** 1 home scan button, 2 visitor card, 3 menu scan, 4 patrol record. */
    private int isFrom;
    Camera mCamera;
    private boolean mSurfaceReady;
    /** True while a decoded text is being handled: frames are not decoded then. */
    private boolean mHandling;
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.inject(this);
        isFrom = getIntent().getIntExtra("isFrom", 1);
        setToolBar();
        mTextHint.setText(isFrom == 2 ? "将访客二维码放入框内" : "将巡查点二维码放入框内");
        mPreviewView.getHolder().addCallback(this);
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mTextTitle.setText(isFrom == 2 ? "访客验证" : "扫一扫");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            AndTools.showToast(getThisContext(), "无法打开相机");
            return;
        }
        mCamera.setDisplayOrientation(90);
        startPreview();
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            if (mSurfaceReady) {
                mCamera.setPreviewDisplay(mPreviewView.getHolder());
            }
        } catch (IOException e) {
            AndTools.showToast(getThisContext(), "无法打开相机");
            return;
        }
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            mCamera.stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }

    /**
     * One preview frame (NV21: its first width*height bytes are the brightness of each pixel).
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mHandling || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        String text;
        try {
            text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return;
        } finally {
            mReader.reset();
        }
        mHandling = true;
        if (isFrom == 2) {
            verifyCard(text);
        } else {
            patrolPoint(text);
        }
    }

    /** Lets the next frames be decoded again. */
    private void goOn(String message) {
        AndTools.showToast(getThisContext(), message);
        mHandling = false;
    }

    private void verifyCard(String text) {
        VisitorApi api = ApiClient.create(VisitorApi.class);
        VerifyCardParam param = new VerifyCardParam();
        param.setUserSid(mUserHelper.getSid());
        param.setCardData(text);
        api.verifyCard(param, new HttpCallback<MessageTo<VerifyCardResultTo>>(this) {
            @Override
            public void success(MessageTo<VerifyCardResultTo> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    AndTools.showToast(getThisContext(), "验证成功");
                    finish();
                } else {
                    goOn(msg != null ? msg.getMessage() : "验证失败");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mHandling = false;
            }
        });
    }

    private void patrolPoint(final String url) {
        final String[] parts = url.split("/");
        if (parts.length < 6) {
            goOn("无法识别的二维码");
            return;
        }
        PatrolApi api = ApiClient.create(PatrolApi.class);
        api.patrolQRFirst(parts[5], parts[4], mUserHelper.getSid(), new HttpCallback<MessageTo<HousekeeperDataTo>>(this) {
            @Override
            public void success(MessageTo<HousekeeperDataTo> msg, Response response) {
                if (msg == null || msg.getSuccess() != 0 || msg.getData() == null) {
                    goOn(msg != null ? msg.getMessage() : "无法识别的二维码");
                    return;
                }
                HousekeeperDataTo data = msg.getData();
                Intent intent = new Intent();
                intent.putExtra("url", url);
                if (data.getIsFirstScanning() == 1) {
                    intent.setClassName(getThisContext(), "com.mivilia.home.sceneManage.AddPatrolActivity");
                    intent.putExtra("title", data.getAreaName());
                    intent.putExtra("apartmentName", data.getApartmentName());
                } else {
                    intent.setClassName(getThisContext(), "com.mivilia.home.InfoSubmitActivity");
                    intent.putExtra("title", data.getAreaName());
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mHandling = false;
            }
        });
    }
}
