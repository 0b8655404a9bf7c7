/*
 * Connects Web2Fragment's WebView and TitleBar fields to the views with matching ids under a
 * source view, and clears them again on unbind.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.itssky.mylibrary.views.TitleBar;
import com.zennolia.tiyu.jzcp.R;

public class Web2Fragment_ViewBinding implements Unbinder {
  private Web2Fragment target;

  @UiThread
  public Web2Fragment_ViewBinding(Web2Fragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebview'", WebView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Web2Fragment target = this.target;
    // Unbinding works once: target is nulled after the first call, so a second call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.titlebar = null;
  }
}
