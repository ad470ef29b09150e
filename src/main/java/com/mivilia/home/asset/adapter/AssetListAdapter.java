/*
 * Adapts asset records to list rows showing name, number, category, purchase date and location,
 * each detail prefixed by a label. Binding builds a SpannableString for each detail and colors its
 * label dark gray. A row's "more" view stores its asset as a tag and passes it to the registered
 * listener when tapped.
 */
package com.mivilia.home.asset.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemLongClickListener;
import com.mivilia.ihome.module.assets.AssetsTo;
import com.mivilia.library.utils.DateUtil;

public class AssetListAdapter extends BaseRecycleViewAdapter<AssetsTo, AssetListAdapter.AssetListViewHolder> {

	private LayoutInflater mInflater;
	private OnItemLongClickListener<AssetsTo> mOnItemClickListener;

	/**
	 * Keeps an inflater from the given context for creating rows.
	 */
	public AssetListAdapter(Context context) {
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public OnItemLongClickListener<AssetsTo> getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemLongClickListener<AssetsTo> onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.list_item_asset, null);
		return new AssetListViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AssetListViewHolder viewHolder = (AssetListViewHolder) holder;
		AssetsTo assetsTo = mList.get(position);
		viewHolder.mTextAssetName.setText(assetsTo.getName());
		SpannableString ss;
		// A missing value leaves only the label.
		if (!TextUtils.isEmpty(assetsTo.getNo())){
			ss = new SpannableString("资产编号：" + assetsTo.getNo());
		}else{
			ss = new SpannableString("资产编号：");
		}
		// Every label is five characters long, such as "资产编号：", so the span from 0 to 5 colors
		// exactly the label and the value keeps the text view's own color.
		ss.setSpan(new ForegroundColorSpan(0xFF333333), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.mTextAssetNo.setText(ss);
		
		if (!TextUtils.isEmpty(assetsTo.getCategory())){
			ss = new SpannableString("资产类别：" + assetsTo.getCategory());
		}else{
		ss = new SpannableString("资产类别：");
		}
		ss.setSpan(new ForegroundColorSpan(0xFF333333), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.mTextAssetCategory.setText(ss);
		
		// A null date leaves only the label; otherwise the date is shown as year-month-day.
		if (assetsTo.getPurchaseDate() != null) {
			ss = new SpannableString(
					"购入日期：" + DateUtil.getDateString(assetsTo.getPurchaseDate(), "yyyy-MM-dd"));
		} else {
			ss = new SpannableString("购入日期：");
		}
		ss.setSpan(new ForegroundColorSpan(0xFF333333), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.mTextAssetBuyDate.setText(ss);
		
		// The location is shown in the view bound to text_asset_used_unit.
		if (!TextUtils.isEmpty(assetsTo.getLocation())){
			ss = new SpannableString("放置位置：" + assetsTo.getLocation());
		}else{
		ss = new SpannableString("放置位置：");
		}
		ss.setSpan(new ForegroundColorSpan(0xFF333333), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.mTextAssetUsedUnit.setText(ss);

		// The tag carries this row's asset to the click handler, so a recycled view reports the
		// asset it was last bound to.
		viewHolder.mTextMore.setTag(assetsTo);
		// A plain tap here is reported through onItemLongClick. With no listener set, taps do
		// nothing.
		viewHolder.mTextMore.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				if (mOnItemClickListener != null){
					mOnItemClickListener.onItemLongClick((AssetsTo) view.getTag());
				}
			}
		});
	}

	public class AssetListViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.text_asset_name)
		AppCompatTextView mTextAssetName;
		@InjectView(R.id.text_more)
		AppCompatTextView mTextMore;
		@InjectView(R.id.text_asset_buy_date)
		AppCompatTextView mTextAssetBuyDate;
		@InjectView(R.id.text_asset_no)
		AppCompatTextView mTextAssetNo;
		@InjectView(R.id.text_asset_category)
		AppCompatTextView mTextAssetCategory;
		@InjectView(R.id.text_asset_used_unit)
		AppCompatTextView mTextAssetUsedUnit;

		/**
		 * Binds the six row fields from the item view as soon as the holder is created.
		 */
		public AssetListViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}
}
