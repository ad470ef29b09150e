/*
 * Shows the service-charge screen for a work order and sends both kinds of exit, the toolbar up
 * arrow and the system back button, to WorkOrderDetailsActivity instead of just finishing.
 * onCreate binds the views, registers the activity with ActivityManagement and keeps the "pass"
 * extra so it can be handed back to the details screen.
 */
package com.mivilia.home.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;

public class ServiceReceiveTaskComplete extends BaseActivity {
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_right)
    protected TextView mTextRight;
    private String mServiceSid = "";
    /**
     * Work-order details read from the "pass" extra in onCreate and forwarded unchanged to
     * WorkOrderDetailsActivity on up and back navigation; it is null if the launching intent did
     * not carry it.
     */
    private WorkOrderDetailsPassTo passTo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_receive_task_complete);
        // Views must be injected before setToolBar runs, because it uses the injected toolbar and
        // title fields.
        ButterKnife.inject(this);
        ActivityManagement.addActivity(this);
        mServiceSid = getIntent().getStringExtra("ServiceSid");
        passTo = (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");
        setToolBar();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is cleared so only the text_title view shows the heading.
        mToolbar.setTitle("");
        mTextTitle.setText("服务收费");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, WorkOrderDetailsActivity.class);
                intent.putExtra("pass",passTo);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing WorkOrderDetailsActivity in the task
                // forward and removes the activities above it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, WorkOrderDetailsActivity.class);
        intent.putExtra("pass",passTo);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
