/*
 * Shows a paged, pull-to-refresh list of comments with two filter tabs. Refresh and tab switches
 * restart at page 1 with an empty list, and load-more asks for the next page until pageTotal is
 * passed. Each successful response appends its page to the raw list, then rebuilds the whole
 * display list by converting every raw item into the comment bean type that EvaluationAdapter is
 * given. A failed load-more steps pageNo back. The HomePageView interface brings in other
 * callbacks, but only the comment-list ones act here.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.AllCommentBean;
import com.valtabex.qq.zbmaintenance.service.model.FirstPageBean;
import com.valtabex.qq.zbmaintenance.service.model.MSmallClassifyDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.VersionBean;
import com.valtabex.qq.zbmaintenance.service.model.ZBDateBean;
import com.valtabex.qq.zbmaintenance.service.presenter.HomePagePresenter;
import com.valtabex.qq.zbmaintenance.service.view.HomePageView;
import com.valtabex.qq.zbmaintenance.ui.adapters.EvaluationAdapter;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PlatformAllEvaluationActivity extends BaseOneActivity implements HomePageView {

    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.all_evaluation)
    TextView allEvaluation;
    @BindView(R.id.have_pic_evaluation)
    TextView havePicEvaluation;
    @BindView(R.id.rv_all_evaluation)
    RecyclerView rvAllEvaluation;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.ll_evaluation_main)
    LinearLayout llEvaluationMain;
    private HomePagePresenter homePagePresenter;
    /**
     * pageNo is the page last requested. pageTotal is replaced by each response and starts at 1,
     * so a load-more before any reply reports that nothing more exists.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Sent with every request: 1 is set by the all_evaluation tab, 2 by the have_pic_evaluation
     * tab.
     */
    private int type = 1;
    /**
     * Display list, rebuilt from mCommentDataList on every response.
     */
    private List<MSmallClassifyDetailBean.DataBean.CommentVosBean> mDataList;
    private EvaluationAdapter evaluationAdapter;
    /**
     * Raw items accumulated across every page loaded since the last reset.
     */
    private List<AllCommentBean.DataBean.ListBean> mCommentDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_evaluation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("评价");
        mDataList = new ArrayList<>();
        mCommentDataList = new ArrayList<>();
        homePagePresenter = new HomePagePresenter(this);
        homePagePresenter.onCreate();
        homePagePresenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvAllEvaluation.setLayoutManager(manager);
        evaluationAdapter = new EvaluationAdapter(this);
        rvAllEvaluation.setAdapter(evaluationAdapter);
        // Draws a divider between rows using the divide colour resource.
        rvAllEvaluation.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));
        //请求网络，获取全部评价
        smartLayout.autoRefresh();
        //请求网数据
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting from page 1 with a cleared list makes the reply replace the rows
                // instead of adding to them.
                pageNo = 1;
                mCommentDataList.clear();
                homePagePresenter.getAllCommentFromPage(pageNo, type);
            }
        });
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The increment comes before the check: with pageTotal 3 and pageNo 3, pageNo
                // becomes 4, which exceeds 3, so the indicator closes and the toast shows without
                // any request.
                pageNo++;
                if (pageNo > pageTotal) {
                    if (smartLayout != null) {
                        smartLayout.finishLoadmore();
                    }
                    ToastUtil.showToast("没有更多评价了喔！");
                } else {
                    homePagePresenter.getAllCommentFromPage(pageNo, type);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.all_evaluation, R.id.have_pic_evaluation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.all_evaluation:
                // Swaps the selected styling onto this tab, then reloads page 1 with type 1 after
                // clearing the accumulated items.
                allEvaluation.setBackgroundResource(R.drawable.shape_question_select_back);
                allEvaluation.setTextColor(getResources().getColor(R.color.white));
                havePicEvaluation.setBackgroundResource(0);
                havePicEvaluation.setTextColor(getResources().getColor(R.color.textColor));
                type = 1;
                pageNo = 1;
                mCommentDataList.clear();
                homePagePresenter.getAllCommentFromPage(pageNo, type);
                break;
            case R.id.have_pic_evaluation:
                // Same as the other tab with the styling reversed, reloading page 1 with type 2.
                havePicEvaluation.setBackgroundResource(R.drawable.shape_question_select_back);
                havePicEvaluation.setTextColor(getResources().getColor(R.color.white));
                allEvaluation.setBackgroundResource(0);
                allEvaluation.setTextColor(getResources().getColor(R.color.textColor));
                type = 2;
                pageNo = 1;
                mCommentDataList.clear();
                homePagePresenter.getAllCommentFromPage(pageNo, type);
                break;
        }
    }

    /**
     * Empty: no progress dialog is used; the refresh layout's own indicators stand in.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getHomePageDataSuccess(FirstPageBean pageBean) {

    }

    @Override
    public void getHomePageDataFailed(String msg) {

    }

    @Override
    public void getZBDataSuccess(ZBDateBean dateBean) {

    }

    @Override
    public void getZBDataFailed(String msg) {

    }

    @Override
    public void commitFeedbackSuccess(String msg) {

    }

    @Override
    public void commitFeedbackFailed(String msg) {

    }

    @Override
    public void getAllOrderNumSuccess(OrderNumBean orderNumBean) {

    }

    @Override
    public void getAllOrderNumFailed(String msg) {

    }

    @Override
    public void getVersionDataSuccess(VersionBean versionBean) {

    }

    @Override
    public void getVersionDataFailed(String msg) {

    }

    @Override
    public void getAllCommentListSuccess(AllCommentBean allCommentBean) {
        if (smartLayout != null) {
            // pageNo shows which gesture caused the request, so the matching indicator is closed.
            if (pageNo == 1) {
                smartLayout.finishRefresh();
            } else {
                smartLayout.finishLoadmore();
            }
        }
        pageTotal = allCommentBean.getData().getTotalPage();
        // New items are appended to what earlier pages loaded.
        mCommentDataList.addAll(allCommentBean.getData().getList());
        // Cleared and refilled from all accumulated items: after two pages of 10, all 20 are
        // converted again and the adapter receives the full list.
        mDataList.clear();
        //转化为评论的bean
        if (mCommentDataList.size() != 0) {
            for (int i = 0; i < mCommentDataList.size(); i++) {
                // Copies nine fields from the raw comment into the bean type EvaluationAdapter is
                // handed.
                MSmallClassifyDetailBean.DataBean.CommentVosBean commentVosBean = new MSmallClassifyDetailBean.DataBean.CommentVosBean();
                commentVosBean.setCommentTime(mCommentDataList.get(i).getCommentTime());
                commentVosBean.setContent(mCommentDataList.get(i).getContent());
                commentVosBean.setCreateTime(mCommentDataList.get(i).getCreateTime());
                commentVosBean.setHeadImage(mCommentDataList.get(i).getHeadImage());
                commentVosBean.setId(mCommentDataList.get(i).getId());
                commentVosBean.setImages(mCommentDataList.get(i).getImages());
                commentVosBean.setLabel(mCommentDataList.get(i).getLabel());
                commentVosBean.setMobile(mCommentDataList.get(i).getMobile());
                commentVosBean.setUpdateTime(mCommentDataList.get(i).getUpdateTime());
                mDataList.add(commentVosBean);
            }
        }
        // The adapter is given the same mDataList instance on every response.
        evaluationAdapter.setData(mDataList);
    }

    @Override
    public void getAllCommentListFailed(String msg) {
        // A failed load-more gives its page back, so the next pull asks for it again. An empty
        // message gives no toast.
        if (smartLayout != null) {
            if (pageNo == 1) {
                smartLayout.finishRefresh();
            } else {
                smartLayout.finishLoadmore();
                pageNo--;
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
    }
}
