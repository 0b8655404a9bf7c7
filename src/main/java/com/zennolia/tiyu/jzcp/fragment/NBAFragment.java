/*
 * Hosts a WebView that loads one fixed web page as soon as the view is set up; it registers no
 * listeners and loads no other data.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.zennolia.tiyu.jzcp.R;

public class NBAFragment extends BaseFragment {


    @BindView(R.id.web)
    WebView mWebview;
    private WebSettings mWebSettings;
    private String url = "https://apph5.ttplus.cn/index.html#/matches/basket/1";

    @Override
    public int getLayout() {
        return R.layout.fragment_nba;
    }

    @Override
    protected void initView(View mRootView) {
        // JavaScript, script-opened windows and DOM storage are enabled for the page. Wide
        // viewport plus overview mode fit the page to the screen, and pinch zoom works without
        // on-screen zoom buttons.
        mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);  //设置js功能
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);    //设定支持viewport
        mWebSettings.setLoadWithOverviewMode(true);   //自适应屏幕
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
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
