/*
 * Lists maintenance or premium packages for the current city in pages, with pull-to-refresh and
 * load-more, and shows a rich-text description for maintenance packages. The "type" extra picks
 * the mode: mType is 1 for maintenance and 2 otherwise. That value goes to MComboAdapter and to
 * every getAllComboData request. getMComboSuccess appends each page to mAllComboData and closes
 * the refresh or load-more indicator. On the first maintenance result it asks the presenter for
 * the rich text, which comes back through deleteMyComboSuccess and is rendered by initWeb in a
 * WebView added to llMealWeb. page and canLoadMore are shared between the listeners and callbacks
 * and decide which page is requested next.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.model.AllComboBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboBuyBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.DiffRoleBean;
import com.valtabex.qq.zbmaintenance.service.model.MyBuyComboBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MComboPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MComboView;
import com.valtabex.qq.zbmaintenance.ui.adapters.MComboAdapter;
import com.valtabex.qq.zbmaintenance.utils.HtmlUtils;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceComboActivity extends BaseOneActivity implements MComboView {

    @BindView(R.id.recycle_combo)
    RecyclerView recycleCombo;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_m_declare)
    TextView tvMDeclare;
    @BindView(R.id.ll_meal_web)
    LinearLayout llMealWeb;
    @BindView(R.id.ll_bottom_declare)
    LinearLayout llBottomDeclare;
    @BindView(R.id.ll_all_order_prompt)
    LinearLayout llAllOrderPrompt;
    private MComboAdapter mComboAdapter;
    private MComboPresenter mComboPresenter;
    /**
     * Holds every page loaded since the last refresh. The adapter is handed this same list after
     * each page.
     */
    private List<AllComboBean.DataBean.ListBean> mAllComboData;
    private String type = "";
    /**
     * One-based page number of the most recent request. It is reset to 1 on refresh and stepped
     * back when a load-more request fails.
     */
    private int page = 1;
    /**
     * Becomes false when a page comes back empty. After that, load-more only closes the indicator
     * and shows a toast.
     */
    private boolean canLoadMore = true;
    private int mType = 0;
    /**
     * Ensures the rich-text request is made once, on the first successful page.
     */
    private boolean isOnlyOne = true;
    private WebView zbWebView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_combo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is missing, and
            // "maintenance".equals(null) is false, so a missing type falls into the premium branch
            // with mType 2.
            type = getIntent().getStringExtra("type");
            if ("maintenance".equals(type)) {
                tvTitle.setText("维修套餐");
                tvMDeclare.setText("维修套餐申报");
                mType = 1;
            } else {
                tvTitle.setText("精品套餐");
                tvMDeclare.setText("出险报备");
                llBottomDeclare.setVisibility(View.GONE);
                mType = 2;
            }
        }
        mAllComboData = new ArrayList<>();
        mComboPresenter = new MComboPresenter(this);
        mComboPresenter.onCreate();
        mComboPresenter.attachView(this);

        // Vertical scrolling is turned off in the layout manager, so the RecyclerView itself never
        // scrolls.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleCombo.setLayoutManager(manager);
        mComboAdapter = new MComboAdapter(this, mType);
        recycleCombo.setAdapter(mComboAdapter);

        if (mComboPresenter != null) {
            mComboPresenter.getAllComboData(ConstantInfo.mCity, page, mType);
        }

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before the request, so the returned first page replaces what
                // was shown instead of adding to it.
                page = 1;
                mAllComboData.clear();
                if (mComboPresenter != null) {
                    mComboPresenter.getAllComboData(ConstantInfo.mCity, page, mType);
                }
            }
        });

        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the check, so any request sent here is for the page
                // after the last one requested.
                page++;
                if (canLoadMore) {
                    if (mComboPresenter != null) {
                        mComboPresenter.getAllComboData(ConstantInfo.mCity, page, mType);
                    }
                } else {
                    // With nothing left to load, the indicator is closed at once, and the toast
                    // wording depends on the mode.
                    if (smartLayout != null)
                        smartLayout.finishLoadmore();
                    if ("maintenance".equals(type))
                        ToastUtil.showToast("没有更多套餐了！");
                    else
                        ToastUtil.showToast("没有更多保险了！");
                }
            }
        });
    }

    /**
     * 加载富文本信息
     */
    private void initWeb(final String body) {
        // Runs 100 ms later on a Handler bound to the calling thread's looper. Each run builds a
        // new WebView and appends it to llMealWeb.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The body is wrapped by RichTextUtils.getHtmlData and loaded with a null base
                // URL. Page scripts can reach the HtmlUtils.scriptInterface object under the name
                // control.
                zbWebView = new WebView(MaintenanceComboActivity.this);
                //设置支持JavaScript脚本
                zbWebView.getSettings().setJavaScriptEnabled(true);
                zbWebView.getSettings().setSupportZoom(true);//允许内容缩放
                zbWebView.getSettings().setBuiltInZoomControls(true);
                zbWebView.getSettings().setDisplayZoomControls(false);//是否显示缩放工具栏
                zbWebView.setVerticalScrollBarEnabled(false);//不显示滚动条
                zbWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条覆盖在内容区域内
                zbWebView.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //5.0以上允许加载http和https混合的页面
                    zbWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                //设置数据
                zbWebView.loadDataWithBaseURL(null, RichTextUtils.getHtmlData(body), "text/html", "UTF-8", null);
                //注入接口
                zbWebView.addJavascriptInterface(new HtmlUtils.scriptInterface(MaintenanceComboActivity.this), "control");
                //对WebView进行配置
                zbWebView.setWebViewClient(new HtmlUtils.MyWebViewClient());
                //将WebView添加到布局中
                llMealWeb.addView(zbWebView);
            }
        }, 100);
    }


    @OnClick({R.id.back, R.id.tv_m_declare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                MaintenanceComboActivity.this.finish();
                break;
            case R.id.tv_m_declare:
                Intent intent = new Intent();
                // Maintenance mode opens MComboDeclareActivity with the string "home". Otherwise
                // DiffRoleEnterActivity receives mType as an int under the same "type" key.
                if ("maintenance".equals(type)) {
                    intent.setClass(this, MComboDeclareActivity.class);
                    intent.putExtra("type", "home");
                } else {
                    intent.setClass(this, DiffRoleEnterActivity.class);
                    intent.putExtra("type", mType);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getMComboSuccess(AllComboBean allComboBean) {
        // page shows which indicator is open: 1 means a refresh or the initial load, and anything
        // higher means a load-more.
        if (smartLayout != null) {
            if (page == 1)
                smartLayout.finishRefresh();
            else
                smartLayout.finishLoadmore();
        }
        // Only an empty page ends paging. A non-empty page, even a short one, keeps load-more
        // enabled.
        if (allComboBean.getData().getList().size() == 0) {
            canLoadMore = false;
        } else
            canLoadMore = true;

        mAllComboData.addAll(allComboBean.getData().getList());
        // The prompt follows the accumulated list, so an empty later page keeps the earlier rows
        // and the prompt stays hidden.
        if (mAllComboData.size() == 0) {
            llAllOrderPrompt.setVisibility(View.VISIBLE);
        } else {
            llAllOrderPrompt.setVisibility(View.GONE);
        }
        mComboAdapter.setData(mAllComboData);
        // Only maintenance mode has rich text. isOnlyOne stops later pages and refreshes from
        // requesting it again, so the request is made once per activity.
        if (mType == 1 && isOnlyOne) {
            mComboPresenter.getComboRichText();
            isOnlyOne = false;
        }
    }

    @Override
    public void getMComboFailed(String msg) {
        if (smartLayout != null) {
            // For example, a failed load-more for page 3 sets page back to 2, so the next
            // load-more asks for page 3 again. A failed first page leaves page at 1.
            if (page == 1)
                smartLayout.finishRefresh();
            else {
                smartLayout.finishLoadmore();
                page--;
            }
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void getMComboDetailSuccess(ComboDetailBean comboDetailBean) {

    }

    @Override
    public void getMComboDetailFailed(String msg) {

    }

    @Override
    public void buyComboSuccess(ComboBuyBean comboBuyBean) {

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
    public void getMyBuyComboSuccess(MyBuyComboBean myBuyComboBean) {

    }

    @Override
    public void getMyBuyComboFailed(String msg) {

    }

    /**
     * The presenter delivers the rich-text body through this callback. msg is logged and handed to
     * initWeb.
     */
    @Override
    public void deleteMyComboSuccess(String msg) {
        Log.i("msg", msg);
        initWeb(msg);
    }

    @Override
    public void deleteMyComboFailed(String msg) {

    }

    @Override
    public void updateMorePictureSuccess(String msg, String images) {

    }

    @Override
    public void updateMorePictureFailed(String msg) {

    }

    @Override
    public void getDiffRoleSuccess(DiffRoleBean diffRoleBean) {

    }

    @Override
    public void getDiffRoleFailed(String msg) {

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
        // The presenter is stopped and dropped before super.onDestroy. onPause and the refresh
        // listeners check for null because the field is cleared here.
        if (mComboPresenter != null) {
            mComboPresenter.onStop();
            mComboPresenter = null;
        }
        super.onDestroy();
    }
}
