/*
 * Wires WufuManagermentActivity's two view fields to views found by id under a root view and
 * clears them on unbind. Each lookup is required, so a layout missing either id, or holding a view
 * of the wrong type, fails at bind time with a message naming the field.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class WufuManagermentActivity_ViewBinding implements Unbinder {
  private WufuManagermentActivity target;

  public WufuManagermentActivity_ViewBinding(WufuManagermentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WufuManagermentActivity_ViewBinding(WufuManagermentActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.pullToRefresh_listview = Utils.findRequiredViewAsType(source, R.id.pullToRefresh_listview, "field 'pullToRefresh_listview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    WufuManagermentActivity target = this.target;
    // target is cleared before the fields, so any second unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.pullToRefresh_listview = null;
  }
}
