/*
 * Shows a repair appointment's details: the layout binds a title, the user's name, phone and
 * address, the repair content, the appointment time and a picture grid, and the back view closes
 * the screen. init leaves every bound view as the layout sets it, and no adapter is attached to
 * the grid here.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseActivity;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;

/**
 * 维修订单详情
 */
public class MaintenanceAppointDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.tv_maintenance_content)
    TextView tvMaintenanceContent;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.grid_pic)
    MyGridView gridPic;
    private PicGridAdapter picGridAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_m_appoint_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }



    /**
     * Finishes without setting a result.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    private class PicGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reporting zero items means a grid using this adapter shows no cells, so getView,
            // which returns null, is never asked for a view.
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return null;
        }

        class PicViewHolder {
            ImageView imgMaintenancePic;
        }
    }
}
