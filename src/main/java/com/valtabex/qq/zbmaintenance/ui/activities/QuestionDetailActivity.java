/*
 * Shows a question's rich-text content, passed in as the "content" extra, in a WebView built in
 * code. init sets the fixed title and hands the text to initWeb. After a 100 ms delay, initWeb
 * creates and configures the WebView, loads the text wrapped by RichTextUtils.getHtmlData, and
 * adds the view to the ll_add_web container. The back button just finishes the screen.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;

/**
 * 问题详情界面
 */
public class QuestionDetailActivity extends BaseOneActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_add_web)
    LinearLayout llAddWeb;
    private WebView questionWebView;
    /**
     * Raw text from the launching intent. It stays null when the extra is absent, and it is handed
     * to RichTextUtils.getHtmlData as received.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("问题详情");
        if (getIntent() != null) {
            content = getIntent().getStringExtra("content");
            initWeb(content);
        }
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void initWeb(final String richText) {
        // The Handler is bound to the looper of the thread running init, so the Runnable runs on
        // that same thread 100 ms later. questionWebView stays null until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                questionWebView = new WebView(QuestionDetailActivity.this);
                questionWebView.getSettings().setJavaScriptEnabled(true);
                questionWebView.getSettings().setSupportZoom(true);
                //设置是否显示缩放按钮，默认false
                questionWebView.getSettings().setBuiltInZoomControls(true);
                // With built-in zoom on and the on-screen controls hidden, pinch gestures are the
                // only way to zoom.
                questionWebView.getSettings().setDisplayZoomControls(false);
                questionWebView.setVerticalScrollBarEnabled(false);
                questionWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                questionWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Allows insecure http resources next to secure ones. The setting exists only
                    // from API 21, hence the version check.
                    questionWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // With a null base URL the document gets about:blank as its base, so relative
                // links in the content have nothing to resolve against and only absolute URLs
                // load.
                questionWebView.loadDataWithBaseURL(null, RichTextUtils.getHtmlData(richText), "text/html", "UTF-8", null);
                llAddWeb.addView(questionWebView);
                // Setting a WebViewClient keeps links followed from the page inside this WebView
                // instead of handing them to another app. Both overrides only call the superclass.
                questionWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }
                });
            }
        }, 100);
    }
}
