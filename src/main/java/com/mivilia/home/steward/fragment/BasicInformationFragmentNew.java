/*
 * Shows one room's profile for a steward: property facts, the resident's details, personalized
 * notes, a remark, and card lists of family members, tenants, cars and pets, all read from the
 * StewardRoomInfoTo handed in through setData. onCreateView binds the views, wires the section
 * buttons to onClick, then runs initData, which fills every text field and rebuilds each card
 * group through the add*View builders. onClick sends taps either to network calls (toggling
 * follow, or looking up a car from a plate-entry dialog) or to edit screens, each launched with
 * room data and the shared TableManagerActivity.stewardRoomTo attached. The follow call changes
 * the held room object in place, so the label matches the server's answer.
 */
package com.mivilia.home.steward.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CarApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.common.PictureShowActivity;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.steward.AddPetActivity;
import com.mivilia.home.steward.BasicInfoEditActivity;
import com.mivilia.home.steward.CarInfoEditActivity;
import com.mivilia.home.steward.LoadHouseStatus;
import com.mivilia.home.steward.TableManagerActivity;
import com.mivilia.home.steward.TenantInfoEditActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarFindParam;
import com.mivilia.ihome.module.car.CarPlaceTo;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.ihome.module.room.RoomFollowParam;
import com.mivilia.ihome.module.room.RoomMemberTo;
import com.mivilia.ihome.module.room.RoomPetTo;
import com.mivilia.ihome.module.room.StewardRoomInfoTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.ConfigUtil;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import org.apache.commons.lang3.StringUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A fragment that is also the single click listener for its header buttons; onClick tells them
 * apart by view id, while each card gets its own listener.
 */
public class BasicInformationFragmentNew extends BaseFragment implements View.OnClickListener {


    /**
     * Every view field below is bound by ButterKnife.inject in onCreateView from the
     * fragment_basic_info layout, so none of them may be used before that call.
     */
    @InjectView(R.id.property_follow)
    protected TextView mPropertyFollow;
    @InjectView(R.id.property_type_content)
    protected TextView mPropertyTypeContent;
    @InjectView(R.id.property_date_content)
    protected TextView mPropertyDateContent;
    @InjectView(R.id.property_area_content)
    protected TextView mPropertyAreaContent;
    @InjectView(R.id.property_cost_content)
    protected TextView mPropertyCostContent;
    @InjectView(R.id.property_modify)
    protected TextView mPropertyModify;
    @InjectView(R.id.df_move_into_date_content)
    protected TextView mDfMoveIntoDateContent;
    @InjectView(R.id.df_room_state_content)
    protected TextView mDfRoomStateContent;
    @InjectView(R.id.df_customer_classify)
    protected TextView mDfCustomerClassify;
    @InjectView(R.id.df_customer_classify_content)
    protected TextView mDfCustomerClassifyContent;
    @InjectView(R.id.df_owner_name_content)
    protected TextView mDfOwnerNameContent;
    @InjectView(R.id.df_gender_content)
    protected TextView mDfGenderContent;
    @InjectView(R.id.df_birth_content)
    protected TextView mDfBirthContent;
    @InjectView(R.id.df_phone_content)
    protected TextView mDfPhoneContent;
    @InjectView(R.id.df_urgent_phone_content)
    protected TextView mDfUrgentPhoneContent;
    @InjectView(R.id.df_position_content)
    protected TextView mDfPositionContent;
    @InjectView(R.id.df_address_df_address)
    protected TextView mDfAddressDfAddress;
    @InjectView(R.id.df_hobby_content)
    protected TextView mDfHobbyContent;
    @InjectView(R.id.df_committee_content)
    protected TextView mDfCommitteeContent;
    @InjectView(R.id.df_home_constitute_content)
    protected TextView mDfHomeConstituteContent;
    @InjectView(R.id.family_add)
    protected TextView mFamilyAdd;
    @InjectView(R.id.df_modify)
    protected TextView mDfModify;
    @InjectView(R.id.family_group)
    protected LinearLayout mFamilyGroup;
    @InjectView(R.id.tenant_add)
    protected TextView mTenantAdd;
    @InjectView(R.id.tenant_group)
    protected LinearLayout mTenantGroup;
    @InjectView(R.id.car_add)
    protected TextView mCarAdd;
    @InjectView(R.id.car_group)
    protected LinearLayout mCarGroup;
    @InjectView(R.id.pet_add)
    protected TextView mPetAdd;
    @InjectView(R.id.pet_group)
    protected LinearLayout mPetGroup;
    @InjectView(R.id.personality_content_1)
    protected TextView mPersonalityContent_1;
    @InjectView(R.id.personality_content_2)
    protected TextView mPersonalityContent_2;
    @InjectView(R.id.personality_content_3)
    protected TextView mPersonalityContent_3;
    @InjectView(R.id.personality_content_4)
    protected TextView mPersonalityContent_4;
    @InjectView(R.id.personality_content_5)
    protected TextView mPersonalityContent_5;
    @InjectView(R.id.remark_content)
    protected TextView mRemarkContent;
    @InjectView(R.id.personality_modify)
    protected TextView mPersonalityModify;
    @InjectView(R.id.remarks_modify)
    protected TextView mRemarksModify;
    /**
     * The room being displayed; every display and click path reads it, and follow() flips its
     * follow flag in place. It stays null until setData is called, and then initData leaves the
     * inflated views untouched and most buttons answer with the network toast.
     */
    private StewardRoomInfoTo mStewardRoomInfoTo = null;
    /**
     * Built from the inherited mContext in onCreateView and used by the four card builders to
     * inflate their item layouts.
     */
    private LayoutInflater mInflater;
    private LoadHouseStatus mLoadHouseStatus;

