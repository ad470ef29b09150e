/*
 * Shows the current user's quick-reply phrases of one type and lets the user add, edit and delete
 * them, keeping a local list in step with the server. setList fetches the whole list on refresh.
 * mPhraseList is the same list object that PhraseAdapter reads, so every change edits it in place
 * and then calls notifyDataSetChanged. Adding runs from the add row through a dialog and checking
 * to addPhrase. Tapping an item opens a dialog whose result leads to editPhrase, which also ends
 * in addPhrase, or to deletePhrase.
 */
package com.mivilia.home.task;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.task.adapter.PhraseAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServicePhraseParam;
import com.mivilia.ihome.module.home.ServicePhraseTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

//用户个人快捷回复 编辑和删除
public class UserPhraseListActivity extends BaseListActivity<ServicePhraseTo>  implements View.OnClickListener, OnItemClickListener<ServicePhraseTo> {
    /**
     * Created in initData; every server callback calls notifyDataSetChanged on it, so it must
     * exist before any request returns.
     */
    private PhraseAdapter mAdapter;
    /**
     * Bound by the view injector; this screen alone makes it visible and clickable.
     */
    @InjectView(R.id.layout_add)
    protected LinearLayout mLayoutAdd;

    /**
     * Backing list handed to mAdapter; it is cleared and refilled but never replaced, so the
     * adapter always sees the current contents.
     */
    private List<ServicePhraseTo> mPhraseList = new ArrayList<>();
    /**
     * Read from the "type" intent extra; sent with findPhrase and set on every save, so the list
     * and new phrases share one type.
     */
    private String type;
    @Override
    protected void setToolBar()
    {
        super.setToolBar();
        mToolBarTitle.setText("快捷回复编辑");
    }

