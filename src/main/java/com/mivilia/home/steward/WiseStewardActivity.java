/*
 * Shows rooms in four tabs (calling, bad reviews, arrears, all) and in a separate search mode.
 * Each tab's list is fetched the first time the tab is clicked and handed to one of four
 * CallingFragment instances, which are swapped into a container. The lists, fragments, fragment
 * manager and current tab index are static fields, so the static helpers insideData and selection
 * can reach them without an instance, and onDestroy resets them. Typing in the search box hides
 * the tabs and pages results into a recycler list. Tapping a result opens a detail screen, and the
 * adapter's contacts callback shows a dialog that dials a contact.
 */
package com.mivilia.home.steward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.steward.adapter.CallingSearchAdapter;
import com.mivilia.home.steward.fragment.CallingFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.home.vehicle.adapter.ContactAdapter;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.StewardRoomCountTo;
import com.mivilia.ihome.module.room.StewardRoomTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 *
 * 智慧管家Activity
 *
 */
public class WiseStewardActivity extends BaseActivity implements View.OnClickListener, CallingSearchAdapter.IStewardRoomTo, OnItemClickListener<StewardRoomTo> {

    @InjectView(R.id.button21)
    RadioButton mRadioButton21;
    @InjectView(R.id.button22)
    RadioButton mRadioButton22;
    @InjectView(R.id.button23)
    RadioButton mRadioButton23;
    @InjectView(R.id.button24)
    RadioButton mRadioButton24;
    @InjectView(R.id.back)
    Button mButtonBack;
    @InjectView(R.id.search)
    AutoCompleteTextView mAutoCompleteTextSearch;
    @InjectView(R.id.confirm)
    TextView mConfirm;
    @InjectView(R.id.content_layout)
    LinearLayout mContentLayout;
    @InjectView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @InjectView(R.id.text_tip)
    TextView mTextTip;
    @InjectView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    //	default:全部  index=0:呼叫中   index=1:中差评   index=2:欠费 index=3:全部
    public static FragmentManager fragmentManager;
    //	将所有Fragment集合
    public static List<CallingFragment> mFragmentList;
    /**
     * Each static list stays null until its tab is first clicked; onClick treats null as "not yet
     * loaded" when deciding whether to fetch.
     */
    public static List<StewardRoomTo> listProcessing;//呼叫中
    public static List<StewardRoomTo> listBad;//中差评
    public static List<StewardRoomTo> listBill;//欠费
    public static List<StewardRoomTo> listALL;//全部
    /**
     * The adapter holds this same list object, so it is only cleared and appended in place and
     * never reassigned.
     */
    private List<StewardRoomTo> listSearch = new ArrayList<>();