    /**
     * Call before the view is created: in this class initData runs only from onCreateView, so data
     * set afterwards is not shown until the view is created again.
     */
    public void setData(StewardRoomInfoTo stewardRoomInfoTo) {
        mStewardRoomInfoTo = stewardRoomInfoTo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // container itself.
        View mRootView = inflater.inflate(R.layout.fragment_basic_info, container, false);
        mLoadHouseStatus = LoadHouseStatus.getOurInstance(getActivity().getApplicationContext());
        // Binding has to come before initView and initData, because both dereference the injected
        // views.
        ButterKnife.inject(this, mRootView);
        mInflater = LayoutInflater.from(mContext);
        initView();
        // runOnUiThread runs the action immediately when it is called on the UI thread, as
        // onCreateView is, so the views are filled before the root is returned.
        getActivity().runOnUiThread(() -> initData());
        return mRootView;
    }

    /**
     * Routes the ten tappable header views to this fragment's onClick; the cards built later
     * register their own listeners.
     */
    private void initView() {
        mPropertyFollow.setOnClickListener(this);
        mDfCustomerClassify.setOnClickListener(this);
        mFamilyAdd.setOnClickListener(this);
        mTenantAdd.setOnClickListener(this);
        mCarAdd.setOnClickListener(this);
        mPetAdd.setOnClickListener(this);
        mPropertyModify.setOnClickListener(this);
        mDfModify.setOnClickListener(this);
        mPersonalityModify.setOnClickListener(this);
        mRemarksModify.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        if (mStewardRoomInfoTo != null) {
            // A follow flag of 0 means the user does not follow the room yet, so the blue follow
            // label appears; any other value shows the grey followed label.
            if (mStewardRoomInfoTo.getFollow() == 0) {
                mPropertyFollow.setTextColor(0xff5C9EF8);
                mPropertyFollow.setText("关注");
            } else {
                mPropertyFollow.setTextColor(0xff999999);
                mPropertyFollow.setText("已关注");
            }
            if (StringUtils.isNotBlank(mStewardRoomInfoTo.getBuildType())) {
                mPropertyTypeContent.setText(mStewardRoomInfoTo.getBuildType());
            } else {
                mPropertyTypeContent.setText("无");
            }
            if (StringUtils.isNotBlank(mStewardRoomInfoTo.getJoinDate())) {
                mPropertyDateContent.setText(mStewardRoomInfoTo.getJoinDate());
            } else {
                mPropertyDateContent.setText("无");
            }
            // Area and unit price are concatenated with a unit suffix, so an area of 89.5 reads
            // 89.5m² and a price of 3.2 reads 3.2/月.
            mPropertyAreaContent.setText(mStewardRoomInfoTo.getRoomArea() + "m²");
            mPropertyCostContent.setText(mStewardRoomInfoTo.getUnitPrice() + "/月");
            if (mStewardRoomInfoTo.getRoomInfoTo() != null) {
                if (mStewardRoomInfoTo.getRoomInfoTo().getCheckInDate() != null) {
                    // The check-in date is a date object rather than text, so it is formatted with
                    // the yyyy-MM-dd pattern before display.
                    mDfMoveIntoDateContent.setText(DateUtil.getDateString(mStewardRoomInfoTo.getRoomInfoTo().getCheckInDate(), "yyyy-MM-dd"));
                } else {
                    mDfMoveIntoDateContent.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getHouseStatus())) {
                    mDfRoomStateContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getHouseStatus());
                } else {
                    mDfRoomStateContent.setText("无");
                }
                // Customer type has two parts. If both are set they are joined with a slash, so A
                // and B show as A/B. If only one is set, that one appears alone. If neither is
                // set, the placeholder appears.
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getCustomerTypeOperate()) &&
                        StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getCustomerTypeContinue())) {
                    mDfCustomerClassifyContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getCustomerTypeOperate() + "/" +
                            mStewardRoomInfoTo.getRoomInfoTo().getCustomerTypeContinue());
                } else if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getCustomerTypeOperate())) {
                    mDfCustomerClassifyContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getCustomerTypeOperate());
                } else if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getCustomerTypeContinue())) {
                    mDfCustomerClassifyContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getCustomerTypeContinue());
                } else {
                    mDfCustomerClassifyContent.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getOwnerName())) {
                    mDfOwnerNameContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getOwnerName());
                } else {
                    mDfOwnerNameContent.setText("无");
                }

                if(StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getSex())){
                    mDfGenderContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getSex());
                } else {
                    mDfGenderContent.setText("无");
                }

                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getBirthday())) {
                    mDfBirthContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getBirthday());
                } else {
                    mDfBirthContent.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getPhone())) {
                    mDfPhoneContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getPhone());
                } else {
                    mDfPhoneContent.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getEmergencyPhone())) {
                    mDfUrgentPhoneContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getEmergencyPhone());
                } else {
                    mDfUrgentPhoneContent.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getPosition())) {
                    mDfPositionContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getPosition());
                } else {
                    mDfPositionContent.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getMailingAddress())) {
                    mDfAddressDfAddress.setText(mStewardRoomInfoTo.getRoomInfoTo().getMailingAddress());
                } else {
                    mDfAddressDfAddress.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getHobby())) {
                    mDfHobbyContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getHobby());
                } else {
                    mDfHobbyContent.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getIsIndustryCommitteeMember())) {
                    mDfCommitteeContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getIsIndustryCommitteeMember());
                } else {
                    mDfCommitteeContent.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRoomInfoTo().getFamilyComposition())) {
                    mDfHomeConstituteContent.setText(mStewardRoomInfoTo.getRoomInfoTo().getFamilyComposition());
                } else {
                    mDfHomeConstituteContent.setText("无");
                }
            } else {
                // There is no resident sub-object, so every resident field in this section gets
                // the placeholder.
                mDfMoveIntoDateContent.setText("无");
                mDfRoomStateContent.setText("无");
                mDfCustomerClassifyContent.setText("无");
                mDfOwnerNameContent.setText("无");
                mDfGenderContent.setText("无");
                mDfBirthContent.setText("无");
                mDfPhoneContent.setText("无");
                mDfUrgentPhoneContent.setText("无");
                mDfPositionContent.setText("无");
                mDfAddressDfAddress.setText("无");
                mDfHobbyContent.setText("无");
                mDfCommitteeContent.setText("无");
                mDfHomeConstituteContent.setText("无");
            }

            // Personalized notes come from a separate sub-object and follow the same
            // blank-to-placeholder rule.
            if (mStewardRoomInfoTo.getIndividualizationInfo() != null) {
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getIndividualizationInfo().getComplaint())) {
                    mPersonalityContent_1.setText(mStewardRoomInfoTo.getIndividualizationInfo().getComplaint());
                } else {
                    mPersonalityContent_1.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getIndividualizationInfo().getManagementFeePayment())) {
                    mPersonalityContent_2.setText(mStewardRoomInfoTo.getIndividualizationInfo().getManagementFeePayment());
                } else {
                    mPersonalityContent_2.setText("无");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getIndividualizationInfo().getHouseViolation())) {
                    mPersonalityContent_3.setText(mStewardRoomInfoTo.getIndividualizationInfo().getHouseViolation());
                } else {
                    mPersonalityContent_3.setText("无");
                }
                // App membership is numeric: 0 reads as no and any other value reads as yes.
                if (mStewardRoomInfoTo.getIndividualizationInfo().getIsMemberApp() == 0) {
                    mPersonalityContent_4.setText("否");
                } else {
                    mPersonalityContent_4.setText("是");
                }
                if (StringUtils.isNotBlank(mStewardRoomInfoTo.getIndividualizationInfo().getConsumptionHabit())) {
                    mPersonalityContent_5.setText(mStewardRoomInfoTo.getIndividualizationInfo().getConsumptionHabit());
                } else {
                    mPersonalityContent_5.setText("无");
                }
            } else {
                mPersonalityContent_1.setText("无");
                mPersonalityContent_2.setText("无");
                mPersonalityContent_3.setText("无");
                mPersonalityContent_4.setText("无");
                mPersonalityContent_5.setText("无");
            }

            if (StringUtils.isNotBlank(mStewardRoomInfoTo.getRemark())) {
                mRemarkContent.setText(mStewardRoomInfoTo.getRemark());
            }

            // Each list is cleared before its cards are re-added, so rebuilding does not duplicate
            // them. A null list skips both steps. The loop index goes to the builder so the first
            // card can hide its top divider.
            if (mStewardRoomInfoTo.getFamilies() != null) {
                mFamilyGroup.removeAllViews();
                for (int i = 0; i < mStewardRoomInfoTo.getFamilies().size(); i++) {
                    addMemberView(i, mStewardRoomInfoTo.getFamilies().get(i));
                }
            }

            // Same clear-then-rebuild pattern for the tenant cards.
            if (mStewardRoomInfoTo.getTenantList() != null) {
                mTenantGroup.removeAllViews();
                for (int i = 0; i < mStewardRoomInfoTo.getTenantList().size(); i++) {
                    addTenantView(i, mStewardRoomInfoTo.getTenantList().get(i));
                }
            }

            // Same pattern for the car cards, each built by addCarView.
            if (mStewardRoomInfoTo.getCarToList() != null) {
                mCarGroup.removeAllViews();
                for (int i = 0; i < mStewardRoomInfoTo.getCarToList().size(); i++) {
                    addCarView(i, mStewardRoomInfoTo.getCarToList().get(i));
                }
            }

            // Same pattern for the pet cards, each built by addPetView.
            if (mStewardRoomInfoTo.getPets() != null) {
                mPetGroup.removeAllViews();
                for (int i = 0; i < mStewardRoomInfoTo.getPets().size(); i++) {
                    addPetView(i, mStewardRoomInfoTo.getPets().get(i));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent modifyIntent = new Intent(getThisContext(), BasicInfoEditActivityNew.class);
        modifyIntent.putExtra("data", mStewardRoomInfoTo);
        modifyIntent.putExtra("stewardRoomTo", TableManagerActivity.stewardRoomTo);
        int id = view.getId();
        // The four modify buttons need room data to hand to the editor, so with none loaded they
        // stop here. The add and follow paths do their own checks below.
        if (mStewardRoomInfoTo == null && (id == R.id.property_modify || id == R.id.df_modify || id == R.id.personality_modify || id == R.id.remarks_modify)) {
            AndTools.showToast(getThisContext(), "请检查网络");
            return;
        }
        switch (view.getId()) {
            case R.id.property_follow:
                follow();
                break;
            case R.id.df_customer_classify:
                classifyDialog();
                break;
            case R.id.family_add:
                if (mStewardRoomInfoTo != null) {
                    // Adding a family member needs both the room id and the apartment id. If
                    // either is missing, or the room itself is missing, the user sees the network
                    // toast.
                    if (mStewardRoomInfoTo.getRoomSid() == null || mStewardRoomInfoTo.getApartmentSid() == null) {
                        AndTools.showToast(getThisContext(), "请检查网络");
                    } else {
                        Intent addIntent = new Intent(getActivity(), BasicInfoEditActivity.class);
                        addIntent.putExtra("RoomSid", mStewardRoomInfoTo.getRoomSid());
                        addIntent.putExtra("ApartmentSid", mStewardRoomInfoTo.getApartmentSid());
                        addIntent.putExtra("stewardRoomTo", TableManagerActivity.stewardRoomTo);
                        // Started for a result with the add request code; editing an existing card
                        // uses the edit code set in addMemberView, so the two flows can be told
                        // apart.
                        startActivityForResult(addIntent, Constant.RESULT_CONSTANT);
                    }
                } else {
                    AndTools.showToast(getThisContext(), "请检查网络");
                }
                break;
            case R.id.tenant_add:
                if (mStewardRoomInfoTo != null) {
                    if (mStewardRoomInfoTo.getRoomSid() == null || mStewardRoomInfoTo.getApartmentSid() == null) {
                        AndTools.showToast(getThisContext(), "请检查网络");
                    } else {
                        // Tenant adds follow the family path exactly, with the tenant editor as
                        // the target.
                        Intent addIntent = new Intent(getActivity(), TenantInfoEditActivity.class);
                        addIntent.putExtra("RoomSid", mStewardRoomInfoTo.getRoomSid());
                        addIntent.putExtra("ApartmentSid", mStewardRoomInfoTo.getApartmentSid());
                        addIntent.putExtra("stewardRoomTo", TableManagerActivity.stewardRoomTo);
                        startActivityForResult(addIntent, Constant.RESULT_CONSTANT);
                    }
                } else {
                    AndTools.showToast(getThisContext(), "请检查网络");
                }
                break;
            case R.id.car_add:
                // A car is added by finding it by plate first: the dialog collects the plate, and
                // findCarInformation opens the editor.
                selectCarDialog();
                break;
            case R.id.pet_add:
                if (mStewardRoomInfoTo != null) {
                    // Unlike family and tenants, adding a pet only needs the room id.
                    if (mStewardRoomInfoTo.getRoomSid() == null) {
                        AndTools.showToast(getThisContext(), "请检查网络");
                    } else {
                        Intent addIntent = new Intent(getThisContext(), AddPetActivity.class);
                        addIntent.putExtra("RoomSid", mStewardRoomInfoTo.getRoomSid());
                        addIntent.putExtra("stewardRoomTo", TableManagerActivity.stewardRoomTo);
                        // Pets use their own add request code, separate from the shared one used
                        // for family and tenants.
                        startActivityForResult(addIntent, Constant.RESULT_PET_ADD_CONSTANT);
                    }
                } else {
                    AndTools.showToast(getThisContext(), "请检查网络");
                }
                break;
            case R.id.property_modify:
                modifyIntent.putExtra("state", "property");
                startActivity(modifyIntent);
                break;
            case R.id.df_modify:
                modifyIntent.putExtra("state", "df");
                startActivity(modifyIntent);
                break;
            case R.id.personality_modify:
                modifyIntent.putExtra("state", "personality");
                startActivity(modifyIntent);
                break;
            case R.id.remarks_modify:
                modifyIntent.putExtra("state", "remarks");
                startActivity(modifyIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles whether the current user follows this room. The request carries the room's apartment
     * id, its room number and the sid of the inherited mUserHelper. A loading dialog covers the
     * call.
     */
    private void follow() {
        if (mStewardRoomInfoTo == null || mStewardRoomInfoTo == null || mUserHelper == null) {
            AndTools.showToast(getThisContext(), "请检查网络");
            return;
        }
        if (mStewardRoomInfoTo.getApartmentSid() == null || mUserHelper.getSid() == null) {
            AndTools.showToast(getThisContext(), "请检查网络");
            return;
        }
        // A fresh Retrofit service is created for each call through ApiClient.
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomFollowParam param = new RoomFollowParam();
        param.setApartmentSid(mStewardRoomInfoTo.getApartmentSid());
        param.setRoomNo(mStewardRoomInfoTo.getRoomNo());
        param.setUserSid(mUserHelper.getSid());
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        // Shown before the request starts and dismissed in both callbacks.
        // dismissAllowingStateLoss avoids an exception if the host's state was saved while the
        // call was running.
        dialogFragment.show(getFragmentManager(), "");
        api.followRoom(param, new HttpCallback<Void>(getThisContext()) {
            @Override
            public void success(Void aVoid, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // Only a 200 status flips the state. Any other code arriving in the success path
                // goes to AndTools.showResponse, and the local flag stays as it was.
                if (response.getStatus() == 200) {
                    // Toggle the follow state locally after the server accepted it
                    if (mStewardRoomInfoTo.getFollow() == 0) {
                        mStewardRoomInfoTo.setFollow(1);
                        mPropertyFollow.setTextColor(0xff999999);
                        mPropertyFollow.setText("已关注");
                    } else {
                        mStewardRoomInfoTo.setFollow(0);
                        mPropertyFollow.setTextColor(0xff5C9EF8);
                        mPropertyFollow.setText("关注");
                    }
                } else {
                    AndTools.showResponse(getThisContext(), response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // After closing the dialog, the error is handed to HttpCallback's own failure
                // handling.
                super.failure(error);
            }
        });
    }

    /**
     * Opens the customer-classification page through AndTools, using a fixed address and this
     * fragment's context.
     */
    private void classifyDialog() {
        AndTools.classifyCustomerDialog("http://www.community-service.example:9000/static/html/continuationService.html", getThisContext());
    }

    /**
     * Shows a plate-entry dialog with a prefix picker on the left and free text on the right. A
     * valid plate is joined into one string and passed to findCarInformation. The dialog is not
     * cancelable, and it closes through the backdrop tap, a successful search or the back-key
     * listener.
     */
    private void selectCarDialog() {
        CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_select_car, R.style.myDialogTheme);
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.layout);
        final TextView mLicenseLeft = (TextView) dialog.findViewById(R.id.license_left);
        final TextView mLicenseRight = (TextView) dialog.findViewById(R.id.license_right);
        Button mBtnFind = (Button) dialog.findViewById(R.id.btn_find);
        // The left-hand prefix is prefilled from the position value stored in the inherited
        // preferences sp. An empty stored value keeps the layout's default text.
        String sStr = ConfigUtil.getString(sp, "position", "");
        if (!TextUtils.isEmpty(sStr)) {
            mLicenseLeft.setText(sStr);
        }
        // Tapping the dialog's outer layout closes it without searching.
        layout.setOnClickListener(v -> dialog.dismiss());
        mLicenseLeft.setOnClickListener(v -> {
            if (getActivity() != null) {
                // The picker receives the current prefix and writes the chosen one back through
                // the method reference to setText.
                DialogUtils.provinceDialogShow(getActivity(), mLicenseLeft.getText().toString(), mLicenseLeft::setText);
            }
        });
        mBtnFind.setOnClickListener(v -> {
            // The plate number after the province prefix must be 6 or 7 characters and start with a letter
            boolean booleanFlag = true;
            // booleanFlag starts true and is cleared only when the trimmed right part is non-empty
            // and 6 or 7 characters long. For example, " ab1234 " trims to 6 characters and
            // passes, while "ab123" has 5 and triggers the plate toast.
            if (!TextUtils.isEmpty(mLicenseRight.getText().toString().trim())) {
                if (mLicenseRight.getText().toString().trim().length() == 6 || mLicenseRight.getText().toString().trim().length() == 7) {
                    booleanFlag = false;
                }
            }
            if (booleanFlag) {
                AndTools.showToast(getActivity(), "请输入正确的车牌");
                return;
            }
            // matches() must match the whole one-character string, so after upper-casing the first
            // character has to be a single ASCII letter. For example, 'a' becomes 'A' and passes,
            // while '1' fails.
            String plette = mLicenseRight.getText().toString().substring(0, 1);
            if (!plette.toUpperCase().matches("^[A-Z]")) {
                AndTools.showToast(getActivity(), "请输入正确的车牌");
                return;
            }
            // The search key is the trimmed prefix followed by the upper-cased right part, so
            // ab1234 becomes the prefix followed by AB1234.
            String sCarNo = mLicenseLeft.getText().toString().trim() + mLicenseRight.getText().toString().trim().toUpperCase();
            findCarInformation(sCarNo.trim());
            // The dialog closes only once a plate has been sent; invalid input leaves it open for
            // correction.
            dialog.dismiss();
        });
        // Once the dialog is not cancelable, the back key no longer closes it on its own, and the
        // key listener below handles that instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Dismisses on the first release of the back key (ACTION_UP with no repeat),
                // ignoring the key-down and auto-repeat events. Returning false lets the event
                // continue to the dialog's default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP &&
                        i == KeyEvent.KEYCODE_BACK &&
                        keyEvent.getRepeatCount() == 0)
                    dialog.dismiss();
                return false;
            }
        });
    }

    /**
     * Looks up a car by its full plate for the current user. A reply with success code 0 opens
     * CarInfoEditActivity with the found CarTo plus this room's number and apartment id, under the
     * car-add request code. Any other reply shows the server's message.
     */
    private void findCarInformation(String carNo) {
        CarApi api = ApiClient.create(CarApi.class);
        CarFindParam findParam = new CarFindParam();
        findParam.setUserSid(mUserHelper.getSid());
        findParam.setCarNo(carNo);
        api.findCar(findParam, new HttpCallback<MessageTo<CarTo>>(getActivity()) {
            @Override
            public void success(MessageTo<CarTo> msg, Response response) {
                // The room is checked inside the callback because the reply arrives later, and the
                // room number and apartment id are read only at that point.
                if (mStewardRoomInfoTo == null) {
                    AndTools.showToast(getThisContext(), "请检查网络");
                    return;
                }
                if (msg != null && msg.getSuccess() == 0) {
                    Intent intent = new Intent(getThisContext(), CarInfoEditActivity.class);
                    intent.putExtra("RoomNo", mStewardRoomInfoTo.getRoomNo());
                    intent.putExtra("ApartmentSid", mStewardRoomInfoTo.getApartmentSid());
                    intent.putExtra("CarTo", msg.getData());
                    intent.putExtra("stewardRoomTo", TableManagerActivity.stewardRoomTo);
                    startActivityForResult(intent, Constant.RESULT_CAR_CONSTANT);
                } else {
                    // msg may be null here, in which case null is passed as the toast text.
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Sizes the pet thumbnails as squares, four per row. The screen width minus 36dp is divided by
     * 4, with a 4dp left margin. For example, on a 1080-pixel screen where dp2px gives 108 for
     * 36dp, width is 972 and each thumbnail is 243 pixels square.
     */
    public LinearLayout.LayoutParams getLayoutParams() {
        int width = (AndTools.getScreenWidthPixels(getThisContext()) - AndTools.dp2px(getThisContext(), 36));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, width / 4);
        params.leftMargin = AndTools.dp2px(getThisContext(), 4);
        return params;
    }

    @SuppressLint("SetTextI18n")
    private void addMemberView(int index, final RoomMemberTo memberTo) {
        View view = mInflater.inflate(R.layout.item_family_card, null);
        View mViewLine = view.findViewById(R.id.view_line);
        TextView mFamilyName = (TextView) view.findViewById(R.id.family_name_content);
        TextView mFamilyPhone = (TextView) view.findViewById(R.id.family_phone_content);
        TextView mFamilyBirth = (TextView) view.findViewById(R.id.family_birth_content);
        TextView mFamilyMasterRelati = (TextView) view.findViewById(R.id.family_master_relation_content);
        TextView mFamilyPosition = (TextView) view.findViewById(R.id.family_position_content);
        TextView mFamilyUnit = (TextView) view.findViewById(R.id.family_unit_content);
        TextView mFamilyHobby = (TextView) view.findViewById(R.id.family_hobby_content);
        TextView mFamilyCommittee = (TextView) view.findViewById(R.id.family_committee_content);
        TextView mFamilyRemarks = (TextView) view.findViewById(R.id.family_remarks_content);
        // The first card has no divider above it; every later card shows one to separate it from
        // the card before.
        if (index == 0) {
            mViewLine.setVisibility(View.GONE);
        } else {
            mViewLine.setVisibility(View.VISIBLE);
        }
        if (memberTo != null) {
            // Name and phone number are shown masked
            if (!TextUtils.isEmpty(memberTo.getMemberName())) {
                // Only the first character of the name is kept, followed by two asterisks, so any
                // name shows as that character and **.
                mFamilyName.setText(memberTo.getMemberName().substring(0, 1) + "**");
            } else {
                mFamilyName.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getMemberPhone())) {
                String phoneStr = memberTo.getMemberPhone();
                // The first three and last four characters are kept around four asterisks, so
                // 13812345678 shows as 138****5678.
                mFamilyPhone.setText(phoneStr.substring(0, 3) + "****" + phoneStr.substring(phoneStr.length() - 4, phoneStr.length()));
            } else {
                mFamilyPhone.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getMemberBirthday())) {
                mFamilyBirth.setText(memberTo.getMemberBirthday());
            } else {
                mFamilyBirth.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getMemberTitle())) {
                mFamilyMasterRelati.setText(memberTo.getMemberTitle());
            } else {
                mFamilyMasterRelati.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getPosition())) {
                mFamilyPosition.setText(memberTo.getPosition());
            } else {
                mFamilyPosition.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getWorkUnit())) {
                mFamilyUnit.setText(memberTo.getWorkUnit());
            } else {
                mFamilyUnit.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getHobby())) {
                mFamilyHobby.setText(memberTo.getHobby());
            } else {
                mFamilyHobby.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getIsIndustryCommitteeMember())) {
                mFamilyCommittee.setText(memberTo.getIsIndustryCommitteeMember());
            } else {
                mFamilyCommittee.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getRemark())) {
                mFamilyRemarks.setText(memberTo.getRemark());
            } else {
                mFamilyRemarks.setText("无");
            }
        }
        mFamilyGroup.addView(view);
        // The card carries its member as a tag, and the click handler reads it back from the
        // tapped view.
        view.setTag(memberTo);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BasicInfoEditActivity.class);
                intent.putExtra("RoomMemberTo", (RoomMemberTo) view.getTag());
                // type 1 plus the member sets this launch apart from the add launch in onClick,
                // which sends the room and apartment ids instead, and the edit request code keeps
                // the results apart.
                intent.putExtra("type", 1);
                intent.putExtra("stewardRoomTo", TableManagerActivity.stewardRoomTo);
                startActivityForResult(intent, Constant.RESULT_EDIT_CONSTANT);
            }
        });
    }

    /**
     * Builds one tenant card the same way addMemberView does, with the same name and phone masking
     * and the same first-card divider rule. It shows lease term, work unit and remark, and
     * TenantInfoEditActivity is the editor opened on tap.
     */
    private void addTenantView(int index, final RoomMemberTo memberTo) {
        View view = mInflater.inflate(R.layout.item_tenanty_card, null);
        View mViewLine = view.findViewById(R.id.view_line);
        TextView mTenantyName = (TextView) view.findViewById(R.id.tenanty_name_content);
        TextView mTenantyPhone = (TextView) view.findViewById(R.id.tenanty_phone_content);
        TextView mTenantyCompany = (TextView) view.findViewById(R.id.tenanty_company_content);
        TextView mTenantyTerm = (TextView) view.findViewById(R.id.tenanty_term_content);
        TextView mTenantyOther = (TextView) view.findViewById(R.id.tenanty_other_content);
        if (index == 0) {
            mViewLine.setVisibility(View.GONE);
        } else {
            mViewLine.setVisibility(View.VISIBLE);
        }
        if (memberTo != null) {
            if (!TextUtils.isEmpty(memberTo.getMemberName())) {
                // Masked as for family members: the first character followed by **.
                mTenantyName.setText(memberTo.getMemberName().substring(0, 1) + "**");
            } else {
                mTenantyName.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getMemberPhone())) {
                String phoneStr = memberTo.getMemberPhone();
                // The same 3-plus-4 phone mask, so 13812345678 shows as 138****5678.
                mTenantyPhone.setText(phoneStr.substring(0, 3) + "****" + phoneStr.substring(phoneStr.length() - 4, phoneStr.length()));
            } else {
                mTenantyPhone.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getLeaseTerm())) {
                mTenantyTerm.setText(memberTo.getLeaseTerm());
            } else {
                mTenantyTerm.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getWorkUnit())) {
                mTenantyCompany.setText(memberTo.getWorkUnit());
            } else {
                mTenantyCompany.setText("无");
            }

            if (!TextUtils.isEmpty(memberTo.getRemark())) {
                mTenantyOther.setText(memberTo.getRemark());
            } else {
                mTenantyOther.setText("无");
            }
        }

        mTenantGroup.addView(view);
        view.setTag(memberTo);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TenantInfoEditActivity.class);
                intent.putExtra("RoomMemberTo", (RoomMemberTo) view.getTag());
                intent.putExtra("type", 1);
                intent.putExtra("stewardRoomTo", TableManagerActivity.stewardRoomTo);
                startActivityForResult(intent, Constant.RESULT_EDIT_CONSTANT);
            }
        });
    }

    /**
     * Builds one car card. Plate, owner, phone and car details fall back to the placeholder when
     * blank. Parking data comes only from the car's place list. A null car fills every field with
     * the placeholder. Tapping opens CarInfoEditActivity with the car, the room number and the
     * apartment id under the car-edit request code.
     */
    private void addCarView(int index, final CarTo carTo) {
        View view = mInflater.inflate(R.layout.item_car_info, null);
        View mLine = view.findViewById(R.id.view_line);
        TextView mCarNo = (TextView) view.findViewById(R.id.car_license_content);
        TextView mCarMaster = (TextView) view.findViewById(R.id.car_master_content);
        TextView mCarPhone = (TextView) view.findViewById(R.id.car_phone_content);
        TextView mCarBrand = (TextView) view.findViewById(R.id.car_brand_content);
        TextView mCarYear = (TextView) view.findViewById(R.id.car_year_content);
        TextView mCarModel = (TextView) view.findViewById(R.id.car_model_content);
        TextView mCarParkNumber = (TextView) view.findViewById(R.id.car_park_number_content);
        TextView mCarPark = (TextView) view.findViewById(R.id.car_park_content);
        TextView mCarParkLease = (TextView) view.findViewById(R.id.car_park_lease_content);

        LinearLayout mLayoutCarParkLease = (LinearLayout) view.findViewById(R.id.layout_car_park_lease);

        if (index == 0) {
            mLine.setVisibility(View.GONE);
        } else {
            mLine.setVisibility(View.VISIBLE);
        }
        if (carTo != null) {
            if (StringUtils.isNotBlank(carTo.getCarNo())) {
                mCarNo.setText(carTo.getCarNo());
            } else {
                mCarNo.setText("无");
            }

            if (StringUtils.isNotBlank(carTo.getCarOwner())) {
                mCarMaster.setText(carTo.getCarOwner());
            } else {
                mCarMaster.setText("无");
            }

            if (StringUtils.isNotBlank(carTo.getCarPhone())) {
                mCarPhone.setText(carTo.getCarPhone());
            } else {
                mCarPhone.setText("无");
            }

            if (StringUtils.isNotBlank(carTo.getCarBrand())) {
                mCarBrand.setText(carTo.getCarBrand());
            } else {
                mCarBrand.setText("无");
            }

            if (StringUtils.isNotBlank(carTo.getCarYear())) {
                mCarYear.setText(carTo.getCarYear());
            } else {
                mCarYear.setText("无");
            }

            if (StringUtils.isNotBlank(carTo.getCarModel())) {
                mCarModel.setText(carTo.getCarModel());
            } else {
                mCarModel.setText("无");
            }

            // Only the first place in the list, get(0), is read; any further places on the same
            // car are not shown.
            if (carTo.getCarPlaces() != null && carTo.getCarPlaces().size() > 0) {
                if (carTo.getCarPlaces().get(0) != null) {
                    if (!TextUtils.isEmpty(carTo.getCarPlaces().get(0).getPlaceNo())) {
                        mCarParkNumber.setText(carTo.getCarPlaces().get(0).getPlaceNo());
                    } else {
                        mCarParkNumber.setText("无");
                    }

                    // Place status: 2 bought, 1 leased, 0 temporary parking
                    if (carTo.getCarPlaces().get(0).getPlaceStatus() != null) {
                        // The status is compared through its toString() text against "2", "1" and
                        // "0", so a numeric status and a string status match alike.
                        if (carTo.getCarPlaces().get(0).getPlaceStatus().toString().equals("2")) {
                            mCarPark.setText("购买");
                            mLayoutCarParkLease.setVisibility(View.GONE);
                        } else if (carTo.getCarPlaces().get(0).getPlaceStatus().toString().equals("1")) {
                            mCarPark.setText("租赁");
                            // Only a leased place shows the lease row, filled with the end date or
                            // with the placeholder when the end date is blank.
                            mLayoutCarParkLease.setVisibility(View.VISIBLE);

                            if (StringUtils.isNotBlank(carTo.getCarPlaces().get(0).getEndDate())) {
                                mCarParkLease.setText(carTo.getCarPlaces().get(0).getEndDate());
                            } else {
                                mCarParkLease.setText("无");
                            }

                        } else if (carTo.getCarPlaces().get(0).getPlaceStatus().toString().equals("0")) {
                            mCarPark.setText("临停");
                            mLayoutCarParkLease.setVisibility(View.GONE);
                        } else {
                            mCarPark.setText("无");
                            mLayoutCarParkLease.setVisibility(View.GONE);
                        }
                    } else {
                        mCarPark.setText("无");
                        mLayoutCarParkLease.setVisibility(View.GONE);
                    }
                } else {
                    mCarParkNumber.setText("无");
                    mCarPark.setText("无");
                }
            } else {
                mCarParkNumber.setText("无");
                mCarPark.setText("无");
            }

        } else {
            mCarNo.setText("无");
            mCarMaster.setText("无");
            mCarPhone.setText("无");
            mCarBrand.setText("无");
            mCarYear.setText("无");
            mCarModel.setText("无");
            mCarParkNumber.setText("无");
            mCarPark.setText("无");
            mCarParkLease.setText("无");
        }
        mCarGroup.addView(view);
        view.setTag(carTo);
        // The car is read back from the tapped view's tag, while the room identifiers come from
        // the held room at tap time.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CarInfoEditActivity.class);
            intent.putExtra("CarTo", (CarTo) v.getTag());
            intent.putExtra("type", 1);
            intent.putExtra("RoomNo", mStewardRoomInfoTo.getRoomNo());
            intent.putExtra("ApartmentSid", mStewardRoomInfoTo.getApartmentSid());
            intent.putExtra("stewardRoomTo", TableManagerActivity.stewardRoomTo);
            startActivityForResult(intent, Constant.RESULT_CAR_EDIT_CONSTANT);
        });
    }

    /**
     * Builds one pet card: labelled lines for name, variety and colour, yes/no lines for
     * credential and vaccines, a strip of thumbnails from the image list, and an edit link that
     * opens AddPetActivity with the pet under the pet-edit request code. The top divider is hidden
     * for index 0.
     */
    private void addPetView(int i, RoomPetTo to) {
        View view = mInflater.inflate(R.layout.item_add_pet, null);
        TextView mTextPetName = (TextView) view.findViewById(R.id.text_pet_name);
        TextView mTextPetCategory = (TextView) view.findViewById(R.id.text_pet_category);
        TextView mTextPetColor = (TextView) view.findViewById(R.id.text_pet_color);
        TextView mTextPetRegister = (TextView) view.findViewById(R.id.text_registration);
        TextView mTextPetVaccine = (TextView) view.findViewById(R.id.text_vaccine);
        LinearLayout mLayoutGroup = (LinearLayout) view.findViewById(R.id.layout_group);
        View line = view.findViewById(R.id.view_line);
        if (i == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        TextView mTextEditPet = (TextView) view.findViewById(R.id.text_edit_pet);
        if (!TextUtils.isEmpty(to.getName())) {
            SpannableString spannableString = new SpannableString("宠物名称：" + to.getName());
            // The span colours only the label: 0 to 5 covers the five-character name label, and
            // the value after it keeps the view's own colour.
            spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextPetName.setText(spannableString);
        } else {
            // With no value the whole text is just the label, so the view's text colour is set
            // directly instead of using a span.
            mTextPetName.setTextColor(0xff333333);
            mTextPetName.setText("宠物名称：");
        }
        if (!TextUtils.isEmpty(to.getVariety())) {
            SpannableString spannableString = new SpannableString("品种：" + to.getVariety());
            // This label has three characters, so the span runs from 0 to 3; the colour line below
            // does the same.
            spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextPetCategory.setText(spannableString);
        } else {
            mTextPetCategory.setTextColor(0xff333333);
            mTextPetCategory.setText("品种：");
        }
        if (!TextUtils.isEmpty(to.getColor())) {
            SpannableString spannableString = new SpannableString("颜色：" + to.getColor());
            spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextPetColor.setText(spannableString);
        } else {
            mTextPetColor.setTextColor(0xff333333);
            mTextPetColor.setText("颜色：");
        }

        SpannableString spannableString;
        if (to.isCredential()) {
            spannableString = new SpannableString("是否办理证件：是");
        } else {
            spannableString = new SpannableString("是否办理证件：否");
        }
        // Both yes/no lines share a seven-character label, so the span ends at 7 whichever answer
        // follows.
        spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextPetRegister.setText(spannableString);

        SpannableString spannableString1;
        if (to.isVaccines()) {
            spannableString1 = new SpannableString("是否注射疫苗：是");
        } else {
            spannableString1 = new SpannableString("是否注射疫苗：否");
        }
        spannableString1.setSpan(new ForegroundColorSpan(0xff333333), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextPetVaccine.setText(spannableString1);
        // Cleared before the thumbnails are added, so the strip holds only this pet's images.
        mLayoutGroup.removeAllViews();
        if (!TextUtils.isEmpty(to.getImage())) {
            // Image paths are stored as one string joined by semicolons, so "a.jpg;b.jpg" yields
            // two thumbnails with indices 0 and 1.
            String[] path = to.getImage().split(";");
            // index starts at -1 and is incremented at the top of the loop, so the first path gets
            // 0.
            int index = -1;
            for (String s : path) {
                index++;
                ShapedImageView shapedImageView = new ShapedImageView(getThisContext());
                shapedImageView.setmRadius(AndTools.dp2px(getThisContext(), 4));
                shapedImageView.setmShapeMode(ShapedImageView.SHAPE_MODE_ROUND_RECT);
                shapedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each path is resolved through MainApplication.getImagePath before loading, with
                // the shared default picture passed as the display option.
                mImageLoader.displayImage(MainApplication.getImagePath(s), new ImageViewAware(shapedImageView, false), MainApplication.mPictureDefault);
                shapedImageView.setLayoutParams(getLayoutParams());
                mLayoutGroup.addView(shapedImageView);
                // Each thumbnail stores its own position and the full joined path string, so the
                // viewer receives the whole set along with which image was tapped.
                shapedImageView.setTag(R.id.tag_first, index);
                shapedImageView.setTag(R.id.tag_second, to.getImage());
                shapedImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getThisContext(), PictureShowActivity.class);
                        intent.putExtra("index", (int) view.getTag(R.id.tag_first));
                        intent.putExtra("path", (String) view.getTag(R.id.tag_second));
                        startActivity(intent);
                    }
                });
            }
        }
        mPetGroup.addView(view);

        // The pet rides on the edit link's tag, and the click handler reads it back from the
        // tapped view.
        mTextEditPet.setTag(to);

        mTextEditPet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getThisContext(), AddPetActivity.class);
                intent.putExtra("RoomPetTo", (RoomPetTo) view.getTag());
                intent.putExtra("stewardRoomTo", TableManagerActivity.stewardRoomTo);
                startActivityForResult(intent, Constant.RESULT_PET_EDIT_CONSTANT);
            }
        });
    }
}
