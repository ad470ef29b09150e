/*
 * Shows a QR code for paying the selected property bills and keeps asking the server whether the
 * order has been paid. On create, it reads the bill ids, room number, invoice info and pay type
 * from the intent. It then sends one order request, and the pay type decides which kind. The reply
 * supplies the amount, the QR image and a trade number. That trade number is shared state: a timer
 * waits, checkPay asks about it, and any answer other than paid, or a failed request, starts the
 * timer again. Cancelling the timer on back or destroy ends the loop while a wait is pending, and
 * once the screen is finishing, a check's late answer starts no timer.
 */
package com.mivilia.home.payment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyBillApi;
import com.mivilia.home.GlideApp;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.constant.ConfigField;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.bill.BillInvoiceInfoParam;
import com.mivilia.ihome.module.bill.PropertyBillPayInfoTo;
import com.mivilia.ihome.module.bill.PropertyBillYSPayParam;
import com.mivilia.ihome.module.bill.PropertyBillYSPayTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PayPropertyBillActivity extends BaseActivity {
	private static String TAG = PayPropertyBillActivity.class.getSimpleName();

	@InjectView(R.id.toolbar)
	Toolbar mToolbar;
	@InjectView(R.id.text_title)
	TextView mTextTitle;
	@InjectView(R.id.text_total_money)
	TextView mTextTotalMoney;
	@InjectView(R.id.image_pay_qr_code)
	ImageView imageQrCode;
	@InjectView(R.id.pay_text)
	TextView mPayText;

	/**
	 * Bill ids parsed from a JSON array in the intent; this stays null when the extra is missing
	 * or empty.
	 */
	private List<String> mBillSidsList;
	/**
	 * 必要参数
	 */
	private String mSelectedRoomNo;
	private BillInvoiceInfoParam mInvoiceInfoParam;
	/**
	 * Bank type code from the intent; it picks which order request loaderBillDetail sends and is
	 * also passed on in the request parameters.
	 */
	private String PAY_TYPE;

	/**
	 * Holds only the latest timer; each check replaces it, so cancelling this one stops the
	 * polling chain while it is waiting.
	 */
	private CountDownTimer mCountDownTimer;
	/**
	 * 订单号，用于查询支付状态
	 */
	private String tradeNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_property_bill);
		/**
		 * 注入View
		 */
		ButterKnife.inject(this);
		/**
		 * 初始化View
		 */
		setToolBar();
		initView();
		// Intent fields must be read before initData, because the order request is built from
		// them.
		initIntent();
		initData();


	}

	/**
	 * 设置Toolbar
	 */
	@SuppressLint("RestrictedApi")
	private void setToolBar() {
		mToolbar.setTitle("");
		mTextTitle.setText("物业账单");
		mToolbar.setNavigationIcon(R.drawable.back_ic);
		setSupportActionBar(mToolbar);
		// The action bar is read back after setSupportActionBar and guarded, since
		// getSupportActionBar may return null.
		if (getSupportActionBar() != null){
			getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void initView() {

	}

	private void initIntent() {
		String jsonSids = getIntent().getStringExtra(ConfigField.BILL_SIDS);
		if (!TextUtils.isEmpty(jsonSids)) {
			mBillSidsList = JSON.parseArray(jsonSids, String.class);

		}
		mSelectedRoomNo = getIntent().getStringExtra(ConfigField.SELECT_ROOM_NO);
		mInvoiceInfoParam = (BillInvoiceInfoParam) getIntent().getSerializableExtra(ConfigField.INVOICE_INFO);
		PAY_TYPE = getIntent().getStringExtra("PAY_TYPE");
	}

	private void initData() {
		loaderBillDetail();
	}

	private void checkPay() {
		PropertyBillApi api = ApiClient.create(PropertyBillApi.class);
		api.checkPayYinSheng(tradeNo, new HttpCallback<Integer>(this) {
			@Override
			public void success(Integer result, Response response) {
				// Only a 200 status with result 1 counts as paid and leaves the page; any other
				// result schedules another check, while a non-200 status shows the response and
				// stops polling.
				if (response.getStatus() == 200) {
					if (result == 1) {
						AndTools.showToast(getThisContext(), "订单已被支付");
						onBackPressed();
					} else {
						countDownTimer();
					}
				}else {
					AndTools.showResponse(getThisContext(),response);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				countDownTimer();
				//如果请求失败了，那么还会继续执行查询支付状态的操作
				super.failure(error);
			}
		});
	}

	/**
	 * 倒计时结束后，执行检查操作
	 */
	private void countDownTimer() {
		if (isFinishing()) {
			return;
		}
		/**
		 * countDownInterval 单位是毫秒
		 */
		mCountDownTimer = new CountDownTimer(6 * 1000, 1000) {
			// Ticks are ignored; only the end of the six-second wait matters.
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				Log.d(TAG, "计时器时间5s结束");
				// Each check either leaves the page or starts a new timer, so checks repeat every
				// six seconds plus the request time.
				checkPay();
			}
		};
		mCountDownTimer.start();

	}

	private void loaderBillDetail() {
		PropertyBillApi api = ApiClient.create(PropertyBillApi.class);
		/**
		 * 加载框
		 */
		final CustomDialogFragment dialogFragment = new CustomDialogFragment();
		dialogFragment.show(getSupportFragmentManager(), "");
		/**
		 * 请求参数
		 */
		PropertyBillYSPayParam param = new PropertyBillYSPayParam();
		param.setRoomNo(mSelectedRoomNo);
		// Apartment and user sids come from helpers inherited from BaseActivity, not from the
		// intent.
		param.setApartmentSid(mHelper.getSid());
		param.setUserSid(mUserHelper.getSid());

		param.setInvoiceInfoParam(mInvoiceInfoParam);
		param.setBillSids(mBillSidsList);
        param.setBankTypeCode(PAY_TYPE);
        /**
         * 微信扫码支付请求
         */
		if (PAY_TYPE.equals("1902000")){
		    mPayText.setText("请用微信扫描该二维码付款");
            api.addOrders(param, new HttpCallback<PropertyBillPayInfoTo>(this) {
                @Override
                public void success(PropertyBillPayInfoTo data, Response response) {
                    // The loading dialog is dismissed first on every outcome; allowing state loss
                    // avoids an exception if the reply arrives after the activity state is saved.
                    dialogFragment.dismissAllowingStateLoss();
                    if (response.getStatus() == 200) {
                        // The trade number is stored before the timer starts, because checkPay
                        // reads it when the timer ends.
                        tradeNo = data.getTradeNo();
                        countDownTimer();
                        Base64(data);
                    } else {
                        AndTools.showResponse(getThisContext(), response);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dialogFragment.dismissAllowingStateLoss();
                    super.failure(error);
                }
            });
        }  /**
         * 支付宝扫码支付请求
         */else if (PAY_TYPE.equals("1903000")){
		    mPayText.setText("请用支付宝扫描该二维码付款");
		    api.alipayQRYinSheng(param, new HttpCallback<PropertyBillYSPayTo>(this) {
                @Override
                public void success(PropertyBillYSPayTo propertyBillYSPayTo, Response response) {
                    dialogFragment.dismissAllowingStateLoss();

                    if(response.getStatus()==200){
                        // This reply names the trade number outTradeNo; it feeds the same polling
                        // loop as the other branch.
                        tradeNo=propertyBillYSPayTo.getOutTradeNo();
                        countDownTimer();
                        upDateData(propertyBillYSPayTo);
                    }else {
                        AndTools.showResponse(getThisContext(), response);
                    }
                }
                @Override
                public void failure(RetrofitError error) {
                    dialogFragment.dismissAllowingStateLoss();
                    super.failure(error);
                }
            });
        }

	}
    /**
     * 更新界面数据
     */
    private void upDateData(PropertyBillYSPayTo data) {
        //设置总金额
        SpannableString spanMoney = new SpannableString("￥" + data.getTotalAmount());
        // The last two characters are drawn at 12sp and the rest at 29sp; for example, if the
        // amount renders as 128.00, then "￥128." is large and "00" is small.
        spanMoney.setSpan(new AbsoluteSizeSpan(29, true), 0, spanMoney.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanMoney.setSpan(new AbsoluteSizeSpan(12, true), spanMoney.length() - 2, spanMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextTotalMoney.setText(spanMoney);

        // Here the QR code arrives as an image URL, which Glide loads, crops to the view and
        // caches on disk.
        GlideApp.with(getThisContext()).load(data.getQrCodeUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageQrCode);
    }

    /**
     * 微信扫码支付更新ui
     */
    private void Base64(PropertyBillPayInfoTo data) {
            //设置总金额
            SpannableString spanMoney = new SpannableString("￥" + data.getMoney());
            spanMoney.setSpan(new AbsoluteSizeSpan(29, true), 0, spanMoney.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanMoney.setSpan(new AbsoluteSizeSpan(12, true), spanMoney.length() - 2, spanMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTotalMoney.setText(spanMoney);

            // In this reply the QR image arrives as Base64 text; it is decoded to bytes and then
            // to a Bitmap shown directly in the view.
            byte[] decodedString = Base64.decode(data.getQrData(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            imageQrCode.setImageBitmap(decodedByte);


    }

    @Override
	protected void onDestroy() {
		/**
		 * 不管怎么样，将其释放掉
		 */
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			//返回箭头
			case android.R.id.home:
				// The toolbar arrow goes through onBackPressed, so the timer is cancelled and the
				// result is set.
				onBackPressed();
				break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		// RESULT_OK is returned whether or not the order was paid.
		setResult(RESULT_OK);
		finish();
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is routed to onBackPressed for the same timer cancel and result.
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
