/*
 * Edits a room's remark text and hands the new text back to the caller. The launching Intent
 * supplies the room sid and the current remark, which prefills the input. The finish menu item
 * rejects empty input, sends the remark and sid through RoomApi.updateRoomInfo while a dialog is
 * shown, and on a success code of 0 returns the text under "content" with RESULT_OK. The calls in
 * onCreate must keep their order: views are bound before the toolbar and input are touched, and
 * the Intent is read before the prefill.
 */
package com.mivilia.home.steward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomInfoParam;
import com.mivilia.ihome.module.room.StewardRoomInfoTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddNoteActivity extends BaseActivity {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.content)
    EditText mContent;
    private String sRemark ;
    /**
     * The empty default is replaced in initIntent by getStringExtra, which yields null when the
     * "RoomSid" extra is absent.
     */
    private String sRoomSid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        // This must run before setToolBar and initData, since both dereference the injected
        // fields.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        initIntent();
        initData();
    }

    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("编辑备注");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    private void initIntent() {
        sRoomSid = getIntent().getStringExtra("RoomSid");
        sRemark =getIntent().getStringExtra("Remark");
    }

    private void initView() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initData() {
        // A null or empty remark leaves the input with its layout default.
        if (!TextUtils.isEmpty(sRemark)){
            mContent.setText(sRemark);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_finish:
                // checking returns true when the input is invalid, so returning true here consumes
                // the click without sending a request.
                if (checking()) {
                    return true;
                }
                updateNote();
                break;
            default:
                break;
        }
        // updateNote only starts an asynchronous call, so the screen stays open until the callback
        // finishes it.
        return super.onOptionsItemSelected(item);
    }

    private boolean checking() {
        // The check only fails on zero length; input made of spaces passes and is sent.
        if (TextUtils.isEmpty(mContent.getText())) {
            AndTools.showToast(this, "编辑内容不能为空");
            return true;
        }
        return false;
    }

    private void updateNote() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomInfoParam param = new RoomInfoParam();
        param.setRemark(mContent.getText().toString());
        param.setRoomSid(sRoomSid);

        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        // The dialog stays up until either callback dismisses it; dismissAllowingStateLoss lets
        // the dismissal go through after the activity state has been saved.
        dialogFragment.show(getSupportFragmentManager(), "");
        api.updateRoomInfo(param, new HttpCallback<MessageTo<StewardRoomInfoTo>>(this) {
            @Override
            public void success(MessageTo<StewardRoomInfoTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A null reply or any code other than 0 keeps the screen open and shows the server
                // message, or null when there is no reply.
                if (msg != null && msg.getSuccess() == 0) {
                    Intent intent = new Intent();
                    // The text is read again when the reply arrives, so any edit made while
                    // waiting is what gets returned.
                    intent.putExtra("content", mContent.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed and skips the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
