/*
 * Binds NBAFragment's mWebview to R.id.web, failing if that view is missing, and clears the field
 * again on unbind.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolia.tiyu.jzcp.R;

public class NBAFragment_ViewBinding implements Unbinder {
  private NBAFragment target;

  @UiThread
  public NBAFragment_ViewBinding(NBAFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NBAFragment target = this.target;
    // A second unbind throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