    /**
     * Selects which list insideData appends to. It starts at 3 because the all tab is the one
     * shown first.
     */
    public static int stateIndex = 3;
    public static int processingIndex = 0;
    public static int badIndex = 0;
    public static int billIndex = 0;
    public static int allIndex = 0;
    /**
     * The next search page to request. Page 0 replaces the results, and later pages append to
     * them.
     */
    private int searchIndex = 0;
    private CallingSearchAdapter mAdapter;
    /**
     * The current text of the search box. Search compares each reply against it to discard replies
     * for older text.
     */
    private String searchContent = "";

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wise_steward);
        // Views must be injected before initView and findById use the fields.
        ButterKnife.inject(this);
        initView();
        // findById creates mFragmentList and fragmentManager, which setListALL and selection need,
        // so it has to run before setListALL.
        findById();
        // getSize only labels the first three tabs; the all tab gets its count from setListALL.
        getSize();
        setListALL();
	}

    @Override
    protected void onDestroy() {
        // The static fields outlive this instance. Clearing them here makes the next instance
        // fetch each tab again instead of reusing these lists.
        super.onDestroy();
        listProcessing = null;
        listBad = null;
        listBill = null;
        listALL = null;
        processingIndex = 0;
        badIndex = 0;
        billIndex = 0;
        allIndex = 0;
        mFragmentList = null;
        fragmentManager = null;
    }

    private void initView() {
        // Prepares the empty-results tip: its text, with an image drawn above it.
        mTextTip.setText("暂无数据");
        mTextTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
    }

    private void findById(){
        // Configures the search result list, wires the adapter to listSearch and this activity,
        // and registers the click and text listeners.
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        mPullLoadMoreRecyclerView.setLinearLayout();
        mAdapter = new CallingSearchAdapter(getThisContext());
        // The adapter calls back into contacts and onItemClick on this activity.
        mAdapter.setiStewardRoomTo(this);
        mAdapter.setList(listSearch);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh does not reload anything; it only ends the refresh indicator.
                refreshOrLoadMoreComplete(); //搜索：关闭加载更多时，调refreshOrLoadMoreComplete()
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before Search captures it. A failed request steps it back.
                searchIndex++;
                Search();
            }
        });
        mAdapter.notifyDataSetChanged();
        // listSearch is empty at this point, so the tip starts out visible.
        if (listSearch.size() == 0) {
            mTextTip.setVisibility(View.VISIBLE);
        } else {
            mTextTip.setVisibility(View.GONE);
        }
        // These static fields must exist before setListALL adds fragments and selection commits
        // transactions.
        mFragmentList = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        mButtonBack.setOnClickListener(this);
        mRadioButton21.setOnClickListener(this);
        mRadioButton22.setOnClickListener(this);
        mRadioButton23.setOnClickListener(this);
        mRadioButton24.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mAutoCompleteTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int which, int before, int size) {
                // Every change to non-empty text starts a fresh page 0 search. For example, typing
                // "ab" sends requests for "a" and "ab". If the "a" reply arrives last, Search
                // drops it because searchContent is now "ab".
                searchContent = charSequence.toString();
                if (searchContent.length() > 0) {
                    mContentLayout.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    searchIndex = 0;
                    Search();
                } else if (searchContent.length() == 0) {
                    // Emptying the box discards the results and returns to the tab view.
                    searchIndex = 0;
                    listSearch.clear();
                    searchContent = "";
                    mContentLayout.setVisibility(View.VISIBLE);
                    mSearchLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable charSequence) {
            }
        });
    }

    private void getSize(){
        // Fetches the per-category counts once and writes them into the first three tab labels. A
        // null message leaves the labels unchanged.
        RoomApi api = ApiClient.create(RoomApi.class);
        api.findStewardCount(mUserHelper.getSid(), new HttpCallback<MessageTo<StewardRoomCountTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<StewardRoomCountTo> msg, Response response) {
                if (msg != null) {
                    setTitle(msg.getData());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void setListALL(){
        // Creates the four fragments in tab order, so indexes 0 to 3 match calling, bad reviews,
        // arrears and all. initData, insideData and selection all rely on this order. It then
        // fetches page 0 of all rooms while a progress dialog is shown.
        listALL = new ArrayList<>();
        for(int i = 0; i < 4; i++){
            mFragmentList.add(new CallingFragment());
        }
        RoomApi api = ApiClient.create(RoomApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(),"");
        api.findStewardRoomALL(mUserHelper.getSid(), 0, new HttpCallback<MessageTo<List<StewardRoomTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<StewardRoomTo>> msg, Response response) {
                // The dialog is dismissed on both success and failure. dismissAllowingStateLoss
                // still works if the activity state was already saved.
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null) {
                    listALL = msg.getData();
                    // The total appears in the label only when it is positive. A total of 12 gives
                    // "全部(12)", and 0 gives the plain "全部".
                    if (msg.getTotal() > 0) {
                        mRadioButton24.setText("全部("+msg.getTotal()+")");
                    } else {
                        mRadioButton24.setText("全部");
                    }
                    // initData passes all four lists to the fragments, including the ones still
                    // null because those tabs are unloaded, and then shows tab 3.
                    initData(3);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    private void setTitle(StewardRoomCountTo data){
        // The same rule applies to each count: it is shown in parentheses only when positive. For
        // example, processing 5 gives "呼叫中(5)", and 0 gives "呼叫中". data must be non-null.
        if (data.getProcessing() > 0) {
            mRadioButton21.setText("呼叫中("+data.getProcessing()+")");
        } else {
            mRadioButton21.setText("呼叫中");
        }
        if (data.getBadReview() > 0) {
            mRadioButton22.setText("中差评("+data.getBadReview()+")");
        } else {
            mRadioButton22.setText("中差评");
        }
        if (data.getBill() > 0) {
            mRadioButton23.setText("欠费("+data.getBill()+")");
        } else {
            mRadioButton23.setText("欠费");
        }
    }

	/**
	 * 初始化Fragment
	 */
    @SuppressLint("SetTextI18n")
	public void initData(int index){
        // Replies that arrive after onBackPressed emptied the list or after onDestroy nulled it do
        // nothing here.
        if (mFragmentList != null && mFragmentList.size() != 0) {
            //添加到Fragment的集合中
            mFragmentList.get(0).setList(listProcessing);
            mFragmentList.get(1).setList(listBad);
            mFragmentList.get(2).setList(listBill);
            mFragmentList.get(3).setList(listALL);
            selection(index);
        }
	}
	
	public static void insideData(List<StewardRoomTo> list) {
		// Appends another page to the list of the current tab and passes that list to the tab's
		// fragment again. A null page appends nothing but still passes the list again. The chosen
		// list and mFragmentList must be non-null, which holds only after that tab has loaded and
		// while the activity lives.
		switch (stateIndex) {
		case 0:
            if (list != null) {
                for (StewardRoomTo stewardRoomTo : list) {
                    listProcessing.add(stewardRoomTo);
                }
            }
			mFragmentList.get(0).setList(listProcessing);
			break;
		case 1:
            if (list != null) {
                for (StewardRoomTo stewardRoomTo : list) {
                    listBad.add(stewardRoomTo);
                }
            }
			mFragmentList.get(1).setList(listBad);
			break;
		case 2:
            if (list != null) {
                for (StewardRoomTo stewardRoomTo : list) {
                    listBill.add(stewardRoomTo);
                }
            }
			mFragmentList.get(2).setList(listBill);
			break;
		case 3:
            if (list != null) {
                for (StewardRoomTo stewardRoomTo : list) {
                    listALL.add(stewardRoomTo);
                }
            }
			mFragmentList.get(3).setList(listALL);
			break;
		}
		if (mFragmentList.size() == 0) {
		}
	}
	
	/**
	 * 模拟选中某一个Fragment
	 * @param index
	 */
	public static void selection(int index){
		// 开启事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 替换当前Fragment
		transaction.replace(R.id.container, mFragmentList.get(index));
		// 提交事务
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
        // Tabs 0 to 2 fetch their list on the first click and only switch on later clicks.
        // stateIndex follows the clicked tab in both cases.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.confirm:
                Log.d("","");
                break;
            case R.id.button21:  //呼叫中
                // The null list is replaced by an empty one at once, so a second click before the
                // reply only selects the tab instead of fetching again. initData shows the
                // fragment when the reply arrives. A failed request sets the list back to null, so
                // the next click retries.
                if (listProcessing == null) {
                    listProcessing = new ArrayList<>();
                    setListProcessing();
                    stateIndex = 0;
                } else {
                    selection(0);
                    stateIndex = 0;
                }
                break;
            case R.id.button22:  //中差评
                if (listBad == null) {
                    listBad = new ArrayList<>();
                    setListBad();
                    stateIndex = 1;
                } else {
                    selection(1);
                    stateIndex = 1;
                }
                break;
            case R.id.button23:  //欠费
                if (listBill == null) {
                    listBill = new ArrayList<>();
                    setListBill();
                    stateIndex = 2;
                } else {
                    selection(2);
                    stateIndex = 2;
                }
                break;
            case R.id.button24:  //全部
                // The all list is loaded in onCreate, so this tab never fetches.
                selection(3);
                stateIndex = 3;
                break;
        }
	}

    private void setListProcessing(){
        // Fetches page 0 of calling rooms under a progress dialog, stores it in listProcessing and
        // shows tab 0 through initData.
        listProcessing = new ArrayList<>();
        RoomApi api = ApiClient.create(RoomApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(),"");
        api.findStewardRoomProcessing(mUserHelper.getSid(), 0, new HttpCallback<MessageTo<List<StewardRoomTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<StewardRoomTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null) {
                    listProcessing = msg.getData();
                    initData(0);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                listProcessing = null;
                super.failure(error);
            }
        });
    }

    private void setListBad(){
        // Same flow as setListProcessing, for bad-review rooms on tab 1.
        listBad = new ArrayList<>();
        RoomApi api = ApiClient.create(RoomApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(),"");
        api.findStewardRoomBad(mUserHelper.getSid(), 0, new HttpCallback<MessageTo<List<StewardRoomTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<StewardRoomTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null) {
                    listBad = msg.getData();
                    initData(1);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                listBad = null;
                super.failure(error);
            }
        });
    }

    private void setListBill(){
        // Same flow as setListProcessing, for rooms in arrears on tab 2.
        listBill = new ArrayList<>();
        RoomApi api = ApiClient.create(RoomApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(),"");
        api.findStewardRoomBill(mUserHelper.getSid(), 0, new HttpCallback<MessageTo<List<StewardRoomTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<StewardRoomTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null) {
                    listBill = msg.getData();
                    initData(2);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                listBill = null;
                super.failure(error);
            }
        });
    }

    private void Search(){
        // Requests page searchIndex for searchContent. Both values are captured at call time so
        // the reply can be matched to the request.
        RoomApi api = ApiClient.create(RoomApi.class);
        final String term = searchContent;
        final int page = searchIndex;
        api.findStewardSearch(mUserHelper.getSid(), searchContent, searchIndex, new HttpCallback<List<StewardRoomTo>>(getThisContext()) {
            @Override
            public void success(List<StewardRoomTo> msg, Response response) {
                // A response for a term that has since changed is dropped.
                if (!term.equals(searchContent)) {
                    return;
                }
                // Only a reply for the current text ends the load-more indicator and touches the
                // list.
                refreshOrLoadMoreComplete();
                if (msg != null) {
                    // Page 0 replaces the previous results, and later pages append. For example,
                    // if page 0 returns 10 rooms and page 1 returns 10 more, the list holds 20.
                    if (page == 0) {
                        listSearch.clear();
                    }
                    if (msg != null) {
                        listSearch.addAll(msg);
                    }
                    // The tip shows whenever the combined results are empty, and the adapter is
                    // refreshed either way.
                    if (listSearch.size() == 0) {
                        mTextTip.setVisibility(View.VISIBLE);
                    } else {
                        mTextTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                // The page is stepped back so the next load-more asks for the same page again. A
                // failed page 2 leaves searchIndex at 1, and the next onLoadMore raises it to 2.
                // Page 0 stays at 0.
                if (searchIndex > 0) searchIndex--;
                super.failure(error);
            }
        });
    }

    @Override
    protected Context getThisContext() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through onBackPressed, so the fragment list is
        // cleared before leaving.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Emptying the shared list makes initData ignore tab replies that arrive after leaving.
        mFragmentList.clear();
        super.onBackPressed();
    }

    @Override
    public void onItemClick(StewardRoomTo item) {
        // Opens the detail screen and passes the tapped room as the "StewardRoomTo" extra.
        Intent intent = new Intent(getThisContext(),TableManagerActivity.class);
        intent.putExtra("StewardRoomTo",item);
        startActivity(intent);
    }

    @Override
    public void contacts(String roomSid) {
        RoomApi api = ApiClient.create(RoomApi.class);
        api.roomContacts(roomSid, new HttpCallback<List<Map<String, String>>>(getThisContext()) {
            @Override
            public void success(List<Map<String, String>> maps, Response response) {
                if (response.getStatus() == 200) {
                    roomContacts(maps);
                } else {
                    AndTools.showResponse(getThisContext(),response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void roomContacts(final List<Map<String, String>> list){
        // Builds a dialog listing the contacts that back and outside taps cannot close; only the
        // cancel icon or picking a contact dismisses it.
        final CustomDialog dialog = new CustomDialog(getThisContext(), R.layout.dialog_contact_content, R.style.myDialogTheme);
        ImageView mCancel = (ImageView) dialog.findViewById(R.id.cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView mList = (ListView) dialog.findViewById(R.id.list);
        ContactAdapter contactAdapter = new ContactAdapter(getThisContext());
        contactAdapter.setList(list);
        mList.setAdapter(contactAdapter);
        mList.setItemsCanFocus(true);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Map<String, String> map = list.get(position);
                // ACTION_DIAL opens the dialer with the number from the contact's "phone" entry
                // filled in; it does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + map.get("phone")));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onResume() {
        // After a 300 ms delay, disables pull-to-refresh on the search list and sets it to the
        // refreshing state.
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.setSwipeRefreshEnable(false);
                mPullLoadMoreRecyclerView.setRefreshing(true);
            }
        }, 300);
        super.onResume();
    }

    private void refreshOrLoadMoreComplete() {
        // Tells the list that the current pull-refresh or load-more has finished. It is called on
        // pull-refresh and on every accepted or failed search.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }
}
