/*
 * Wraps each fragment page in a FrameLayout with a centred progress bar above it, then runs the
 * subclass hooks initView, initListener and initData once the view exists. The waiting dialog is
 * shared with the host: a BaseActivity host shows and dismisses its own dialog, any other host
 * gets one that the fragment keeps. onDestroyView dismisses the waiting dialog and unbinds the
 * fields, so bound views are not used after the view is gone.
 */
package com.app.itssky.mylibrary.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates getLayout() under a loading overlay, binds Butter Knife and
 * runs initView, initListener and initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    private ProgressBar mProgress;
    private ProgressDialog mWaitingDialog;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built in code, so subclass layouts need no overlay of their own.
        FrameLayout root = new FrameLayout(getActivity());
        root.addView(inflater.inflate(getLayout(), root, false));
        mProgress = new ProgressBar(getActivity());
        mProgress.setVisibility(View.GONE);
        // Added after the page, so the progress bar is drawn on top of it.
        root.addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Binds against the root this method returns, so @BindView fields find views of the
        // subclass layout before onViewCreated runs.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three hooks run in this order, so initData can rely on views and listeners that the
        // first two set up.
        initView(view);
        initListener();
        initData();
    }

    public abstract int getLayout();

    protected abstract void initView(View mRootView);

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Unlike BaseActivity, the page stays visible under the progress bar.
     */
    public void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        mProgress.setVisibility(View.GONE);
    }

    /** Uses the host's dialog when the host is a BaseActivity, else one of its own. */
    public void baseShowWaiting() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).baseShowWaiting();
        } else if (activity != null) {
            // Built only for non-BaseActivity hosts and reused afterwards; a null activity shows
            // nothing.
            if (mWaitingDialog == null) {
                mWaitingDialog = new ProgressDialog(activity);
                mWaitingDialog.setMessage("加载中...");
                mWaitingDialog.setCanceledOnTouchOutside(false);
            }
            mWaitingDialog.show();
        }
    }

    public void baseDismissWaiting() {
        Activity activity = getActivity();
        // A late reply may arrive after the fragment was detached; then there is nothing to do.
        if (activity == null) {
            return;
        }
        // With a BaseActivity host this closes the host's dialog, even if another fragment of that
        // host opened it.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).baseDismissWaiting();
        } else if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog here keeps it from staying open after this fragment's view is torn
        // down.
        baseDismissWaiting();
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
