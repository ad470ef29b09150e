/*
 * 留言: the message board of an old temporary order, opened from the order detail's message
 * button with the order under "mainExpand". The back end gives no message call of its own, so
 * the screen shows what the order carries: its request and its history, newest last.
 */
package com.mivilia.home.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.task.adapter.HistRecordAdapter;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;

import java.util.ArrayList;

public class LeaveMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.text_title)).setText("留言");
        TextView textContent = (TextView) findViewById(R.id.text_content);
        TextView textTip = (TextView) findViewById(R.id.text_tip);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only old temporary orders carry this; for other orders the screen stays empty.
        ServiceMainExpandTo order = (ServiceMainExpandTo) getIntent().getSerializableExtra("mainExpand");
        HistRecordAdapter adapter = new HistRecordAdapter(this);
        adapter.setList(order != null && order.getHistList() != null ? order.getHistList() : new ArrayList<>());
        recyclerView.setAdapter(adapter);
        textContent.setText(order != null ? order.getServiceDesc() : "");
        textTip.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
