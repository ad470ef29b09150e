/*
 * Loads the temporary tasks assigned to the current user page by page and shows them in a
 * pull-to-refresh list. A findByResponseUser reply, wrapped in MessageTo, is accepted only when
 * getSuccess() is 0. Page 0 replaces mServiceMainExpandToList and later pages append to it, then
 * the adapter redraws and the total goes to the ITemporaryDataChange listener. A failed or
 * rejected page request rolls pageIndex back so the same page can be asked for again. An empty
 * list reveals a tip linking to HallActivity, and tapping a task opens
 * TemporaryTaskDetailActivity.
 */
package com.mivilia.home.home.fragment;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.home.adpater.TemporaryTaskAdapter;
import com.mivilia.home.task.HallActivity;
import com.mivilia.home.task.TemporaryTaskDetailActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**==================================
 * 临时任务
 ===================================*/
public class TemporaryTaskFragment extends BaseList3Fragment<ServiceMainExpandTo>
        implements OnItemClickListener<ServiceMainExpandTo>
{
    /**
     * Shared instance for getInstance; reset in onDestroy.
     */
    private static TemporaryTaskFragment instance = null;
    /**
     * Told the accumulated list size after each accepted reply; null-checked before use.
     */
    private ITemporaryDataChange mITemporaryDataChange;

    public ITemporaryDataChange getITemporaryDataChange() {
        return mITemporaryDataChange;
    }

    public void setITemporaryDataChange(ITemporaryDataChange mITemporaryDataChange) {
        this.mITemporaryDataChange = mITemporaryDataChange;
    }


    /**
     * Index of the last requested page; refreshList and onResume set it to 0, and moreList adds 1.
     */
    private int pageIndex = 0;
    /**
     * Handed to the adapter in initData, so it is cleared and filled in place.
     */
    private List<ServiceMainExpandTo> mServiceMainExpandToList = new ArrayList<ServiceMainExpandTo>();
    private TemporaryTaskAdapter mAdapter = null;


    public interface ITemporaryDataChange{
        void temporaryDataChange(int number);
    }

    /**
     * Builds the instance lazily; the second null check under the lock keeps racing callers from
     * each making one.
     */
    public static TemporaryTaskFragment getInstance()
    {
        if (instance == null) {
            synchronized (TemporaryTaskFragment.class) {
                if (instance == null) {
                    instance = new TemporaryTaskFragment();
                }
            }
        }
        return instance;
    }


    @Override protected void initView(final View view)
    {
        super.initView(view);
        // Offsets 6 up to 10 (end exclusive) take both the colour and the click handler, so
        // TipConfig.SCHEDULE_TIP_STRING must be at least 10 characters long or setSpan throws.
        SpannableString spannableString = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
        spannableString.setSpan(new ForegroundColorSpan(0xFF5C9EF8), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getThisContext(), HallActivity.class));
            }
        },6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTip.setClickable(true);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan.
        textTip.setMovementMethod(LinkMovementMethod.getInstance());
        textTip.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.pic_todo,0,0);
        textTip.setText(spannableString);

    }


    @Override protected void initIntent()
    {

        super.initIntent();

    }


    @Override protected void initData()
    {
        super.initData();

        mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
        mAdapter = new TemporaryTaskAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mServiceMainExpandToList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();

    }


    @Override
    public void refreshList()
    {
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList()
    {
        pageIndex += 1;
        setList(pageIndex);
    }




    /**
     * The page index is sent to the server and also kept by the callbacks, which use it to choose
     * between replacing and appending and to decide whether to roll pageIndex back.
     */
    private void setList(final int index)
    {
        HomeApi homeApi = ApiClient.create(HomeApi.class);
        homeApi.findByResponseUser(mUserHelper.getSid()
                , index
                , new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getActivity()) {
                    @Override
                    public void success(MessageTo<List<ServiceMainExpandTo>> serviceMainExpandToMessageTo, Response response) {
                        refreshOrLoadMoreComplete();
                        // A getSuccess() of 0 marks an accepted reply; any other value, or a null
                        // body, goes to the else branch.
                        if (serviceMainExpandToMessageTo != null && serviceMainExpandToMessageTo.getSuccess() == 0) {
                            // Example: a refresh loads 10 tasks, then moreList asks for index 1
                            // and gets 5, giving 15; the next refresh clears the list back to page
                            // 0's items.
                            if (index == 0) {
                                mServiceMainExpandToList.clear();
                            }
                            // A null data field on an accepted reply adds nothing but still
                            // updates the count and the tip.
                            if (serviceMainExpandToMessageTo.getData() != null) {
                                mServiceMainExpandToList.addAll(serviceMainExpandToMessageTo.getData());
                            }
                            if (mITemporaryDataChange!= null){
                                mITemporaryDataChange.temporaryDataChange(mServiceMainExpandToList.size());
                            }
                            // The tip with the hall link shows only while the whole accumulated
                            // list is empty.
                            if(mServiceMainExpandToList.size()==0){
                                textTip.setVisibility(View.VISIBLE);
                            }
                            else{
                                textTip.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // Same rollback as in failure, applied only while this is still the
                            // newest page request, so a rejected page 2 sets pageIndex back to 1.
                            if (index > 0 && index == pageIndex) {
                                pageIndex--;
                            }
                            // Shows the server's message, or null when the body itself was null.
                            AndTools.showToast(getThisContext(), serviceMainExpandToMessageTo != null ? serviceMainExpandToMessageTo.getMessage() : null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The indicator stops before the rollback and before the base class
                        // handles the error.
                        refreshOrLoadMoreComplete();
                        if (index > 0 && index == pageIndex) {
                            pageIndex--;
                        }
                        super.failure(error);
                    }
                });



    }

    @Override
    public void onItemClick(ServiceMainExpandTo item)
    {
        // No navigation happens once the fragment is detached and getActivity returns null.
        if(item != null && getActivity() != null)
        {
            //点击进入详情
            Intent intent = new Intent(getActivity(), TemporaryTaskDetailActivity.class);
            // Passes getServiceSid rather than the item's own sid, and sets no ServiceSign extra.
            intent.putExtra("ServiceSid", item.getServiceSid());
            startActivity(intent);
        }

    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume reloads page 0, dropping any pages appended earlier.
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Prevents clearing a newer instance when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }



}
