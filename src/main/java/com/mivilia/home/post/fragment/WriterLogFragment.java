/*
 * Runs a screen for writing a new post log or editing an existing one, with text and up to four
 * images. onCreateView builds the views, reads the intent extras and fills the form from the
 * existing log or from a text draft kept in preferences. Picked or captured images go into two
 * parallel path lists and into a row of thumbnails that ends with the add button. On commit,
 * images whose path contains "storage" are uploaded to Qiniu under a fetched token. complete()
 * counts the upload callbacks and calls saveData once all have arrived; saveData sends the
 * semicolon-joined image keys with the text.
 */
package com.mivilia.home.post.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PostApi;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.post.PostManagementActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.post.PostLogParam;
import com.mivilia.ihome.module.post.PostLogTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.ConfigUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import com.mivilia.home.constant.Constant;

/**
 * 写岗位日志界面
 */
public class WriterLogFragment extends BaseFragment implements View.OnClickListener,
        UpCompletionHandler {

    private EditText mEditText;
    private ImageView mAddImage;
    /**
     * Thumbnails are inserted at getChildCount() - 1, so mAddImage must stay the last child; each
     * rebuild re-adds it after removeAllViews.
     */
    private LinearLayout mViewGroup;
    private String mCameraPhotoPath;    //拍照相片的位置
    /**
     * Collects image keys for one commit, each followed by ";"; saveData drops the trailing
     * separator.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Index i here and in imageOriginPathList refer to the same image; deletion in
     * onActivityResult depends on that alignment. Keys from an existing log are stored unchanged
     * in both lists.
     */
    private ArrayList<String> imageCompressedList;  //进行压缩的图片路径结合
    private ArrayList<String> imageOriginPathList;  //原图
    /**
     * Number of images in imageCompressedList that are already remote and need no upload, counted
     * in uploadImage.
     */
    private int mCount = 0;
    /**
     * Upload callbacks received during the current commit; reset before each commit.
     */
    private int mTotal = 0;
    /**
     * Stays true once any upload in the commit fails, so a single failure blocks saveData.
     */
    private boolean mUploadFailed = false;
    /**
     * Created by whichever of uploadImage or saveData runs first, then reused through the field.
     */
    private CustomDialogFragment dialogFragment;
    /**
     * Non-null means an existing log is being edited; its sid is then sent with the save.
     */
    private PostLogTo postLogTo = null;
    private String sPostSid, sApartmentSid;

    /**
     * Lists are created here so they are non-null before any view or result callback uses them.
     */
    public WriterLogFragment() {
        imageCompressedList = new ArrayList<>();
        imageOriginPathList = new ArrayList<>();
        mCameraPhotoPath = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mRootView = inflater.inflate(R.layout.fragment_writer_log, container, false);

        // Order matters: initData writes into views set up by initView and reads postLogTo set by
        // getIntentData.
        initView(mRootView);
        getIntentData();
        initData();
        return mRootView;
    }

    private void initView(View view) {

        mEditText = (EditText) view.findViewById(R.id.et_content);

        view.findViewById(R.id.btn_commit).setOnClickListener(this);

        mAddImage = (ImageView) view.findViewById(R.id.add_image);
        // The add button gets the same square size as the thumbnails.
        mAddImage.setLayoutParams(getLayoutParams());
        mAddImage.setOnClickListener(this);

        mViewGroup = (LinearLayout) view.findViewById(R.id.view_group);
    }

    private void getIntentData() {
        sPostSid = getActivity().getIntent().getStringExtra("postSid");
        sApartmentSid = getActivity().getIntent().getStringExtra("apartmentSid");
        // Absent when a new log is being written, leaving postLogTo null.
        postLogTo = (PostLogTo) getActivity().getIntent().getSerializableExtra("postLogTo");
    }

    private void initData() {
        assert getActivity() != null;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (postLogTo != null) {
                    if (!TextUtils.isEmpty(postLogTo.getLogContent()))
                        mEditText.setText(postLogTo.getLogContent());

                    if (!TextUtils.isEmpty(postLogTo.getLogImages())) {
                        // Stored images are semicolon-separated keys, e.g. "k1;k2" gives two
                        // entries. They lack "storage", so imageDisPlay loads them as remote
                        // images and commit sends them without upload.
                        String[] sPath = postLogTo.getLogImages().split(";");
                        for (String s : sPath) {
                            imageOriginPathList.add(s);
                            imageCompressedList.add(s);
                            imageDisPlay(s);
                        }
                    }
                } else {
                    // With no existing log, the unsent text draft is restored instead.
                    String sLogContent = ConfigUtil.getString(sp, "post_log_content", "");
                    if (!TextUtils.isEmpty(sLogContent))
                        mEditText.setText(sLogContent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stores the current text as a draft under "post_log_content". After a successful save the
        // field was emptied, so an empty draft is stored.
        ConfigUtil.saveString(sp, "post_log_content", mEditText.getText().toString());
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_commit:
                // checking() returns true when input is missing, so this branch runs only with
                // content present.
                if (!checking()) {
                    stringBuilder.setLength(0);
                    mCount = 0;
                    mTotal = 0;
                    mUploadFailed = false;
                    int send_count = 0;
                    // Remote keys go into the builder now and local files are only counted. For
                    // [k1, /storage/x.jpg] the builder holds "k1;", send_count is 1 and uploads
                    // start. Remote keys therefore come before new upload keys in the saved order.
                    for (String sp : imageCompressedList) {
                        if (sp.contains("storage")) {
                            send_count++;
                        } else {
                            stringBuilder.append(sp);
                            stringBuilder.append(";");
                        }
                    }
                    if (send_count > 0) {
                        uploadImage();
                    } else {
                        saveData();
                    }
                }
                break;

            case R.id.add_image:
                //适配6.0
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    int permission_calendar_write = ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permission_calendar_read = ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    // On API 23 and above both storage permissions are required. If either is
                    // missing they are requested and this tap does not open the picker.
                    if (permission_calendar_write != PackageManager.PERMISSION_GRANTED
                            || permission_calendar_read != PackageManager.PERMISSION_GRANTED) {
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                    1);
                        }
                        return;
                    }
                }
                showDialogUploadImage();
                break;
        }
    }

    private void saveData() {
        PostApi api = ApiClient.create(PostApi.class);

        PostLogParam param = new PostLogParam();
        param.setApartmentSid(sApartmentSid);
        param.setPostSid(sPostSid);
        if (postLogTo != null) {
            // Passing the existing log sid makes the save refer to that log rather than a new one.
            param.setLogSid(postLogTo.getLogSid());
        }
        param.setLogContent(mEditText.getText().toString());
        // Trims the last ";", e.g. "k1;k2;" becomes "k1;k2"; with no images the image field is not
        // set.
        if (stringBuilder.toString().length() > 0)
            param.setLogImages(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
        param.setUserSid(mUserHelper.getSid());

        // When uploads ran first the dialog already exists and is not shown again.
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getFragmentManager(), "");
        }
        api.saveLog(param, new HttpCallback<MessageTo<PostLogTo>>(getActivity()) {
            @Override
            public void success(MessageTo<PostLogTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means saved: the draft is cleared and the management screen
                // is opened with FLAG_ACTIVITY_CLEAR_TOP.
                if (msg != null && msg.getSuccess() == 0) {
                    //删除保存的日志内容
                    ConfigUtil.saveString(sp, "post_log_content", "");
                    mEditText.setText("");

                    Intent intent = new Intent(getActivity(), PostManagementActivity.class);
                    intent.putExtra("postSid", msg.getData().getPostSid());
                    intent.putExtra("apartmentSid", sApartmentSid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除栈中该Activity之上的界面
                    startActivity(intent);
                } else
                    AndTools.showToast(getActivity(), msg.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    private void uploadImage() {
        // The token must arrive before any upload, so uploads start only inside its success
        // callback.
        final VendorApi api = ApiClient.create(VendorApi.class);

        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getFragmentManager(), "");
        }

        api.getQnToken(new HttpCallback<MessageTo<String>>(getActivity()) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();

                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    for (String image : imageCompressedList) {
                        if (image.contains("storage")) {
                            //本地图片上传到七牛，图片key为随机UUID
                            String new_id = UUID.randomUUID().toString();
                            stringBuilder.append(new_id);
                            stringBuilder.append(";");
                            // Results come back to complete() on this fragment, which acts as the
                            // upload handler.
                            uploadManager.put(image, new_id, token, WriterLogFragment.this, null);
                        } else {
                            // Remote images are counted here so complete() expects size - mCount
                            // callbacks.
                            mCount++;
                        }
                    }

                } else {
                    dialogFragment.dismissAllowingStateLoss();
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Returns true, after showing a toast, only when the text field is empty; images are optional.
     */
    private boolean checking() {
        boolean inputMissing = false;

        if (TextUtils.isEmpty(mEditText.getText())) {
            AndTools.showToast(getActivity(), "您还没有填写岗位日志内容！");
            inputMissing = true;
        }

        return inputMissing;
    }

    /*照相和相册*/
    private void showDialogUploadImage() {
        if (getActivity() != null) {
            DialogUtils.uploadImageShowDialog(getActivity(), new DialogUtils.DialogCallback() {
                @Override
                public void onOpenAlbum() {
                    DialogUtils.openAlbum(getActivity(), new DialogUtils.IAlbumCallback() {
                        @Override
                        public void openAlbum(Intent intent) {
                            // The selector is limited to 4 picks and starts with the current
                            // originals preselected, so its result replaces the whole selection.
                            MultiImageSelector.create(getActivity())
                                    .multi()
                                    .count(4)
                                    .origin(imageOriginPathList)
                                    .start(WriterLogFragment.this, Constant.RESULT_SDCARD);
                        }
                    });
                }

                @Override
                public void onOpenCamera() {
                    DialogUtils.openCamera(getActivity(), new DialogUtils.ICameraCallback() {
                        @Override
                        public void openCamera(String imageCapturePath, Intent intent) {
                            // Saved before launching the camera because the result intent is not
                            // used to locate the photo; the RESULT_CAMERA branch reads this field.
                            mCameraPhotoPath = imageCapturePath;
                            startActivityForResult(intent, Constant.RESULT_CAMERA);
                        }
                    });
                }
            });
        }
    }

    /*处理选择图片的回调*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.RESULT_SDCARD:
                    /*相册选择完成*/
                    imageCompressedList.clear();
                    imageOriginPathList.clear();
                    mViewGroup.removeAllViews();
                    mViewGroup.addView(mAddImage);
                    mAddImage.setVisibility(View.VISIBLE);

                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    for (String str : result) {
                        imageOriginPathList.add(str);
                        // The original path goes into imageOriginPathList, and the path returned
                        // by UploadImage.getImageUri is what gets shown and uploaded.
                        String pathStr = UploadImage.getImageUri(str);
                        imageCompressedList.add(pathStr);
                        getDisplayImage(pathStr);
                    }
                    break;
                case Constant.RESULT_CAMERA:
                    /*拍照完成*/
                    if (imageCompressedList.size() < 4) {
                        imageOriginPathList.add(mCameraPhotoPath);
                        String pathStr = UploadImage.getImageUri(mCameraPhotoPath);
                        imageCompressedList.add(pathStr);
                        getDisplayImage(pathStr);
                    }
                    break;
                // Result of ShowImageActivity, started from a thumbnail click with its path tag as
                // "path".
                case 1:
                    /*点击图片进行删除操作*/
                    String mDeletePath = data.getStringExtra("path");
                    int i = -1;
                    int removeIndex = -1;
                    // Removes every entry equal to the path, keeping the last matching index. For
                    // [a, b, c] deleting b gives removeIndex 1, and the original at index 1 is
                    // removed too.
                    Iterator<String> pathIterator = imageCompressedList.iterator();
                    while (pathIterator.hasNext()) {
                        i++;
                        String path = pathIterator.next();
                        if (TextUtils.equals(path, mDeletePath)) {
                            pathIterator.remove();
                            removeIndex = i;
                        }
                    }

                    // The bound check keeps the second removal within range when no path matched
                    // or the lists differ in length.
                    if (removeIndex >= 0 && removeIndex < imageOriginPathList.size()) {
                        imageOriginPathList.remove(removeIndex);
                    }
                    // Thumbnails are rebuilt from the remaining list so that order and tags match
                    // it.
                    mViewGroup.removeAllViews();
                    mViewGroup.addView(mAddImage);
                    mAddImage.setVisibility(View.VISIBLE);

                    for (String s : imageCompressedList) {
                        imageDisPlay(s);
                    }
                    break;
                case 1012:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
            }
        }
    }

    /*显示图片（本地文件或网络图片）*/
    private void imageDisPlay(String stringPath) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(getLayoutParams());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The tag carries the list path so a delete result can match it.
        imageView.setTag(stringPath);

        // Local files are decoded at full size; other values are treated as keys and loaded
        // through the image loader using the URL from MainApplication.getImagePath.
        if (stringPath.contains("storage")) {
            Bitmap bitmap = BitmapFactory.decodeFile(stringPath);
            imageView.setImageBitmap(bitmap);
        } else {
            mImageLoader.displayImage(MainApplication.getImagePath(stringPath), imageView);
        }

        mViewGroup.addView(imageView, mViewGroup.getChildCount() - 1);
        // Child count minus the add button is the thumbnail count; at four the add button is
        // hidden.
        if (mViewGroup.getChildCount() - 1 >= 4) {
            mAddImage.setVisibility(View.GONE);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                intent.putExtra("path", v.getTag().toString());
                startActivityForResult(intent, 1);
            }
        });
    }

    /*加载本地图片的缩略图并显示*/
    private void getDisplayImage(String url) {
        // Decodes the file with a requested size of 100 by 100 for the thumbnail.
        Bitmap bitmap = UploadImage.decodeBitmapFromUrl(url, 100, 100);
        ImageView image = new ImageView(getThisContext());
        image.setLayoutParams(getLayoutParams());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageBitmap(bitmap);
        image.setTag(url);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                intent.putExtra("path", v.getTag().toString());
                startActivityForResult(intent, 1);
            }
        });

        mViewGroup.addView(image, mViewGroup.getChildCount() - 1);
        // More than four children means four thumbnails plus the add button, the same limit as
        // imageDisPlay.
        if (mViewGroup.getChildCount() > 4) {
            mAddImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Runs once per put; a null or non-OK info marks the whole commit failed.
        mTotal++;
        if (info == null || !info.isOK()) {
            mUploadFailed = true;
        }
        // Waits until every local image has reported. For three images with one remote, mCount is
        // 1, so the decision comes on the second callback. After a failure nothing is saved; the
        // next commit resets the builder and counters and uploads again.
        if (mTotal == imageCompressedList.size() - mCount) {
            if (mUploadFailed) {
                dialogFragment.dismissAllowingStateLoss();
                AndTools.showToast(getThisContext(), "图片上传失败，请重试！");
            } else {
                saveData();
            }
        }

    }

    /*获得动态设置的Layout*/
    public LinearLayout.LayoutParams getLayoutParams() {
        // Screen width minus 112 px, split into four square slots with a 20 px left margin each. A
        // width of 1080 gives 968 / 4 = 242 px.
        int w = getScreenWidthPixels(getThisContext()) - 112;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                w / 4, w / 4);
        params.leftMargin = 20;
        return params;
    }

}
