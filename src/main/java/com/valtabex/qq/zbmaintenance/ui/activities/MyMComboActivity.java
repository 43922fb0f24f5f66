/*
 * Shows the user's bought combos of one fixed type in a swipe-menu list and lets the user delete
 * them. init builds the list, its single-item delete menu and the adapter, then attaches an
 * MComboPresenter and asks it for the list. The presenter answers through the MComboView
 * callbacks, of which only the list, delete and progress ones do anything here. The loaded bean is
 * kept so that a swipe-menu click at a position can find that item's id and isDelete flag. A
 * successful delete and the accepted results for request 100 each trigger a fresh list request
 * rather than an in-place edit.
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
import com.valtabex.qq.zbmaintenance.ui.adapters.MyMComboAdapter;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * The user's bought maintenance combos (type 1; MyInsuranceOrderActivity lists type 2), with
 * swipe-to-delete. A delete is refused with a popup while the item's isDelete flag is 0.
 */
public class MyMComboActivity extends BaseOneActivity implements MComboView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_my_combo)
    SwipeMenuRecyclerView recycleMyCombo;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    /**
     * Created and attached in init. onDestroy stops it and sets it to null, which is why the
     * lifecycle methods check it for null.
     */
    private MComboPresenter mComboPresenter;
    /**
     * Opened and closed through showProgress and hideProgress.
     */
    private CustomDialog customDialog;
    private MyMComboAdapter myMComboAdapter;
    /**
     * The latest list from getMyBuyComboSuccess. It is null until the first load, and while it is
     * null swipe-menu clicks do nothing.
     */
    private MyBuyComboBean myBuyComboBean;
    private final int mType = 1;//1维修套餐

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_combo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("我的套餐");
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleMyCombo.setLayoutManager(manager);

        // Every row gets the same single right-side item: the delete icon, full row height and a
        // width of 200. viewType is ignored.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(MyMComboActivity.this);
                swipeMenuItem.setImage(R.mipmap.icon_delete);
                swipeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeMenuItem.setWidth(200);
                rightMenu.addMenuItem(swipeMenuItem);
            }
        };
        // position is used as an index into myBuyComboBean's data. This works because the adapter
        // is given that same list in getMyBuyComboSuccess.
        recycleMyCombo.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                if (myBuyComboBean != null) {
                    // An isDelete of 0 blocks the delete and shows the notice. Any other value
                    // sends the item's id and mType to the presenter, whose reply arrives in
                    // deleteMyComboSuccess or deleteMyComboFailed.
                    if (myBuyComboBean.getData().get(position).getIsDelete() == 0) {
                        notDeleteWindow();
                    } else {
                        mComboPresenter.deleteMyCombo(myBuyComboBean.getData().get(position).getId(), mType);
                    }
                }
            }
        });
        recycleMyCombo.setSwipeMenuCreator(mSwipeMenuCreator);

        // The adapter is attached before the presenter asks for data, so the first result has an
        // adapter to fill.
        myMComboAdapter = new MyMComboAdapter(this);
        recycleMyCombo.setAdapter(myMComboAdapter);

        // Order kept here: create the presenter, attach this view, then request the list with
        // mType. The callbacks below are where its results land.
        mComboPresenter = new MComboPresenter(this);
        mComboPresenter.onCreate();
        mComboPresenter.attachView(this);
        mComboPresenter.getMyBuyCombo(mType);
    }

    /**
     * 未到期的套餐不能删除
     */
    private void notDeleteWindow() {
        // A new popup is built on every blocked delete. The final local lets the button listener
        // dismiss it.
        final PopupWindow noDeletePop = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_feedback, null);
        // Scales the inflated views with the screen adaptation library before they are shown.
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvPromptContent = convertView.findViewById(R.id.tv_prompt_content);
        tvPromptContent.setText("该套餐没有到期，暂时不能删除。");
        TextView tvKnow = convertView.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDeletePop.dismiss();
            }
        });
        noDeletePop.setContentView(convertView);
        // Full screen width taken from MyApplication, with the height wrapping the content.
        noDeletePop.setWidth(MyApplication.screenWidth);
        noDeletePop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background is set because setOutsideTouchable depends on a background
        // drawable on older Android versions; without one, touches outside would not dismiss the
        // popup.
        noDeletePop.setBackgroundDrawable(new ColorDrawable(0));
        noDeletePop.setTouchable(true);
        noDeletePop.setOutsideTouchable(true);
        noDeletePop.setAnimationStyle(R.style.style_down_to_up_animation);
        // Dims the activity window to 0.3 while the popup is up. The dismiss listener below
        // restores 1, whether the popup closes by the button, an outside touch or the back key.
        backgroundAlpha(0.3f);
        // Focusable lets the popup take the back key.
        noDeletePop.setFocusable(true);
        // Centered in the window. The ll_pop view only supplies the window to show in.
        noDeletePop.showAtLocation((View) findViewById(R.id.ll_pop), Gravity.CENTER, 0, 0);
        noDeletePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque). It is used
     * as a dim while the popup shows.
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

    /**
     * This screen only requests its own list and deletes items, so this callback and the other
     * unrelated MComboView callbacks are left empty.
     */
    @Override
    public void getMComboSuccess(AllComboBean bean) {

    }

    @Override
    public void getMComboFailed(String msg) {

    }

    @Override
    public void buyComboSuccess(ComboBuyBean bean) {

    }

    @Override
    public void buyComboFailed(String msg) {

    }

    @Override
    public void mComboDeclareSuccess(String msg) {

    }

    @Override
    public void mComboDeclareFailed(String msg) {

    }

    @Override
    public void getMyBuyComboSuccess(MyBuyComboBean bean) {
        // An empty list shows the placeholder and a non-empty one hides it. getData() must not be
        // null, or size() throws.
        if (bean.getData().size() > 0) {
            llPlaceholder.setVisibility(View.GONE);
        } else {
            llPlaceholder.setVisibility(View.VISIBLE);
        }
        // Stored before the adapter update, so swipe clicks index into the list that is on screen.
        myBuyComboBean = bean;
        myMComboAdapter.setData(bean.getData());
    }

    @Override
    public void getMyBuyComboFailed(String msg) {
        ToastUtil.showToast(msg);
        // Only this exact message opens LoginActivity. Request code 100 ties the result to the
        // reload in onActivityResult.
        if ("请先去登陆吧！".equals(msg)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void getMComboDetailSuccess(ComboDetailBean bean) {

    }

    @Override
    public void getMComboDetailFailed(String msg) {

    }

    @Override
    public void deleteMyComboSuccess(String msg) {
        ToastUtil.showToast(msg);
        // Reloads the list through the presenter instead of removing the row locally, so the
        // positions and the placeholder follow the fresh result.
        mComboPresenter.getMyBuyCombo(mType);
    }

    @Override
    public void deleteMyComboFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getDiffRoleSuccess(DiffRoleBean bean) {

    }

    @Override
    public void getDiffRoleFailed(String msg) {

    }

    @Override
    public void updateMorePictureFailed(String msg) {

    }

    @Override
    public void updateMorePictureSuccess(String msg, String images) {

    }

    /**
     * Request 100 comes back with 101 from the declare screen (MyMComboAdapter) and may come back
     * with 11 from the login screen; both reload the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair, such as the user backing out of login, leaves the list as it is.
        if (requestCode == 100 && (resultCode == 101 || resultCode == 11)) {
            mComboPresenter.getMyBuyCombo(mType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against init never having created the presenter.
        if (mComboPresenter != null) {
            mComboPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Stops and drops the presenter before super.onDestroy.
        if (mComboPresenter != null) {
            mComboPresenter.onStop();
            mComboPresenter = null;
        }
        super.onDestroy();
    }
}
