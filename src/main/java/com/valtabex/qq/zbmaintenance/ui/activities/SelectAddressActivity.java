/*
 * Lists the user's saved addresses through an AddressPresenter; an address is deleted by swiping
 * its row, and new ones are added through AddNewAddressActivity. The "type" extra picks the title
 * and is also passed to AddressManagerAdapter. "manager" gives the management title, and any other
 * value, including a missing extra, gives the service-address title. Each change path ends in
 * getAddressListData: a delete success, a 102 result from the add screen, or an 11 result from the
 * login screen that is opened when loading fails with code 8007. Each successful load replaces
 * both the adapter data and the stored AddressListBean that swipe deletions index into.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.AddressListBean;
import com.valtabex.qq.zbmaintenance.service.presenter.AddressPresenter;
import com.valtabex.qq.zbmaintenance.service.view.AddressView;
import com.valtabex.qq.zbmaintenance.ui.adapters.AddressManagerAdapter;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 选择服务地址
 */
public class SelectAddressActivity extends BaseOneActivity implements AddressView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_my_address)
    SwipeMenuRecyclerView recycleMyAddress;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    private AddressPresenter addressPresenter;
    private CustomDialog customDialog;
    /**
     * Raw "type" extra. It is null when absent, and the equals check treats null like any value
     * other than "manager".
     */
    private String mType;
    private AddressManagerAdapter addressManagerAdapter;
    /**
     * Last list received. Swipe deletion looks items up here by adapter position, so it has to
     * match what the adapter shows.
     */
    private AddressListBean addressListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mType = getIntent().getStringExtra("type");
            if ("manager".equals(mType)) {
                tvTitle.setText("地址管理");
            } else {
                tvTitle.setText("选择服务地址");
            }
        }
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        addressPresenter = new AddressPresenter(this);
        addressPresenter.onCreate();
        addressPresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleMyAddress.setLayoutManager(manager);
        // Each row gets one delete item on its right side, 200 pixels wide and as tall as the row.
        // viewType is ignored, so every row type gets the same menu.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem delete = new SwipeMenuItem(SelectAddressActivity.this);
                delete.setImage(R.mipmap.icon_delete);
                delete.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                delete.setWidth(200);
                rightMenu.addMenuItem(delete);
            }
        };
        recycleMyAddress.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The position reported by the swipe menu is used as an index into
                // addressListBean's data, and that item's id goes to the presenter. The list is
                // reloaded only after deleteAddressSuccess.
                addressPresenter.deleteAddress(addressListBean.getData().get(adapterPosition).getId());
            }
        });
        recycleMyAddress.setSwipeMenuCreator(mSwipeMenuCreator);
        addressManagerAdapter = new AddressManagerAdapter(this, mType);
        recycleMyAddress.setAdapter(addressManagerAdapter);
        // First load. The result arrives in getAddressListSuccess or getAddressListFailed.
        addressPresenter.getAddressListData();
    }

    @OnClick({R.id.back, R.id.add_new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_new_address:
                Intent intent = new Intent(this, AddNewAddressActivity.class);
                intent.putExtra("type", "add");
                // Request code 100 pairs with the result 102 check in onActivityResult.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only two pairs trigger a reload: request 100 with result 102 from the add screen, and
        // request 10 with result 11 from the login screen. Any other combination, such as a
        // cancelled add, leaves the list as it is.
        if (requestCode == 100) {
            if (resultCode == 102) {
                addressPresenter.getAddressListData();
            }
        } else if (requestCode == 10) {
            if (resultCode == 11) {
                addressPresenter.getAddressListData();
            }
        }
    }

    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    @Override
    public void addAddressSuccess(String msg) {

    }

    @Override
    public void addAddressFailed(String msg) {

    }

    @Override
    public void modifyAddressSuccess(String msg) {

    }

    @Override
    public void modifyAddressFailed(String msg) {

    }

    @Override
    public void getAddressListSuccess(AddressListBean listBean) {
        addressListBean = listBean;
        addressManagerAdapter.setData(listBean.getData());
        // The placeholder shows only for an empty list. For example, zero addresses makes
        // ll_placeholder visible while the adapter shows no rows.
        if (listBean.getData().size() > 0) {
            llPlaceholder.setVisibility(View.GONE);
        } else {
            llPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getAddressListFailed(String msg, int code) {
        // Code 8007 opens the login screen with request code 10 and shows a fixed prompt. Every
        // other code just shows the server message.
        if (code == 8007) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 10);
            ToastUtil.showToast("请先去登陆吧亲。");
        } else {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void deleteAddressSuccess(String msg) {
        ToastUtil.showToast(msg);
        // Reloading after a delete refreshes both the adapter and addressListBean, which keeps
        // swipe positions aligned with the stored list.
        addressPresenter.getAddressListData();
    }

    @Override
    public void deleteAddressFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (addressPresenter != null) {
            addressPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and released before the superclass tears the activity down.
        if (addressPresenter != null) {
            addressPresenter.onStop();
            addressPresenter = null;
        }
        super.onDestroy();
    }


}
