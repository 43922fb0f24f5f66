/*
 * Shows a user agreement or privacy policy page in a WebView: the intent's "type" extra picks the
 * title (1 for user agreement, anything else privacy policy) and its "urlLoad" extra gives the
 * address, which is loaded only when its scheme is http or https. The WebViewClient shows the
 * progress bar when a page starts and hides it when it finishes, while the WebChromeClient sets
 * its percentage, turns JavaScript alerts into native dialogs and logs page titles. The back key
 * walks the WebView history before leaving, and the WebView is destroyed with the activity.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseActivity;

public class UserRegisterAgreementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.agreement_web)
    WebView agreementWeb;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    private int type;
    private String urlLoad = "http://api.agreement.example/api/doc";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            // This replaces the field's initial address; without the extra urlLoad becomes null,
            // isWebUrl rejects it and no page loads.
            urlLoad = getIntent().getStringExtra("urlLoad");

            if (type == 1) {
                tvTitle.setText("用户协议");
            } else {
                tvTitle.setText("隐私政策");
            }
            if (isWebUrl(urlLoad)) {
                agreementWeb.loadUrl(urlLoad);
            }
        }
        // Page scripts can reach getClient through the JavaScript name "android".
        agreementWeb.addJavascriptInterface(this, "android");
        agreementWeb.setWebChromeClient(webChromeClient);
        agreementWeb.setWebViewClient(webViewClient);
        WebSettings webSettings = agreementWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load come from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so links open inside this WebView rather than another
            // app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        //开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressbar.setVisibility(View.VISIBLE);
        }

        //加载结束
        @Override
        public void onPageFinished(WebView view, String url) {
            progressbar.setVisibility(View.GONE);
        }

    };
    //chromeClient主要辅助WebView处理、
    private WebChromeClient webChromeClient = new WebChromeClient() {
        //进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressbar.setProgress(newProgress);
        }

        //网页title标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(webView.getContext());

            // The OK button has no listener, so it only closes the dialog.
            localBuilder.setMessage(message).setPositiveButton("确定", null);
            localBuilder.setCancelable(false);
            localBuilder.create().show();

            // The alert is confirmed at once, so the page's script goes on without waiting for the
            // dialog; returning true stops the WebView from showing its own alert.
            jsResult.confirm();
            return true;
        }
    };

    /**
     * 监听是否有上一个页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:" + agreementWeb.canGoBack());
        // With history the back key goes back one page and is consumed; otherwise the default
        // handling closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && agreementWeb.canGoBack()) {
            agreementWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理从html调用的事件
     */
    @JavascriptInterface
    public void getClient(String str) {
        Log.i("ansen", "html调用客户端:" + str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after super.onDestroy and set to null so a second call skips it.
        if (agreementWeb != null) {
            agreementWeb.destroy();
            agreementWeb = null;
        }
    }
}
