/*
 * Shows a maintenance introduction page made of an HTML section and a staff list. initView builds
 * the presenter and the staff list, then requests the data. getZBDataSuccess keeps the bean and
 * passes its introduce HTML to initWeb, which later builds a WebView inside llZbWeb. When that
 * page finishes loading, MyWebViewClient reveals llService, fills the staff adapter from the kept
 * bean, and injects a script that sends image taps to scriptInterface.openImage for a preview.
 * onDestroy cancels pending posts, stops the presenter and tears down the WebView.
 */
package com.valtabex.qq.zbmaintenance.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseFragment;
import com.valtabex.qq.zbmaintenance.service.model.AllCommentBean;
import com.valtabex.qq.zbmaintenance.service.model.FirstPageBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.VersionBean;
import com.valtabex.qq.zbmaintenance.service.model.ZBDateBean;
import com.valtabex.qq.zbmaintenance.service.presenter.HomePagePresenter;
import com.valtabex.qq.zbmaintenance.service.view.HomePageView;
import com.valtabex.qq.zbmaintenance.ui.adapters.ServicePeopleAdapter;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

public class ZBFragment extends BaseFragment implements HomePageView {
    @BindView(R.id.recycle_service_people)
    RecyclerView recycleServicePeople;
    @BindView(R.id.ll_zb_web)
    LinearLayout llZbWeb;
    private WebView zbWebView;
    private CustomDialog customDialog;
    private HomePagePresenter homePagePresenter;
    private ServicePeopleAdapter servicePeopleAdapter;
    /**
     * Written by getZBDataSuccess and read later in onPageFinished; the staff list is filled only
     * if this is non-null by then.
     */
    private ZBDateBean mDateBean;
    /**
     * Uses the looper of the thread that constructs the fragment; initWeb posts to it and
     * onDestroy clears it.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.tv_rich_text)
    TextView tvRichText;
    @BindView(R.id.ll_service)
    LinearLayout llService;

    @Override
    public int initLayout() {
        return R.layout.fragment_zb;
    }

    @Override
    public void initView(View view) {
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        homePagePresenter = new HomePagePresenter(getActivity());
        homePagePresenter.onCreate();
        homePagePresenter.attachView(this);
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView itself
        // never scrolls its rows.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleServicePeople.setLayoutManager(manager);
        servicePeopleAdapter = new ServicePeopleAdapter(getActivity());
        recycleServicePeople.setAdapter(servicePeopleAdapter);
        recycleServicePeople.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.background_color)));
        // The answer comes back through getZBDataSuccess or getZBDataFailed.
        homePagePresenter.getZBData();
    }

    /**
     * The WebView is created after a 100 ms delay instead of inline. getActivity() and llZbWeb are
     * read when the Runnable runs, not when it is posted; onDestroy drops a Runnable still waiting.
     */
    private void initWeb(final String richText) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                zbWebView = new WebView(getActivity());
                zbWebView.getSettings().setJavaScriptEnabled(true);
                zbWebView.getSettings().setSupportZoom(true);
                zbWebView.getSettings().setBuiltInZoomControls(true);
                zbWebView.getSettings().setDisplayZoomControls(false);
                zbWebView.setVerticalScrollBarEnabled(false);
                zbWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                //设置编码格式
                zbWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Lets the page load http resources inside the HTML; the setter exists only
                    // from API 21, hence the version check.
                    zbWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // The HTML comes from RichTextUtils.getHtmlData and has no base URL. The load runs
                // asynchronously, so the interface and client set on the next lines are in place
                // when page callbacks arrive.
                zbWebView.loadDataWithBaseURL(null, RichTextUtils.getHtmlData(richText), "text/html", "UTF-8", null);
                // The page sees this object as window.control; the script injected in
                // onPageFinished calls window.control.openImage, so the two names must match.
                zbWebView.addJavascriptInterface(new scriptInterface(getActivity()), "control");
                zbWebView.setWebViewClient(new MyWebViewClient());
                // llZbWeb becomes the WebView's parent; onDestroy depends on this when it casts
                // getParent() to ViewGroup.
                llZbWeb.addView(zbWebView);
            }
        }, 100);
    }

    public static class scriptInterface {
        private Context context;

        public scriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            // Writes the tapped image URL to standard output.
            System.out.println(img);
            // Opens a preview of the single tapped image, using the context given at construction.
            ImagePreview
                    .getInstance()
                    .setContext(context)
                    .setImage(img)
                    .start();
        }
    }

    /**
     * 注入js函数监听
     */
    private static void addImageClickListner(WebView webView) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()" + "      {"
                + "          window.control.openImage(this.src);"
                + "      }  " + "}" + "})()");
    }

    /**
     * Non-static so it can reach llService, mDateBean and servicePeopleAdapter of the enclosing
     * fragment.
     */
    public class MyWebViewClient extends WebViewClient {
        //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so the WebView loads the link itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs each time a page in this WebView finishes. Following a link therefore repeats
            // the reveal, the list fill and the script injection.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // The staff section stays hidden until the HTML above it has loaded.
            llService.setVisibility(View.VISIBLE);
            if (mDateBean != null) {
                // mDateBean.getData() must be non-null.
                servicePeopleAdapter.setData(mDateBean.getData().getStaffVo());
            }
            //页面加载完毕之后调用本地js的方法 ，用于获取所有的网络图片和为图片添加点击事件
            addImageClickListner(view);
        }

        //页面开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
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
    public void getHomePageDataSuccess(FirstPageBean pageBean) {

    }

    @Override
    public void getHomePageDataFailed(String msg) {

    }

    @Override
    public void getZBDataSuccess(ZBDateBean dateBean) {
        mDateBean = dateBean;
        // dateBean and its getData() must be non-null.
        initWeb(dateBean.getData().getIntroduce());
    }

    @Override
    public void getZBDataFailed(String msg) {
        // On failure only a toast appears; no WebView is built and llService stays as the layout
        // set it.
        ToastUtil.showToast(msg);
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

    }

    @Override
    public void getAllCommentListFailed(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (homePagePresenter != null) {
            // Pauses the presenter whenever the fragment pauses; onDestroy later stops it.
            homePagePresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every callback and message queued on this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (homePagePresenter != null) {
            homePagePresenter.onStop();
            homePagePresenter = null;
        }
        if (zbWebView != null) {
            // Replaces the page with empty content and clears its history before detaching and
            // destroying the view.
            zbWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            zbWebView.clearHistory();
            ((ViewGroup) zbWebView.getParent()).removeView(zbWebView);
            // Destroyed only after removal from its parent.
            zbWebView.destroy();
            // Set to null so a later call skips this block.
            zbWebView = null;
        }
        super.onDestroy();
    }
}
