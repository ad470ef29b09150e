/*
 * Shows one room's details for a steward: apartment, occupancy status, dates, area, fee, family
 * members, vehicles, the older/baby/pet flags and a remark. All of it is read from the
 * StewardRoomInfoTo passed to setData, which must happen before the view is created. onCreateView
 * binds the widgets through findById, then runs initData, which renders the object and builds the
 * member and car rows with addMemberView and addCarView. Adding or editing members, cars and the
 * remark happens in other activities started with startActivityForResult; onActivityResult patches
 * the same room object in place and redraws the affected rows. Tapping any switch sends all three
 * flags to the server.
 */
package com.mivilia.home.steward.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CarApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.steward.AddNoteActivity;
import com.mivilia.home.steward.BasicInfoEditActivity;
import com.mivilia.home.steward.CarInfoEditActivity;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.home.vehicle.adapter.VehicleBrandAreaAdapter;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarFindParam;
import com.mivilia.ihome.module.car.CarPlaceTo;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.ihome.module.room.RoomInfoParam;
import com.mivilia.ihome.module.room.RoomMemberTo;
import com.mivilia.ihome.module.room.StewardRoomInfoTo;
import com.mivilia.library.utils.ConfigUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BasicInformationFragment extends BaseFragment implements OnClickListener {

	/**
	 * Shared model for every method here. initData renders nothing while it is null, but the click
	 * and result handlers read it without a check, so they rely on setData having supplied a room.
	 */
	private StewardRoomInfoTo mStewardRoomInfoTo = null; // 房间对象

	private TextView mApartName;
	private TextView mHouseStatus;
	private TextView mDeliveryTime;
	private TextView mLiveTime;
	private TextView mHouseArea;
	private TextView mPropertyFee;
	private LinearLayout mFamilyGroup;
	private LinearLayout mCarGroup;
	private SwitchButton switchButton01, switchButton02, switchButton03;
	private TextView mRemark;

	/**
	 * Mirrors of the three switches as 0/1. initData sets them from the room, and updateRoomInfo
	 * recomputes them from the switches before sending.
	 */
	private int petTag = 0;
	private int babyTag = 0;
	private int olderTag = 0;

	public void setData(StewardRoomInfoTo stewardRoomInfoTo) {
		this.mStewardRoomInfoTo = stewardRoomInfoTo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View mRootView = inflater.inflate(R.layout.fragment_basic_info, container, false);
		findById(mRootView);
		// onCreateView already runs on the UI thread, so runOnUiThread executes initData at once,
		// after findById has filled the view fields and before the root view is returned.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initData();
			}
		});
		return mRootView;
	}

	private void findById(View view) {

		TextView mAddMember = (TextView) view.findViewById(R.id.add_member);
		// setPaintFlags replaces the existing flags, so anti-aliasing is passed together with the
		// underline to keep text smoothing.
		mAddMember.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mAddMember.setOnClickListener(this);

		TextView mAddVehicle = (TextView) view.findViewById(R.id.add_vehicle);
		mAddVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mAddVehicle.setOnClickListener(this);

		view.findViewById(R.id.add_note).setOnClickListener(this);
		mApartName = (TextView) view.findViewById(R.id.apartment_name);
		mHouseStatus = (TextView) view.findViewById(R.id.house_state);
		mDeliveryTime = (TextView) view.findViewById(R.id.delivery_time);
		mLiveTime = (TextView) view.findViewById(R.id.live_time);
		mHouseArea = (TextView) view.findViewById(R.id.house_area);
		mPropertyFee = (TextView) view.findViewById(R.id.property_fee);
		mFamilyGroup = (LinearLayout) view.findViewById(R.id.family_group);
		mCarGroup = (LinearLayout) view.findViewById(R.id.car_group);
		switchButton01 = (SwitchButton) view.findViewById(R.id.switchButton01);
		switchButton02 = (SwitchButton) view.findViewById(R.id.switchButton02);
		switchButton03 = (SwitchButton) view.findViewById(R.id.switchButton03);
		// Click listeners rather than checked-change listeners, so the setChecked calls in
		// initData do not trigger a server update; only a user tap does.
		switchButton01.setOnClickListener(this);
		switchButton02.setOnClickListener(this);
		switchButton03.setOnClickListener(this);
		mRemark = (TextView) view.findViewById(R.id.remark);
	}

	/**
	 * 更新当前房间信息
	 */

	private void initData() {
		if (mStewardRoomInfoTo != null) {
			mApartName.setText(mStewardRoomInfoTo.getApartmentName());
			// Status codes map as 0 vacant, 1 owner-occupied, 2 rented. Any other value leaves the
			// layout's existing text.
			if (mStewardRoomInfoTo.getRoomStatus() == 0) {
				mHouseStatus.setText("空置");
			} else if (mStewardRoomInfoTo.getRoomStatus() == 1) {
				mHouseStatus.setText("自住");
			} else if (mStewardRoomInfoTo.getRoomStatus() == 2) {
				mHouseStatus.setText("出租");
			}
			// Empty dates keep whatever text the layout provides instead of showing a blank.
			if (!TextUtils.isEmpty(mStewardRoomInfoTo.getJoinDate())) {
				mDeliveryTime.setText(mStewardRoomInfoTo.getJoinDate());
			}
			if (!TextUtils.isEmpty(mStewardRoomInfoTo.getStartDate())) {
				mLiveTime.setText(mStewardRoomInfoTo.getStartDate());
			}
			// The unit is appended to the raw value, e.g. 89.5 becomes "89.5m²"; the fee likewise
			// gets a per-month yuan suffix.
			mHouseArea.setText(mStewardRoomInfoTo.getRoomArea() + "m²");
			mPropertyFee.setText(mStewardRoomInfoTo.getUnitPrice() + "元/月");
			if (mStewardRoomInfoTo.getFamilies() != null) {
				// The group is cleared first so a repeated initData does not duplicate rows. The
				// loop index is passed so only the first row hides its divider.
				mFamilyGroup.removeAllViews();
				for (int i = 0; i < mStewardRoomInfoTo.getFamilies().size(); i++) {
					// 添加家庭成员view
					addMemberView(i, mStewardRoomInfoTo.getFamilies().get(i));
				}
			}
			if (mStewardRoomInfoTo.getCarToList() != null) {
				mCarGroup.removeAllViews();
				for (int i = 0; i < mStewardRoomInfoTo.getCarToList().size(); i++) {
					// 添加车辆信息
					addCarView(i, mStewardRoomInfoTo.getCarToList().get(i));
				}
			}
			// Only 0 and 1 are recognised; any other tag value leaves both the switch and the
			// mirror field as they were.
			if (mStewardRoomInfoTo.getOlderTag() == 0) {
				olderTag = 0;
				switchButton01.setChecked(false);
			} else if (mStewardRoomInfoTo.getOlderTag() == 1) {
				olderTag = 1;
				switchButton01.setChecked(true);
			}
			if (mStewardRoomInfoTo.getBabyTag() == 0) {
				switchButton02.setChecked(false);
				babyTag = 0;
			} else if (mStewardRoomInfoTo.getBabyTag() == 1) {
				babyTag = 1;
				switchButton02.setChecked(true);
			}
			if (mStewardRoomInfoTo.getPetTag() == 0) {
				petTag = 0;
				switchButton03.setChecked(false);
			} else if (mStewardRoomInfoTo.getPetTag() == 1) {
				petTag = 1;
				switchButton03.setChecked(true);
			}
			if (!TextUtils.isEmpty(mStewardRoomInfoTo.getRemark())) {
				mRemark.setText(mStewardRoomInfoTo.getRemark());
			}
		}
	}

	/**
	 * 获取停车场位
	 */
	private String getCarPlaceNo(List<CarPlaceTo> places) {
		// Joins place numbers with commas, then cuts the trailing comma. For "A12" and "B3", mStr
		// is "A12,B3," and the result is "A12,B3". A null or empty list gives "".
		String sCarPlaceNo = "";
		if (places != null && places.size() > 0) {
			String mStr = "";
			for (CarPlaceTo carPlaceTo : places) {
				mStr += carPlaceTo.getPlaceNo() + ",";
			}
			sCarPlaceNo = mStr.substring(0, mStr.length() - 1);
		}
		return sCarPlaceNo;
	}

	/**
	 * 获取app安装信息
	 */
	private String getMemberApp(int memberApp) {
		// Maps 0 to "no" (否) and 1 to "yes" (是); any other value yields an empty string.
		String mApp = "";
		if (memberApp == 0) {
			mApp = "否";
		} else if (memberApp == 1) {
			mApp = "是";
		}
		return mApp;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_member:
			// The member editor gets the room and apartment ids; its new member comes back under
			// RESULT_CONSTANT.
			Intent intent = new Intent(getActivity(), BasicInfoEditActivity.class);
			intent.putExtra("RoomSid", mStewardRoomInfoTo.getRoomSid());
			intent.putExtra("ApartmentSid", mStewardRoomInfoTo.getApartmentSid());
			startActivityForResult(intent, Constant.RESULT_CONSTANT);
			break;
		case R.id.add_vehicle:
			selectCarDialog();
			break;
		// Each switch sends the current state of all three flags, not just its own.
		case R.id.switchButton01:
			updateRoomInfo();
			break;
		case R.id.switchButton02:
			updateRoomInfo();
			break;
		case R.id.switchButton03:
			updateRoomInfo();
			break;
		case R.id.add_note:
			Intent intent1 = new Intent(getActivity(), AddNoteActivity.class);
			intent1.putExtra("RoomSid", mStewardRoomInfoTo.getRoomSid());
			// The remark shown now is passed in so the editor starts from it; the edited text
			// returns under RESULT_REMARK_EDIT_CONSTANT.
			intent1.putExtra("Remark", mRemark.getText().toString());
			startActivityForResult(intent1, Constant.RESULT_REMARK_EDIT_CONSTANT);
			break;
		default:
			break;
		}
	}

	/**
	 * 添加车辆信息弹框
	 */
	private void selectCarDialog() {
		final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_select_car, R.style.myDialogTheme);
		RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.layout);
		final TextView mLicenseLeft = (TextView) dialog.findViewById(R.id.license_left);
		final TextView mLicenseRight = (TextView) dialog.findViewById(R.id.license_right);
		Button mBtnFind = (Button) dialog.findViewById(R.id.btn_find);
		// The plate prefix is prefilled with the last one chosen in showCarBelonging, which stores
		// it under "position".
		String sStr = ConfigUtil.getString(sp, "position", "");
		if (!TextUtils.isEmpty(sStr)) {
			mLicenseLeft.setText(sStr);
		}

		// Back and outside-touch cancelling are switched off below, so tapping this outer layout
		// or completing a lookup are the only ways to close the dialog.
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		mLicenseLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showCarBelonging(mLicenseLeft);
			}
		});

		mBtnFind.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed part must be at least 6 characters after trimming. "A1234" is rejected
				// with a toast; "A12345" passes.
				if (TextUtils.isEmpty(mLicenseRight.getText()) || mLicenseRight.getText().toString().trim().length() < 6) {
					Toast.makeText(getActivity(), "请输入正确的车牌", Toast.LENGTH_LONG).show();
				} else {
					// The full plate is the prefix plus the trimmed, upper-cased input, e.g. "京"
					// and " ab12c3" give "京AB12C3".
					String sCarNo = mLicenseLeft.getText().toString() + mLicenseRight.getText().toString().trim().toUpperCase();
					findCarInformation(sCarNo);
					// The dialog closes as soon as the request is sent; the lookup result arrives
					// later in the callback.
					dialog.dismiss();
				}
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 查询车辆信息
	 */
	private void findCarInformation(String carNo) {
		// Looks up the plate for the current user. A success code of 0 opens the car editor with
		// the returned CarTo, and its result comes back under RESULT_CAR_CONSTANT. Any other code
		// shows the server's message.
		CarApi api = ApiClient.create(CarApi.class);
		CarFindParam findParam = new CarFindParam();
		findParam.setUserSid(mUserHelper.getSid());
		findParam.setCarNo(carNo);
		api.findCar(findParam, new HttpCallback<MessageTo<CarTo>>(getActivity()) {
			@Override
			public void success(MessageTo<CarTo> msg, Response response) {
				if (msg.getSuccess() == 0) {
					Intent intent = new Intent(getThisContext(), CarInfoEditActivity.class);
					intent.putExtra("RoomNo", mStewardRoomInfoTo.getRoomNo());
					intent.putExtra("ApartmentSid", mStewardRoomInfoTo.getApartmentSid());
					intent.putExtra("CarTo", msg.getData());
					startActivityForResult(intent, Constant.RESULT_CAR_CONSTANT);
				} else {
					Toast.makeText(getThisContext(), msg.getMessage(), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// Failures are left entirely to HttpCallback's default handling.
				super.failure(error);
			}
		});
	}

	/**
	 * 车牌号前缀选择
	 */
	private void showCarBelonging(final TextView textView) {
		// Shows a list of 31 one-character plate prefixes. Picking one writes it into the given
		// TextView and stores it for the next plate dialog.
		final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_license_left, R.style.myDialogTheme);
		TextView mLicenseCancel = (TextView) dialog.findViewById(R.id.license_cancel);
		ListView stickyList = (ListView) dialog.findViewById(R.id.list);
		stickyList.setItemsCanFocus(true);
		mLicenseCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		final List<String> list = new ArrayList<String>();
		list.add("京");
		list.add("沪");
		list.add("津");
		list.add("渝");
		list.add("冀");
		list.add("晋");
		list.add("蒙");
		list.add("辽");
		list.add("吉");
		list.add("黑");
		list.add("苏");
		list.add("浙");
		list.add("皖");
		list.add("闽");
		list.add("赣");
		list.add("鲁");
		list.add("豫");
		list.add("鄂");
		list.add("湘");
		list.add("粤");
		list.add("桂");
		list.add("琼");
		list.add("川");
		list.add("贵");
		list.add("云");
		list.add("藏");
		list.add("陕");
		list.add("甘");
		list.add("青");
		list.add("宁");
		list.add("新");

		VehicleBrandAreaAdapter mAdapter = new VehicleBrandAreaAdapter(getThisContext());
		mAdapter.setList(list);
		stickyList.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		stickyList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes this same list that was handed to the adapter, so
				// both must keep the same order.
				String sString = list.get(position);
				ConfigUtil.saveString(sp, "position", sString);
				textView.setText(sString);
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.show();

	}

	/**
	 * 更新房间信息(老人、婴儿、宠物标记)
	 */
	private void updateRoomInfo() {
		// Builds the request from the switches' checked state at the time of the tap and sends all
		// three flags together with the room and user ids.
		RoomApi api = ApiClient.create(RoomApi.class);
		final RoomInfoParam param = new RoomInfoParam();
		param.setRoomSid(mStewardRoomInfoTo.getRoomSid());
		param.setUserSid(mUserHelper.getSid());
		olderTag = switchButton01.isChecked() ? 1 : 0;
		babyTag = switchButton02.isChecked() ? 1 : 0;
		petTag = switchButton03.isChecked() ? 1 : 0;
		param.setBabyTag(babyTag);
		param.setPetTag(petTag);
		param.setOlderTag(olderTag);
		api.updateRoomInfo(param, new HttpCallback<MessageTo<StewardRoomInfoTo>>(getActivity()) {
			@Override
			public void success(MessageTo<StewardRoomInfoTo> msg, Response response) {
				// A null message is ignored, and a nonzero success code only shows the server
				// message. The switches keep their new state in either case.
				if (msg != null) {
					if (msg.getSuccess() != 0) {
						Toast.makeText(getActivity(), msg.getMessage(), Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				super.failure(error);
			}

		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK returns are handled; cancelled screens change nothing. super is called
		// afterwards for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case Constant.RESULT_CONSTANT:
				// The new member is appended to the room's list, which is created if absent. Its
				// row index is the current child count, so it shows a divider unless the group was
				// empty.
				RoomMemberTo memberTo = (RoomMemberTo) data.getSerializableExtra("RoomMemberTo");
				if (mStewardRoomInfoTo.getFamilies() != null) {
					mStewardRoomInfoTo.getFamilies().add(memberTo);
				} else {
					List<RoomMemberTo> list = new ArrayList<RoomMemberTo>();
					list.add(memberTo);
					mStewardRoomInfoTo.setFamilies(list);
				}
				int childCount = mFamilyGroup.getChildCount();
				// 添加家庭成员view
				addMemberView(childCount, memberTo);
				break;
			case Constant.RESULT_CAR_CONSTANT:
				// Same pattern as for members: append to the car list, creating it if null, then
				// add a single row instead of rebuilding.
				CarTo carTo = (CarTo) data.getSerializableExtra("CarTo");
				if (mStewardRoomInfoTo.getCarToList() != null) {
					mStewardRoomInfoTo.getCarToList().add(carTo);
				} else {
					List<CarTo> list = new ArrayList<CarTo>();
					list.add(carTo);
					mStewardRoomInfoTo.setCarToList(list);
				}
				int childCount2 = mCarGroup.getChildCount();
				// 添加车辆信息view
				addCarView(childCount2, carTo);
				break;
			case Constant.RESULT_EDIT_CONSTANT:
				// A non-empty memberSid means the editor deleted that member; otherwise the edited
				// fields are copied onto the list entry with the same sid. This request is started
				// only from an existing row, and rows exist only for members in the list.
				RoomMemberTo memberTo2 = (RoomMemberTo) data.getSerializableExtra("RoomMemberTo");
				String memberSid = data.getStringExtra("memberSid");
				if (!TextUtils.isEmpty(memberSid)) {
					// 删除家庭成员
					for (Iterator<RoomMemberTo> iterator = mStewardRoomInfoTo.getFamilies().iterator(); iterator.hasNext();) {
						RoomMemberTo memberTo2_1 = iterator.next();
						if (TextUtils.equals(memberTo2_1.getMemberSid(), memberSid)) {
							iterator.remove();
							break;
						}
					}
				} else {
					for (RoomMemberTo to : mStewardRoomInfoTo.getFamilies()) {
						if (TextUtils.equals(to.getMemberSid(), memberTo2.getMemberSid())) {
							to.setBirthdayFlag(memberTo2.getBirthdayFlag());
							to.setMemberName(memberTo2.getMemberName());
							to.setMemberBirthday(memberTo2.getMemberBirthday());
							to.setMemberPhone(memberTo2.getMemberPhone());
							to.setMemberTitle(memberTo2.getMemberTitle());
							break;
						}
					}
				}
				// 刷新家庭成员view
				mFamilyGroup.removeAllViews();
				for (int i = 0; i < mStewardRoomInfoTo.getFamilies().size(); i++) {
					// 添加家庭成员view
					addMemberView(i, mStewardRoomInfoTo.getFamilies().get(i));
				}
				break;
			case Constant.RESULT_CAR_EDIT_CONSTANT:
				CarTo carTo2 = (CarTo) data.getSerializableExtra("CarTo");
				// A non-empty carNo means delete the car with that plate. Otherwise the model,
				// brand, year and places of the car with a matching plate are overwritten; the
				// plate itself is the match key and is not copied.
				String sCarNo = data.getStringExtra("carNo");
				if (!TextUtils.isEmpty(sCarNo)) {
					// 删除车辆数据
					for (Iterator<CarTo> iterator = mStewardRoomInfoTo.getCarToList().iterator(); iterator.hasNext();) {
						CarTo carTo2_1 = iterator.next();
						if (TextUtils.equals(carTo2_1.getCarNo(), sCarNo)) {
							iterator.remove();
							break;
						}
					}
				} else {
					for (CarTo carTo1 : mStewardRoomInfoTo.getCarToList()) {
						if(TextUtils.equals(carTo1.getCarNo(), carTo2.getCarNo())){
							carTo1.setCarModel(carTo2.getCarModel());
							carTo1.setCarBrand(carTo2.getCarBrand());
							carTo1.setCarYear(carTo2.getCarYear());
							carTo1.setCarPlaces(carTo2.getCarPlaces());
							break;
						}
					}
				}
				// 刷新车辆信息view
				mCarGroup.removeAllViews();
				for (int i = 0; i < mStewardRoomInfoTo.getCarToList().size(); i++) {
					// 添加车辆信息view
					addCarView(i, mStewardRoomInfoTo.getCarToList().get(i));
				}
				break;
			case Constant.RESULT_REMARK_EDIT_CONSTANT:
				// An empty returned remark leaves the displayed text unchanged.
				String sRemark = data.getStringExtra("content");
				// 更新备注信息
				if(!TextUtils.isEmpty(sRemark)){
					mRemark.setText(sRemark);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 添加家庭成员View
	 */
	private void addMemberView(int index, RoomMemberTo memberTo) {
		// Inflated without a parent and appended to the end of mFamilyGroup. A null member still
		// yields a blank, clickable row.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_family_card, null);
		View mLine = view.findViewById(R.id.line);
		TextView mMemberName = (TextView) view.findViewById(R.id.user_name);
		TextView mMemberBirthDay = (TextView) view.findViewById(R.id.birth_date);
		TextView mMemberRole = (TextView) view.findViewById(R.id.member_role);
		TextView mMemberPhone = (TextView) view.findViewById(R.id.member_phone);
		TextView mMemberApp = (TextView) view.findViewById(R.id.app_install);
		if (index == 0) {
			mLine.setVisibility(View.GONE);
		} else {
			mLine.setVisibility(View.VISIBLE);
		}
		if (memberTo != null) {
			mMemberName.setText(memberTo.getMemberName());
			mMemberRole.setText(memberTo.getMemberTitle());
			mMemberPhone.setText(memberTo.getMemberPhone());
			mMemberBirthDay.setText(memberTo.getMemberBirthday());
			mMemberApp.setText(getMemberApp(memberTo.getMemberApp()));
		}
		mFamilyGroup.addView(view);
		// The tag holds the member object itself, so a click sends the same instance that
		// onActivityResult later matches by sid; type 1 opens the editor for editing rather than
		// adding.
		view.setTag(memberTo);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), BasicInfoEditActivity.class);
				intent.putExtra("RoomMemberTo", (RoomMemberTo) v.getTag());
				intent.putExtra("type", 1);
				startActivityForResult(intent, Constant.RESULT_EDIT_CONSTANT);
			}
		});
	}

	/**
	 * 添加车辆信息View
	 */
	private void addCarView(int index, CarTo carTo) {
		// Built like a member row, appended to mCarGroup, with a divider hidden only at index 0
		// and places joined by getCarPlaceNo.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_car_info, null);
		View mLine = view.findViewById(R.id.line);
		TextView mCarNo = (TextView) view.findViewById(R.id.car_no);
		TextView mCarBrand = (TextView) view.findViewById(R.id.car_brand);
		TextView mCarModel = (TextView) view.findViewById(R.id.car_model);
		TextView mCarYear = (TextView) view.findViewById(R.id.car_year);
		TextView mCarPlaceNo = (TextView) view.findViewById(R.id.car_place_no);
		ImageButton button = (ImageButton) view.findViewById(R.id.btn_edit_car);
		if (index == 0) {
			mLine.setVisibility(View.GONE);
		} else {
			mLine.setVisibility(View.VISIBLE);
		}
		if (carTo != null) {
			mCarNo.setText(carTo.getCarNo());
			mCarBrand.setText(carTo.getCarBrand());
			mCarModel.setText(carTo.getCarModel());
			mCarYear.setText(carTo.getCarYear());
			mCarPlaceNo.setText(getCarPlaceNo(carTo.getCarPlaces()));
		}
		mCarGroup.addView(view);
		view.setTag(carTo);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The car editor opens in edit mode with the tagged CarTo and the room number and
				// apartment id; its result returns under RESULT_CAR_EDIT_CONSTANT.
				Intent intent = new Intent(getActivity(), CarInfoEditActivity.class);
				intent.putExtra("CarTo", (CarTo) v.getTag());
				intent.putExtra("type", 1);
				intent.putExtra("RoomNo", mStewardRoomInfoTo.getRoomNo());
				intent.putExtra("ApartmentSid", mStewardRoomInfoTo.getApartmentSid());
				startActivityForResult(intent, Constant.RESULT_CAR_EDIT_CONSTANT);
			}
		});
	}

}
