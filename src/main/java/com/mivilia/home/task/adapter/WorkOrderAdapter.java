/*
 * Shows a list of SendOrdersTo items in a RecyclerView, where items whose task name is one of two
 * fixed section labels become group headers and all others become work order rows. getItemViewType
 * and onBindViewHolder apply the same header test, so the holder created for a position is always
 * the type that binding casts it to. Binding keeps the current item in the shared field data,
 * which the helper methods read instead of taking it as an argument. Rows use one of two paths:
 * NewSetContext for items carrying a send-order sid, and AncientSetContext for items that instead
 * carry a list of older work orders, whose first entry supplies the shown values. Row and checkbox
 * clicks report the bound item to optional listeners, and the entry string picks the price label
 * and avatar visibility.
 */
package com.mivilia.home.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.commonInterface.onItemCheck;
import com.mivilia.home.task.TaskSidUtil;
import com.mivilia.home.task.TaskTimeUtil;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.property.PropertyServiceOrderStatus;
import com.mivilia.ihome.module.sendorders.OldWorkOrdersTo;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WorkOrderAdapter extends BaseRecycleViewAdapter<SendOrdersTo, WorkOrderAdapter.HistoryViewHolder> {
    private LayoutInflater mInflater;
    private onItemCheck<SendOrdersTo> mOnItemCheck;
    private OnItemClickListener<SendOrdersTo> mOnItemClickListener;
    /**
     * Selects the price caption and avatar visibility: "History", "MyDispatch", "Hall" and
     * "WaitiDo" are handled, and any other value leaves both untouched. It must not be null,
     * because equals is called on it for every row.
     */
    private String mEntry = "";

    /**
     * The inflater is built once from the given context and reused for every holder created in
     * onCreateViewHolder.
     */
    public WorkOrderAdapter(Context context, String mEntry) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mEntry = mEntry;
    }

    public OnItemClickListener<SendOrdersTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<SendOrdersTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public onItemCheck<SendOrdersTo> getOnItemCheck() {
        return mOnItemCheck;
    }

    public void setOnItemCheck(onItemCheck<SendOrdersTo> onItemCheck) {
        this.mOnItemCheck = onItemCheck;
    }

    /**
     * Returns 1 (header) when the task name equals either section label, else 0 (row); a null task
     * name counts as a row. As a side effect it overwrites the shared data field with the item at
     * this position.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        final int TYPE_HISTORY_LIST = 0;
        final int TYPE_HISTORY_TITLE = 1;
        data = mList.get(position);
        return (data.getTaskName() != null && (data.getTaskName().equals("历史未完成工单") || data.getTaskName().equals("当天未完成工单"))) ? TYPE_HISTORY_TITLE : TYPE_HISTORY_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.item_order_list, null);
                viewHolder = new HistoryViewHolder(view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.list_schedule_group, null);
                viewHolder = new HistoryViewTitle(view);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header test repeats the one in getItemViewType, which keeps each cast below matching
        // the holder that was created for this position.
        data = mList.get(position);
        if (data.getTaskName() != null && (data.getTaskName().equals("历史未完成工单") || data.getTaskName().equals("当天未完成工单"))) {
            HistoryViewTitle viewHolder = (HistoryViewTitle) holder;
            ContextTitle(viewHolder, position);
        } else {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            data = mList.get(position);
            // Items with no send-order sid are older orders, filled only when their old-order list
            // exists; items with a sid go through NewSetContext.
            if (null == data.getSendOrderSid()) {
                if (null != data.getOldWorkOrdersToList())
                    AncientSetContext(viewHolder, position);
            } else {
                // endTab becomes true only once the current time is past the end time. startTab
                // stays true while the receive time is null or still in the future. For example,
                // with a receive time an hour ago and an end time an hour ahead, startTab is false
                // and endTab is false. These flags are read only for type "3" items whose status
                // is "unfinish".
                if (data.getEndTime() != null && new Date().getTime() > data.getEndTime().getTime()) {
                    endTab = true;
                } else {
                    endTab = false;
                }
                if (data.getReceiveTime() != null && new Date().getTime() >= data.getReceiveTime().getTime()) {
                    startTab = false;
                } else {
                    startTab = true;
                }
                NewSetContext(viewHolder, position);
            }
            // The item is stored as the view tag, and the listener reads it back on click. The
            // shared data field changes on every bind, so reading the tag reports the item this
            // row currently shows.
            viewHolder.mLayout.setTag(data);
            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick((SendOrdersTo) view.getTag());
                    }
                }
            });
            viewHolder.mCheckWorkOrder.setTag(data);
            // Checked when the new order's initial value is 1; for old orders the first list
            // entry's initial value decides. With no sid and no list the box is unchecked.
            viewHolder.mCheckWorkOrder.setChecked(null != data.getSendOrderSid() ? data.getInitialValue() == 1 : null != data.getOldWorkOrdersToList() && data.getOldWorkOrdersToList().get(0).getInitialValue() == 1);
            viewHolder.mCheckWorkOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemCheck != null) {
                        mOnItemCheck.onItemCheck((SendOrdersTo) view.getTag());
                    }
                }
            });
        }
    }

    /**
     * Sets the header text from the shared data field, which the caller has just set to this
     * position's item.
     */
    private void ContextTitle(HistoryViewTitle viewHolder, int position) {
        viewHolder.mTextName.setText(data.getTaskName());
    }

    private void NewSetContext(HistoryViewHolder viewHolder, int position) {
        // The countdown area is hidden first and shown again only for "underway" and "suspended".
        // A recycled holder would otherwise keep the countdown from its previous item.
        viewHolder.mLayoutCountDown.setVisibility(View.GONE);
        if (data.getServiceStatus() != null) {
            // Every known status starts with text_color36; "underway" and "finish" then switch to
            // text_color27. Any other non-null status falls through to the final "未完成" text.
            viewHolder.mTextState.setTextColor(mContext.getResources().getColor(R.color.text_color36));
            if (data.getServiceStatus().equals("unclaimed")) {
                viewHolder.mTextState.setText("待领取");
            } else if (data.getServiceStatus().equals("wait")) {
                viewHolder.mTextState.setText("待接单");
            } else if (data.getServiceStatus().equals("underway")) {
                viewHolder.mTextState.setText("进行中");
                viewHolder.mTextState.setTextColor(mContext.getResources().getColor(R.color.text_color27));
                viewHolder.mLayoutCountDown.setVisibility(View.VISIBLE);
                viewHolder.mLayoutCountDown.setBackgroundResource(R.drawable.order_time_round_blue);
                // When TaskSidUtil accepts this sid, TaskTimeUtil drives the countdown text.
                // Otherwise a fixed value is shown: the summed use time, else the current time,
                // else "00:00".
                if (TaskSidUtil.compareTaskSid(data.getSendOrderSid())) {
                    TaskTimeUtil.countTime(viewHolder.mTextCountDownTime, data);
                } else {
                    if (data.getSumUseTime() != null) {
                        viewHolder.mTextCountDownTime.setText(data.getSumUseTime());
                    } else {
                        viewHolder.mTextCountDownTime.setText(null != data.getCurrentTime() ? data.getCurrentTime() : "00:00");
                    }
                }
            } else if (data.getServiceStatus().equals("suspended")) {
                viewHolder.mTextState.setText("已暂停");
                viewHolder.mLayoutCountDown.setVisibility(View.VISIBLE);
                viewHolder.mLayoutCountDown.setBackgroundResource(R.drawable.order_time_round_gray);
                if (data.getSumUseTime() != null) {
                    viewHolder.mTextCountDownTime.setText(data.getSumUseTime());
                } else {
                    viewHolder.mTextCountDownTime.setText(null != data.getCurrentTime() ? data.getCurrentTime() : "00:00");
                }
            } else if (data.getServiceStatus().equals("evlauated")) {
                viewHolder.mTextState.setText("待评价");
            } else if (data.getServiceStatus().equals("finish")) {
                viewHolder.mTextState.setText("已完成");
                viewHolder.mTextState.setTextColor(mContext.getResources().getColor(R.color.text_color27));
            } else {
                viewHolder.mTextState.setText("未完成");
            }
        }
        // The type id must be non-null. Ids "1", "2" and "3" each pick a left tag icon, and
        // priority 1 adds the urgency icon on the right. Other ids leave the drawables as they
        // were.
        if (data.getWorkOrderTypeId().equals("1")) {
            if (data.getPriority() == 1) {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_temporary, 0, R.drawable.ic_urgency, 0);
            } else {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_temporary, 0, 0, 0);
            }
        } else if (data.getWorkOrderTypeId().equals("2")) {
            if (data.getPriority() == 1) {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_home, 0, R.drawable.ic_urgency, 0);
            } else {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_home, 0, 0, 0);
            }
        } else if (data.getWorkOrderTypeId().equals("3")) {
            if (data.getPriority() == 1) {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_plan, 0, R.drawable.ic_urgency, 0);
            } else {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_plan, 0, 0, 0);
            }
            // The status must be non-null here. For "unfinish", startTab shows "待接单" and otherwise
            // endTab shows "未完成". When neither flag is set, the "未完成" from the status chain above
            // remains.
            if (data.getServiceStatus().equals("unfinish")) {
                if (startTab) {
                    viewHolder.mTextState.setText("待接单");
                } else {
                    if (endTab) {
                        viewHolder.mTextState.setText("未完成");
                    }
                }

            }
        }
        if (data.getTaskName() != null) {
            viewHolder.mTextOrderName.setText(data.getTaskName());
        } else {
            viewHolder.mTextOrderName.setText("");
        }
        // A zero price is written as the fixed text "0元", independent of how the price type prints
        // zero. Other prices have "元" appended to the number.
        if(data.getWorkOrderPrice() == 0){
            viewHolder.mTextPrice.setText("0元");
        }else {
            viewHolder.mTextPrice.setText(data.getWorkOrderPrice() + "元");
        }

        if (data.getApartmentName() != null) {
            viewHolder.mTextSource.setText(data.getApartmentName());
        } else {
            viewHolder.mTextSource.setText("");
        }
        if (data.getCreatedTime() != null) {
            // Only the year-month-day part of the created time is shown after the dispatch
            // caption; a null time leaves just the caption.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            viewHolder.mTextTime.setText("派单时间：" + sdf.format(data.getCreatedTime()));
        } else {
            viewHolder.mTextTime.setText("派单时间：");
        }
        // "History", "Hall" and "WaitiDo" hide the avatar, and "MyDispatch" leaves its visibility
        // unchanged. No branch sets it visible.
        if (mEntry.equals("History")) {
            viewHolder.mShapeImage.setVisibility(View.GONE);
            viewHolder.mTextPriceContent.setText("结算：");
        } else if (mEntry.equals("MyDispatch")) {
            viewHolder.mTextPriceContent.setText("工单价格：");
        } else if (mEntry.equals("Hall")) {
            viewHolder.mShapeImage.setVisibility(View.GONE);
            viewHolder.mTextPriceContent.setText("价格：");
        } else if (mEntry.equals("WaitiDo")) {
            viewHolder.mShapeImage.setVisibility(View.GONE);
            viewHolder.mTextPriceContent.setText("价格：");
        }
    }

    // 古旧工单
    private void AncientSetContext(HistoryViewHolder viewHolder, int position) {
        viewHolder.mLayoutCountDown.setVisibility(View.GONE);
        OldWorkOrdersTo useData = data.getOldWorkOrdersToList().get(0);
        if (useData.getWorkOrderType() == 1) {
            if (useData.getPriority() == 1) {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_temporary, 0, R.drawable.ic_urgency, 0);
            } else {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_temporary, 0, 0, 0);
            }
            if (useData.getName() != null) {
                viewHolder.mTextOrderName.setText(useData.getName());
            } else {
                viewHolder.mTextOrderName.setText("");
            }
            // The temporary status code must be non-null. Codes the mapper does not know give an
            // empty state with text_color36.
            viewHolder.mTextState.setText(AncientTemporary(useData.getTemporaryServiceStatus()));
            if (AncientTemporary(useData.getTemporaryServiceStatus()).equals("进行中")) {
                viewHolder.mTextState.setTextColor(mContext.getResources().getColor(R.color.text_color27));
            } else if (AncientTemporary(useData.getTemporaryServiceStatus()).equals("已完成")) {
                viewHolder.mTextState.setTextColor(mContext.getResources().getColor(R.color.text_color27));
            } else {
                viewHolder.mTextState.setTextColor(mContext.getResources().getColor(R.color.text_color36));
            }
        } else if (useData.getWorkOrderType() == 2) {
            if (useData.getPriority() == 1) {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_home, 0, R.drawable.ic_urgency, 0);
            } else {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_home, 0, 0, 0);
            }
            if (useData.getName() != null) {
                viewHolder.mTextOrderName.setText(useData.getName());
            } else {
                viewHolder.mTextOrderName.setText("");
            }
            // The home service status is mapped by enum constant name. "进行中" and "已完成" use
            // text_color27, and everything else uses text_color36.
            viewHolder.mTextState.setText(AncientHome(useData.getDaoJiaServiceStatus()));
            if (AncientHome(useData.getDaoJiaServiceStatus()).equals("进行中")) {
                viewHolder.mTextState.setTextColor(mContext.getResources().getColor(R.color.text_color27));
            } else if (AncientHome(useData.getDaoJiaServiceStatus()).equals("已完成")) {
                viewHolder.mTextState.setTextColor(mContext.getResources().getColor(R.color.text_color27));
            } else {
                viewHolder.mTextState.setTextColor(mContext.getResources().getColor(R.color.text_color36));
            }

        } else if (useData.getWorkOrderType() == 3) {
            if (useData.getPriority() == 1) {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_plan, 0, R.drawable.ic_urgency, 0);
            } else {
                viewHolder.mTextOrderName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_plan, 0, 0, 0);
            }
            // Rearranges the plan name around its first "-". separate is that index plus 2, the
            // prefix is the first separate characters, and the content is what follows index
            // separate. For example, "AB-CDEF" gives separate 4, prefix "AB-C" and content "EF",
            // so "EF(AB-C)" is shown. A name with fewer than separate + 1 characters makes
            // substring throw.
            if (useData.getName() != null) {
                StringBuffer my = new StringBuffer();
                String title = useData.getName();
                int separate = title.indexOf("-") + 2;
                String content = title.substring(separate + 1, title.length());
                my.append(title.substring(0, separate));
                viewHolder.mTextOrderName.setText(content + "(" + my + ")");
            } else {
                viewHolder.mTextOrderName.setText("");
            }
        }
        if (useData.getApartmentName() != null) {
            viewHolder.mTextSource.setText(useData.getApartmentName());
        } else {
            viewHolder.mTextSource.setText("");
        }
        // The execution time text comes from formatDate, which returns an empty date for type 3.
        viewHolder.mTextTime.setText("执行时间：" + formatDate(viewHolder, position, useData, "yyyy-MM-dd"));
        // Old orders always show a price of "0元".
        viewHolder.mTextPrice.setText("0元");

        if (mEntry.equals("History")) {
            viewHolder.mShapeImage.setVisibility(View.GONE);
            viewHolder.mTextPriceContent.setText("结算：");
        } else if (mEntry.equals("MyDispatch")) {
            viewHolder.mTextPriceContent.setText("工单价格：");
        } else if (mEntry.equals("Hall")) {
            viewHolder.mShapeImage.setVisibility(View.GONE);
            viewHolder.mTextPriceContent.setText("价格：");
        } else if (mEntry.equals("WaitiDo")) {
            viewHolder.mShapeImage.setVisibility(View.GONE);
            viewHolder.mTextPriceContent.setText("价格：");
        }
    }


    /**
     * Type 1 formats the created time with the given pattern. Type 2 parses the booking time
     * string with the same pattern and formats it again, so text after the leading year-month-day
     * part is dropped. Types 3 and above, and any other type, return an empty string.
     */
    private String formatDate(HistoryViewHolder viewHolder, int position, OldWorkOrdersTo useData, String type) {
        String date = "";
        if (useData.getWorkOrderType() == 1) {
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            date = sdf.format(useData.getCreatedOn());
        } else if (useData.getWorkOrderType() == 2) {
            Date d = null;
            useData.getBookingTime();
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            try {
                d = sdf.parse(useData.getBookingTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            date = sdf.format(d);
        } else if (useData.getWorkOrderType() == 3) {
            date = "";
        }
        return date;
    }

    // 古旧临时工单
    // 1、20:待领取  2:进行中  4:待评价  6:已完成
    private String AncientTemporary(String data) {
        String state = "";
        if (data.equals("1")) {
            state = "待领取";
        } else if (data.equals("2")) {
            state = "进行中";
        } else if (data.equals("20")) {
            state = "待领取";
        } else if (data.equals("4")) {
            state = "待评价";
        } else if (data.equals("6")) {
            state = "已完成";
        }
        return state;
    }

    // 古旧家政工单
    private String AncientHome(PropertyServiceOrderStatus data) {
        String state = "";
        if (data.name().equals("REQUEST")) {
            state = "待领取";
        } else if (data.name().equals("CANCEL")) {
            state = "已取消预约";
        } else if (data.name().equals("RESPONSE")) {
            state = "已接单";
        } else if (data.name().equals("HANDLE")) {
            state = "待付款";
        } else if (data.name().equals("PAYMENT")) {
            state = "待评价";
        } else if (data.name().equals("EVALUATE")) {
            state = "已完成";
        }
        return state;
    }

    /**
     * The fields are package-visible because the view injector class in this package assigns them
     * directly when the constructor calls ButterKnife.inject.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.layout)
        LinearLayout mLayout;
        @InjectView(R.id.text_order_name)
        TextView mTextOrderName;
        @InjectView(R.id.text_state)
        TextView mTextState;
        @InjectView(R.id.text_price)
        TextView mTextPrice;
        @InjectView(R.id.text_source)
        TextView mTextSource;
        @InjectView(R.id.shape_image)
        ShapedImageView mShapeImage;
        @InjectView(R.id.text_time)
        TextView mTextTime;
        @InjectView(R.id.layout_count_down)
        LinearLayout mLayoutCountDown;
        @InjectView(R.id.text_count_down_time)
        TextView mTextCountDownTime;
        @InjectView(R.id.text_price_content)
        TextView mTextPriceContent;
        @InjectView(R.id.check_work_order)
        CheckBox mCheckWorkOrder;

        HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Header holder whose fields are filled by its own injector during construction; only
     * mTextName is written by this adapter.
     */
    class HistoryViewTitle extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_category_name)
        TextView mTextName;
        @InjectView(R.id.layout_group)
        LinearLayout mLayoutGroup;

        HistoryViewTitle(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
    /**
     * Recomputed in onBindViewHolder for every item with a send-order sid before NewSetContext
     * reads them, so no value carries over into that read.
     */
    private boolean startTab = false;
    private boolean endTab = false;
    /**
     * Holds only the item most recently set by getItemViewType or onBindViewHolder. The helper
     * methods read it, so each must run right after onBindViewHolder assigns it.
     */
    private SendOrdersTo data ;

}
