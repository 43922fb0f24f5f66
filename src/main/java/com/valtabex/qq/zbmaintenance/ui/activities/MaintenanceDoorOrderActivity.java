/*
 * Shows the maintenance booking screen: it sets the title, lists entries in a vertical
 * RecyclerView filled by MDoorAdapter, and closes when back is tapped. The base class takes the
 * layout from getLayoutId and then calls init, which needs the bound fields.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.ui.adapters.MDoorAdapter;

public class MaintenanceDoorOrderActivity extends BaseOneActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_material_order)
    RecyclerView rvMaterialOrder;
    private MDoorAdapter mDoorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_door;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("维修预约");
        // Vertical and not reversed, so the first item appears at the top.
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rvMaterialOrder.setLayoutManager(manager);
        mDoorAdapter = new MDoorAdapter(this);
        rvMaterialOrder.setAdapter(mDoorAdapter);
    }

    /**
     * Tapping back only finishes this activity, which returns to the previous screen.
     */
    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
}
