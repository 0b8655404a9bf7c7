package com.zennolia.tiyu.jzcp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.zennolia.tiyu.jzcp.R;

/**
 * Shows the page of the "url" extra; followed links stay in this WebView.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView mWebview;

    @Override
    protected int setLayout() {
        // Reuses the fragment_nba layout, which holds the R.id.web WebView.
        return R.layout.fragment_nba;
    }

    @Override
    public void initView() {
        // JavaScript is turned on for the loaded pages.
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, link taps would open outside this view.
        mWebview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mWebview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("详情");
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, then closes the screen.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
