/*
 * Shows the logged-in user's messages in a pull-to-refresh list where each row can be swiped to
 * delete, and keeps that list in step with MessagePresenter. A pull-down resets to page 1 and
 * clears mMessageList, while a pull-up asks for the next page. Each reply lands in
 * getAllMessageSuccess or getAllMessageFailed, which close the matching spinner. Pages are merged
 * into mMessageList, de-duplicated and handed to the adapter. A delete, or a return from the login
 * screen, starts a full refresh. The page counter and canLoadMore are shared between the listeners
 * and these callbacks.
 */
package com.valtabex.qq.zbmaintenance.ui.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseFragment;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.model.MessageBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MessagePresenter;
import com.valtabex.qq.zbmaintenance.service.view.MessageView;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.adapters.MessageAdapter;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 消息主界面
 */
public class MessageFragment extends BaseFragment implements MessageView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recycle_message)
    SwipeMenuRecyclerView recycleMessage;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Holds only what setData hands in; mMessageList is the copy this fragment edits and passes
     * to it.
     */
    private MessageAdapter messageAdapter;
    /**
     * Created and attached in initView, paused in onPause, then stopped and cleared in onDestroy;
     * every load, delete and click request goes through it.
     */
    private MessagePresenter messagePresenter;
    /**
     * Replaced by a new de-duplicated list after each successful page, so the adapter is handed
     * that new list each time.
     */
    private List<MessageBean.DataBean> mMessageList;
    /**
     * The page asked for next. A value of 1 means a refresh and anything higher means a load-more,
     * which is how both callbacks choose the spinner to close.
     */
    private int page = 1;
    /**
     * Set to false only by a reply with no items; while it is false, a pull-up sends no request.
     */
    private boolean canLoadMore=true;//是否还有数据

    @Override
    public int initLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //是否有账号
        if (!hidden && ConstantInfo.userId != 0) {
            if (ConstantInfo.updateMessagePage){
                btnLogin.setVisibility(View.GONE);
                smartLayout.autoRefresh();//自动刷新
                ConstantInfo.updateMessagePage=false;//刷新之后赋值为false
            }
        }
    }

    @Override
    public void initView(View view) {
        tvTitle.setText("消息");
        back.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleMessage.setLayoutManager(manager);
        mMessageList = new ArrayList<>();
        messagePresenter = new MessagePresenter(getActivity());
        messagePresenter.onCreate();
        messagePresenter.attachView(this);
        smartLayout.autoRefresh();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page and emptying the list before the request makes a refresh
                // replace the list instead of appending to it.
                page = 1;
                mMessageList.clear();
                messagePresenter.getAllMessageData(page, 1);
            }
        });
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter moves up before the request, so getAllMessageFailed steps it back
                // when the load fails.
                page++;
                if (canLoadMore) {
                    messagePresenter.getAllMessageData(page, 1);
                }else {
                    // No request is sent here, so no callback will close the load-more spinner; it
                    // is closed directly instead.
                    if (smartLayout!=null){
                        smartLayout.finishLoadmore();//结束动画
                    }
                    ToastUtil.showToast("您没有更多消息了！");
                }
            }
        });

        // 创建菜单：
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The right-hand menu has a single delete item, full row height and 200 wide, and
                // it is built the same way for every position.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setImage(R.mipmap.icon_delete);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(200);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        // 菜单点击删除消息
        recycleMessage.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // A position past the end of the list is ignored rather than passed to get, which
                // would throw. The position goes on to the presenter, which hands it back in the
                // delete callback.
                if (position < mMessageList.size()){
                    messagePresenter.deleteMessage(mMessageList.get(position).getId(),position);
                }
            }
        });

        recycleMessage.setSwipeMenuCreator(swipeMenuCreator);
        messageAdapter = new MessageAdapter(getActivity(),messagePresenter);
        recycleMessage.setAdapter(messageAdapter);
        // Draws a 10-wide divider in the background colour between rows.
        recycleMessage.addItemDecoration(new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL,10, getResources().getColor(R.color.background_color)));//分割线
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getAllMessageSuccess(MessageBean messageBean) {
        if (smartLayout!=null){
            // Page 1 means the reply answers a refresh, so the refresh spinner is closed; any
            // higher page closes the load-more spinner.
            if (page==1){
                smartLayout.finishRefresh();
            }else {
                smartLayout.finishLoadmore();
            }
        }
        // Example: if page 3 comes back with 0 items, canLoadMore becomes false and the next
        // pull-up only shows a toast. Any non-empty page turns it back on.
        if (messageBean.getData().size()==0){
            canLoadMore=false;
        }else {
            canLoadMore=true;
        }
        mMessageList.addAll(messageBean.getData());
        //去除重复的
        mMessageList=getRemoveList(mMessageList);
        // The placeholder follows the merged list, not the page. An empty load-more after a full
        // first page therefore leaves it hidden.
        if (mMessageList.size()==0){
            llPlaceholder.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
        }else {
            llPlaceholder.setVisibility(View.GONE);
        }
        messageAdapter.setData(mMessageList);
    }

    /**
     * list去除重复
     * @param list
     * @return
     */
    private List<MessageBean.DataBean> getRemoveList(List<MessageBean.DataBean> list){
        // Keeps the first occurrence of each element, in the original order. HashSet.add returns
        // false for an element that is equal, by DataBean's equals and hashCode, to one already
        // seen. Example: [a, b, a] gives [a, b].
        Set<MessageBean.DataBean> set  =   new HashSet<>();
        List<MessageBean.DataBean> newList  =   new ArrayList<>();
        Iterator<MessageBean.DataBean> iter  = list.iterator();
        while(iter.hasNext()){
            MessageBean.DataBean message  =  iter.next();
            if(set.add(message))
                newList.add(message);
        }
        return   newList;
    }

    @Override
    public void getAllMessageFailed(String msg) {
        if (smartLayout!=null){
            if (page==1){
                smartLayout.finishRefresh();
            }else {
                smartLayout.finishLoadmore();
            }
        }
        // A failed load-more did not get its page, so the next pull asks for the same page again.
        if (page > 1) {
            page--;
        }
        // Only the login-prompt message shows the placeholder; every failure message is toasted.
        if ("请先去登录吧！".equals(msg)){
            llPlaceholder.setVisibility(View.VISIBLE);
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteMessageSuccess(String msg, int position) {
                // The row is not removed locally; the whole list reloads from page 1 through the
                // refresh listener.
                smartLayout.autoRefresh();
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteMessageFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void clickMessageBackSuccess(String msg, int position) {
        ToastUtil.showToast(msg);
        // The list may have been refreshed since the tap, so the tapped message is looked up by its id.
        int index = mMessageList.indexOf(messageAdapter.getClicked(position));
        // A message no longer in the list gives -1 and is skipped, but the adapter still gets the
        // list again.
        if (index >= 0) {
            mMessageList.get(index).setIsClick(1);
        }
        messageAdapter.setData(mMessageList);
    }

    @Override
    public void clickMessageBackFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the login screen started by onViewClicked; only result code 11
        // reloads the list.
        if (requestCode == 10 && resultCode == 11) {
            smartLayout.autoRefresh();//自动刷新
        }
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 10);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messagePresenter != null) {
            // Checked for null because onDestroy clears the presenter.
            messagePresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (messagePresenter != null) {
            // The presenter is stopped and its reference dropped before the fragment itself is
            // torn down.
            messagePresenter.onStop();
            messagePresenter = null;
        }
        super.onDestroy();
    }
}
