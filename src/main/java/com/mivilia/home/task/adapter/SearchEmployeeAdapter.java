/*
 * Lists the group users found by an employee search, one clickable name per row. onBindViewHolder
 * builds a "name(familyName)" text in which the bracketed part is drawn in blue at 14dp. It stores
 * the user on the TextView as its tag and forwards taps to the optional listener, which is read at
 * click time.
 */
package com.mivilia.home.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.owner.GroupUserTo;

public class SearchEmployeeAdapter
        extends BaseRecycleViewAdapter<GroupUserTo,SearchEmployeeAdapter.SearchEmployeeViewHolder> {

    private LayoutInflater mInflater = null;
    private OnItemClickListener<GroupUserTo> mOnItemClickListener = null;

    public SearchEmployeeAdapter(Context context){
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<GroupUserTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<GroupUserTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the root's layout_ attributes from the XML are not applied.
        View view = mInflater.inflate(R.layout.layout_child_item,null);
        return new SearchEmployeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchEmployeeViewHolder viewHolder = (SearchEmployeeViewHolder) holder;
        GroupUserTo groupUserTo = mList.get(position);
        SpannableString spannableString = new SpannableString(groupUserTo.getName() + "(" + groupUserTo.getFamilyName() + ")");
        // Both spans start at the end of the name and run to the end of the whole string, so they
        // cover the bracketed part. For name "Li" and family name "Wang" the text is "Li(Wang)",
        // length 8, and the spans cover 2 to 8, which is "(Wang)".
        spannableString.setSpan(new ForegroundColorSpan(0xff5c9ef8),groupUserTo.getName().length(),spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passing true makes 14 a dp value, so that part scales with screen density but not with
        // the user's font scale.
        spannableString.setSpan(new AbsoluteSizeSpan(14,true),groupUserTo.getName().length(),spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextName.setText(spannableString);
        // The handler reads the user from this tag rather than from a captured position, so a
        // recycled row reports its latest bound user.
        viewHolder.mTextName.setTag(groupUserTo);
        viewHolder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((GroupUserTo)v.getTag());
                }
            }
        });
    }

    class SearchEmployeeViewHolder
            extends RecyclerView.ViewHolder{

        @InjectView(R.id.text_name)
        TextView mTextName;

        SearchEmployeeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
