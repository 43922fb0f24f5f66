/*
 * Shows the refund-rule text in a WebView. init asks MaterialShopPresenter for the data;
 * lookReturnExplainSuccess passes the text to initWeb, which builds a WebView after 100 ms and
 * appends it to llAddWeb. Of the MaterialShopView callbacks, only the progress methods and the two
 * refund-explain methods do anything. onDestroy tears the WebView down only if it was created.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.CustomerBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialShopBean;
import com.valtabex.qq.zbmaintenance.service.model.ReturnExplainBean;
import com.valtabex.qq.zbmaintenance.service.model.WXBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MaterialShopPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MaterialShopView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.HtmlUtils;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

public class LookReturnExplainActivity extends BaseOneActivity implements MaterialShopView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_add_web)
    LinearLayout llAddWeb;

    private CustomDialog customDialog;
    private MaterialShopPresenter materialShopPresenter;
    /**
     * Stays null until the delayed runnable in initWeb runs, so onDestroy has to check it.
     */
    private WebView returnWeb;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_explain;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("退款规则说明");
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // The presenter is started and attached before getReturnExplainData, so its callbacks can
        // reach this view.
        materialShopPresenter = new MaterialShopPresenter(this);
        materialShopPresenter.onCreate();
        materialShopPresenter.attachView(this);
        //获取退款规则详情信息
        materialShopPresenter.getReturnExplainData();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private void initWeb(final String richText) {
        // The no-argument Handler posts to the Looper of the calling thread, and the WebView is
        // built 100 ms after the refund text arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                returnWeb = new WebView(LookReturnExplainActivity.this);
                //设置是否可以执行JavaScript
                returnWeb.getSettings().setJavaScriptEnabled(true);
                //设置是否支持手势来放大缩小
                returnWeb.getSettings().setSupportZoom(true);
                //设置是否显示缩放控件
                returnWeb.getSettings().setBuiltInZoomControls(true);
                //如果setBuiltInZoomControls设置为true，此函数设置是否显示缩放控件
                returnWeb.getSettings().setDisplayZoomControls(false);

                //隐藏垂直滚动条
                returnWeb.setVerticalScrollBarEnabled(false);
                //设置滚动条风格
                returnWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                //Android使用WebView控件显示网页，为了避免网页内容中的中文出现乱码可以进行如下设置：
                returnWeb.getSettings().setDefaultTextEncodingName("UTF-8");

                //解决webview在5.0及以上版本加载网页时，http链接和https链接混合加载时出现不显示的bug。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Allows http resources to load inside the page even when https content is
                    // present.
                    returnWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // RichTextUtils.getHtmlData wraps the server text as HTML; with a null base URL
                // the page has no origin of its own, and page scripts can reach
                // HtmlUtils.scriptInterface under the name "control".
                returnWeb.loadDataWithBaseURL(null, RichTextUtils.getHtmlData(richText), "text/html", "UTF-8", null);
                returnWeb.addJavascriptInterface(new HtmlUtils.scriptInterface(LookReturnExplainActivity.this), "control");
                // WebViewClient帮助WebView去处理一些页面控制和请求通知
                returnWeb.setWebViewClient(new HtmlUtils.MyWebViewClient());
                // The WebView is added only after its settings, content and client are in place.
                llAddWeb.addView(returnWeb);
            }
        }, 100);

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
    public void getMaterialDataSuccess(MaterialShopBean materialShopBean) {

    }

    @Override
    public void getMaterialDataFailed(String msg) {

    }

    @Override
    public void downMaterialOrderSuccess(double price, int id, int type) {

    }

    @Override
    public void downMaterialOrderFailed(String msg) {

    }

    @Override
    public void lookReturnExplainSuccess(ReturnExplainBean explainBean) {
        // The refundExplain string from the response data goes straight to initWeb.
        initWeb(explainBean.getData().getRefundExplain());
    }

    @Override
    public void lookReturnExplainFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getWeChatPayInfoSuccess(WXBean wxBean) {

    }

    @Override
    public void getWeChatPayInfoFailed(String msg) {

    }

    @Override
    public void getAlipayPayInfoSuccess(String msg) {

    }

    @Override
    public void getAlipayPayInfoFailed(String msg) {

    }

    @Override
    public void getCustomerDataSuccess(CustomerBean customerBean) {

    }

    @Override
    public void getCustomerDataFailed(String msg) {

    }

    @Override
    public void workerMDownOrderSuccess(String msg) {

    }

    @Override
    public void workerMDownOrderFailed(String msg) {

    }

    @Override
    protected void onDestroy() {
        if (returnWeb != null) {
            // The WebView loads a blank page and its history is cleared; it is then removed from
            // its parent before destroy, because a WebView should be detached from the view
            // hierarchy before it is destroyed.
            returnWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            returnWeb.clearHistory();
            ((ViewGroup) returnWeb.getParent()).removeView(returnWeb);
            returnWeb.destroy();
            returnWeb = null;
        }
        super.onDestroy();
    }
}
