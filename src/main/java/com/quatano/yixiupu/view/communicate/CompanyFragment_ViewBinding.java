/*
 * Wires CompanyFragment's list view field and both add buttons to the inflated layout, and undoes
 * that on unbind. The constructor looks each view up by id, failing if one is absent, and routes
 * clicks on tv_add and iv_add to onAddClicked. The two View fields keep those buttons so unbind
 * can detach their listeners.
 */
package com.quatano.yixiupu.view.communicate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  private View view2131296949;

  private View view2131296560;

  @UiThread
  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    View view;
    target.pullToRefresh_listview = Utils.findRequiredViewAsType(source, R.id.pullToRefresh_listview, "field 'pullToRefresh_listview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClicked'");
    view2131296949 = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onAddClicked'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefresh_listview = null;

    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
  }
}