    @Override
    protected void initIntent()
    {
        super.initIntent();
        type = getIntent().getStringExtra("type");
    }
    @Override
    protected void initView()
    {
        super.initView();
        // onClick handles only R.id.layout_add, so this row is its only source.
        mLayoutAdd.setVisibility(View.VISIBLE);
        mLayoutAdd.setOnClickListener(this);
        textTip.setText("暂无快捷回复");
    }
    @Override
    protected void initData()
    {
        super.initData();
        //填充list
        mAdapter = new PhraseAdapter(getThisContext());
        mAdapter.setList(mPhraseList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        // Paging is switched off: findPhrase returns the whole list in one call and moreList does
        // nothing.
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mPullLoadMoreRecyclerView.setHasMore(false);
    }

    @Override
    public void onClick(final View v){
        switch (v.getId()){
            case R.id.layout_add:
                // Passing null opens the dialog for a new phrase. When checking reports a
                // duplicate title the dialog stays open so the user can type another one.
                DialogUtils.addUserPhrase(this, null, new DialogUtils.ICallback2<ServicePhraseTo, CustomDialog>() {
                    @Override
                    public void callback(ServicePhraseTo phrase, CustomDialog dialog) {
                        if(!checking(phrase)) {
                            dialog.dismiss();
                            addPhrase(phrase);
                        }

                    }
                });
                break;
        }
    }
    //标题重复时提示并返回true
    private boolean checking(ServicePhraseTo phrase) {
        if( phrase.isDelete()){
            for(ServicePhraseTo to: mPhraseList){
                if(TextUtils.equals(to.getTitle(), phrase.getTitle())){
                    AndTools.showToast(getThisContext(),  "该标题已有，请重新输入");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onItemClick(final ServicePhraseTo phraseTo) {
        // A null item is ignored. Only items whose isDelete() is true reach deletePhrase; any
        // other delete choice only shows a toast.
        if (null != phraseTo)
            DialogUtils.dialogDeletePhrase(this, phraseTo, new DialogUtils.ICallback<String>() {
                @Override
                public void callback(String result) {
                    if (TextUtils.equals(result, "1"))//编辑
                       editPhrase(phraseTo);
                    else if (TextUtils.equals(result, "2"))//删除
                    {
                        if (phraseTo.isDelete())
                            deletePhrase(phraseTo);
                        else
                            AndTools.showToast(getThisContext(), "不能删除");
                    }
                }
            });
    }

    /**
     * Shows a progress fragment, asks the server to delete by sid, and on success removes the
     * matching local entry.
     */
    private void deletePhrase(final ServicePhraseTo item) {
        HomeApi homeApi = ApiClient.create(HomeApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(),"");
        homeApi.deletePhrase(item.getSid(), new HttpCallback<MessageTo<Void>>() {
            @Override
            public void success(MessageTo<Void> messageTo, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the server accepted the request. Any other code, or a
                // null body, shows the server message (a null text when there is no body) and
                // leaves the list unchanged.
                if (null == messageTo || messageTo.getSuccess() != 0) {

                    AndTools.showToast(getThisContext(), null == messageTo ? null : messageTo.getMessage());
                    return;
                }

                // Removing through the iterator avoids a ConcurrentModificationException. The loop
                // stops at the first matching sid.
                for (Iterator<ServicePhraseTo> iterator = mPhraseList.iterator(); iterator.hasNext(); ){
                    ServicePhraseTo entity = iterator.next();
                    if (TextUtils.equals(item.getSid(), entity.getSid())) {
                        iterator.remove();
                        break;
                    }
                }
                // Brings back the empty-state tip once the last phrase is gone.
                if (mPhraseList.size() == 0)
                    textTip.setVisibility(View.VISIBLE);
                else
                    textTip.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Opens the same dialog filled with item. Unlike the add path, no duplicate-title check runs
     * here. The result always goes to addPhrase, which treats a non-empty sid as an edit.
     */
    private void editPhrase(ServicePhraseTo item) {
        DialogUtils.addUserPhrase(this, item, new DialogUtils.ICallback2<ServicePhraseTo, CustomDialog>() {
            @Override
            public void callback(ServicePhraseTo to, CustomDialog dialog) {

                dialog.dismiss();
                addPhrase( to);
            }
        });
    }

    @Override
    protected void refreshList() {
        setList();
    }

    @Override
    protected void moreList() {

    }
    private  void setList(){
        HomeApi homeApi= ApiClient.create(HomeApi.class);
        homeApi.findPhrase(mUserHelper.getSid(),type,new HttpCallback<MessageTo<List<ServicePhraseTo>>>(this) {
            @Override
            public void success(MessageTo<List<ServicePhraseTo>> messageTo, Response response) {
                // Runs before the result is checked, so the refresh spinner stops on server errors
                // as well.
                refreshOrLoaderMoreComplete();
                if (null != messageTo && messageTo.getSuccess() == 0) {
                    // Cleared only on success, so a failed refresh keeps the old items on screen.
                    mPhraseList.clear();
                    if (null != messageTo.getData()) {
                        mPhraseList.addAll(messageTo.getData());
                    }
                    if (mPhraseList.size() == 0)
                        textTip.setVisibility(View.VISIBLE);
                    else
                        textTip.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();

                    return;
                }
                AndTools.showToast(getThisContext(), null == messageTo ? null : messageTo.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                 onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The sid is copied into the request only when the phrase has a non-empty sid and isDelete()
     * is true, so an edit of a phrase that cannot be deleted is sent without a sid.
     */
    private void addPhrase(final ServicePhraseTo to) {//添加或者编辑一条快捷
        ServicePhraseParam param = new ServicePhraseParam();
        param.setContent(to.getContent());
        param.setUserSid(mUserHelper.getSid());
        if (!TextUtils.isEmpty(to.getSid())) {//编辑
            if (to.isDelete())
                param.setSid(to.getSid());
        }
        param.setTitle(to.getTitle());
        param.setType(type);

        HomeApi homeApi = ApiClient.create(HomeApi.class);
        final CustomDialogFragment dialogFragment  = new CustomDialogFragment();
        // Stays up until success or failure dismisses it.
        dialogFragment.show(getSupportFragmentManager(), "");

        homeApi.savePhrase(param, new HttpCallback<MessageTo<ServicePhraseTo>>() {
            @Override
            public void success(MessageTo<ServicePhraseTo> messageTo, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (messageTo == null || messageTo.getSuccess() != 0) {
                    AndTools.showToast(getThisContext(), messageTo == null ? null : messageTo.getMessage());
                    return;
                }
                // For an edit of a deletable phrase, the old entry with the same sid is removed
                // before the returned copy goes in. Example: [X(s1), Y(s2)] with Y edited becomes
                // [Y', X]. For any other edit the old entry stays and the new one is added.
                if (!TextUtils.isEmpty(to.getSid())) {//编辑
                    if (to.isDelete()) {
                        for (Iterator<ServicePhraseTo> iterator = mPhraseList.iterator(); iterator.hasNext(); ) {
                            ServicePhraseTo existing = iterator.next();
                            if (TextUtils.equals(existing.getSid(), to.getSid())) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                // The server's returned copy is the one inserted at the top, so later edits and
                // deletes use the sid the server sent back.
                mPhraseList.add(0, messageTo.getData());
                if (mPhraseList.size() == 0)
                    textTip.setVisibility(View.VISIBLE);
                else
                    textTip.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }
}
