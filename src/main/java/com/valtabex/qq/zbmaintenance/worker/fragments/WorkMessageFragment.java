/*
 * Shows the worker's messages in a swipe-menu list inside a pull-to-refresh layout, loaded page by
 * page through MessagePresenter, which answers through the MessageView callbacks here. A refresh
 * resets page to 1 and starts a new list, and load-more asks for the next page while canLoadMore
 * holds. Each successful answer is appended to mMessageList, deduplicated and handed whole to the
 * adapter. Swiping a row offers delete, and a successful delete reloads from page 1. The listeners
 * and callbacks share page, mMessageList and canLoadMore, and the callbacks read page to tell a
 * refresh answer from a load-more answer; login is opened with request code 10, and result code 11
 * on return triggers a reload.
 */
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseFragment;
import com.valtabex.qq.zbmaintenance.service.model.MessageBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MessagePresenter;
import com.valtabex.qq.zbmaintenance.service.view.MessageView;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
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

public class WorkMessageFragment extends BaseFragment implements MessageView {
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.recycle_message)
    SwipeMenuRecyclerView recycleMessage;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private WorkerMessageAdapter workerMessageAdapter;
    /**
     * Page of the latest request, starting at 1; the callbacks compare it with 1 to decide whether
     * the refresh or the load-more spinner is finished.
     */
    private int page = 1;
    private MessagePresenter messagePresenter;
    /**
     * Rows shown so far; this field is replaced by a new list on refresh and again by every
     * deduplication, so code must read the field each time rather than hold on to an earlier list.
     */
    private List<MessageBean.DataBean> mMessageList;
    /**
     * Becomes false when a page comes back empty and true again on any non-empty page; while
     * false, load-more only stops its spinner and shows a toast.
     */
    private boolean canLoadMore = true;


    @Override
    public int initLayout() {
        return R.layout.fragment_worker_message;
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleMessage.setLayoutManager(manager);
        mMessageList = new ArrayList<>();
        // The presenter is created and attached to this view before any request, so its answers
        // reach the callbacks below.
        messagePresenter = new MessagePresenter(getActivity());
        messagePresenter.onCreate();
        messagePresenter.attachView(this);

        // The first page is requested only from the refresh listener set below, so this refresh is
        // what starts the initial load.
        smartLayout.autoRefresh();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // A new list before requesting, so the reloaded page 1 replaces the old list instead
                // of being appended to it; the rows keep the old list until the answer.
                mMessageList = new ArrayList<>();
                messagePresenter.getAllMessageData(page, 2);
            }
        });
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page counter is advanced even when loading is refused, so it keeps growing
                // while the user repeats load-more at the end of the list. A failed request puts
                // it back.
                page++;
                if (canLoadMore) {
                    messagePresenter.getAllMessageData(page, 2);
                } else {
                    if (smartLayout != null)
                        smartLayout.finishLoadmore();
                    ToastUtil.showToast("您没有更多消息了！");
                }
            }
        });

        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(mContext);
                swipeMenuItem.setImage(R.mipmap.icon_delete);
                swipeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeMenuItem.setWidth(200);
                rightMenu.addMenuItem(swipeMenuItem); // 在Item右侧添加一个菜单。
            }
        };
        recycleMessage.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // A position past the end of mMessageList, for instance after a refresh brought
                // back fewer rows, is ignored rather than read.
                if (position<mMessageList.size()){
                    // The row's id identifies the message in the request; position is only carried
                    // along to deleteMessageSuccess.
                    messagePresenter.deleteMessage(mMessageList.get(position).getId(), position);
                }
            }
        });
        recycleMessage.setSwipeMenuCreator(mSwipeMenuCreator);


        // The adapter is given the same presenter, so requests sent from a row report back through
        // this fragment's callbacks, such as clickMessageBackSuccess.
        workerMessageAdapter = new WorkerMessageAdapter(getActivity(), messagePresenter);
        recycleMessage.setAdapter(workerMessageAdapter);
        recycleMessage.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.background_color)));

    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Request code 10 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 10);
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
            // page is still 1 after a refresh and above 1 after load-more, which picks the spinner
            // to stop.
            if (page == 1) {
                smartLayout.finishRefresh();
            } else {
                smartLayout.finishLoadmore();
            }
        }
        // Example: pages 1 and 2 return rows and page 3 returns none, so canLoadMore turns false
        // and later load-more gestures send nothing until a refresh brings back a non-empty page
        // 1.
        if (messageBean.getData().size() == 0) {
            canLoadMore = false;
        } else {
            canLoadMore = true;
        }
        // The new page is appended and the whole list deduplicated, so a message returned again on
        // a later page shows once, at its first position.
        mMessageList.addAll(messageBean.getData());
        mMessageList = getRemoveList(mMessageList);
        // An empty result after a successful load shows the placeholder with its login button
        // hidden.
        if (mMessageList.size() == 0) {
            llPlaceholder.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
        } else {
            llPlaceholder.setVisibility(View.GONE);
        }
        workerMessageAdapter.setData(mMessageList);
    }

    // 去除重复的消息，保持原有顺序
    private List<MessageBean.DataBean> getRemoveList(List<MessageBean.DataBean> list) {
        // Uniqueness follows DataBean's equals and hashCode, and the first occurrence is kept, so
        // [A, B, A, C] becomes [A, B, C]; a new list is returned and the input is left as it was.
        Set set = new HashSet<>();
        List<MessageBean.DataBean> newList = new ArrayList<>();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            MessageBean.DataBean object = (MessageBean.DataBean) iter.next();
            if (set.add(object))
                newList.add(object);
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
        // Only this exact failure text opens the login screen and shows the placeholder; any other
        // failure just shows its message.
        if ("请先去登录吧！".equals(msg)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 10);
            llPlaceholder.setVisibility(View.VISIBLE);
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteMessageSuccess(String msg, int position) {
        // The whole list is reloaded from page 1 instead of removing the row at position, so rows
        // and page numbers start over.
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
            mMessageList.get(index).setIsClick(1);
        }
        workerMessageAdapter.setData(mMessageList);

    }

    @Override
    public void clickMessageBackFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回刷新消息
        if (requestCode == 10 && resultCode == 11) {
            smartLayout.autoRefresh();
        }
    }
}
