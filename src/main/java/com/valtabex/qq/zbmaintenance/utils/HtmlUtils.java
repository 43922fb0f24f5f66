package com.valtabex.qq.zbmaintenance.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.shinichi.library.ImagePreview;

/**
 * For WebViews showing the server's rich text: once a page is loaded every picture in it opens
 * full screen when tapped (through the "control" script interface).
 */
public class HtmlUtils {

    public static class scriptInterface {
        private Context context;

        public scriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            ImagePreview
                    .getInstance()
                    .setContext(context)
                    .setImage(img)
                    .start();
        }
    }

    /** Adds to each img of the page a click that hands its src to control.openImage. */
    private static void addImageClickListener(WebView webView) {
        // This covers only the img elements present when it runs; images added later get no click.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()" + "      {"
                + "          window.control.openImage(this.src);"
                + "      }  " + "}" + "})()");
    }

    public static class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The injected script needs JavaScript on, whatever the WebView's own setting was.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Runs after the page has finished, so its img elements exist by then.
            addImageClickListener(view);
        }
    }
}
