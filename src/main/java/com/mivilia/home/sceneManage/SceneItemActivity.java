/*
 * Shows one scene record (a daily work log, an illegal-build log or an event log) that arrives in
 * the launching intent, and lets the user read, post and refresh its comments. onCreate reads the
 * intent, fills the shared detail views by casting the wrapped data according to the "type" extra,
 * and snapshots the shown values into a SceneRecordAddTo. It then creates the UserApi client and
 * loads the comment list. Posting a comment, loading comments and deleting each pick one of three
 * parallel API calls by that same "type" value. Each call shows one shared CustomDialogFragment
 * while the request runs and dismisses it in both callbacks. The delete and modify menu items
 * appear only when the record's creator sid equals the current user's sid: a successful delete
 * finishes the screen, and modify hands the snapshot to SceneRecordAddActivity.
 */
package com.mivilia.home.sceneManage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.SceneRecordAddTo;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.sceneManage.adapter.SceneCommentAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.FullyLinearLayoutManager;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.event.EventLogTo;
import com.mivilia.ihome.module.illegal.IllegalBuildLogTo;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessParam;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessTo;
import com.mivilia.ihome.module.work.DailyWorkLogTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SceneItemActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife.inject in onCreate, so these views are null until that call has run.
     */
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.type_title)
    TextView mTypeTitle;
    @InjectView(R.id.type_content)
    TextView mTypeContent;
    @InjectView(R.id.submitter_title)
    TextView mSubmitterTitle;
    @InjectView(R.id.submitter_content)
    TextView mSubmitterContent;
    @InjectView(R.id.time_title)
    TextView mTimeTitle;
    @InjectView(R.id.time_content)
    TextView mTimeContent;
    @InjectView(R.id.detailed_title)
    TextView mDetailedTitle;
    @InjectView(R.id.detailed_content)
    TextView mDetailedContent;
    @InjectView(R.id.line)
    View mLine;
    @InjectView(R.id.text_label2)
    TextView mTextLabel;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.layout_image)
    LinearLayout mLayoutImage;
    @InjectView(R.id.layout_comment)
    LinearLayout mLayoutComment;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.layout_comment_list)
    LinearLayout mLayoutCommentList;
    @InjectView(R.id.edit_comment)
    EditText mEditComment;
    @InjectView(R.id.text_comment)
    TextView mTextComment;

    /**
     * Holds the "type" extra: "0" means a work log, "1" an illegal-build log and "2" an event log.
     * Any other value matches no branch in initView, onClick, setList or the delete callback.
     */
    private String mSceneIndex = "";
    private UserApi api;
    /**
     * Only the record matching mSceneIndex is assigned, by the cast in initView; the other two
     * stay null.
     */
    private DailyWorkLogTo mDailyWorkLogTo;
    private IllegalBuildLogTo mIllegalBuildLogTo;
    private EventLogTo mEventLogTo;
    private SceneCommentAdapter mAdapter;
    /**
     * Not used on this screen except to pass it on unchanged to SceneRecordAddActivity on modify.
     */
    private String apartmentSid = "";
    /**
     * One progress dialog shared by every request on this screen, created on first use and reused
     * afterwards.
     */
    private CustomDialogFragment dialogFragment;
    private ImageAdapter mImageAdapter = null;
    /**
     * Paths split from the record's image string; it stays null when the record has no images, and
     * that null goes into mSceneRecordAddTo.
     */
    private String[] imgPath;
    /**
     * Log sid of the shown record, copied into mSceneRecordAddTo by initContent.
     */
    private String onlySid;
    /**
     * Despite the name, true makes the delete and modify items visible and enabled. initView sets
     * it, and onCreateOptionsMenu reads it.
     */
    private boolean hideMenu = false;
    /**
     * Snapshot taken once in onCreate from the filled views; it is what the modify screen
     * receives.
     */
    private SceneRecordAddTo mSceneRecordAddTo;
    /**
     * The backing list shared with mAdapter. The comment-list callbacks clear and refill it in
     * place, so the adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<Object> mListData = new ArrayList<>();
    /**
     * Wrapper read from the "data" extra; initView casts its getData() to the record type that
     * mSceneIndex selects.
     */
    private SerializableObject data;

    /**
     * The order matters. initIntent must run before initView, which switches on mSceneIndex and
     * casts data. initContent must follow initView because it reads the text views, onlySid and
     * imgPath filled there. api is created before setList because setList sends the first request
     * through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_item);
        ButterKnife.inject(this);
        setToolBar();
        initIntent();
        initView();
        initContent();
        api = ApiClient.create(UserApi.class);
        setList();
    }

    /**
     * Blanks the toolbar's own title because the heading goes into mTextTitle. Home-as-up makes
     * the back icon arrive in onOptionsItemSelected as android.R.id.home.
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * Fills the detail screen from the record chosen by mSceneIndex and then sets up the comment
     * list. The launching intent must carry both "type" and "data", since this switch and the
     * casts depend on them.
     */
    private void initView() {
        mTextLabel.setText("上传图片");

        switch (mSceneIndex) {
            case "0":
                mTextTitle.setText("工作记录"); /** 标题 */
                mTypeTitle.setText("日志类型"); /** 日志类型 */
                mDetailedTitle.setText("工作描述");/** 工作描述 */
                mDailyWorkLogTo = (DailyWorkLogTo) data.getData();
                onlySid = mDailyWorkLogTo.getLogSid();
                // Ownership check: hideMenu becomes true only when the creator and its sid are
                // both present and the sid equals mUserHelper.getSid(). A missing creator or sid
                // counts as someone else's record.
                if (mDailyWorkLogTo.getCreatedby() != null && mDailyWorkLogTo.getCreatedby().getSid() != null) {
                    if (mDailyWorkLogTo.getCreatedby().getSid().equals(mUserHelper.getSid())) {
                        hideMenu = true;
                    } else {
                        hideMenu = false;
                    }
                } else {
                    hideMenu = false;
                }

                // Looks up the display name for the log type in SceneManageActivity's static list
                // by matching each entry's sign. The loop has no break, so the last matching entry
                // wins. With no match, mTypeContent keeps the text from the layout.
                for (int i = 0; i < SceneManageActivity.mLogTypeList.size(); i++) {
                    if (SceneManageActivity.mLogTypeList.get(i).getSign() == mDailyWorkLogTo.getLogType()) {
                        mTypeContent.setText(SceneManageActivity.mLogTypeList.get(i).getName());
                    }
                }
                // A record without a creator shows an empty submitter rather than calling
                // getComplexName on null.
                if (mDailyWorkLogTo.getCreatedby() == null) {
                    mSubmitterContent.setText("");
                } else {
                    mSubmitterContent.setText(mDailyWorkLogTo.getCreatedby().getComplexName());
                }
                // Shows the creation time minus its last five characters. For example, a
                // 24-character string keeps its first 19.
                mTimeContent.setText(mDailyWorkLogTo.getCreatedOn().toString().substring(0, mDailyWorkLogTo.getCreatedOn().toString().length() - 5));
                mDetailedContent.setText(mDailyWorkLogTo.getLogDesc());
                // With no images, both the divider and the image block are hidden. Otherwise the
                // ";"-separated string feeds the grid, so "a.jpg;b.jpg" gives two cells.
                if (TextUtils.isEmpty(mDailyWorkLogTo.getImages())) {
                    mLine.setVisibility(View.GONE);/** 分割线 */
                    mLayoutImage.setVisibility(View.GONE);
                } else {
                    mLayoutImage.setVisibility(View.VISIBLE);
                    imgPath = mDailyWorkLogTo.getImages().split(";");
                    mImageAdapter = new ImageAdapter(this);
                    mImageAdapter.setVisible(true);
                    mImageAdapter.setList(imgPath);
                    mGridView.setAdapter(mImageAdapter);
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
            // Illegal-build records put the room number in the type row instead of a looked-up
            // type name.
            case "1":
                mTextTitle.setText("违建记录");
                mTypeTitle.setText("登记房号");
                mDetailedTitle.setText("违建描述");
                mIllegalBuildLogTo = (IllegalBuildLogTo) data.getData();
                onlySid = mIllegalBuildLogTo.getLogSid();
                if (mIllegalBuildLogTo.getCreatedby() != null && mIllegalBuildLogTo.getCreatedby().getSid() != null) {
                    if (mIllegalBuildLogTo.getCreatedby().getSid().equals(mUserHelper.getSid())) {
                        hideMenu = true;
                    } else {
                        hideMenu = false;
                    }
                } else {
                    hideMenu = false;
                }
                mTypeContent.setText(mIllegalBuildLogTo.getRoomNo());
                if (mIllegalBuildLogTo.getCreatedby() == null) {
                    mSubmitterContent.setText("");
                } else {
                    mSubmitterContent.setText(mIllegalBuildLogTo.getCreatedby().getComplexName());
                }
                mTimeContent.setText(mIllegalBuildLogTo.getCreatedOn().toString().substring(0, mIllegalBuildLogTo.getCreatedOn().toString().length() - 5));
                mDetailedContent.setText(mIllegalBuildLogTo.getLogDesc());
                if (TextUtils.isEmpty(mIllegalBuildLogTo.getImages())) {
                    mLine.setVisibility(View.GONE);
                    mLayoutImage.setVisibility(View.GONE);
                } else {
                    mLayoutImage.setVisibility(View.VISIBLE);
                    imgPath = mIllegalBuildLogTo.getImages().split(";");
                    mImageAdapter = new ImageAdapter(this);
                    mImageAdapter.setVisible(true);
                    mImageAdapter.setList(imgPath);
                    mGridView.setAdapter(mImageAdapter);
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
            // Event records use the same name lookup as work logs, but match on getEventType
            // instead of getLogType.
            case "2":
                mTextTitle.setText("报备记录");
                mTypeTitle.setText("事件类型");
                mDetailedTitle.setText("事件描述");
                mEventLogTo = (EventLogTo) data.getData();
                onlySid = mEventLogTo.getLogSid();
                if (mEventLogTo.getCreatedby() != null && mEventLogTo.getCreatedby().getSid() != null) {
                    if (mEventLogTo.getCreatedby().getSid().equals(mUserHelper.getSid())) {
                        hideMenu = true;
                    } else {
                        hideMenu = false;
                    }
                } else {
                    hideMenu = false;
                }
                for (int i = 0; i < SceneManageActivity.mLogTypeList.size(); i++) {
                    if (SceneManageActivity.mLogTypeList.get(i).getSign() == mEventLogTo.getEventType()) {
                        mTypeContent.setText(SceneManageActivity.mLogTypeList.get(i).getName());
                    }
                }
                if (mEventLogTo.getCreatedby() == null) {
                    mSubmitterContent.setText("");
                } else {
                    mSubmitterContent.setText(mEventLogTo.getCreatedby().getComplexName());
                }
                mTimeContent.setText(mEventLogTo.getCreatedOn().toString().substring(0, mEventLogTo.getCreatedOn().toString().length() - 5));
                mDetailedContent.setText(mEventLogTo.getLogDesc());
                if (TextUtils.isEmpty(mEventLogTo.getImages())) {
                    mLine.setVisibility(View.GONE);
                    mLayoutImage.setVisibility(View.GONE);
                } else {
                    mLayoutImage.setVisibility(View.VISIBLE);
                    imgPath = mEventLogTo.getImages().split(";");
                    mImageAdapter = new ImageAdapter(this);
                    mImageAdapter.setVisible(true);
                    mImageAdapter.setList(imgPath);
                    mGridView.setAdapter(mImageAdapter);
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
        }
        // These labels are the same for all three record types, so they are set after the switch.
        mSubmitterTitle.setText("提交人");
        mTimeTitle.setText("提交时间");

        // Tapping mTextComment posts the typed comment through onClick.
        mTextComment.setOnClickListener(this);

        // The adapter is bound to mListData once here; later list loads only change that list's
        // contents.
        mAdapter = new SceneCommentAdapter(this);
        mAdapter.setList(mListData);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(SceneItemActivity.this));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        // Sends the text of mEditComment against the shown record's log sid, using the endpoint
        // that matches mSceneIndex.
        switch (v.getId()) {
            case R.id.text_comment:
                if (mSceneIndex.equals("0")) {
                    setWorkLogsComment(mDailyWorkLogTo.getLogSid());
                } else if (mSceneIndex.equals("1")) {
                    setIllegalComment(mIllegalBuildLogTo.getLogSid());
                } else if (mSceneIndex.equals("2")) {
                    setEvenComment(mEventLogTo.getLogSid());
                }
                break;
        }
    }

    /**
     * Reads the three extras that the rest of the screen depends on. "type" and "data" are
     * required by initView, while apartmentSid is only forwarded on modify.
     */
    private void initIntent() {
        mSceneIndex = getIntent().getStringExtra("type");
        data = (SerializableObject) getIntent().getSerializableExtra("data");
        apartmentSid = getIntent().getStringExtra("apartmentSid");
    }

    /**
     * Built from what initView displayed, so the modify screen gets the shown type name (or room
     * number for type "1"), the description, the image paths and the sid.
     */
    private void initContent() {
        mSceneRecordAddTo = new SceneRecordAddTo(mTypeContent.getText().toString(), mDetailedContent.getText().toString(), imgPath, onlySid);
    }

    /**
     * Loads the comments for the current record; the comment-post callbacks call it again to
     * refresh after a successful post.
     */
    private void setList() {
        if (mSceneIndex.equals("0")) {
            setWorkLogsCommentList(mDailyWorkLogTo.getLogSid());
        } else if (mSceneIndex.equals("1")) {
            setIllegalCommentList(mIllegalBuildLogTo.getLogSid());
        } else if (mSceneIndex.equals("2")) {
            setEvenCommentList(mEventLogTo.getLogSid());
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handles the back arrow, delete and modify, then always returns the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_delete:
                // Asks for confirmation first; the type-specific delete runs only in the confirm
                // callback.
                DialogUtils.showDialogText(getThisContext(), "您是否确认删除？", "取消", "确认", new DialogUtils.Callback() {
                    @Override
                    public void call() {
                        if (mSceneIndex.equals("0")) {
                            setWorkDelete(mDailyWorkLogTo.getLogSid());
                        } else if (mSceneIndex.equals("1")) {
                            setIllegalDelete(mIllegalBuildLogTo.getLogSid());
                        } else if (mSceneIndex.equals("2")) {
                            setEvenDelete(mEventLogTo.getLogSid());
                        }
                    }
                });
                break;
            case R.id.menu_modify:
                // The "model" extra set to "modify" opens the add screen in edit mode, with the
                // snapshot from onCreate as "data". Changes made on this screen afterwards are not
                // part of that snapshot.
                Intent intent = new Intent(SceneItemActivity.this, SceneRecordAddActivity.class);
                intent.putExtra("type", mSceneIndex);
                intent.putExtra("model", "modify");
                intent.putExtra("apartmentSid", apartmentSid);
                intent.putExtra("data", mSceneRecordAddTo);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Both items are expected to define an action view in menu_delete_modify. Clicks on an
        // item's action view do not reach onOptionsItemSelected by themselves, so each is
        // forwarded there by hand.
        getMenuInflater().inflate(R.menu.menu_delete_modify, menu);
        final MenuItem menu_delete = menu.findItem(R.id.menu_delete);
        final MenuItem menu_modify = menu.findItem(R.id.menu_modify);
        menu_delete.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_delete);
            }
        });
        menu_modify.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_modify);
            }
        });

        // Applies the ownership result from initView: both items are visible and enabled only for
        // the record's creator.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(hideMenu);
            menu.getItem(i).setEnabled(hideMenu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Calls onBackPressed when the event's action matches, and still passes every key event on to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == 4) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delete flow shared by the three record types. It shows the dialog and sends the request.
     * When the returned data is true, it finishes the screen; any other response shows a failure
     * toast. Network errors dismiss the dialog and then fall back to HttpCallback's own failure
     * handling.
     */
    private void setEvenDelete(String param) {
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), "");
        api.evenDelete(param, new HttpCallback<MessageTo<Boolean>>(this) {
            @Override
            public void success(MessageTo<Boolean> msg, Response response) {
                // dismissAllowingStateLoss is used because the reply can arrive after the activity
                // has saved its state, when a plain dismiss would throw.
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && Boolean.TRUE.equals(msg.getData())) {
                    finish();
                } else {
                    AndTools.showToast(getThisContext(), "删除失败，请重新操作。");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Same flow as setEvenDelete, sent through illegalDelete for type "1" records.
     */
    private void setIllegalDelete(String param) {
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), "");
        api.illegalDelete(param, new HttpCallback<MessageTo<Boolean>>(this) {
            @Override
            public void success(MessageTo<Boolean> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && Boolean.TRUE.equals(msg.getData())) {
                    finish();
                } else {
                    AndTools.showToast(getThisContext(), "删除失败，请重新操作。");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Same flow as setEvenDelete, sent through workDelete for type "0" records.
     */
    private void setWorkDelete(String param) {
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), "");
        api.workDelete(param, new HttpCallback<MessageTo<Boolean>>(this) {
            @Override
            public void success(MessageTo<Boolean> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && Boolean.TRUE.equals(msg.getData())) {
                    finish();
                } else {
                    AndTools.showToast(getThisContext(), "删除失败，请重新操作。");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Posts a comment on an event record. The param carries the log sid as sendOrdersId, the
     * current user's sid and the typed text.
     */
    private void setEvenComment(String logSid) {
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), "");
        final TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setSendOrdersId(logSid);
        param.setUserSid(mUserHelper.getSid());
        param.setCommentDesc(mEditComment.getText().toString());
        api.evenComment(param, new HttpCallback<MessageTo<TechnologicalProcessTo>>(this) {
            @Override
            public void success(MessageTo<TechnologicalProcessTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 counts as accepted: the input is cleared and setList reloads
                // the comments. Anything else shows the server message, or a null message when
                // there is no response body.
                if (msg != null && msg.getSuccess() == 0) {
                    mEditComment.setText("");
                    setList();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Same flow as setEvenComment, sent through illegalComment for type "1" records.
     */
    private void setIllegalComment(String logSid) {
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), "");
        final TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setSendOrdersId(logSid);
        param.setUserSid(mUserHelper.getSid());
        param.setCommentDesc(mEditComment.getText().toString());
        api.illegalComment(param, new HttpCallback<MessageTo<TechnologicalProcessTo>>(this) {
            @Override
            public void success(MessageTo<TechnologicalProcessTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    mEditComment.setText("");
                    setList();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Same flow as setEvenComment, sent through workLogsComment for type "0" records.
     */
    private void setWorkLogsComment(String logSid) {
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), "");
        final TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setSendOrdersId(logSid);
        param.setUserSid(mUserHelper.getSid());
        param.setCommentDesc(mEditComment.getText().toString());
        api.workLogsComment(param, new HttpCallback<MessageTo<TechnologicalProcessTo>>(this) {
            @Override
            public void success(MessageTo<TechnologicalProcessTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    mEditComment.setText("");
                    setList();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Loads the comments of an event record into mListData. On success code 0, the list is
     * replaced with the returned items, or emptied when the data is null, and the adapter is
     * notified.
     */
    private void setEvenCommentList(String logSid) {
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), "");
        api.evenCommentList(logSid, new HttpCallback<MessageTo<List<TechnologicalProcessTo>>>(this) {
            @Override
            public void success(MessageTo<List<TechnologicalProcessTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    mListData.clear();
                    if (msg.getData() != null) {
                        mListData.addAll(msg.getData());
                    }
                    // The comment section is only ever made visible, never hidden, so an empty
                    // reply leaves it as it was.
                    if (msg.getData() != null && msg.getData().size() > 0) {
                        mLayoutCommentList.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Same flow as setEvenCommentList, sent through illegalCommentList for type "1" records.
     */
    private void setIllegalCommentList(String logSid) {
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), "");
        api.illegalCommentList(logSid, new HttpCallback<MessageTo<List<TechnologicalProcessTo>>>(this) {
            @Override
            public void success(MessageTo<List<TechnologicalProcessTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    mListData.clear();
                    if (msg.getData() != null) {
                        mListData.addAll(msg.getData());
                    }
                    if (msg.getData() != null && msg.getData().size() > 0) {
                        mLayoutCommentList.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Same flow as setEvenCommentList, sent through workLogsCommentList for type "0" records.
     * setList calls it on start, and setWorkLogsComment calls it after a successful post.
     */
    private void setWorkLogsCommentList(String logSid) {
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), "");
        api.workLogsCommentList(logSid, new HttpCallback<MessageTo<List<TechnologicalProcessTo>>>(this) {
            @Override
            public void success(MessageTo<List<TechnologicalProcessTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    mListData.clear();
                    if (msg.getData() != null) {
                        mListData.addAll(msg.getData());
                    }
                    if (msg.getData() != null && msg.getData().size() > 0) {
                        mLayoutCommentList.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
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
