/*
 * Assigns the two @BindView fields of WufuCommissionerActivity from its layout and later clears
 * them. The one-argument form uses the window's decor view as the root. The two-argument form
 * finds each id under the given root, casts it to the field type, and fails when a view is absent.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class WufuCommissionerActivity_ViewBinding implements Unbinder {
  private WufuCommissionerActivity target;

  public WufuCommissionerActivity_ViewBinding(WufuCommissionerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WufuCommissionerActivity_ViewBinding(WufuCommissionerActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.pullToRefresh_listview = Utils.findRequiredViewAsType(source, R.id.pullToRefresh_listview, "field 'pullToRefresh_listview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    WufuCommissionerActivity target = this.target;
    // Setting target to null before the fields makes a repeated unbind call throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.pullToRefresh_listview = null;
  }
}
