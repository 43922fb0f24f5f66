/*
 * Lists the user's purchased packages and lets each row be deleted by swiping, with
 * MComboPresenter doing the requests and reporting back through the MComboView callbacks. The list
 * is loaded with getMyBuyCombo(2) on start and after each successful delete. It is also loaded
 * when a login launched from this screen returns with result 101. The last loaded response is kept
 * in myBuyComboBean, and the swipe handler reads the tapped row from it by position to choose
 * between deleting and showing a popup saying the order cannot be deleted yet. While that popup is
 * open the window is dimmed, and its dismiss listener restores full brightness.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.AllComboBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboBuyBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.DiffRoleBean;
import com.valtabex.qq.zbmaintenance.service.model.MyBuyComboBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MComboPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MComboView;
import com.valtabex.qq.zbmaintenance.ui.adapters.InsuranceOrderAdapter;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class MyInsuranceOrderActivity extends BaseOneActivity implements MComboView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MComboPresenter mComboPresenter;
    private CustomDialog customDialog;
    @BindView(R.id.recycle_my_insurance)
    SwipeMenuRecyclerView recycleMyInsurance;
    private InsuranceOrderAdapter orderAdapter;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;

    /**
     * 删除对象
     */
    private MyBuyComboBean myBuyComboBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_insurance;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("精品套餐");
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recycleMyInsurance.setLayoutManager(manager);

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // One delete icon on the right side of every row, 200 wide and as tall as the row.
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(MyInsuranceOrderActivity.this);
                swipeMenuItem.setImage(R.mipmap.icon_delete);
                swipeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeMenuItem.setWidth(200);
                rightMenu.addMenuItem(swipeMenuItem);
            }
        };


        recycleMyInsurance.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Nothing happens before the first list arrives; afterwards position indexes the
                // same data list that was handed to the adapter.
                if (myBuyComboBean!= null){
                    // An isDelete of 0 blocks deletion and shows the explanation popup; any other
                    // value sends the row id to the presenter.
                    if (myBuyComboBean.getData().get(position).getIsDelete()==0){
                        notDeleteWindow();
                    }else {
                        // Uses the same type value 2 as every getMyBuyCombo call in this screen.
                        int mType = 2;
                        mComboPresenter.deleteMyCombo(myBuyComboBean.getData().get(position).getId(),mType);
                    }
                }
            }
        });

        recycleMyInsurance.setSwipeMenuCreator(mSwipeMenuCreator);

        orderAdapter = new InsuranceOrderAdapter(this);
        recycleMyInsurance.setAdapter(orderAdapter);

        // The presenter is created after the adapter is attached, so getMyBuyComboSuccess always
        // finds orderAdapter set.
        mComboPresenter = new MComboPresenter(this);
        mComboPresenter.onCreate();
        mComboPresenter.attachView(this);
        mComboPresenter.getMyBuyCombo(2);
    }
    /**
     * 未到的时间不能删除
     */
    private void notDeleteWindow() {
        // A new popup is built on each call; it is final so the button's listener can dismiss it.
        final PopupWindow noDeletePop = new PopupWindow();

        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_feedback, null);
        // Applies the library's screen adaptation to the freshly inflated layout before it becomes
        // the popup content.
        ScreenAdapterTools.getInstance().loadView(convertView);

        TextView tvPromptContent = convertView.findViewById(R.id.tv_prompt_content);
        tvPromptContent.setText("该订单没有到期，暂时不能删除。");
        TextView tvKnow = convertView.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDeletePop.dismiss();
            }
        });
        noDeletePop.setContentView(convertView);

        noDeletePop.setWidth(MyApplication.screenWidth);
        noDeletePop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the popup or the back key dismiss it.
        noDeletePop.setBackgroundDrawable(new ColorDrawable(0));
        noDeletePop.setTouchable(true);
        noDeletePop.setOutsideTouchable(true);
        noDeletePop.setAnimationStyle(R.style.style_down_to_up_animation);
        // Dims the whole window to 30% before showing; poponDismissListener sets it back to 1
        // however the popup is dismissed.
        backgroundAlpha(0.3f);
        noDeletePop.setFocusable(true);
        // Centred on the screen; the ll_pop view only supplies the window to attach to.
        noDeletePop.showAtLocation((View) findViewById(R.id.ll_pop), Gravity.CENTER, 0, 0);
        noDeletePop.setOnDismissListener(new poponDismissListener());
    }
    /**
     * Sets the alpha of this activity's whole window, from 0 (invisible) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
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
    public void getMComboSuccess(AllComboBean allComboBean) {

    }

    @Override
    public void getMComboFailed(String message) {

    }

    @Override
    public void getMComboDetailSuccess(ComboDetailBean comboDetailBean) {

    }

    @Override
    public void getMComboDetailFailed(String message) {

    }

    @Override
    public void buyComboSuccess(ComboBuyBean comboBuyBean) {

    }

    @Override
    public void buyComboFailed(String message) {

    }

    @Override
    public void mComboDeclareSuccess(String message) {

    }

    @Override
    public void mComboDeclareFailed(String message) {

    }

    @Override
    public void getMyBuyComboSuccess(MyBuyComboBean myBuyComboBean) {
        // The placeholder is shown only when the returned list is empty.
        if (myBuyComboBean.getData().size()>0){
            llPlaceholder.setVisibility(View.GONE);
        }else {
            llPlaceholder.setVisibility(View.VISIBLE);
        }
        // Kept so the swipe handler can map a row position back to its id and isDelete flag.
        this.myBuyComboBean = myBuyComboBean;
        orderAdapter.setData(myBuyComboBean.getData());
    }

    @Override
    public void getMyBuyComboFailed(String message) {
        ToastUtil.showToast(message);
        // Only this exact login prompt opens LoginActivity; request code 100 ties the answer to
        // onActivityResult.
        if ("请先去登陆吧！".equals(message)){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent,100);
        }
    }

    @Override
    public void deleteMyComboSuccess(String message) {
        ToastUtil.showToast(message);
        // Reloads the full list rather than removing the row, so positions in myBuyComboBean match
        // the adapter again.
        mComboPresenter.getMyBuyCombo(2);
    }

    @Override
    public void deleteMyComboFailed(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void updateMorePictureSuccess(String message, String images) {

    }

    @Override
    public void updateMorePictureFailed(String message) {

    }

    @Override
    public void getDiffRoleSuccess(DiffRoleBean data) {

    }

    @Override
    public void getDiffRoleFailed(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both request code 100 and result code 101 match; any other result,
        // such as a cancelled activity, leaves the screen as it is.
        if (requestCode == 100&&resultCode == 101){
            mComboPresenter.getMyBuyCombo(2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mComboPresenter != null) {
            mComboPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter and clears the field before the activity is torn down; the null
        // check makes a repeated call do nothing.
        if (mComboPresenter != null) {
            mComboPresenter.onStop();
            mComboPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Restores the window alpha that notDeleteWindow lowered to 0.3.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
