/*
 * Shows the bundled privacy_policy.html asset in a WebView on a page with no title bar. Its layout
 * and view ids are resolved by name through ResourceUtil, and links inside the page load in the
 * same WebView.
 */
package com.veldevia.floatutil;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate and setContentView, because window features can't
        // be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(WebViewActivity.this, "activity_privacy"));
        WebView webview = this.findViewById(ResourceUtil.getId(WebViewActivity.this, "webview"));

        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //  重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
