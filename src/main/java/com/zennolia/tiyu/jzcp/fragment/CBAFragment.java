/*
 * Shows a web page in an embedded WebView. initView sets up the WebView's settings first and then
 * loads the fixed address held in url, so the settings already apply to the first load; the
 * listener and data hooks do nothing.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.zennolia.tiyu.jzcp.R;

public class CBAFragment extends BaseFragment {

    @BindView(R.id.web)
    WebView mWebview;
    private WebSettings mWebSettings;
    private String url = "https://apph5.ttplus.cn/index.html#/matches/basket/5";

    @Override
    public int getLayout() {
        // Reuses the fragment_nba layout, which must contain a WebView with id web for the
        // generated binding to find.
        return R.layout.fragment_nba;
    }

    @Override
    protected void initView(View mRootView) {
        mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lets the page's viewport width apply and zooms
        // out so the whole page width fits the screen at first.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in controls while their on-screen zoom
        // buttons are hidden.
        mWebSettings.setDisplayZoomControls(false);
        mWebview.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
