/*
 * Lets a user register a visitor for a chosen residential compound. The user picks the compound
 * from a popup under the title, an entry door from a wheel picker and a room number from another
 * screen, which triggers a lookup of the owner's name and phone. Up to four photos can be attached
 * before submitting. On submit, checking() validates the form; if there are photos, an upload
 * token is fetched, each local photo is uploaded under a random UUID key collected in
 * mStringBuilder, and complete() counts callbacks until submit() sends the booking with the joined
 * keys. The chosen compound, door and plate province are kept in default SharedPreferences under
 * keys prefixed by the user sid, restored at startup and rewritten in onDestroy and after a
 * successful submit.
 */
package com.mivilia.home.visit;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.api.VisitorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.home.adpater.PopupAdapter;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.verifyOwner.SelectHouseNoActivity;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentCameraTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.room.RoomOwnerQueryParam;
import com.mivilia.ihome.module.room.RoomOwnerTo;
import com.mivilia.ihome.module.visitor.VisitorBookParam;
import com.mivilia.ihome.module.visitor.VisitorBookTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.ConfigUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import com.mivilia.home.constant.Constant;

public class VisitorRegistrationActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener<ApartmentInfoTo>, ImageAdapter.IReport, UpCompletionHandler {
  private static String TAG = VisitorRegistrationActivity.class.getSimpleName();
  @InjectView(R.id.toolbar) Toolbar mToolbar;
  @InjectView(R.id.text_title) TextView mTextTitle;
  @InjectView(R.id.layout_room_no) RelativeLayout mLayoutRoomNo;  //房号
  @InjectView(R.id.layout_visitor_enter) RelativeLayout mLayoutVisitorEnter;  //入口
  @InjectView(R.id.gridView) GridView mGridView;
  @InjectView(R.id.text_label2) TextView mTextLabel;
  @InjectView(R.id.text_host_name) AppCompatTextView mTextHostName;
  @InjectView(R.id.text_host_phone) AppCompatTextView mTextHostPhone;
  @InjectView(R.id.text_room_no) AppCompatTextView mTextRoomNo;
  @InjectView(R.id.btn_submit) AppCompatButton mButtonSubmit;
  @InjectView(R.id.text_visitor_enter) AppCompatTextView mTextVisitorEnter;
  @InjectView(R.id.edit_visitor_phone) AppCompatEditText mEditVisitorPhone;
  @InjectView(R.id.edit_visitor_name) AppCompatEditText mEditVisitorName;
  @InjectView(R.id.edit_car_no) AppCompatEditText mEditCarNo;
  @InjectView(R.id.text_province) AppCompatTextView mTextProvince;

