/*
 * Lets the user narrow a list of assets by category and by keyword. The assets arrive as a JSON
 * array in the launching intent, and the category buttons are built from a server dictionary.
 * onCreate binds the views, parses the intent, starts the asynchronous category request and wires
 * up the adapter and the text watcher. Category clicks and text changes both rebuild mAssetsToList
 * from dataList and then notify the adapter. Tapping a row's "more" view hands that asset to
 * AssetRecordActivity and closes this screen.
 */
package com.mivilia.home.asset;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.DictionariesApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.asset.adapter.AssetListAdapter;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemLongClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.assets.AssetsTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AssetSearchActivity extends BaseActivity implements View.OnClickListener, OnItemLongClickListener<AssetsTo> {

	private static String TAG = AssetSearchActivity.class.getSimpleName();
	
	@InjectView(R.id.app_back)
	AppCompatButton mButtonBack;
	@InjectView(R.id.flex_layout)
	FlexboxLayout mFlexboxLayout;
	@InjectView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@InjectView(R.id.app_search)
	AppCompatEditText mCompatEditTextSearch;
	
	/**
	 * Label of the selected category button. It stays empty until a button is clicked and is
	 * compared exactly against each asset's category.
	 */
	private String mEquipmentCategory = "";
	/**
	 * Category buttons keyed by the ids 0, 1, 2 … assigned in updateCategoryLabel, so the click
	 * handler can walk them by index.
	 */
	private SparseArray<AppCompatButton> mSparseArray = new SparseArray<>();
	private AssetListAdapter mAdapter;
	private List<AssetsTo> mAssetsToList = new ArrayList<AssetsTo>();
	/**
	 * Full asset list from the intent. It stays null when the extra is missing or empty, and both
	 * filters then find nothing.
	 */
	private List<AssetsTo> dataList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asset_search);
		// Must run before setToolBar and initData, which use the injected views.
		ButterKnife.inject(this);
		setToolBar();
		initIntent();
		initView();
		loadAssetCategory();
		// initData creates mAdapter, which filterData needs; filterData only runs from category
		// buttons, which appear once the category request succeeds.
		initData();
	}

	private void initIntent() {
		String data = getIntent().getStringExtra("data");
		if (!TextUtils.isEmpty(data)) {
			dataList = JSON.parseArray(data, AssetsTo.class);
		}
	}

	private void loadAssetCategory() {
		DictionariesApi dictionariesApi = ApiClient.create(DictionariesApi.class);
		final CustomDialogFragment dialogFragment = new CustomDialogFragment();
		// The progress dialog stays up until the request succeeds or fails. Both paths dismiss it
		// allowing state loss, so dismissal does not throw if the activity has already saved its
		// state.
		dialogFragment.show(getSupportFragmentManager(), "");
		dictionariesApi.findByDictKey("PROPERTY_ASSETS_CATEGORY", new HttpCallback<List<String>>(this){

			@Override
			public void success(List<String> res, Response response) {
				dialogFragment.dismissAllowingStateLoss();
				// A success callback with a status other than 200 is shown to the user instead of
				// building buttons.
				if (response.getStatus() == 200){
					updateCategoryLabel(res);
				}else{
					AndTools.showResponse(AssetSearchActivity.this.getThisContext(), response);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dialogFragment.dismissAllowingStateLoss();
				super.failure(error);
			}
		});
	}

	private void updateCategoryLabel(List<String> data) {
		// A null or empty dictionary shows a toast and leaves the flex layout without buttons.
		if (data == null || data.size() == 0){
			AndTools.showToast(AssetSearchActivity.this, "后台未配置");
			return;
		}
		// One params object, 70×35 dp with an 8 dp left margin and 4 dp top and bottom margins, is
		// shared by every button.
		final FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(AndTools.dp2px(AssetSearchActivity.this, 70), AndTools.dp2px(AssetSearchActivity.this, 35));
		params.leftMargin = AndTools.dp2px(AssetSearchActivity.this, 8);
		params.topMargin = AndTools.dp2px(AssetSearchActivity.this, 4);
		params.bottomMargin = AndTools.dp2px(AssetSearchActivity.this, 4);
		// Starts at -1 so the pre-increment below yields ids 0, 1, 2 … For labels ["A","B","C"],
		// the buttons get ids 0, 1 and 2, matching their SparseArray keys.
		int id = -1;
		for (String label : data) {
			AppCompatButton appCompatButton = new AppCompatButton(AssetSearchActivity.this);
			appCompatButton.setText(label);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				appCompatButton.setElevation(0);
			}
			appCompatButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			appCompatButton.setId(++id);
			appCompatButton.setLayoutParams(params);
			appCompatButton.setBackgroundResource(R.drawable.shape_button_gray_bg);
			appCompatButton.setTextColor(0xFF333333);
			mSparseArray.put(id, appCompatButton);
			mFlexboxLayout.addView(appCompatButton);
			appCompatButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Resets every button to the gray style, then highlights only the one whose id
					// matches the clicked view. This relies on the keys being exactly 0 to size-1.
					for (int i = 0; i < mSparseArray.size(); i++) {
						AppCompatButton appCompatButton = mSparseArray.get(i);
						appCompatButton.setBackgroundResource(R.drawable.shape_button_gray_bg);
						appCompatButton.setTextColor(0xFF333333);
						if (view.getId() == appCompatButton.getId()) {
							appCompatButton.setBackgroundResource(R.drawable.round_button);
							appCompatButton.setTextColor(Color.WHITE);
							// Clicking the same button again keeps the category and re-runs the
							// filter; nothing here clears the selection.
							mEquipmentCategory = appCompatButton.getText().toString();
							filterData();
						}
					}
				}
			});
		}
	}
	
	/**
	 * With an empty keyword, it lists every asset of the selected category. Otherwise the asset
	 * must also contain the keyword, ignoring case, in its number, department name or department
	 * pinyin. For keyword "ab", an asset numbered "XAB12" in the selected category matches.
	 */
	private void filterData() {
		String keyWord = mCompatEditTextSearch.getText().toString();
		mAssetsToList.clear();
		if (dataList != null) {
			for (AssetsTo assetsTo : dataList) {
				if (TextUtils.isEmpty(keyWord)) {
					if (TextUtils.equals(assetsTo.getCategory(), mEquipmentCategory)) {
						mAssetsToList.add(assetsTo);
					}
				}else {
					// The isEmpty checks skip null or empty fields before toUpperCase is called on
					// them.
					boolean contains = TextUtils.equals(assetsTo.getCategory(), mEquipmentCategory) && ((!TextUtils
							.isEmpty(assetsTo.getNo()) && assetsTo.getNo().toUpperCase()
							.contains(keyWord.toUpperCase()))
							|| (!TextUtils.isEmpty(assetsTo.getDeptName()) && assetsTo.getDeptName().toUpperCase()
							.contains(keyWord.toUpperCase())) || (!TextUtils
							.isEmpty(assetsTo.getDeptNamePinyin()) && assetsTo.getDeptNamePinyin().toUpperCase()
							.contains(keyWord.toUpperCase())));
					if (contains) {
						mAssetsToList.add(assetsTo);
					}
				}
			}
		}
		mAdapter.notifyDataSetChanged();
	}
	
	private void initView() {
		
	}

	private void initData() {
		mAdapter = new AssetListAdapter(this);
		// The adapter shows mAssetsToList, which both filters clear and refill before calling
		// notifyDataSetChanged.
		mAdapter.setList(mAssetsToList);
		mAdapter.setOnItemClickListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);
		mCompatEditTextSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mAssetsToList.clear();
				if (dataList == null || dataList.size() == 0){
					AndTools.showToast(getThisContext(), "暂无数据");
					return;
				}
				// Clearing the box empties the results even when a category is selected, whereas
				// filterData then lists the whole category.
				if (TextUtils.isEmpty(s)){
					mAssetsToList.clear();
					mAdapter.notifyDataSetChanged();
					mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
				}else {
					for (AssetsTo assetsTo : dataList) {
						// With no category chosen, the keyword alone decides; otherwise the asset
						// must also belong to the selected category.
						if (TextUtils.isEmpty(mEquipmentCategory)){

							boolean contains = ((!TextUtils.isEmpty(assetsTo.getNo()) && assetsTo.getNo()
									.toUpperCase().contains(s.toString().toUpperCase()))
									|| (!TextUtils.isEmpty(assetsTo.getDeptName()) && assetsTo.getDeptName()
									.toUpperCase().contains(s.toString().toUpperCase())) || (!TextUtils
									.isEmpty(assetsTo.getDeptNamePinyin()) && assetsTo.getDeptNamePinyin()
									.toUpperCase().contains(s.toString().toUpperCase())));

							if (contains){
								mAssetsToList.add(assetsTo);
							}
						}else {
							boolean contains = TextUtils.equals(assetsTo.getCategory(), mEquipmentCategory) && ((!TextUtils
									.isEmpty(assetsTo.getNo()) && assetsTo.getNo().toUpperCase()
									.contains(s.toString().toUpperCase()))
									|| (!TextUtils.isEmpty(assetsTo.getDeptName()) && assetsTo.getDeptName()
									.toUpperCase().contains(s.toString().toUpperCase())) || (!TextUtils
									.isEmpty(assetsTo.getDeptNamePinyin()) && assetsTo.getDeptNamePinyin()
									.toUpperCase().contains(s.toString().toUpperCase())));
							if (contains){
								mAssetsToList.add(assetsTo);
							}
						}
					}
					// A light gray background appears behind the list only while it has rows.
					if (mAssetsToList.size() > 0){
						mRecyclerView.setBackgroundColor(0xFFEEEFEF);
					}else{
						mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
					}
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void setToolBar() {
		mButtonBack.setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		// Hides the soft keyboard for the focused view before leaving.
		if (getCurrentFocus() != null){
			AndTools.hideKeyboard(AssetSearchActivity.this, getCurrentFocus());
		}
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.app_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key and routes it through onBackPressed so the keyboard is hidden
		// first.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called by the adapter when a row's "more" view is tapped. It opens the record screen with
	 * the asset as the "AssetsTo" extra, then finishes, so this screen leaves the back stack. A
	 * null asset is ignored.
	 */
	@Override public void onItemLongClick(AssetsTo data) {
		if (data != null){
			Intent intent = new Intent(AssetSearchActivity.this, AssetRecordActivity.class);
			intent.putExtra("AssetsTo", data);
			startActivity(intent);
			finish();
		}
	}
}
