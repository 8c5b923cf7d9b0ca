package com.ellelor.business.common.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * Web page behind "buy more devices" on the devices tab: the device shop, shown in a WebView.
 */
@Route(path = "/web/webView")
public class WebViewActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getContentViewID() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        setTitleName(R.string.web_buy_more_devices);
        webView = findViewById(R.id.web_view);
        // Links of the shop stay inside this screen.
        webView.setWebViewClient(new WebViewClient());
        // JavaScript is on for the shop page.
        webView.getSettings().setJavaScriptEnabled(true);
        // The address comes from a string resource, so it can differ by locale.
        webView.loadUrl(getString(R.string.web_buy_more_devices_url));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and leaves the screen only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
