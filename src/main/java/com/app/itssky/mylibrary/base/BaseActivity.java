/*
 * Builds every screen from one shared frame: a toolbar, the page layout the subclass names in
 * setLayout, an overlay of a progress view and a state text, and a lazily made waiting dialog.
 * onCreate fixes the call order: the frame is inflated first, then Butter Knife binds, then the
 * toolbar title is set, then initView, initListener and initData run. The show methods switch
 * which of the page, the progress view and the state text is visible, so at most one of them shows
 * at a time. The waiting dialog is separate from these states and is dismissed in onDestroy.
 */
package com.app.itssky.mylibrary.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.itssky.mylibrary.R;
import com.app.itssky.mylibrary.utils.ToolbarHelper;

/**
 * Base of every screen: a toolbar above the page layout, page states (loading, content, error,
 * no network, empty) and a waiting dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Title passed in the "titleName" extra; read before initToolbar runs. */
    protected String titleName;

    private View mContentView;
    private View mProgress;
    private TextView mStateText;
    private ProgressDialog mWaitingDialog;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        FrameLayout content = (FrameLayout) findViewById(R.id.base_content);
        // Inflated with attachToRoot false so the page gets the container's layout params without
        // being added at the end of the container.
        mContentView = getLayoutInflater().inflate(setLayout(), content, false);
        // Index 0 keeps the state overlay above the page.
        content.addView(mContentView, 0);
        mProgress = findViewById(R.id.base_progress);
        mStateText = (TextView) findViewById(R.id.base_state_text);

        // Binding runs after the page is in the view tree, so @BindView fields of the subclass
        // layout resolve; moving it above the inflation would leave them unresolved.
        mUnbinder = ButterKnife.bind(this);
        // A missing extra leaves titleName null, and subclasses read it inside initToolbar.
        titleName = getIntent().getStringExtra("titleName");
        initToolbar(new ToolbarHelper((Toolbar) findViewById(R.id.base_toolbar)));
        initView();
        initListener();
        initData();
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initToolbar(ToolbarHelper toolbarHelper);

    /**
     * The page is hidden, not removed, so its views and bound fields survive a later showContent.
     */
    public void showLoading() {
        mContentView.setVisibility(View.GONE);
        mStateText.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        mContentView.setVisibility(View.VISIBLE);
        mStateText.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
    }

    public void showError() {
        showState(R.string.xloading_error_text);
    }

    public void showNoNetwork() {
        showState(R.string.xloading_no_network_text);
    }

    public void showEmpty() {
        showState(R.string.xloading_empty_text);
    }

    /**
     * Shared by the error, no-network and empty states; only the string resource differs between
     * them.
     */
    private void showState(int textId) {
        mContentView.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mStateText.setText(textId);
        mStateText.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is built on the first call and reused afterwards; touching outside it does not
     * close it, so it stays until baseDismissWaiting is called.
     */
    public void baseShowWaiting() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(this);
            mWaitingDialog.setMessage("加载中...");
            mWaitingDialog.setCanceledOnTouchOutside(false);
        }
        mWaitingDialog.show();
    }

    public void baseDismissWaiting() {
        // The finishing and destroyed checks keep a late callback from dismissing a dialog of a
        // screen that is already closing.
        if (mWaitingDialog != null && mWaitingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            mWaitingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before unbinding and before super.onDestroy, so the dialog's window does not
        // outlive the activity.
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }
}
