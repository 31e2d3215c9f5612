/*
 * Binds WufuRelationActivity's title bar and pull-to-refresh list to views under a root view; the
 * one-argument constructor searches the window's decor view. There are no click bindings, so
 * unbind only clears the target and the two fields, and a second call throws.
 */
package com.quatano.yixiupu.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class WufuRelationActivity_ViewBinding implements Unbinder {
  private WufuRelationActivity target;

  public WufuRelationActivity_ViewBinding(WufuRelationActivity target) {
    // The decor view is only populated after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WufuRelationActivity_ViewBinding(WufuRelationActivity target, View source) {
    this.target = target;

    // Throws if either view id is missing or the view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.pullToRefresh_listview = Utils.findRequiredViewAsType(source, R.id.pullToRefresh_listview, "field 'pullToRefresh_listview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    WufuRelationActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.pullToRefresh_listview = null;
  }
}
