/*
 * Adapts the task list to RecyclerView rows: each row is a group layout whose title shows the task
 * name and whose container gets one inflated task item view for the task at that position. The
 * check box's visibility follows the static processing state on ButlerTaskHomeActivity, and its
 * picture follows the task's status field. Taps on the item body go to the OnItemClickListener and
 * taps on the check box go to IMoreChosen. Both listeners are read at tap time, so either one may
 * be set after rows are bound.
 */
package com.mivilia.home.butlerList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.utils.DateUtil;

import java.util.List;

public class ButlerHallScheduleTaskAdapter extends BaseRecycleViewAdapter<TaskTo, ButlerHallScheduleTaskAdapter.ButleHallScheduleTaskViewHolder> {

	private LayoutInflater mInflater;
	private IMoreChosen mIMoreChosen;
	private OnItemClickListener<TaskTo> mOnItemClickListener;

	public IMoreChosen getIMoreChosen() {
		return mIMoreChosen;
	}
	public void setIMoreChosen(IMoreChosen iMoreChosen) {
		this.mIMoreChosen = iMoreChosen;
	}
	public OnItemClickListener<TaskTo> getOnItemClickListener() {return mOnItemClickListener;}
	public void setOnItemClickListener(OnItemClickListener<TaskTo> mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public ButlerHallScheduleTaskAdapter(Context context) {
		super(context);
		this.mContext = context;
		// The cached inflater is used for both the group row and the task item view inflated
		// inside it on every bind.
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent; the RecyclerView attaches the returned view itself.
		View view = mInflater.inflate(R.layout.list_schedule_group, null);
		return new ButleHallScheduleTaskViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		ButleHallScheduleTaskViewHolder view = (ButleHallScheduleTaskViewHolder) holder;
		// mList comes from the base adapter and holds whatever list was passed to setList.
		final List<TaskTo> list = this.mList;
		view.mTextCategoryNames.setText(list.get(position).getTaskName());
		
		// Recycled holders still hold the item view from their previous bind, so without this
		// clear each rebind would stack another item into the group.
		view.mLayoutGroup.removeAllViews();
		
		// The one-element sublist makes the loop run once, for the task at this position, so each
		// group row holds exactly one task item.
		for (final TaskTo taskTo : list.subList(position, position + 1)) {
			View itemView = mInflater.inflate(R.layout.list_item_hall_schedule_task, null);
			
			RelativeLayout mLayoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
			TextView mTextTitle = (TextView) itemView.findViewById(R.id.text_title);
			TextView mTextEndDate = (TextView) itemView.findViewById(R.id.text_end_date);
			TextView mTextOriginFrom = (TextView) itemView.findViewById(R.id.text_origin_from);
			final ImageView btnChecked = (ImageView) itemView.findViewById(R.id.btn_check);
			
			mTextTitle.setText(taskTo.getTaskName());
			
			// State 1 shows the check box and states 2 and 3 hide it; any other value keeps the
			// layout's own visibility, since the item view is freshly inflated each bind.
			if (ButlerTaskHomeActivity.mProcessingSing == 1) {
				btnChecked.setVisibility(View.VISIBLE);
			}else if (ButlerTaskHomeActivity.mProcessingSing == 2) {
				btnChecked.setVisibility(View.GONE);
			}else if (ButlerTaskHomeActivity.mProcessingSing == 3) {
				btnChecked.setVisibility(View.GONE);
			}
			
			if (taskTo.getTaskStatus() == 0) {//0未选中，默认，1已选中
				btnChecked.setBackgroundResource(R.drawable.btn_empty);
			}else {
				btnChecked.setBackgroundResource(R.drawable.btn_chosen);
			}
			
			//无论结束日期是否为null,均设定
			mTextEndDate.setText("到期日：" + DateUtil.getDateString(taskTo.getEndDate(), "yyyy-MM-dd"));
			
			SpannableString spanStr = new SpannableString("来自  " + taskTo.getApartmentName());
			// Greys only the first two characters, the prefix, leaving the two spaces and the
			// apartment name in the default colour.
			spanStr.setSpan(new ForegroundColorSpan(0xFF999999), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTextOriginFrom.setText(spanStr);
			
			view.mLayoutGroup.addView(itemView);
			
			//item点击效果
			mLayoutItem.setTag(taskTo);
			// The task is read back from the view's tag at tap time rather than captured, and the
			// tap is dropped if no listener is set yet.
			mLayoutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						TaskTo t = (TaskTo) v.getTag();
						mOnItemClickListener.onItemClick(t);
					}
				}
			});

			//多选框
			btnChecked.setTag(taskTo);
			// Check-box taps hand the tagged task to IMoreChosen, whose implementation flips its
			// status and rebinds; this adapter never changes the status itself.
			btnChecked.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mIMoreChosen != null) {
						TaskTo t = (TaskTo) v.getTag();
						mIMoreChosen.moreChosenTask(t);
					}
				}
			});
		}
	}

	/**
	 * Fields are filled by ButterKnife.inject from the constructor, through the generated injector
	 * for this holder.
	 */
	class ButleHallScheduleTaskViewHolder extends RecyclerView.ViewHolder {
		
		@InjectView(R.id.text_category_name)
		TextView mTextCategoryNames;//分类名称
		
		@InjectView(R.id.layout_group)
		LinearLayout mLayoutGroup;
		
		ButleHallScheduleTaskViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}
	
	/**
	 * 多选任务
	 *
	 */
	public interface IMoreChosen {
		/**
		 * Called with the task whose check box was tapped.
		 */
		void moreChosenTask(TaskTo taskTo);
	}
}
