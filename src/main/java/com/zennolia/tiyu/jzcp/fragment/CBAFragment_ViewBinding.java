/*
 * Wires CBAFragment's WebView field: the constructor finds the view with id web under the given
 * root and assigns it, and unbind clears that field once, throwing on any later call.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolia.tiyu.jzcp.R;

public class CBAFragment_ViewBinding implements Unbinder {
  private CBAFragment target;

  @UiThread
  public CBAFragment_ViewBinding(CBAFragment target, View source) {
    this.target = target;

    // Butter Knife throws if no view with this id exists or if it is not a WebView, so the layout
    // must provide one.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CBAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing the field is what makes a second unbind fail.
    this.target = null;

    target.mWebview = null;
  }
}
