/*
 * Shows a remote information page in a WebView under a title bar with a fixed title and a hidden
 * back button. initListener sets up the WebView, starts the load and hands downloads to external
 * apps; initData then attaches the page client and the Back-key listener. Each finished page gets
 * script injected that hides elements by class name. Links using other schemes than http and https
 * are sent to external apps, and Back steps through the WebView history before the host sees it.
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

public class Web3Fragment extends BaseFragment {
    @BindView(R.id.web)
    WebView mWebview;
    @BindView(R.id.titlebar)
    TitleBar titlebar;


    private String url = "http://m.aicai.com/newInfo/index.do?agentId=1&vt=5";
    WebSettings mWebSettings;

    /**
     * Posts to the looper of the thread that constructs the fragment. Only message 1 is acted on,
     * stepping the WebView back one history entry.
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
        titlebar.leftIBN.setVisibility(View.GONE);
        titlebar.titleTV.setText("资讯");
    }

    @Override
    protected void initListener() {
        mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//设置js可用
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Lets page scripts open windows without a user gesture.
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
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Called after every page load completes, including pages reached through in-page
                // links.
                hideOtherElements();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                return false;
            }


        });
        mWebview.setOnKeyListener(new View.OnKeyListener() {
            //WebView按键监听方法//

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While there is history, Back is consumed on both press and release, but the
                // go-back message is posted only on the press. Without history, false passes Back
                // on to the host.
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

    /**
     * Hides the first element of each listed class. The first loadUrl defines hideOther in the
     * page and the second calls it, so their order matters. When unbind has already set mWebview
     * to null, nothing is injected.
     */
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
