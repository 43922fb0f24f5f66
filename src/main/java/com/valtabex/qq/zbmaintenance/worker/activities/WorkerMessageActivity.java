/*
 * Shows a paged list of messages fetched through MessagePresenter, with pull-to-refresh, load-more
 * and a swipe-out delete button on each row. Both refresh and load-more call getAllMessageData
 * with the current page. The presenter answers through the MessageView callbacks, which stop the
 * matching spinner, append the page to mMessageList, drop duplicates and pass the list to
 * WorkerMessageAdapter. page, canLoadMore and mMessageList are shared by the listeners and the
 * callbacks, and page == 1 is how a callback tells a refresh from a load-more. A successful delete
 * reloads everything from page 1.
 */
package com.valtabex.qq.zbmaintenance.worker.activities;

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
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.valtabex.qq.zbmaintenance.worker.adapters.WorkerMessageAdapter;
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

public class WorkerMessageActivity extends BaseOneActivity implements MessageView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recycle_message)
    SwipeMenuRecyclerView recycleMessage;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;

    private MessagePresenter messagePresenter;

    private WorkerMessageAdapter workerMessageAdapter;
    private List<MessageBean.DataBean> mMessageList;
    /**
     * Page number sent with the next request. It starts at 1, and a refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Cleared when a page comes back empty. While it is false, load-more only shows a toast and
     * sends no request.
     */
    private boolean canLoadMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worker_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("消息");

        LinearLayoutManager manager = new LinearLayoutManager(WorkerMessageActivity.this, LinearLayoutManager.VERTICAL, false);
        recycleMessage.setLayoutManager(manager);

        mMessageList = new ArrayList<>();
        // The presenter is created, started and attached before any listener below can fire,
        // because the refresh, load-more and swipe handlers all call it.
        messagePresenter = new MessagePresenter(this);
        messagePresenter.onCreate();
        messagePresenter.attachView(this);

        smartLayout.autoRefresh();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // A new list: the rows keep the old one until the answer.
                mMessageList = new ArrayList<>();
                messagePresenter.getAllMessageData(page, 2);
            }
        });
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page grows even when loading is blocked, so after repeated blocked attempts it
                // runs ahead of the last page fetched; only a refresh puts it back to 1. A failed
                // request puts it back by one.
                page++;
                if (canLoadMore) {
                    messagePresenter.getAllMessageData(page, 2);
                } else {
                    if (smartLayout != null) {
                        smartLayout.finishLoadmore();
                    }
                    ToastUtil.showToast("您没有更多消息了！");
                }
            }
        });

        //创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(WorkerMessageActivity.this);
                swipeMenuItem.setImage(R.mipmap.icon_delete);
                swipeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeMenuItem.setWidth(200);
                rightMenu.addMenuItem(swipeMenuItem);
            }
        };

        recycleMessage.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The adapter's rows can outnumber mMessageList: during a refresh the list is
                // already empty but the rows are not. An out-of-range index is therefore ignored
                // instead of throwing.
                if (adapterPosition < mMessageList.size()) {
                    messagePresenter.deleteMessage(mMessageList.get(adapterPosition).getId(), adapterPosition);
                }
            }
        });


        //设置菜单
        recycleMessage.setSwipeMenuCreator(mSwipeMenuCreator);

        //设置适配器
        workerMessageAdapter = new WorkerMessageAdapter(this, messagePresenter);
        recycleMessage.setAdapter(workerMessageAdapter);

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
            // page is 1 after a refresh and greater than 1 after a load-more, so this picks the
            // spinner to stop.
            if (page == 1) {
                smartLayout.finishRefresh();
            } else {
                smartLayout.finishLoadmore();
            }
        }
        // An empty page turns paging off. It is turned on again only by a later page that has
        // data, for example a refresh that returns messages.
        if (messageBean.getData().size() == 0) {
            canLoadMore = false;
        } else {
            canLoadMore = true;
        }
        mMessageList.addAll(messageBean.getData());
        // Replaces mMessageList with a new list that keeps only the first copy of each entry, so
        // an entry returned on two pages is listed once.
        mMessageList = getRemoveList(mMessageList);
        if (mMessageList.size() == 0) {
            llPlaceholder.setVisibility(View.VISIBLE);
        } else {
            llPlaceholder.setVisibility(View.GONE);
        }
        //更新数据
        workerMessageAdapter.setData(mMessageList);
    }

    /**
     * Walks the list in order and keeps an element only if the set did not already hold it.
     * Equality comes from DataBean's equals and hashCode. For example, [a, b, a] gives [a, b]. The
     * input list is left unchanged.
     */
    private List<MessageBean.DataBean> getRemoveList(List<MessageBean.DataBean> list) {
        Set<MessageBean.DataBean> set = new HashSet<>();
        List<MessageBean.DataBean> newList = new ArrayList<>();
        Iterator<MessageBean.DataBean> iter = list.iterator();
        while (iter.hasNext()) {
            MessageBean.DataBean object = iter.next();
            if (set.add(object)) newList.add(object);
        }
        return newList;
    }

    @Override
    public void getAllMessageFailed(String msg) {
        if (smartLayout != null) {
            if (page == 1) {
                smartLayout.finishRefresh();
            } else {
                smartLayout.finishLoadmore();
            }
        }
        // A failed load-more is asked for again next time; the rows show what the list holds.
        if (page > 1) {
            page--;
        }
        workerMessageAdapter.setData(mMessageList);
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteMessageSuccess(String msg, int position) {
        // The deleted row is not removed by position. Instead the whole list is fetched again from
        // page 1 through the refresh listener.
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
        // position is the index sent with the click request; the list may have been refreshed
        // since, so the tapped message is looked up by its id.
        int index = mMessageList.indexOf(workerMessageAdapter.getClicked(position));
        if (index >= 0) {
            // Sets isClick to 1 on the entry in place, and the adapter is then given the same list
            // to redraw.
            mMessageList.get(index).setIsClick(1);
        }
        workerMessageAdapter.setData(mMessageList);
    }

    @Override
    public void clickMessageBackFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messagePresenter != null) {
            // Forwards the pause to the presenter. The null check covers a presenter already
            // released in onDestroy.
            messagePresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (messagePresenter != null) {
            // The presenter is stopped and then dropped, so the null checks here and in onPause
            // skip it afterwards.
            messagePresenter.onStop();
            messagePresenter = null;
        }
        super.onDestroy();
    }
}
