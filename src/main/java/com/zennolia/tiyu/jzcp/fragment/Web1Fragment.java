/*
 * Shows a bundled local HTML page in a WebView under a title bar that carries the app name and has
 * its back button hidden. initListener configures the WebView, starts loading the page and routes
 * downloads; initData then attaches the page client and the key listener. Page start and finish
 * switch the base class between its loading and content states. Followed links leave this view for
 * WebActivity, and the hardware Back key walks back through the WebView's history before reaching
 * the host.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.views.TitleBar;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.activity.WebActivity;

public class Web1Fragment extends BaseFragment {

    @BindView(R.id.web)
    WebView mWebview;
@BindView(R.id.titlebar)
    TitleBar titlebar;
    /**
     * Local asset page, loaded once in initListener.
     */
    private String url = "file:///android_asset/index.html";
    /**
     * Settings of mWebview, taken in initListener and null before then.
     */
    WebSettings mWebSettings;

    /**
     * Created at field initialization, so it posts to the looper of the thread that constructs the
     * fragment. Message 1 is the only one handled: it steps the WebView back one history entry,
     * and other codes are ignored.
     */
    private Handler handler = new Handler() {//获取消息
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {//根据不同消息进行处理//
                case 1:
                    mWebview.goBack();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_webview_titlebar;
    }

    @Override
    protected void initView(View mRootView) {
        // The left title-bar button is hidden; Back is handled by the key listener set in initData
        // and, when there is no history, by the host.
        titlebar.leftIBN.setVisibility(View.GONE);
        titlebar.titleTV.setText(getString(R.string.app_name));
    }

    @Override
    protected void initListener() {
        mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//设置js可用
        // Lets page scripts open windows without a user gesture.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);//设置是否允许DOM storage API
        mWebSettings.setUseWideViewPort(true);//可任意比例缩放
        mWebSettings.setLoadWithOverviewMode(true);//自适应屏幕大小
        mWebSettings.setSupportZoom(true);//设置是否支持缩放
        mWebSettings.setBuiltInZoomControls(true);//设置显示virtual控制条
        mWebSettings.setDisplayZoomControls(false);//是否显示缩放按钮，默认true
        mWebview.loadUrl(url);//加载网址
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if none does,
        // the download does nothing.
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The client is attached in initData, after loadUrl was already called in initListener.
        // Its two page callbacks switch between the base class's loading and content states on
        // each page load.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showContent();
            }

            // Returning true keeps this WebView on the local page; every followed link opens in
            // WebActivity instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(getActivity(),WebActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
                return true;
            }

        });
        mWebview.setOnKeyListener(new View.OnKeyListener() {
            //WebView按键监听方法//

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While history exists, both the press and the release of Back are consumed so the
                // host does not also act on them, but only the press posts the go-back message.
                // With no history, returning false lets the host handle Back.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && mWebview.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        //如果按下的是回退键且历史记录里确实还有页面//
                        handler.sendEmptyMessage(1);
                    }
                    return true;

                }
                return false;
            }

        });
    }

    private void hideOtherElements() {
        String javascript = "javascript:" +
                "function hideOther() {" +
                "document.getElementsByClassName('h_popup')[0].style.display='none'" +
                ";document.getElementsByClassName('down_load')[0].style.display='none'" +
                ";document.getElementsByClassName('rjd')[0].style.display='none'" +
                ";document.getElementsByClassName('rjd')[0].style.display='none'" +
                "}";

        if (mWebview != null) {
            mWebview.loadUrl(javascript);
            mWebview.loadUrl("javascript:hideOther();");
        }
    }
}