  private LoadProjectApartment mLoadProjectApartment;
  private List<ApartmentInfoTo> mApartmentInfoList = new ArrayList<>();
  private List<ApartmentCameraTo> mCameraList = new ArrayList<>();
  private PopupWindow mPopupWindow;
  private PopupAdapter mPopupAdapter;
  /**
   * Paths exactly as the selector or camera returned them; kept index-aligned with
   * compressPathList and passed back to the selector as its preselection.
   */
  private ArrayList<String> originPathList = new ArrayList<>();
  /**
   * Paths shown in the grid and uploaded; entries containing "storage" are replaced by
   * UploadImage.getImageUri output, other entries are kept unchanged.
   */
  private ArrayList<String> compressPathList = new ArrayList<>();
  private ImageAdapter mImageAdapter = null;
  /**
   * Camera output path, held between launching the camera (request 1011) and handling its result.
   */
  private String mPhotoPath = "";
  private ApartmentInfoTo mApartmentInfoTo;
  /**
   * Collects "uuid;" for every uploaded image; submit() strips the final ';' before sending.
   */
  private StringBuilder mStringBuilder = new StringBuilder();
  /**
   * Number of upload completion callbacks received so far; submit() runs once it equals
   * uploadTotal.
   */
  private int count = 0;
  /** Number of uploads sent. */
  private int uploadTotal = 0;
  /** Set when any upload callback in the current batch reports a failure. */
  private boolean uploadFailed = false;
  private CustomDialogFragment mDialogFragment = null;
  /**
   * Door names for the entry picker, copied from the selected compound each time the picker opens.
   */
  private ArrayList<String> categoryDialog_rk = new ArrayList<>();
  private String textString = "";
  /**
   * Assigned in initPopupWindow, so that method must run before initView, which reads it.
   */
  private SharedPreferences sp;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_visit_registration);
    ButterKnife.inject(this);
    setToolBar();
    // Order matters: initPopupWindow sets sp and restores mApartmentInfoTo before initView and the
    // click handlers use them.
    initPopupWindow();
    initView();
    initData();
  }

  private void setToolBar() {
    mToolbar.setTitle("");
    mToolbar.setNavigationIcon(R.drawable.back_ic);
    mTextTitle.setOnClickListener(this);
    mTextTitle.setCompoundDrawablePadding(AndTools.dp2px(this, 5));
    mTextTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }
  }

  private void initView() {
    mTextLabel.setText("上传图片");
    mLayoutVisitorEnter.setOnClickListener(this);
    mLayoutRoomNo.setOnClickListener(this);
    mTextProvince.setOnClickListener(this);
    mButtonSubmit.setOnClickListener(this);
    // The key is the user sid plus a suffix, so each user on the device keeps their own last plate
    // province.
    String jsonProvince = ConfigUtil.getString(sp, mUserHelper.getSid() + "visitor_record_provinces", "");
    if (!TextUtils.isEmpty(jsonProvince)) {
      mTextProvince.setText(jsonProvince);
    }
  }

  private void initPopupWindow() {
    sp = PreferenceManager.getDefaultSharedPreferences(this);
    View mView = LayoutInflater.from(this).inflate(R.layout.popup_title_sreen, null);
    RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
    mPopupAdapter = new PopupAdapter(getThisContext());
    mPopupAdapter.setList(mApartmentInfoList);
    recyclerView.setLayoutManager(new LinearLayoutManager(getThisContext()));
    recyclerView.setAdapter(mPopupAdapter);
    mPopupAdapter.setOnItemClickListener(this);
    //popupWindow
    mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    // Dismisses on an ACTION_DOWN whose coordinates fall outside the list's bounds. Returning
    // false lets the event continue to normal handling.
    mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= recyclerView.getWidth() || y < 0 || y >= recyclerView.getHeight())) {
          mPopupWindow.dismiss();
        }
        return false;
      }
    });

    // The adapter was given this same list instance in setList above, so clear and addAll here
    // change what the popup shows without resetting the adapter.
    mLoadProjectApartment = LoadProjectApartment.getInstance(getApplicationContext());
    List<ApartmentInfoTo> infoList = mLoadProjectApartment.getApartmentInfoList();
    mApartmentInfoList.clear();
    mApartmentInfoList.addAll(infoList);

    String savedEntrance = ConfigUtil.getString(sp, mUserHelper.getSid() + "visitor_record_apartment_rk", "");
    if (!savedEntrance.equals("")) {
      mTextVisitorEnter.setText(savedEntrance);
    }
    // A saved compound is parsed from JSON into a new object, not one of the list items. If
    // nothing is saved, the first compound is used; with no compounds the title shows a
    // placeholder and mApartmentInfoTo stays null.
    if (mApartmentInfoList.size() > 0) {
      String jsonApartment = ConfigUtil.getString(sp, mUserHelper.getSid() + "visitor_record_apartment", "");
      if (!TextUtils.isEmpty(jsonApartment) && !"null".equals(jsonApartment)) {
        mApartmentInfoTo = JSON.parseObject(jsonApartment, ApartmentInfoTo.class);
        mTextTitle.setText(mApartmentInfoTo.getApartmentName());
      } else {
        mApartmentInfoTo = mApartmentInfoList.get(0);
        mTextTitle.setText(mApartmentInfoList.get(0).getApartmentName());
      }
    } else {
      mTextTitle.setText("小区");
    }

    // Flags the restored compound by matching sid, because the parsed object is not one of the
    // list entries. Every other entry gets 0, and all get 0 when nothing is selected.
    for (ApartmentInfoTo to : mApartmentInfoList) {
        if(mApartmentInfoTo != null) {
            if (TextUtils.equals(to.getApartmentSid(), mApartmentInfoTo.getApartmentSid())) {
                to.setRoomTag(1);
            } else {
                to.setRoomTag(0);
            }
        } else {
            to.setRoomTag(0);
        }
    }
  }

  /**
   * 初始化
   */
  private void initData() {
    //待添加的Path 地址
    mImageAdapter = new ImageAdapter(this);
    // The adapter holds compressPathList by reference; later edits to that list followed by
    // notifyDataSetChanged refresh the grid.
    mImageAdapter.setList(compressPathList);
    mImageAdapter.setiReport(this);
    mGridView.setAdapter(mImageAdapter);
    mImageAdapter.notifyDataSetChanged();

    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // A position equal to the image count is the cell after the last image. For example, with
        // 2 images, positions 0 and 1 open a preview and position 2 opens the add dialog.
        if (position == compressPathList.size()) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, the add dialog opens only if storage read, storage write and camera are
            // all granted. Otherwise a toast appears when a rationale is due for all four listed
            // permissions, or the three are requested with code 1.
            if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
              addDialogShow();
            } else {
              if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                  && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                  && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                AndTools.showToast(getThisContext(), "无权限");
              } else {
                requestPermissions(
                    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA }, 1);
              }
            }
          } else {
            addDialogShow();
          }
        } else {
          Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
          intent.putExtra("path", compressPathList.get(position));
          // Opens a full preview of the tapped image using request code 2; its delete returns the path.
          startActivityForResult(intent, 2);
        }
      }

      /**
       * add弹框
       */
      private void addDialogShow() {
        DialogUtils.uploadImageShowDialog(getThisContext(), new DialogUtils.DialogCallback() {
          @Override public void onOpenAlbum() {   //相册
            DialogUtils.openAlbum(getThisContext(), new DialogUtils.IAlbumCallback() {
              @Override public void openAlbum(Intent intent) {
                // The album selector allows at most 4 images, preselects the current originals and
                // returns through request code 1010.
                MultiImageSelector.create(getThisContext()).count(4).origin(originPathList).multi().showCamera(false).start(VisitorRegistrationActivity.this, Constant.RESULT_SDCARD);
              }
            });
          }

          @Override public void onOpenCamera() {  //相机
            DialogUtils.openCamera(getThisContext(), new DialogUtils.ICameraCallback() {
              @Override public void openCamera(String path, Intent intent) {
                // The path is remembered because the camera result intent is not read for it; the
                // 1011 branch uses this field instead.
                mPhotoPath = path;
                startActivityForResult(intent, Constant.RESULT_CAMERA);
              }
            });
          }
        });
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK results are handled; cancelled pickers change nothing.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
      case 1:  //房号
        // Room selection result: shows the room and looks up its owner for the current compound.
        String roomNoStr = data.getStringExtra("selectRoom");
        mTextRoomNo.setText(roomNoStr);
        loadOwnerInfo(roomNoStr);
        break;
      case 2:  //预览中删除
        removeImage(data.getStringExtra("path"));
        break;
      case Constant.RESULT_SDCARD:
        // The selector returns the whole selection, including preselected items, so both lists are
        // rebuilt from scratch rather than appended to.
        originPathList.clear();
        compressPathList.clear();
        ArrayList<String> result = data.getStringArrayListExtra("select_result");
        for (String str : result) {
          originPathList.add(str);
          if (str.contains("storage")) {
            String pathStr = UploadImage.getImageUri(str);
            compressPathList.add(pathStr);
          } else {
            compressPathList.add(str);
          }
        }
        mImageAdapter.notifyDataSetChanged();
        break;
      case Constant.RESULT_CAMERA:
        // Adds the photo only while fewer than four images are attached, matching the album limit.
        // With four already attached the photo is dropped, but mPhotoPath is still cleared.
        if (compressPathList.size() < 4) {
          originPathList.add(mPhotoPath);
          String pathStr = UploadImage.getImageUri(mPhotoPath);
          compressPathList.add(pathStr);
        }
        mPhotoPath = "";
        mImageAdapter.notifyDataSetChanged();
        break;
      default:
        break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Needs a non-null mApartmentInfoTo; the room selector that leads here is only opened after that
   * check in onClick.
   */
  private void loadOwnerInfo(String roomNoStr) {
    RoomApi api = ApiClient.create(RoomApi.class);
    RoomOwnerQueryParam param = new RoomOwnerQueryParam();
    param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
    param.setRoomNo(roomNoStr);
    api.findRoomOwner(param, new HttpCallback<MessageTo<RoomOwnerTo>>(this) {
      @Override public void success(MessageTo<RoomOwnerTo> msg, Response response) {
        // A getSuccess() of 0 means the lookup succeeded; any other value, or a null message,
        // shows the server message as a toast.
        if (msg != null && msg.getSuccess() == 0) {
          if (msg.getData() != null) {
            if (!TextUtils.isEmpty(msg.getData().getOwnerName())) {
              mTextHostName.setText(msg.getData().getOwnerName());
            }
            if (!TextUtils.isEmpty(msg.getData().getOwnerPhone())) {
              mTextHostPhone.setText(msg.getData().getOwnerPhone());
              // The phone is stored in the view tag so the click listener reads the current
              // number; an empty tag and no arrow icon mean there is nothing to dial.
              mTextHostPhone.setTag(msg.getData().getOwnerPhone());
              mTextHostPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_black, 0);
            } else {
              mTextHostPhone.setTag("");
              mTextHostPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            mTextHostPhone.setOnClickListener(view -> {
              String phone = (String) view.getTag();
              if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
              }
            });
          }
        } else {
          AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
        }
      }

      @Override public void failure(RetrofitError error) {
        super.failure(error);
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_visitor, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case android.R.id.home:
      onBackPressed();
      break;
    case R.id.menu_visitor:
      // Returning true consumes the event, so the visitor list never opens without a compound to
      // filter by.
      if (mApartmentInfoTo == null) {
        AndTools.showToast(this, "请选择小区");
        return true;
      }
      startActivity(new Intent(getThisContext(), VisitorListActivity.class).putExtra("apartmentSid", mApartmentInfoTo.getApartmentSid()));
      break;
    default:
      break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onItemClick(ApartmentInfoTo item) {
    // Moves the selection flag to the tapped compound by sid, so exactly the matching entries get
    // 1.
    for (ApartmentInfoTo to : mApartmentInfoList) {
      if (TextUtils.equals(to.getApartmentSid(), item.getApartmentSid())) {
        to.setRoomTag(1);
      } else {
        to.setRoomTag(0);
      }
    }
    mPopupWindow.dismiss();
    mPopupAdapter.notifyDataSetChanged();
    mApartmentInfoTo = item;
    textString = item.getApartmentName();
    mTextTitle.setText(item.getApartmentName());
    // Door, owner and room belong to the previous compound, so they are cleared and must be chosen
    // again.
    mTextVisitorEnter.setText("");
    mTextHostName.setText("");
    mTextHostPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    mTextHostPhone.setText("");
    mTextHostPhone.setTag("");
    mTextRoomNo.setText("");
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
    case R.id.text_title:
      if (mPopupWindow != null) {
        if (mPopupWindow.isShowing()) {
          // The dismiss listener is removed before closing, so closing from here triggers no
          // dismiss callback.
          mPopupWindow.setOnDismissListener(null);
          mPopupWindow.dismiss();
        } else {
          // From API 24 the popup is placed absolutely just below the title. On API 25 its height
          // is first limited to the space under the title while it is still MATCH_PARENT or at
          // least screen height; for example, a 1920 px screen with the title top at 60 and a
          // height of 100 gives 1760.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mTextTitle.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT == 25) {  //7.1版本
              int tempHeight = mPopupWindow.getHeight();
              int screenHeight = AndTools.getScreenHeightPixels(this);
              if (tempHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= tempHeight) {  //初始化，首次加载
                mPopupWindow.setHeight(screenHeight - location[1] - mTextTitle.getHeight());
              }
            }
            showAtLocation(mPopupWindow, view, 0, location[1] + mTextTitle.getHeight());
          } else {
            showAsDropDown(mPopupWindow, view, 0, 0);
          }
        }
      }
      break;
    case R.id.btn_submit: //提交
      // checking() returns true when a field failed and a toast was shown. With images attached,
      // submission happens later from complete(); without images it runs immediately.
      categoryDialog_rk.clear();
      if (!checking()) {
        if (compressPathList.size() > 0) {
          uploadImage();
        } else {
          submit();
        }
      }
      break;
    case R.id.text_province: //省份
      // The province dialog starts at the current prefix and writes the chosen item back into the
      // field.
      DialogUtils.provinceDialogShow(this, mTextProvince.getText().toString(), item -> mTextProvince.setText(item));
      break;
    case R.id.layout_visitor_enter: //入口
      choiceDoorDialog(mApartmentInfoTo);
      break;
    case R.id.layout_room_no: //房号
      if (mApartmentInfoTo == null) {
        AndTools.showToast(this, "请选择小区");
        return;
      }
      startActivityForResult(new Intent(this, SelectHouseNoActivity.class).putExtra("apartmentSid", mApartmentInfoTo.getApartmentSid()), 1);
      break;
    default:
      break;
    }
  }

  /**
   * 上传图片
   */
  private void uploadImage() {
    VendorApi api = ApiClient.create(VendorApi.class);
    // The progress dialog is shown whenever it is not already on screen and reused by submit().
    if (mDialogFragment == null || !mDialogFragment.isAdded()) {
      mDialogFragment = new CustomDialogFragment();
      mDialogFragment.show(getSupportFragmentManager(), "");
    }
    api.getQnToken(new HttpCallback<MessageTo<String>>(this) {
      @Override public void success(MessageTo<String> msg, Response response) {
        if (msg != null && msg.getSuccess() == 0) {
          String token = msg.getData();
          mStringBuilder.setLength(0);
          uploadTotal = 0;
          count = 0;
          uploadFailed = false;
          UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
          for (String path : compressPathList) {
            // Only paths containing "storage" are uploaded, each under a fresh UUID key. This
            // activity is the completion handler, so each finished upload calls complete().
            if (path.contains("storage")) {
              String name = UUID.randomUUID().toString();
              mStringBuilder.append(name).append(";");
              uploadManager.put(path, name, token, VisitorRegistrationActivity.this, null);
              uploadTotal++;
            }
          }
          if (uploadTotal == 0) {
            submit();
          }
        } else {
          mDialogFragment.dismissAllowingStateLoss();
          AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
        }
      }

      @Override public void failure(RetrofitError error) {
        mDialogFragment.dismissAllowingStateLoss();
        super.failure(error);
      }
    });
  }

  private void submit() {
    VisitorApi api = ApiClient.create(VisitorApi.class);
    VisitorBookParam param = new VisitorBookParam();
    String mTextRoomNoS;
    String mEditVisitorNameS;
    String mEditCarNoS;
    // An empty room becomes "0"; an empty visitor name or car number becomes an empty string.
    if (mTextRoomNo.getText().toString().isEmpty()) {
      mTextRoomNoS = "0";
    } else {
      mTextRoomNoS = mTextRoomNo.getText().toString();
    }
    if (mEditVisitorName.getText().toString().isEmpty()) {
      mEditVisitorNameS = "";
    } else {
      mEditVisitorNameS = mEditVisitorName.getText().toString();
    }
    if (mEditCarNo.getText().toString().isEmpty()) {
      mEditCarNoS = "";
    } else {
      mEditCarNoS = mEditCarNo.getText().toString();
    }
    param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
    param.setEntryDoor(mTextVisitorEnter.getText().toString());
    param.setName(mEditVisitorNameS);
    param.setRoomNo(mTextRoomNoS);
    param.setTel(mEditVisitorPhone.getText().toString().trim());
    // The plate is the province text followed directly by the car number; for example, "P" and
    // "A12345" give "PA12345". With no car number, only the province text is sent.
    String plateNo = mTextProvince.getText() + mEditCarNoS;
    param.setPlateNo(plateNo);
    param.setUserSid(mUserHelper.getSid());
    // Strips the separator after the last key, so "k1;k2;" is sent as "k1;k2". With no uploads the
    // images field is left unset.
    if (mStringBuilder.toString().endsWith(";")) {
      param.setImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
    }
    if (mDialogFragment == null || !mDialogFragment.isAdded()) {
      mDialogFragment = new CustomDialogFragment();
      mDialogFragment.show(getSupportFragmentManager(), "");
    }
    api.add(param, new HttpCallback<VisitorBookTo>(this) {
      @Override public void success(VisitorBookTo visitorBookTo, Response response) {
        mDialogFragment.dismissAllowingStateLoss();
        // On HTTP 200 the compound and door are saved, and the form is reset by starting a new
        // instance of this screen and finishing this one.
        if (response.getStatus() == 200) {
          originPathList.clear();
          compressPathList.clear();
          ConfigUtil.saveString(sp, mUserHelper.getSid() + "visitor_record_apartment", JSON.toJSONString(mApartmentInfoTo));
          ConfigUtil.saveString(sp, mUserHelper.getSid() + "visitor_record_apartment_rk", mTextVisitorEnter.getText().toString());
          startActivity(new Intent(getThisContext(), VisitorRegistrationActivity.class));
          finish();
        } else {
          AndTools.showResponse(getThisContext(), response);
        }
      }

      @Override public void failure(RetrofitError error) {
        mDialogFragment.dismissAllowingStateLoss();
        super.failure(error);
      }
    });
  }

  /**
   * Checks in order (door, room, phone, car number) and shows only the first failure. The phone
   * must be 11 characters after trimming and pass AndTools.regexPhone. The car number may be
   * empty, but if present it must be 6 or 7 characters. Returns false only when every check
   * passes.
   */
  private boolean checking() {
    if (TextUtils.isEmpty(mTextVisitorEnter.getText().toString().trim())) {
      AndTools.showToast(this, "请选择访客入口");
    } else if (TextUtils.isEmpty(mTextRoomNo.getText().toString().trim())) {
      AndTools.showToast(this, "请选择受访业主");
    } else if (TextUtils.isEmpty(mEditVisitorPhone.getText().toString().trim()) || mEditVisitorPhone.getText().toString().trim().length() != 11
        || !AndTools.regexPhone(mEditVisitorPhone.getText().toString().trim())) {
      AndTools.showToast(this, "请输入正确的访客电话");
    } else if (TextUtils.isEmpty(mEditCarNo.getText().toString().trim())
        || (mEditCarNo.getText().toString().trim().length() == 6 || mEditCarNo.getText().toString().trim().length() == 7)) {
      return false;
    } else {
      AndTools.showToast(this, "请输入正确的车牌号");
    }
    return true;
  }

  private void choiceDoorDialog(ApartmentInfoTo apartmentInfoTo) {
    if (apartmentInfoTo == null) {
      AndTools.showToast(this, "请选择小区");
      return;
    }
    // A compound with no doors configured shows a toast and opens no picker.
    if (apartmentInfoTo.getDoors() == null || apartmentInfoTo.getDoors().size() == 0) {
      AndTools.showToast(this, "后台暂无配置");
      return;
    }
    categoryDialog_rk.clear();
    categoryDialog_rk.addAll(mApartmentInfoTo.getDoors());
    // The picker is built and shown from the handler with message code 1, after the door list has
    // been filled here.
    Message msgHandler = Message.obtain();
    msgHandler.what = 1;
    handler.sendMessage(msgHandler);
  }

  /**
   * Handles message code 1 by rebuilding the picker from categoryDialog_rk, calling
   * AndTools.popupoutMethodWindow, then showing the picker.
   */
  Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
      case 1:
        rk_initOptionPicker(categoryDialog_rk);
        AndTools.popupoutMethodWindow(VisitorRegistrationActivity.this);
        if (rkOptions != null) {
          rkOptions.show();
        }
        break;
      }
    }
  };

  @Override protected void onDestroy() {
    // Saves the province, compound and door so the next launch for this user starts with them.
    ConfigUtil.saveString(sp, mUserHelper.getSid() + "visitor_record_provinces", mTextProvince.getText().toString());
    ConfigUtil.saveString(sp, mUserHelper.getSid() + "visitor_record_apartment", JSON.toJSONString(mApartmentInfoTo));
    ConfigUtil.saveString(sp, mUserHelper.getSid() + "visitor_record_apartment_rk", mTextVisitorEnter.getText().toString());
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    // Closes an open popup without firing its dismiss listener, then continues normal back
    // handling.
    if (mPopupWindow.isShowing()) {
      mPopupWindow.setOnDismissListener(null);
      mPopupWindow.dismiss();
    }
    super.onBackPressed();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // A back press while the popup is shown only closes the popup; returning false skips the
      // default back action.
      if (mPopupWindow.isShowing()) {
        mPopupWindow.setOnDismissListener(null);
        mPopupWindow.dismiss();
        return false;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * From API 24, the height is set to the display height minus the anchor's visible bottom, so the
   * popup reaches the screen bottom. For example, 1920 minus 160 gives 1760.
   */
  public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Rect visibleFrame = new Rect();
      anchor.getGlobalVisibleRect(visibleFrame);
      int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
      pw.setHeight(height);
      pw.showAsDropDown(anchor, xoff, yoff);
    } else {
      pw.showAsDropDown(anchor, xoff, yoff);
    }
  }

  /**
   * Uses the same height rule as showAsDropDown, but positions at absolute coordinates with no
   * gravity instead of relative to the anchor.
   */
  public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Rect visibleFrame = new Rect();
      anchor.getGlobalVisibleRect(visibleFrame);
      int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
      pw.setHeight(height);
      pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
    } else {
      pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
    }
  }

  @Override public void removeImage(String deletePath) {
    int index = -1;
    // Finds the removed path (a grid path) in compressPathList and removes the same index from
    // originPathList, keeping the two lists aligned.
    for (Iterator<String> iterator = compressPathList.iterator(); iterator.hasNext(); ) {
      index++;
      String s = iterator.next();
      if (deletePath.equals(s)) {
        iterator.remove();
        break;
      }
    }
    originPathList.remove(index);
    mImageAdapter.notifyDataSetChanged();
  }

  @Override public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
    // Every upload callback is counted. When the count equals the number of uploads sent, the
    // booking is submitted only if no upload failed.
    count++;
    if (responseInfo == null || !responseInfo.isOK()) {
      uploadFailed = true;
    }
    if (count == uploadTotal) {
      if (uploadFailed) {
        mDialogFragment.dismissAllowingStateLoss();
        AndTools.showToast(getThisContext(), "图片上传失败");
      } else {
        submit();
      }
    }
  }

  /**
   * Rebuilt on every door-picker request; read by the confirm and cancel buttons of its custom
   * layout.
   */
  private OptionsPickerView rkOptions;

  private void rk_initOptionPicker(final ArrayList<String> data) {
    // The first-level index options1 selects the door from data. It is shown in the form and also
    // stored in MainApplication.pVisitorEntrance.
    rkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
      //返回的分别是三个级别的选中位置
      String tx = data.get(options1);
      mTextVisitorEnter.setText(tx);
      MainApplication.pVisitorEntrance = tx;
    }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
      TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
      TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
      tvSubmit.setOnClickListener(v1 -> {
        // returnData() fires the selection listener above before the picker is closed; cancel
        // closes it without selecting.
        rkOptions.returnData();
        rkOptions.dismiss();
      });
      ivCancel.setOnClickListener(v12 -> {
        rkOptions.dismiss();
      });
    })
        .isDialog(false)
        .build();
    rkOptions.setPicker(data);
  }
}
