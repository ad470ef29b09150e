/*
 * Supplies employee directory rows to a RecyclerView, with the context and item list inherited
 * from BaseRecycleViewAdapter. onCreateViewHolder inflates list_item_employee and wraps it in a
 * holder whose constructor injects the name TextView.
 */
package com.mivilia.home.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;

/**
 * 员工通讯录的适配器
 *
 */
public class EmployeeDirectoryAdapter extends BaseRecycleViewAdapter<Object, EmployeeDirectoryAdapter.EmployeeDirectoryViewHolder> {

    private LayoutInflater mInflater;

    /**
     * 构造函数
     *
     * @param context
     */
    public EmployeeDirectoryAdapter(Context context) {
        super(context);
        // mContext is inherited from the base adapter; the inflater is built from it once and
        // reused for every row.
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 构造View Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the holder receives a detached row view.
        View view = mInflater.inflate(R.layout.list_item_employee, null);
        return new EmployeeDirectoryViewHolder(view);
    }

    /**
     * 将对象绑定到View Holder中
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public class EmployeeDirectoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Protected still grants access within this package, where the injector class assigns this
         * field.
         */
        @InjectView(R.id.text_employee_name)
        protected TextView mTextEmployeeName;

        /**
         * 构造函数
         *
         * @param itemView
         */
        public EmployeeDirectoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
