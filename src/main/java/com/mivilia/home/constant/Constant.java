/*
 * Gathers app-wide values: a countdown length and step, request and result codes, string keys for
 * Intent extras, and a process-wide list of Activity objects. The equipment detail screen uses
 * RESULT_SDCARD and RESULT_CAMERA as request codes when it opens the image picker or camera, and
 * matches them again in onActivityResult. There, RESULT_SERVICE_TYPE_CANCEL closes the screen, and
 * REQUEST_CODE_PERMISSION_STORAGE tags its permission request.
 */
package com.mivilia.home.constant;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 公用常量
 */
public class Constant {


    public static final long COUNT_DOWN_INTERVAL = 1000; // 每次递减1秒
    /**
     * At the one-second step above, sixty seconds gives 60 ticks.
     */
    public static final int MILLIS_IN_FUTURE = 60000; // 总共60秒


    // 启用蓝牙请求码
    public final static int REQUEST_ENABLE_BT = 1;
    public final static int REQUEST_CODE_PERMISSION_STORAGE = 1;
    public final static int REQUEST_CODE_LOCATION_SETTINGS = 2;

    /**********************************ActivityResultCode*************************************/
    public static final int RESULT_CONSTANT = 273;
    public static final int RESULT_CAR_CONSTANT = 274;
    public static final int RESULT_EDIT_CONSTANT = 275;
    public static final int RESULT_CAR_EDIT_CONSTANT = 276;
    public static final int RESULT_REMARK_EDIT_CONSTANT = 277;
    public static final int RESULT_PET_ADD_CONSTANT = 278;
    public static final int RESULT_PET_EDIT_CONSTANT = 279;
    public static final int RESULT_UPDATE_HOUSE_STATUS = 280;

    public static final int ACTIVITYRESULT_FIRST_USER = 11;//自定义requestCode


    // 从相册选择图片
    public static final int RESULT_SDCARD = 1010;
    // 拍照
    public static final int RESULT_CAMERA = 1011;

    public static final int RESULT_SERVICE_TYPE_CANCEL = 1012;


    /**********************************Bundle Field**********************************************/

    public static String APARTMENT_SID = "apartmentSid";

    public static String GROUP_USER_TO = "GroupUserTo";
    public static String DEPT_MEMBER_TO = "DeptMemberTo";
    public static String CATEGORY_TASK_TO = "CategoryTaskTo";
    public static String TASK_SID = "taskSid";
    public static String SERVICE_SID = "ServiceSid";
    public static String TASK_LOG_TO = "taskLogTo";
    public static String TASK_NAME = "taskName";
    /**
     * Key under which the equipment detail screen passes a TaskTo to AssignTaskActivity.
     */
    public static String TASK_TO = "taskTo";
    public static String LOST_PROPERTY_TO = "LostPropertyTo";
    public static String PATROLL_TO = "patrollTo";

    /**
     * A single list shared by the whole process; the reference is final and never replaced, but
     * its contents can change.
     */
    public static final ArrayList<Activity> activityArrayList = new ArrayList<>();

    public static final int PAY_QR_CODE = 2;
}
