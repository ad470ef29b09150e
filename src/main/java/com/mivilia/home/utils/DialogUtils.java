/*
 * Builds and shows the app's modal dialogs through static helpers. Each method inflates a
 * CustomDialog from a layout, looks up its views, wires click or scroll listeners, and reports the
 * user's choice through a small callback interface before dismissing. Photo picking starts in
 * uploadImageShowDialog, which offers album or camera; openAlbum or openCamera then build the
 * Intent that the caller launches. The three wheel date pickers share the static year, month and
 * day fields and the initDay and getDay helpers, so each call resets that shared state. The
 * screening dialogs fetch apartments and categories asynchronously over the API, keep each
 * selection as a 0/1 tag on the fetched objects, and turn those tags into sid lists on confirm.
 */
package com.mivilia.home.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CommonApi;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.common.bean.LostPropertyCategoryTo;
import com.mivilia.common.bean.ResourceCategory;
import com.mivilia.common.bean.ServiceType;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.PictureShowAdapter;
import com.mivilia.home.common.adapter.ProvinceAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.lostProperty.adapter.LostPropertyApartmentAdapter;
import com.mivilia.home.lostProperty.adapter.LostPropertyCategoryAdapter;
import com.mivilia.home.task.adapter.PhraseTitleAdapter;
import com.mivilia.home.task.adapter.ProjectApartmentAdapter;
import com.mivilia.home.task.adapter.ServiceTypeAdapter;
import com.mivilia.home.task.adapter.WorkCategoryAdapter;
import com.mivilia.home.wheelview.CustomWheelView;
import com.mivilia.home.wheelview.OnWheelScrollListener;
import com.mivilia.home.wheelview.WheelView;
import com.mivilia.home.wheelview.adapter.NumericWheelAdapter;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.home.ServicePhraseTo;
import com.mivilia.ihome.module.home.ServiceTypeFindParam;
import com.mivilia.ihome.module.task.ResourceCategoryFindParam;
import com.mivilia.library.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DialogUtils {

    /**
     * These fields are shared by choiceByDateDialogShow, selectBirthDay and showDialogDatePicker.
     * Each of those methods overwrites them on entry, and their wheel listeners read them later,
     * so opening a second picker replaces the values the first picker's listeners see.
     * currentYear, mCurrentMonth and mCurrentDay hold today's date, with the month zero-based as
     * Calendar.MONTH returns it. mSelectYear and mSelectMonth track the wheels after scrolling
     * stops.
     */
    private static int currentYear;
    private static int mCurrentMonth;
    private static int mSelectYear;
    private static int mSelectMonth;
    private static int mCurrentDay;


    /**
     * Receives the choice made in uploadImageShowDialog. The dialog dismisses itself after calling
     * either method, so implementations need not close it.
     */
    public interface DialogCallback {
        void onOpenAlbum();

        void onOpenCamera();
    }

    /**
     * Offers album, camera or cancel. The dialog is neither cancelable nor closed by an outside
     * touch, so apart from the three buttons only the key listener from CustomDialogMonitor can
     * close it.
     */
    public static void uploadImageShowDialog(Context context, final DialogCallback callback) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_upload_image,
                R.style.myDialogTheme);
        Button btnAlbum = dialog.findViewById(R.id.btn_album);
        Button btnCamera = dialog.findViewById(R.id.btn_camera);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);

        // Each button runs its callback before dismissing, so the dialog is still showing when the
        // album or camera flow is started.
        btnAlbum.setOnClickListener(v -> {
            callback.onOpenAlbum();
            dialog.dismiss();
        });

        btnCamera.setOnClickListener(v -> {
            callback.onOpenCamera();
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // setCancelable(false) above stops the back key from cancelling, so the key listener
        // installed here is what lets back close this dialog; without it the back key would do
        // nothing.
        DialogUtils.CustomDialogMonitor(dialog);
        dialog.show();
    }

    /**
     * Installs a key listener that dismisses on the release of a back key press whose repeat count
     * is zero. The dialog is dismissed rather than cancelled, so any cancel listener on it does
     * not run.
     */
    private static void CustomDialogMonitor(CustomDialog dialog) {
        //自定义Dialog监听按键消失
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                // Returning false marks the event as unhandled, so the dialog's own key processing
                // still runs after the dismiss.
                return false;
            }
        });
    }

    /**
     * Hands the prepared album Intent back to the caller, who is left to launch it.
     */
    public interface IAlbumCallback {
        void openAlbum(Intent intent);
    }

    /**
     * Builds a GET_CONTENT request for any image type, limited to openable content, and passes it
     * to the callback; nothing is launched here. When FileUtil reports no external storage, the
     * callback is never called and only a toast is shown.
     */
    public static void openAlbum(Context context, final IAlbumCallback callback) {
        if (FileUtil.isExistsSDCard()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra("return_data", true);
            callback.openAlbum(intent);
        } else {
            AndTools.showToast(context, "sdcard无效或没有插入");
        }
    }

    /**
     * Receives the absolute path the camera is asked to write to, together with the capture
     * Intent. The caller needs the path to find the photo after capture, because the Intent
     * carries only a content or file URI.
     */
    public interface ICameraCallback {
        void openCamera(String mPhotoPath, Intent intent);
    }

    /**
     * Prepares an image-capture Intent whose output is a new timestamped .jpg under the app's
     * cache image directory. On API 24 and above the file is exposed through a FileProvider whose
     * authority is the package name plus ".provider", which must match a provider the app
     * declares. Older versions pass a plain file URI. The Intent and path go to the callback,
     * which launches the camera.
     */
    public static void openCamera(Context context, final ICameraCallback callback) {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        File mPhotoFile = createImageFile();
        String mPhotoPath = mPhotoFile.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName()
                            + ".provider", mPhotoFile);
            // setFlags replaces any flags already on the Intent rather than adding to them.
            intentCamera.setFlags(1);
        } else {
            uri = Uri.fromFile(mPhotoFile);
        }
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intentCamera.putExtra("android.intent.extra.videoQuality", 1);
        callback.openCamera(mPhotoPath, intentCamera);
    }

    /**
     * Makes sure the cache image directory exists, then returns a File whose name is the current
     * time in milliseconds plus ".jpg". Only the path is produced; the file itself is not created
     * here. mkdir creates just the last directory level, so the parent of the cache image path
     * must already exist.
     */
    private static File createImageFile() {
        File mPhotoFile = new File(MainApplication.getCacheImagePath());
        if (!mPhotoFile.exists()) {
            mPhotoFile.mkdir();
        }
        return new File(MainApplication.getCacheImagePath(), System.currentTimeMillis()
                + ".jpg");
    }

    /**
     * No-argument callback used by the confirm-style dialogs and by the dismiss hook of
     * dialogHomeGuide.
     */
    public interface Callback {
        void call();
    }

    /**
     * Shows a two-button prompt with the given text. The callback runs only when the btn_add
     * button is pressed, and then the dialog closes; cancel just dismisses.
     */
    public static void showDialog(Context context, String title, final Callback callback) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_detele_msg,
                R.style.myDialogTheme);

        TextView mTip = dialog.findViewById(R.id.tip);
        Button btnAdd = dialog.findViewById(R.id.btn_add);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        mTip.setText(title);
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnAdd.setOnClickListener(v -> {
            callback.call();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Result of isSavePostContentDialog: notSave means discard and save means keep; plain cancel
     * calls neither.
     */
    public interface ISave {
        void notSave();

        void save();
    }

    /**
     * Shows a prompt whose btn_add button displays Left and whose btnCancel button displays right.
     * The callback is tied to the button showing right; the button showing Left only dismisses.
     */
    public static void showDialogText(Context context, String title, String Left, String right,
                                      final Callback callback) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_msg,
                R.style.myDialogTheme);

        TextView mTip = dialog.findViewById(R.id.tip);
        Button btnAdd = dialog.findViewById(R.id.btn_add);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);

        mTip.setText(title);
        btnAdd.setText(Left);
        btnCancel.setText(right);

        btnAdd.setOnClickListener(v -> dialog.dismiss());

        btnCancel.setOnClickListener(v -> {
            callback.call();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Confirmation prompt for creating a payment. Cancelable and outside-touch dismissal are both
     * turned off and no key listener is added. The only ways out are therefore the confirm button,
     * which runs the callback first, and the cancel button.
     */
    public static void showCreatePaymentDialog(Context context, String title,
                                               final Callback callback) {
        final CustomDialog dialog = new CustomDialog(context, R.layout
                .dialog_payment_create, R.style.myDialogTheme);
        TextView mTip = dialog.findViewById(R.id.payment_tip);
        Button btnConfirm = dialog.findViewById(R.id.confirm_buttom);
        Button btnCancel = dialog.findViewById(R.id.cancel_button);
        mTip.setText(title);

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnConfirm.setOnClickListener(v -> {
            callback.call();
            dialog.dismiss();
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows a menu-style dialog with no window animation; text1 labels the read entry and text2
     * the delete entry. Tapping the root layout is handled like the read entry and calls read,
     * while the delete entry calls delete. Each of these closes the dialog.
     */
    public static void showNewsDialog(Context context, String text1, String text2, final INews callback) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_news,
                R.style.myDialogThemeNoAnimation);
        RelativeLayout mLayout = dialog.findViewById(R.id.layout);
        TextView mRead = dialog.findViewById(R.id.already_read);
        TextView mDelete = dialog.findViewById(R.id.delete);

        mRead.setText(text1);
        mDelete.setText(text2);

        mLayout.setOnClickListener(v -> {
            callback.read();
            dialog.dismiss();
        });

        mRead.setOnClickListener(v -> {
            callback.read();
            dialog.dismiss();
        });

        mDelete.setOnClickListener(v -> {
            callback.delete();
            dialog.dismiss();
        });

        dialog.show();
    }

    public interface INews {
        void layout();

        void read();

        void delete();
    }

    /**
     * Shows a patrol check-in result with the apartment name and the patrol point name. Nothing is
     * shown when apartmentName is null or empty, and the callback then never runs. The close image
     * runs the callback before dismissing.
     */
    public static void patrolSuccess(Context context, String patrolName, String apartmentName,
                                     final Callback callback) {
        if (TextUtils.isEmpty(apartmentName)) {
            return;
        }
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_patrolling_suceess,
                R.style.scanDialogTheme);
        TextView mTextApartmentName = dialog.findViewById(R.id.text_apartment_name);
        TextView mTextPatrolName = dialog.findViewById(R.id.text_dot_name);
        ImageView imageOff = dialog.findViewById(R.id.image_off);
        mTextApartmentName.setText(apartmentName);
        mTextPatrolName.setText(patrolName);
        imageOff.setOnClickListener(view -> {
            callback.call();
            dialog.dismiss();
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Three-way prompt for unsaved content: save, do not save, or cancel. Each choice closes the
     * dialog, but only save and do-not-save reach the callback.
     */
    public static void isSavePostContentDialog(Context context, final ISave call) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_save_content,
                R.style.myDialogTheme);
        TextView btnSave = dialog.findViewById(R.id.btn_save);
        TextView btnNotSave = dialog.findViewById(R.id.btn_not_save);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        //取消
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        //不保存
        btnNotSave.setOnClickListener(v -> {
            call.notSave();
            dialog.dismiss();
        });

        //保存
        btnSave.setOnClickListener(v -> {
            call.save();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Single-string result callback, reused by the wheel picker, the province grid and
     * choiceByDateDialogShow.
     */
    public interface ISelectDegreeEmergency {
        void callback(String level);
    }

    /**
     * Shows a wheel over dataList that starts at index 0, and reports the wheel's selected text on
     * confirm. When context is null the method returns silently and the callback is never called.
     */
    public static void showSelectDegreeEmergencyDialog(Context context, ArrayList<String> dataList,
                                                       final ISelectDegreeEmergency callback) {
        if (context == null) {
            return;
        }

        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_degree_emergency,
                R.style.myDialogTheme);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnAdd = dialog.findViewById(R.id.btn_confirm);
        CustomWheelView wheelView = dialog.findViewById(R.id.wheel_view);
        wheelView.setData(dataList);
        wheelView.setDefault(0);

        btnCancel.setOnClickListener(view -> dialog.dismiss());

        btnAdd.setOnClickListener(view -> {
            // getSelectedText returns the label text rather than an index, so callers receive a
            // string, not a position.
            callback.callback(wheelView.getSelectedText());
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 展示省市弹框
     */
    public static void provinceDialogShow(Context context, String province, final ISelectDegreeEmergency callback) {
        // The grid shows these 31 entries in this order, and a tap reports the entry at the tapped
        // position, so array order is also grid order. The province argument is only handed to the
        // adapter.
        String[] provinceArray = new String[]{"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀",
                "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣",
                "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼",
                "青", "新", "藏"};

        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_select_provinces,
                R.style.myDialogTheme);
        GridView gridView = dialog.findViewById(R.id.grid_view);
        ProvinceAdapter adapter = new ProvinceAdapter(context);
        adapter.setProvince(province);
        adapter.setList(provinceArray);
        gridView.setAdapter(adapter);
        // position indexes provinceArray directly; this works because the adapter was given the
        // same array.
        gridView.setOnItemClickListener((adapterView, view, position, l) -> {
            String provinceStr = provinceArray[position];
            callback.callback(provinceStr);
            dialog.dismiss();
        });
        dialog.show();
    }

    //--------------------------------------日期------------------------------------------
    public static void choiceByDateDialogShow(Context ctx, final ISelectDegreeEmergency callback) {
        // Picks a date from 2014 up to the current year. The year wheel lists 2014 to currentYear,
        // so the wheel index plus 2014 gives the year: index 0 is 2014 and the last index is
        // currentYear. The month and day wheels show one-based labels over zero-based indexes. On
        // confirm, the wheels' current items, not the static fields, build a yyyy-MM-dd string for
        // the callback.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        currentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // mSelectMonth starts as the zero-based current month. After the month wheel has been
        // scrolled once, the listener stores the one-based month instead.
        mSelectYear = currentYear;
        mSelectMonth = mCurrentMonth;

        final CustomDialog dialog = new CustomDialog(ctx, R.layout
                .wheel_date_picker, R.style.myDialogTheme);

        final WheelView mYear = dialog.findViewById(R.id.wheel_year);
        final WheelView mMonth = dialog.findViewById(R.id.wheel_month);
        final WheelView mDay = dialog.findViewById(R.id.wheel_day);
        TextView mBtnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView mBtnAdd = dialog.findViewById(R.id.btn_add);

        //每页明细
        mYear.setVisibleItems(7);
        mMonth.setVisibleItems(7);
        mDay.setVisibleItems(7);

        // The range is inclusive, giving currentYear - 2014 + 1 entries. The wheel index is
        // therefore the year minus 2014, and setCurrentItem uses that offset to start on the
        // current year.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(ctx, 2014, currentYear);
        numericWheelAdapter1.setLabel("");
        mYear.setViewAdapter(numericWheelAdapter1);
        int yearValue = currentYear - 2014;
        mYear.setCurrentItem(yearValue);
        // A cyclic wheel wraps around, so scrolling past the last year lands back on 2014.
        mYear.setCyclic(true);
        mYear.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Updated only once scrolling stops. The month listener compares this value with
                // currentYear to decide whether to cap the month.
                mSelectYear = mYear.getCurrentItem() + 2014;
            }
        });


        // Month labels run from 1 to 12, padded to two digits. The wheel index is the month minus
        // 1, which matches Calendar.MONTH, so mCurrentMonth can be used directly as an index.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(ctx, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("");
        mMonth.setViewAdapter(numericWheelAdapter2);
        mMonth.setCurrentItem(mCurrentMonth);
        mMonth.setCyclic(true);
        mMonth.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // In the current year, a month later than today's is pulled back to the current
                // month, so future months cannot be confirmed. For example, if today falls in the
                // fifth month, mCurrentMonth is 4, and scrolling to index 7 snaps back to index 4.
                mSelectMonth = mMonth.getCurrentItem() + 1;
                if (mSelectYear == currentYear && mMonth.getCurrentItem() > mCurrentMonth) {
                    mMonth.setCurrentItem(mCurrentMonth);
                }

                // Rebuilds the day wheel for the chosen year and month, so its length follows the
                // month (28 to 31 entries) and its selection resets to today's day number.
                initDay(ctx, mSelectYear, mSelectMonth, mDay, mCurrentDay);
            }
        });

        // Sets up the first day wheel for the current month, since the month wheel starts on
        // mCurrentMonth. The + 1 converts to the one-based month that initDay and getDay expect.
        initDay(ctx, currentYear, mCurrentMonth + 1, mDay, mCurrentDay);
        mDay.setCyclic(true);
        mDay.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The day index is zero-based, so adding 1 gives the day number. In the current
                // month of the current year, a day later than today rebuilds the wheel, which also
                // resets the selection to today. Today's day is read fresh from Calendar here
                // rather than taken from mCurrentDay.
                int mSelectDay = mDay.getCurrentItem() + 1;
                int day = Calendar.getInstance().get(Calendar.DATE);
                if (mSelectYear == currentYear && mMonth.getCurrentItem() == mCurrentMonth) {
                    if (mSelectDay > day) {
                        initDay(ctx, currentYear, mCurrentMonth + 1, mDay, day);
                    }
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the result from the wheel positions: the year is 2014 plus its index, and
                // month and day are their index plus 1, padded to two digits. For example, month
                // index 0 and day index 4 give "-01-05" after the year.
                String mDateString = (mYear.getCurrentItem() + 2014) + "-"
                        + getFormat("%02d", mMonth.getCurrentItem() + 1) + "-" + getFormat("%02d", (mDay
                        .getCurrentItem() + 1));
                callback.callback(mDateString);
                dialog.dismiss();
            }
        });
        dialog.show();

        Window window = dialog.getWindow();
        assert window != null;
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * Two-value result callback. It pairs apartment sid lists with either a flag string or a
     * second sid list, and also pairs a phrase with its dialog.
     */
    public interface ICallback2<T1, T2> {
        void callback(T1 t1, T2 t2);
    }

    /**
     * Apartment filter dialog. Once the user's apartments load, the grid shows a blank
     * ApartmentInfoTo with no sid as its first entry, followed by the fetched apartments; roomTag
     * 1 marks an entry as selected. select and apartmentSidList restore a previous choice. On
     * confirm the dialog reports a sid list plus a "0"/"1" flag in the same format select uses, so
     * the output can be passed straight back in next time.
     */
    public static void patrollingScreenDialog(final Context context, String select, final List<String> apartmentSidList,
                                              final String userSid, final ICallback2<List<String>, String> callback) {
        final List<ApartmentInfoTo> apartmentList;
        final LostPropertyApartmentAdapter mAdapter;
        mAdapter = new LostPropertyApartmentAdapter(context);
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_patrolling_screen, R.style.myDialogSlideTheme);
        RecyclerView mRecyclerView = dialog.findViewById(R.id.recycler_view);
        TextView mTextReset = dialog.findViewById(R.id.text_reset);
        TextView mTextConfirm = dialog.findViewById(R.id.text_confirm);
        apartmentList = new ArrayList<>();
        mAdapter.setList(apartmentList);

        mRecyclerView.setLayoutManager(new FullGridLayoutManager(context, 3));
        mRecyclerView.setAdapter(mAdapter);
        //获取数据
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        // This callback is asynchronous, so the dialog is already showing when it fires. A missing
        // body or a non-zero success code shows the server message as a toast and leaves the grid
        // empty.
        api.findByUserSid(userSid, new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(context) {
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(context, msg != null ? msg.getMessage() : null);
                    return;
                }
                // Sets the initial tag of the blank leading entry. It is selected when no previous
                // sids are given or when select is "0"; otherwise it starts unselected and the
                // previous apartments are re-selected below. For example, select "1" with sids [a,
                // b] leaves the blank entry off and turns on a and b if they were fetched.
                apartmentList.clear();
                ApartmentInfoTo to = new ApartmentInfoTo();
                if (apartmentSidList.size() > 0) {
                    if (TextUtils.equals(select, "0")) {
                        to.setRoomTag(1);
                    } else {
                        to.setRoomTag(0);
                    }
                } else {
                    to.setRoomTag(1);
                }
                apartmentList.add(to);
                // Every fetched apartment starts unselected, which discards any tag the server
                // object carried.
                if (msg.getData() != null) {
                    for (ApartmentInfoTo apartment : msg.getData()) {
                        apartment.setRoomTag(0);
                    }
                    apartmentList.addAll(msg.getData());
                }
                // Restores only the sids that still appear among the fetched apartments; sids that
                // are no longer returned are ignored.
                if (apartmentSidList.size() > 0 && TextUtils.equals(select, "1")) {
                    for (String sid : apartmentSidList) {
                        for (ApartmentInfoTo infoTo : apartmentList) {
                            if (TextUtils.equals(sid, infoTo.getApartmentSid())) {
                                infoTo.setRoomTag(1);
                            }
                        }
                    }
                }

                //数据改变通知更新
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
        // Click rules: an entry with an empty sid (the blank leading entry) becomes the only
        // selected entry. Tapping any other entry deselects the blank one and toggles that
        // apartment, leaving the other apartments unchanged. A multi-selection is therefore built
        // by tapping apartments one at a time, and tapping the blank entry clears it.
        mAdapter.setOnItemClickListener(new OnItemClickListener<ApartmentInfoTo>() {
            @Override
            public void onItemClick(ApartmentInfoTo item) {
                if (TextUtils.isEmpty(item.getApartmentSid())) {
                    for (ApartmentInfoTo to : apartmentList) {
                        if (TextUtils.isEmpty(to.getApartmentSid())) {
                            to.setRoomTag(1);
                        } else {
                            to.setRoomTag(0);
                        }
                    }
                } else {
                    for (ApartmentInfoTo to : apartmentList) {
                        if (TextUtils.isEmpty(to.getApartmentSid())) {
                            to.setRoomTag(0);
                            continue;
                        }
                        if (TextUtils.equals(item.getApartmentSid(), to.getApartmentSid())) {
                            if (to.getRoomTag() == 0) {
                                to.setRoomTag(1);
                            } else {
                                to.setRoomTag(0);
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        //重置
        mTextReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset restores the default state, with only the blank entry selected. It neither
                // closes the dialog nor calls back.
                for (ApartmentInfoTo to : apartmentList) {
                    if (TextUtils.isEmpty(to.getApartmentSid())) {
                        to.setRoomTag(1);
                    } else {
                        to.setRoomTag(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm, when the first (blank) entry is not selected, the flag is "1" and
                // only the tapped apartments are returned. Otherwise the flag is "0" and every
                // fetched apartment's sid is returned. For example, with apartments a, b and c and
                // only b tapped, the result is ([b], "1"); with the blank entry selected it is
                // ([a, b, c], "0").
                List<String> sidList = new ArrayList<>();
                String isSelectAll;
                // The size check covers confirming before the request has filled the list: an
                // empty list falls into the "0" branch and returns no sids.
                if (apartmentList.size() > 0 && apartmentList.get(0).getRoomTag() == 0) {
                    isSelectAll = "1";
                    for (ApartmentInfoTo to : apartmentList) {
                        if (to.getRoomTag() == 1) {
                            sidList.add(to.getApartmentSid());
                        }
                    }
                } else {
                    isSelectAll = "0";
                    for (ApartmentInfoTo to : apartmentList) {
                        if (!TextUtils.isEmpty(to.getApartmentSid())) {
                            sidList.add(to.getApartmentSid());
                        }
                    }
                }
                callback.callback(sidList, isSelectAll);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Three-value result callback, used by lostScreenDialog for apartment sids, category names and
     * the flag.
     */
    public interface ICallback3<T1, T2, T3> {
        void callback(T1 t1, T2 t2, T3 t3);
    }

    /**
     * Lost-property filter. The first grid is the same apartment grid with the same rules as
     * patrollingScreenDialog; the second is a multi-select category grid. The two requests run
     * independently, so either grid can fill first. Categories are identified by name, and
     * typeSidList holds previously chosen names rather than sids.
     */
    public static void lostScreenDialog(final Context context, String select, final List<String> apartmentSidList,
                                        final List<String> typeSidList, final String userSid, final ICallback3<List<String>, List<String>, String> callback) {
        final List<ApartmentInfoTo> apartmentList;
        final List<LostPropertyCategoryTo> categoryToList;
        final LostPropertyApartmentAdapter mAdapter;
        final LostPropertyCategoryAdapter categoryAdapter;
        mAdapter = new LostPropertyApartmentAdapter(context);
        categoryAdapter = new LostPropertyCategoryAdapter(context);
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_hall_task_select, R.style.myDialogSlideTheme);
        RecyclerView mRecyclerView01 = dialog.findViewById(R.id.recycler_view_01);
        RecyclerView mRecyclerView02 = dialog.findViewById(R.id.recycler_view_02);
        TextView mTextReset = dialog.findViewById(R.id.text_reset);
        TextView mTextConfirm = dialog.findViewById(R.id.text_confirm);
        TextView mTextLabel = dialog.findViewById(R.id.text_label);
        // Relabels the second section header of the shared hall-task layout for categories, with a
        // matching icon.
        mTextLabel.setText("分类");
        mTextLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_category, 0, 0, 0);
        apartmentList = new ArrayList<>();
        categoryToList = new ArrayList<>();
        mAdapter.setList(apartmentList);

        mRecyclerView01.setLayoutManager(new FullGridLayoutManager(context, 3));
        mRecyclerView01.setAdapter(mAdapter);
        categoryAdapter.setList(categoryToList);
        mRecyclerView02.setLayoutManager(new FullGridLayoutManager(context, 3));
        mRecyclerView02.setAdapter(categoryAdapter);
        //获取数据
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        // Uses the same loading and restoring logic as patrollingScreenDialog. The blank leading
        // entry is selected unless select is "1" with earlier sids; fetched apartments start
        // unselected and earlier sids are re-selected.
        api.findByUserSid(userSid, new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(context) {
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(context, msg != null ? msg.getMessage() : null);
                    return;
                }
                apartmentList.clear();
                ApartmentInfoTo to = new ApartmentInfoTo();
                if (apartmentSidList.size() > 0) {
                    if (TextUtils.equals(select, "0")) {
                        to.setRoomTag(1);
                    } else {
                        to.setRoomTag(0);
                    }
                } else {
                    to.setRoomTag(1);
                }
                apartmentList.add(to);
                if (msg.getData() != null) {
                    for (ApartmentInfoTo apartment : msg.getData()) {
                        apartment.setRoomTag(0);
                    }
                    apartmentList.addAll(msg.getData());
                }
                if (apartmentSidList.size() > 0 && TextUtils.equals(select, "1")) {
                    for (String sid : apartmentSidList) {
                        for (ApartmentInfoTo infoTo : apartmentList) {
                            if (TextUtils.equals(sid, infoTo.getApartmentSid())) {
                                infoTo.setRoomTag(1);
                            }
                        }
                    }
                }

                //数据改变通知更新
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
        // Same click rules as patrollingScreenDialog: the blank entry selects itself alone, and
        // any other entry clears it and toggles itself.
        mAdapter.setOnItemClickListener(new OnItemClickListener<ApartmentInfoTo>() {
            @Override
            public void onItemClick(ApartmentInfoTo item) {
                if (TextUtils.isEmpty(item.getApartmentSid())) {
                    for (ApartmentInfoTo to : apartmentList) {
                        if (TextUtils.isEmpty(to.getApartmentSid())) {
                            to.setRoomTag(1);
                        } else {
                            to.setRoomTag(0);
                        }
                    }
                } else {
                    for (ApartmentInfoTo to : apartmentList) {
                        if (TextUtils.isEmpty(to.getApartmentSid())) {
                            to.setRoomTag(0);
                            continue;
                        }
                        if (TextUtils.equals(item.getApartmentSid(), to.getApartmentSid())) {
                            if (to.getRoomTag() == 0) {
                                to.setRoomTag(1);
                            } else {
                                to.setRoomTag(0);
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        //获取类目
        CommonApi commonApi = ApiClient.create(CommonApi.class);
        // Categories come from a dictionary lookup under the key HOME_LOST_PROPERTY, which returns
        // plain strings. Each string becomes a LostPropertyCategoryTo that carries only a name.
        commonApi.findByDictKey("HOME_LOST_PROPERTY", new HttpCallback<MessageTo<List<String>>>(context) {
            @Override
            public void success(MessageTo<List<String>> msg, Response response) {
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(context, msg != null ? msg.getMessage() : null);
                    return;
                }
                List<LostPropertyCategoryTo> toList = new ArrayList<>();
                for (String s : msg.getData()) {
                    LostPropertyCategoryTo to = new LostPropertyCategoryTo();
                    to.setName(s);
                    toList.add(to);
                }
                // Previously chosen categories are matched by name; names that are no longer
                // returned are dropped.
                if (typeSidList.size() > 0) {
                    for (String s : typeSidList) {
                        for (LostPropertyCategoryTo to : toList) {
                            if (TextUtils.equals(s, to.getName())) {
                                to.setIsSelect(1);
                            }
                        }
                    }
                }
                categoryToList.addAll(toList);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });


        // Toggles isSelect on every entry with the tapped name, so duplicate names toggle
        // together.
        categoryAdapter.setOnItemClickListener(new OnItemClickListener<LostPropertyCategoryTo>() {
            @Override
            public void onItemClick(LostPropertyCategoryTo item) {
                for (LostPropertyCategoryTo to : categoryToList) {
                    if (TextUtils.equals(item.getName(), to.getName())) {
                        if (to.getIsSelect() == 0) {
                            to.setIsSelect(1);
                        } else {
                            to.setIsSelect(0);
                        }
                    }
                }
                categoryAdapter.notifyDataSetChanged();
            }
        });
        //重置
        mTextReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset returns the apartment grid to the blank entry only and clears every
                // category. It does not call back.
                for (ApartmentInfoTo to : apartmentList) {
                    if (TextUtils.isEmpty(to.getApartmentSid())) {
                        to.setRoomTag(1);
                    } else {
                        to.setRoomTag(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
                for (LostPropertyCategoryTo to : categoryToList) {
                    to.setIsSelect(0);
                }
                categoryAdapter.notifyDataSetChanged();
            }
        });
        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> sidList = new ArrayList<>();
                String isSelectAll;
                if (apartmentList.size() > 0 && apartmentList.get(0).getRoomTag() == 0) {
                    isSelectAll = "1";
                    for (ApartmentInfoTo to : apartmentList) {
                        if (to.getRoomTag() == 1) {
                            sidList.add(to.getApartmentSid());
                        }
                    }
                } else {
                    isSelectAll = "0";
                    for (ApartmentInfoTo to : apartmentList) {
                        if (!TextUtils.isEmpty(to.getApartmentSid())) {
                            sidList.add(to.getApartmentSid());
                        }
                    }
                }
                // Category names are collected in list order from the entries with isSelect 1,
                // independently of the apartment flag.
                List<String> cateList = new ArrayList<>();
                for (LostPropertyCategoryTo to : categoryToList) {
                    if (to.getIsSelect() == 1) {
                        cateList.add(to.getName());
                    }
                }
                callback.callback(sidList, cateList, isSelectAll);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Task-hall filter with a single-select apartment grid and a second grid whose content depends
     * on type. Type 1 shows work categories from loadWorkCategories, and type 2 shows service
     * types from loadServiceTypes. Any other type gets the service-type label and adapter but
     * never loads them, and confirm then closes without calling back. The second grid loads only
     * once an apartment is known: either the first previously chosen sid after the apartment list
     * arrives, or the apartment the user taps.
     */
    public static void screeningDialog(final Context context, final int type, final List<String> mApartmentSidList,
                                       final List<String> mTypesidlist, final String userSid, final ICallback2<List<String>, List<String>> callback) {
        List<ApartmentInfoTo> apartmentList;
        final List<ResourceCategory> categoryList;
        final List<ServiceType> serviceTypeList;
        final WorkCategoryAdapter workCategoryAdapter;
        final ServiceTypeAdapter serviceTypeAdapter;
        categoryList = new ArrayList<>();
        serviceTypeList = new ArrayList<>();
        workCategoryAdapter = new WorkCategoryAdapter(context);
        serviceTypeAdapter = new ServiceTypeAdapter(context);
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_hall_task_select, R.style.myDialogSlideTheme);
        RecyclerView mRecyclerView01 = dialog.findViewById(R.id.recycler_view_01);
        RecyclerView mRecyclerView02 = dialog.findViewById(R.id.recycler_view_02);

        apartmentList = new ArrayList<>();
        final ProjectApartmentAdapter mAdapter = new ProjectApartmentAdapter(context);
        TextView mTextLabel = dialog.findViewById(R.id.text_label);
        TextView mTextReset = dialog.findViewById(R.id.text_reset);
        TextView mTextConfirm = dialog.findViewById(R.id.text_confirm);
        mAdapter.setList(apartmentList);

        mRecyclerView01.setLayoutManager(new FullGridLayoutManager(context, 3));
        mRecyclerView01.setAdapter(mAdapter);
        mRecyclerView02.setLayoutManager(new FullGridLayoutManager(context, 3));
        // The label and adapter are chosen once here; later code checks type again to decide which
        // list to load and read.
        if (type == 1) {
            mTextLabel.setText("工作");
            mTextLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_work_press, 0, 0, 0);
            workCategoryAdapter.setList(categoryList);
            mRecyclerView02.setAdapter(workCategoryAdapter);
        } else {
            mTextLabel.setText("分类");
            mTextLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_category, 0, 0, 0);
            serviceTypeAdapter.setList(serviceTypeList);
            mRecyclerView02.setAdapter(serviceTypeAdapter);
        }
        //获取数据
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        api.findByUserSid(userSid, new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(context) {
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(context, msg != null ? msg.getMessage() : null);
                    return;
                }
                // There is no blank leading entry here. Every fetched apartment starts unselected
                // and previously chosen sids are turned back on, though later taps keep just one
                // selected.
                apartmentList.clear();
                if (msg.getData() != null) {
                    List<ApartmentInfoTo> toList = msg.getData();
                    for (ApartmentInfoTo to : toList) {
                        to.setRoomTag(0);
                    }
                    apartmentList.addAll(toList);
                }
                for (String s : mApartmentSidList) {
                    for (ApartmentInfoTo to : apartmentList) {

                        if (TextUtils.equals(s, to.getApartmentSid())) {
                            to.setRoomTag(1);
                        }
                    }
                }

                //数据改变通知更新
                mAdapter.notifyDataSetChanged();

                // Only the first previous sid drives the second grid. With mApartmentSidList [a,
                // b], categories or types are loaded for a, while both a and b stay selected in
                // the apartment grid until the user taps one.
                if (mApartmentSidList.size() > 0) {
                    if (type == 1) {
                        loadWorkCategories(context, userSid, mApartmentSidList.get(0), mTypesidlist, categoryList, workCategoryAdapter);

                    } else if (type == 2) {
                        loadServiceTypes(context, mApartmentSidList.get(0), serviceTypeList, mTypesidlist, serviceTypeAdapter);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
        // Single-select: the tapped apartment gets tag 1, every other apartment gets 0, and the
        // second grid reloads for it. categoryList is emptied for either type, while
        // loadServiceTypes replaces its own list once its request succeeds. The previously chosen
        // sids in mTypesidlist are re-applied to each newly loaded list, so selections made in the
        // dialog are not carried over to another apartment.
        mAdapter.setOnItemClickListener(new OnItemClickListener<ApartmentInfoTo>() {
            @Override
            public void onItemClick(ApartmentInfoTo item) {
                for (ApartmentInfoTo infoTo : apartmentList) {
                    if (TextUtils.equals(infoTo.getApartmentSid(), item.getApartmentSid())) {
                        infoTo.setRoomTag(1);
                    } else {
                        infoTo.setRoomTag(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
                categoryList.clear();
                if (type == 1) {
                    loadWorkCategories(context, userSid, item.getApartmentSid(), mTypesidlist, categoryList, workCategoryAdapter);

                } else if (type == 2) {
                    loadServiceTypes(context, item.getApartmentSid(), serviceTypeList, mTypesidlist, serviceTypeAdapter);
                }

            }
        });

        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the apartment sids with tag 1 and, depending on type, the category sids
                // or the service type sids whose select is 1.
                List<String> apartmentSidList = new ArrayList<>();
                for (ApartmentInfoTo infoTo : apartmentList) {
                    if (infoTo.getRoomTag() == 1) {
                        apartmentSidList.add(infoTo.getApartmentSid());
                    }
                }
                if (type == 1) {
                    List<String> categoryNameList = new ArrayList<>();
                    for (ResourceCategory categoryTask : categoryList) {
                        if (categoryTask.getSelect() == 1) {
                            categoryNameList.add(categoryTask.getCategorySid());
                        }
                    }
                    callback.callback(apartmentSidList, categoryNameList);

                } else if (type == 2) {
                    List<String> typeNameList = new ArrayList<>();
                    for (ServiceType serviceType : serviceTypeList) {
                        if (serviceType.getSelect() == 1) {
                            typeNameList.add(serviceType.getTypeSid());
                        }
                    }
                    callback.callback(apartmentSidList, typeNameList);
                }
                dialog.dismiss();
            }
        });
        // Reset clears every apartment tag and empties the second grid entirely, not just its
        // selection, so that grid stays empty until an apartment is tapped again.
        mTextReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ApartmentInfoTo to : apartmentList) {
                    to.setRoomTag(0);
                }
                mAdapter.notifyDataSetChanged();
                if (type == 1) {
                    categoryList.clear();
                    workCategoryAdapter.notifyDataSetChanged();
                }
                if (type == 2) {
                    serviceTypeList.clear();
                    serviceTypeAdapter.notifyDataSetChanged();
                }
            }
        });

        dialog.show();
    }

    /**
     * Fetches work categories for one apartment and user and fills categoryList in place,
     * pre-selecting entries whose categorySid appears in mTypeSidList. The list is cleared before
     * the request, so the grid shows nothing from the previous apartment while it waits. The item
     * click listener is attached synchronously on every call and toggles select on the first entry
     * with the tapped sid only.
     */
    private static void loadWorkCategories(final Context context, String userSid,
                                           String apartmentSid, final List<String> mTypeSidList,
                                           final List<ResourceCategory> categoryList,
                                           final WorkCategoryAdapter workCategoryAdapter) {
        categoryList.clear();
        PropertyTaskApi api = ApiClient.create(PropertyTaskApi.class);
        ResourceCategoryFindParam param = new ResourceCategoryFindParam();
        param.setApartmentSid(apartmentSid);
        param.setUserSid(userSid);
        api.findResourceCategory(param, new HttpCallback<MessageTo<List<ResourceCategory>>>(context) {
            @Override
            public void success(MessageTo<List<ResourceCategory>> msg, Response response) {
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(context, msg != null ? msg.getMessage() : null);
                    return;
                }
                // Cleared again on success, so the reply fully replaces whatever the list holds
                // when it arrives.
                categoryList.clear();
                if (msg.getData() != null) {
                    categoryList.addAll(msg.getData());
                }
                if (mTypeSidList.size() > 0) {
                    for (String s : mTypeSidList) {
                        for (ResourceCategory category : categoryList) {
                            if (TextUtils.equals(s, category.getCategorySid())) {
                                category.setSelect(1);
                            }
                        }
                    }
                }
                workCategoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
        workCategoryAdapter.setOnItemClickListener(new OnItemClickListener<ResourceCategory>() {
            @Override
            public void onItemClick(ResourceCategory item) {
                for (ResourceCategory resourceCategory : categoryList) {
                    if (TextUtils.equals(resourceCategory.getCategorySid(), item.getCategorySid())) {
                        if (resourceCategory.getSelect() == 0) {
                            resourceCategory.setSelect(1);
                        } else {
                            resourceCategory.setSelect(0);
                        }
                        break;
                    }
                }
                workCategoryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches service types for one apartment and replaces typeList in place, pre-selecting
     * entries whose typeSid appears in mTypeSidList. After a reply with a non-zero code, the
     * previous types stay and a toast shows the message. The click listener is attached only once
     * a reply arrives, so it is not attached when the request fails with a RetrofitError.
     */
    private static void loadServiceTypes(final Context context, String apartmentSid, final List<ServiceType> typeList,
                                         final List<String> mTypeSidList, final ServiceTypeAdapter serviceTypeAdapter) {
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceTypeFindParam param = new ServiceTypeFindParam();
        param.setApartmentSid(apartmentSid);
        api.findServiceType(param, new HttpCallback<MessageTo<List<ServiceType>>>(context) {
            @Override
            public void success(MessageTo<List<ServiceType>> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    typeList.clear();
                    if (msg.getData() != null) {
                        typeList.addAll(msg.getData());
                    }
                    if (mTypeSidList.size() > 0) {
                        for (String s : mTypeSidList) {
                            for (ServiceType type : typeList) {
                                if (TextUtils.equals(s, type.getTypeSid())) {
                                    type.setSelect(1);
                                }
                            }
                        }
                    }

                    // The grid is notified only on success; after a failed reply the list and the
                    // grid are left as they were.
                    serviceTypeAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(context, msg != null ? msg.getMessage() : null);
                }
                serviceTypeAdapter.setOnItemClickListener(new OnItemClickListener<ServiceType>() {
                    @Override
                    public void onItemClick(ServiceType item) {
                        // Toggles every entry with the tapped sid; unlike the work-category
                        // listener, it does not stop at the first match.
                        for (ServiceType type : typeList) {
                            if (TextUtils.equals(type.getTypeSid(), item.getTypeSid())) {
                                if (type.getSelect() == 0) {
                                    type.setSelect(1);
                                } else {
                                    type.setSelect(0);
                                }
                            }
                        }
                        serviceTypeAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }

        });
    }

    /**
     * Generic one-value callback, used by the apartment wheel, the date pickers and the phrase
     * dialogs.
     */
    public interface ICallback<T> {
        void callback(T t);
    }

    /**
     * 小区选择
     */
    public static void dialogShowSelectApartment(Context context, List<ApartmentInfoTo> dataList, final ICallback<ApartmentInfoTo> callback) {
        // Reuses the emergency-degree wheel layout to list apartment names. On confirm, the
        // selected name is matched back to the first ApartmentInfoTo with that name, so duplicate
        // names resolve to the earliest entry. If nothing matches, the callback is skipped but the
        // dialog still closes. Both buttons set an exit animation on the content layout before
        // dismissing.
        final CustomDialog dialog = new CustomDialog(context, R.layout
                .dialog_degree_emergency, R.style.myDialogTheme);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnAdd = dialog.findViewById(R.id.btn_confirm);
        LinearLayout mLayoutItem = dialog.findViewById(R.id.layout_item);
        CustomWheelView wheelView = dialog.findViewById(R.id.wheel_view);
        ArrayList<String> data = new ArrayList<>();
        for (ApartmentInfoTo infoTo : dataList) {
            data.add(infoTo.getApartmentName());
        }
        wheelView.setData(data);
        wheelView.setDefault(0);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayoutItem.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit_anim));
                dialog.dismiss();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayoutItem.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit_anim));
                String apartmentName = wheelView.getSelectedText();
                for (ApartmentInfoTo infoTo : dataList) {
                    if (TextUtils.equals(infoTo.getApartmentName(), apartmentName)) {
                        callback.callback(infoTo);
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //日期选择
    public static void selectBirthDay(Context ctx, final ICallback<String> callback) {
        // Birth-date picker. The year wheel lists currentYear - 100 to currentYear, which is 101
        // entries, so index i maps to currentYear - 100 + i. Unlike the month and day wheels, this
        // year wheel is not set cyclic. The month listener caps dates at today in the same way as
        // choiceByDateDialogShow.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        currentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);

        mSelectYear = currentYear;
        mSelectMonth = mCurrentMonth;
        final CustomDialog dialog = new CustomDialog(ctx, R.layout
                .wheel_date_picker, R.style.myDialogTheme);
        final WheelView mYear = dialog.findViewById(R.id.wheel_year);
        final WheelView mMonth = dialog.findViewById(R.id.wheel_month);
        final WheelView mDay = dialog.findViewById(R.id.wheel_day);
        TextView mBtnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView mBtnAdd = dialog.findViewById(R.id.btn_add);

        //每页明细
        mYear.setVisibleItems(7);
        mMonth.setVisibleItems(7);
        mDay.setVisibleItems(7);

        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(ctx, currentYear - 100, currentYear);
        numericWheelAdapter1.setLabel("");
        mYear.setViewAdapter(numericWheelAdapter1);
        // Index 100 is the last entry, which is the current year.
        mYear.setCurrentItem(100);
        mYear.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Converts the index back to a year with the same offset the adapter range uses;
                // for example, index 0 is currentYear - 100.
                mSelectYear = mYear.getCurrentItem() + currentYear - 100;
            }
        });


        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(ctx, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("");
        mMonth.setViewAdapter(numericWheelAdapter2);
        mMonth.setCurrentItem(mCurrentMonth);
        mMonth.setCyclic(true);
        mMonth.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                mSelectMonth = mMonth.getCurrentItem() + 1;
                // Same cap as the other past-date picker: in the current year, a later month snaps
                // back to the index of the current month.
                if (mSelectYear == currentYear && mMonth.getCurrentItem() > mCurrentMonth) {
                    mMonth.setCurrentItem(mCurrentMonth);
                }

                initDay(ctx, mSelectYear, mSelectMonth, mDay, mCurrentDay);
            }
        });

        initDay(ctx, currentYear, mCurrentMonth + 1, mDay, mCurrentDay);
        mDay.setCyclic(true);
        mDay.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int mSelectDay = mDay.getCurrentItem();
                int day = Calendar.getInstance().get(Calendar.DATE);
                if (mSelectYear == currentYear && mMonth.getCurrentItem() == mCurrentMonth) {
                    if (mSelectDay > day) {
                        initDay(ctx, currentYear, mCurrentMonth + 1, mDay, day);
                    }
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year is the index plus currentYear - 100, so index 100 yields currentYear.
                // Month and day are padded to two digits, as in the other pickers.
                String mStringDate = (mYear.getCurrentItem() + currentYear - 100) + "-"
                        + getFormat("%02d", mMonth.getCurrentItem() + 1) + "-" + getFormat("%02d", (mDay
                        .getCurrentItem() + 1));
                callback.callback(mStringDate);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 从当前日期开始到后五年的时间
     */
    public static void showDialogDatePicker(Context ctx, final ICallback<String> callback) {
        // Future-date picker covering the current year and the five years after it. That is 6
        // entries, so index i maps to currentYear + i. The year wheel's starting item is not set
        // here, and the wheel is not cyclic. The month listener pushes a month before today's
        // forward to the current month, mirroring the caps of the past-date pickers.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        currentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);

        mSelectYear = currentYear;
        mSelectMonth = mCurrentMonth;
        final CustomDialog dialog = new CustomDialog(ctx, R.layout
                .wheel_date_picker, R.style.myDialogTheme);
        final WheelView mYear = dialog.findViewById(R.id.wheel_year);
        final WheelView mMonth = dialog.findViewById(R.id.wheel_month);
        final WheelView mDay = dialog.findViewById(R.id.wheel_day);
        TextView mBtnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView mBtnAdd = dialog.findViewById(R.id.btn_add);

        //每页明细
        mYear.setVisibleItems(7);
        mMonth.setVisibleItems(7);
        mDay.setVisibleItems(7);

        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(ctx, currentYear, currentYear + 5);
        numericWheelAdapter1.setLabel("");
        mYear.setViewAdapter(numericWheelAdapter1);
        mYear.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                mSelectYear = mYear.getCurrentItem() + currentYear;
            }
        });


        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(ctx, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("");
        mMonth.setViewAdapter(numericWheelAdapter2);
        mMonth.setCurrentItem(mCurrentMonth);
        mMonth.setCyclic(true);
        mMonth.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                mSelectMonth = mMonth.getCurrentItem() + 1;
                // In the current year, a month earlier than today's is pulled forward.
                // mSelectMonth is reset too, so the initDay call that follows builds the days of
                // the current month.
                if (mSelectYear == currentYear && mMonth.getCurrentItem() < mCurrentMonth) {
                    mMonth.setCurrentItem(mCurrentMonth);
                    mSelectMonth = mCurrentMonth + 1;
                }
                initDay(ctx, mSelectYear, mSelectMonth, mDay, mCurrentDay);
            }
        });

        initDay(ctx, currentYear, mCurrentMonth + 1, mDay, mCurrentDay);
        mDay.setCyclic(true);
        mDay.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int mSelectDay = mDay.getCurrentItem();
                int day = Calendar.getInstance().get(Calendar.DATE);
                if (mSelectYear == currentYear && mMonth.getCurrentItem() == mCurrentMonth) {
                    // In the current month of the current year, a day index below today's day
                    // number rebuilds the wheel, which also resets the selection to today's day.
                    if (mSelectDay < day) {
                        initDay(ctx, currentYear, mCurrentMonth + 1, mDay, day);
                    }
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year is the index plus currentYear; month and day get the same padding as in
                // the other pickers.
                String mStringDate = (mYear.getCurrentItem() + currentYear) + "-"
                        + getFormat("%02d", mMonth.getCurrentItem() + 1) + "-" + getFormat("%02d", (mDay
                        .getCurrentItem() + 1));
                callback.callback(mStringDate);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Formats value with a String.format pattern such as "%02d", so 5 becomes "05"; a null pattern
     * falls back to the plain decimal string.
     */
    private static String getFormat(String format, int value) {
        return format != null ? String.format(format, value) : Integer.toString(value);
    }


    /**
     * Replaces the day wheel's adapter with the numbers 1 to the length of the given month and
     * selects currentDay. month is one-based here, and currentDay is a day number that becomes an
     * index by subtracting 1: currentDay 5 selects index 4, labelled "05".
     */
    private static void initDay(Context ctx, int year, int month, WheelView day, int currentDay) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(ctx, 1, DialogUtils
                .getDay(year, month), "%02d");
        numericWheelAdapter.setLabel("");
        day.setViewAdapter(numericWheelAdapter);
        day.setCurrentItem(currentDay - 1);
    }

    /**
     * GregorianCalendar months are zero-based, hence month - 1. getActualMaximum then gives the
     * real length of the month: month 2 gives 29 in a leap year and 28 otherwise, and month 4
     * gives 30.
     */
    private static int getDay(int year, int month) {
        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Lists saved quick-reply phrases. Picking one passes it to the callback, while the edit
     * button passes null, which is how callers tell the two apart. With no phrases, a styled hint
     * is shown instead of the list.
     */
    public static void findUserPhase(Context context, List<ServicePhraseTo> list, final ICallback<ServicePhraseTo> callback) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_list_phrase, R.style.myDialogTheme);
        RecyclerView mRecyclerView = dialog.findViewById(R.id.recycler_view);
        Button mAppEdit = dialog.findViewById(R.id.app_button_edit);
        TextView mAppCancel = dialog.findViewById(R.id.app_compat_cancel);
        TextView mTextTip = dialog.findViewById(R.id.text_tip);
        RelativeLayout mLayoutItem = dialog.findViewById(R.id.layout_item);
        PhraseTitleAdapter mAdapter = new PhraseTitleAdapter(context);
        if (list != null && list.size() > 0) {
            mTextTip.setVisibility(View.GONE);
            mAdapter.setList(list);
        } else {
            mTextTip.setVisibility(View.VISIBLE);
            String textString = "设置快捷回复的话，减少重复录入\n(上限5条，每条少于200字)";
            SpannableString spannableString = new SpannableString(textString);
            // Styles two fixed character ranges of the hint: [0, 13) at 16dip in #999999 and [14,
            // 28) at 14dip in #BFBFBF. The offsets are hard-coded, so they must change whenever
            // the text changes.
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 14, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#BFBFBF")), 14, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTip.setText(spannableString);
        }
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // With four or more phrases, the list height is fixed at 0.30625 of the screen height; on
        // a 1920-pixel screen that is 588 pixels. With no phrases, the content block gets the same
        // height instead. One to three phrases keep the layout's own height. The casts require the
        // list's parent to be a RelativeLayout and layout_item's parent to be a LinearLayout.
        if (list != null && list.size() >= 4) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            int screenHeight = AndTools.getScreenHeightPixels(context);
            params.height = (int) (screenHeight * 0.3062500);
            mRecyclerView.setLayoutParams(params);
        } else if (list == null || list.size() == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutItem.getLayoutParams();
            int screenHeight = AndTools.getScreenHeightPixels(context);
            params.height = (int) (screenHeight * 0.3062500);
            mLayoutItem.setLayoutParams(params);
        }
        mAppCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<ServicePhraseTo>() {
            @Override
            public void onItemClick(ServicePhraseTo item) {
                callback.callback(item);
                dialog.dismiss();
            }
        });
        mAppEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null tells the caller that the edit action was chosen rather than a phrase.
                callback.callback(null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Editor for one quick reply: a non-null phraseTo means edit and null means create. Save
     * validates the input, then hands a new ServicePhraseTo plus this dialog to the callback
     * without dismissing, so closing the dialog is left to the caller.
     */
    public static void addUserPhrase(final Context context, final ServicePhraseTo phraseTo, final ICallback2<ServicePhraseTo, CustomDialog> callback) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_add_phrase, R.style.myDialogTheme);
        final TextView mTextCancel = dialog.findViewById(R.id.text_cancel);
        final TextView mTextCount = dialog.findViewById(R.id.text_count);
        final AppCompatEditText compatEditText = dialog.findViewById(R.id.app_compat_edit_content);
        Button mBtnSave = dialog.findViewById(R.id.btn_save);
        final AppCompatEditText editTextTitle = dialog.findViewById(R.id.app_compat_edit_subject);
        SpannableString spannableString;
        if (phraseTo != null) {
            mTextCancel.setText("快捷回复编辑");
            editTextTitle.setText(phraseTo.getTitle());
            compatEditText.setText(phraseTo.getContent());
            // The setText calls above run before the watcher is added, so the counter has to be
            // set here. In edit mode it uses the untrimmed content length; in create mode it uses
            // the trimmed length of the still-empty field.
            spannableString = new SpannableString(phraseTo.getContent().length() + "/200");
        } else {
            mTextCancel.setText("新增快捷回复");
            spannableString = new SpannableString(compatEditText.getText().toString().trim().length() + "/200");
        }
        // The colour span covers only the count. "/200" is always four characters, so length - 4
        // ends the span just before the slash; for example, "12/200" is coloured over [0, 2).
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5C9EF8")), 0, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextCount.setText(spannableString);
        compatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Recomputed on every change from the trimmed text, so leading and trailing spaces
                // are not counted; " hi " shows "2/200".
                SpannableString spannableString = new SpannableString(charSequence.toString().trim().length() + "/200");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5C9EF8")), 0, spannableString.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTextCount.setText(spannableString);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked before the content, so an empty title is reported first.
                // Both values are trimmed before the checks, and the trimmed values are what get
                // saved. The 200 limit is only displayed, not enforced here.
                String textTitle = editTextTitle.getText().toString().trim();
                String textContent = compatEditText.getText().toString().trim();
                if (TextUtils.isEmpty(textTitle)) {
                    AndTools.showToast(context, "输入快捷回复标题");
                    return;
                }
                if (TextUtils.isEmpty(textContent)) {
                    AndTools.showToast(context, "输入内容不能为空");
                    return;
                }
                ServicePhraseTo to = new ServicePhraseTo();
                to.setTitle(textTitle);
                to.setContent(textContent);
                // Edits keep the original sid and delete flag. New phrases get delete set to true,
                // which dialogDeletePhrase reads to decide whether to show its delete entry.
                if (phraseTo != null) {
                    to.setDelete(phraseTo.isDelete());
                    to.setSid(phraseTo.getSid());
                } else {
                    to.setDelete(true);
                }
                callback.callback(to, dialog);
            }
        });
        dialog.show();
    }

    /**
     * Action sheet for a phrase. The callback receives "1" for edit or "2" for delete, and nothing
     * on cancel. The delete entry is shown only when phraseTo is null or its delete flag is true.
     */
    public static void dialogDeletePhrase(Context context, ServicePhraseTo phraseTo, final ICallback<String> callback) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_delete_phrase, R.style.myDialogTheme);
        TextView mTextEditPhrase = dialog.findViewById(R.id.text_edit_phrase);
        TextView mTextDeletePhrase = dialog.findViewById(R.id.text_delete_phrase);
        TextView mTextCancel = dialog.findViewById(R.id.text_cancel);
        if (phraseTo == null || phraseTo.isDelete()) {
            mTextDeletePhrase.setVisibility(View.VISIBLE);
        } else {
            mTextDeletePhrase.setVisibility(View.GONE);
        }
        mTextEditPhrase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.callback("1");
                dialog.dismiss();
            }
        });
        mTextDeletePhrase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.callback("2");
                dialog.dismiss();
            }
        });
        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Four-page guide shown in a pager: tapping a page advances to the next one, and tapping the
     * last page closes the guide. The callback runs from the dismiss listener, so it fires
     * whenever the dialog closes. With cancel and outside touch disabled, page taps are the normal
     * way out.
     */
    public static void dialogHomeGuide(Context context, final Callback callback) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_home_guide, R.style.scanDialogTheme);
        ViewPager mViewPage = dialog.findViewById(R.id.viewpager);
        final List<ImageView> imageList = new ArrayList<>();
        int[] ids = {R.drawable.home_help_1, R.drawable.home_help_2, R.drawable.home_help_3, R.drawable.home_help_4};
        for (int i : ids) {
            // Each drawable becomes one page's background, and array order is page order.
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageList.add(imageView);
        }
        PictureShowAdapter adapter = new PictureShowAdapter(imageList);
        mViewPage.setAdapter(adapter);
        mViewPage.setCurrentItem(0);
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Click listeners are installed on demand for the page at position i whenever the
                // pager reports scrolling, replacing any earlier listener on that view. Page 3,
                // the last of the four, dismisses; pages 0 to 2 move to page i + 1.
                if (i == 3) {
                    imageList.get(3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    imageList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // i is the page index captured when the listener was installed, so a
                            // tap moves exactly one page forward.
                            mViewPage.setCurrentItem(i + 1);
                        }
                    });
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The hook is on dismiss rather than cancel, so the callback also runs when a tap on the
        // last page closes the guide.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.call();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
