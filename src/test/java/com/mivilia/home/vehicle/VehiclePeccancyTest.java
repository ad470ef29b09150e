package com.mivilia.home.vehicle;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VehiclePeccancyTest {

    @Test
    public void aCarsViolationsAreListedFromTheMenu() {
        server();
        login("u1");
        // as HomeRecyclerviewAdapter starts it for menu A024
        Intent intent = new Intent(RuntimeEnvironment.application, VehiclePeccancyActivity.class);
        intent.putExtra("title", "车辆违章");
        final VehiclePeccancyActivity activity = Robolectric.buildActivity(VehiclePeccancyActivity.class, intent).setup().get();
        activity.mTextProvince.setText("浙");
        activity.mEditCarNo.setText("a12345");
        activity.mTextQuery.performClick();
        await(() -> activity.mTextFailStopNumber.getText().toString().equals("违停记录：1次"));

        assertEquals(View.VISIBLE, activity.mPeccancyInfoLayout.getVisibility());
        assertEquals("王业主", activity.mTextOwnerName.getText().toString());
        assertEquals(1, activity.mAdapter.getItemCount());
        RecyclerView.ViewHolder holder = activity.mAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        activity.mAdapter.onBindViewHolder(holder, 0);
        assertEquals("翠苑小区 ", ((TextView) holder.itemView.findViewById(R.id.apartment)).getText().toString());
        assertEquals("消防通道", ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
    }
}
