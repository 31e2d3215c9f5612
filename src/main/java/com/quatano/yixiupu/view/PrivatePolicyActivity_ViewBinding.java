/*
 * Finds PrivatePolicyActivity's title bar and policy WebView by id, stores them in its fields, and
 * clears those fields again on unbind.
 */
package com.quatano.yixiupu.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class PrivatePolicyActivity_ViewBinding implements Unbinder {
  private PrivatePolicyActivity target;

  public PrivatePolicyActivity_ViewBinding(PrivatePolicyActivity target) {
    // With no root given, views are looked up from the window's decor view, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PrivatePolicyActivity_ViewBinding(PrivatePolicyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.webview_policy = Utils.findRequiredViewAsType(source, R.id.webview_policy, "field 'webview_policy'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivatePolicyActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.webview_policy = null;
  }
}
