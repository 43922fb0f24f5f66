/*
 * Shows the user's messages as a paged list with pull-to-refresh, load-more and swipe-to-delete,
 * backed by MessagePresenter, which reports results through the MessageView callbacks. Refresh
 * resets page to 1 and clears mMessageList, and load-more advances page. Each successful response
 * is appended, de-duplicated and then handed to the adapter. The shared page field also tells the
 * callbacks which spinner to stop: page 1 ends a refresh, and any other page ends a load-more. A
 * successful delete reloads everything through autoRefresh instead of removing the row locally.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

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
import com.valtabex.qq.zbmaintenance.service.model.MessageBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MessagePresenter;
import com.valtabex.qq.zbmaintenance.service.view.MessageView;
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

public class MessageListActivity extends BaseOneActivity implements MessageView {

    @BindView(R.id.recycle_message)
    SwipeMenuRecyclerView recycleMessage;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;

    private MessageAdapter messageAdapter;
    /**
     * 1-based number of the last page requested; reset to 1 on refresh and moved back by one when
     * a load-more fails.
     */
    private int page = 1;
    private MessagePresenter messagePresenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Cleared when a page comes back empty, so the next load-more only stops the spinner and shows
     * a toast instead of asking the presenter.
     */
    private boolean canLoadMore = true;
    /**
     * All loaded messages across pages; replaced by a new de-duplicated list after every
     * successful load, so keep no reference to an older instance.
     */
    private List<MessageBean.DataBean> mMessageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("消息");
        //创建LinerLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleMessage.setLayoutManager(manager);

        mMessageList = new ArrayList<>();
        // The presenter is created, started and given this view before autoRefresh is called, so
        // the first load has a view to report to.
        messagePresenter = new MessagePresenter(this);
        messagePresenter.onCreate();
        messagePresenter.attachView(this);
        smartLayout.autoRefresh();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing before the request means rows from the old list are not kept when the
                // new first page differs.
                mMessageList.clear();
                messagePresenter.getAllMessageData(page,1);
            }
        });
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the check; a failed request undoes this in
                // getAllMessageFailed, so a retry asks for the same page again.
                page++;
                if (canLoadMore) {
                    messagePresenter.getAllMessageData(page,1);
                } else {
                    if (smartLayout != null) {
                        smartLayout.finishLoadmore();
                    }
                    ToastUtil.showToast("您没有更多消息了！");
                }
            }
        });

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // One delete icon on the right side of every row, 200 wide and as tall as the row.
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(MessageListActivity.this);
                swipeMenuItem.setImage(R.mipmap.icon_delete);
                swipeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeMenuItem.setWidth(200);
                rightMenu.addMenuItem(swipeMenuItem);
            }
        };

        recycleMessage.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

                // Skips a swipe position beyond the current list, for example just after a refresh
                // has cleared it; the message id is what identifies the row to delete.
                if (adapterPosition< mMessageList.size()) {
                    messagePresenter.deleteMessage(mMessageList.get(adapterPosition).getId(),adapterPosition);
                }

            }
        });

        recycleMessage.setSwipeMenuCreator(mSwipeMenuCreator);


        messageAdapter = new MessageAdapter(this, messagePresenter);
        recycleMessage.setAdapter(messageAdapter);

        // Draws a 10-unit divider in the background colour between rows.
        recycleMessage.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.background_color)));

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getAllMessageSuccess(MessageBean messageBean) {
        if (smartLayout != null) {
            // page tells which gesture started this request: 1 means a refresh, anything larger
            // means a load-more.
            if (page == 1) {
                smartLayout.finishRefresh();
            } else {
                smartLayout.finishLoadmore();

            }
        }
        // Only an empty page ends paging; a short but non-empty page still allows another
        // load-more.
        if (messageBean.getData().size() == 0) {
            canLoadMore = false;
        } else {
            canLoadMore = true;
        }
        mMessageList.addAll(messageBean.getData());
        // Removes messages that appear twice after appending; example: [A, B] plus page [B, C]
        // gives [A, B, B, C] and then [A, B, C].
        mMessageList = getRemoveList(mMessageList);
        if (mMessageList.size() == 0) {
            llPlaceholder.setVisibility(View.VISIBLE);
        }else {
            llPlaceholder.setVisibility(View.GONE);
        }
        messageAdapter.setData(mMessageList);
    }

    /**
     * 去重
     */

    private List<MessageBean.DataBean> getRemoveList(List<MessageBean.DataBean> list) {
        // 使用Set删除重复元素
        Set set = new HashSet();

        // Keeps the first occurrence of each element in its original order; HashSet.add returns
        // false for an element already present, judged by the elements' equals and hashCode.
        List<MessageBean.DataBean> newList = new ArrayList<MessageBean.DataBean>();

        Iterator<MessageBean.DataBean> iter = list.iterator();

        while (iter.hasNext()) {

            MessageBean.DataBean object = iter.next();

            if (set.add(object))
                newList.add(object);

        }

        return newList;
    }

    @Override
    public void getAllMessageFailed(String message) {
        if (smartLayout != null) {
            // A failed first page only stops the refresh; a failed later page also steps page back
            // so the next load-more requests it again.
            if (page == 1) {
                smartLayout.finishRefresh();
            } else {
                smartLayout.finishLoadmore();
                page--;
            }
        }
        // Only this exact login-prompt text shows the empty placeholder; other errors leave the
        // current rows visible.
        if ("请先去登录吧！".equals(message)){
            llPlaceholder.setVisibility(View.VISIBLE);
        }

        ToastUtil.showToast(message);
    }

    @Override
    public void deleteMessageSuccess(String message,int pos) {
        // Reloads from page 1 through the refresh listener, so the deleted row disappears and
        // positions match the reloaded list; pos is not used here.
        smartLayout.autoRefresh();
        ToastUtil.showToast(message);
    }

    @Override
    public void deleteMessageFailed(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void clickMessageBackSuccess(String message,int pos) {
        ToastUtil.showToast(message);
        // The list may have been refreshed since the tap, so the tapped message is looked up by its id.
        int index = mMessageList.indexOf(messageAdapter.getClicked(pos));
        if (index >= 0) {
            // Marks the message as clicked in the local list so the adapter can redraw it without
            // a reload; an index of -1 (not found) is skipped.
            mMessageList.get(index).setIsClick(1);
        }
        messageAdapter.setData(mMessageList);
    }

    @Override
    public void clickMessageBackFailed(String message) {
        ToastUtil.showToast(message);

    }


    @Override
    public void onPause() {
        super.onPause();
        if (messagePresenter != null) {
            messagePresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter and clears the field before the activity is torn down; the null
        // check makes a repeated call do nothing.
        if (messagePresenter != null) {
            messagePresenter.onStop();
            messagePresenter = null;
        }
        super.onDestroy();
    }
}
