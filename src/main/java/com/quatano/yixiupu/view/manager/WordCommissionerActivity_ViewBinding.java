/*
 * Fills the two @BindView fields of WordCommissionerActivity from its layout and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * each id up under the given root and casts it to the field's type, failing if the view is
 * missing.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class WordCommissionerActivity_ViewBinding implements Unbinder {
  private WordCommissionerActivity target;

  public WordCommissionerActivity_ViewBinding(WordCommissionerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordCommissionerActivity_ViewBinding(WordCommissionerActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.pullToRefresh_listview = Utils.findRequiredViewAsType(source, R.id.pullToRefresh_listview, "field 'pullToRefresh_listview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    WordCommissionerActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.pullToRefresh_listview = null;
  }
}
