/*
 * Connects SearchJiapuActivity's annotated fields and its search click handler to views found
 * under a root view, and clears them again on unbind. The constructor must run after the
 * activity's layout is set, because each lookup fails if its view is missing. unbind may be called
 * only once.
 */
package com.quatano.yixiupu.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class SearchJiapuActivity_ViewBinding implements Unbinder {
  private SearchJiapuActivity target;

  private View btnSearch;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public SearchJiapuActivity_ViewBinding(SearchJiapuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if a view id is missing or has the wrong type, so a layout
   * change shows up at bind time instead of as a later null field.
   */
  public SearchJiapuActivity_ViewBinding(final SearchJiapuActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.spinner_1 = Utils.findRequiredViewAsType(source, R.id.spinner_1, "field 'spinner_1'", Spinner.class);
    target.spinner_2 = Utils.findRequiredViewAsType(source, R.id.spinner_2, "field 'spinner_2'", Spinner.class);
    target.spinner_3 = Utils.findRequiredViewAsType(source, R.id.spinner_3, "field 'spinner_3'", Spinner.class);
    target.spinner_4 = Utils.findRequiredViewAsType(source, R.id.spinner_4, "field 'spinner_4'", Spinner.class);
    target.et_conditon1 = Utils.findRequiredViewAsType(source, R.id.et_conditon1, "field 'et_conditon1'", EditText.class);
    target.et_conditon2 = Utils.findRequiredViewAsType(source, R.id.et_conditon2, "field 'et_conditon2'", EditText.class);
    target.et_conditon3 = Utils.findRequiredViewAsType(source, R.id.et_conditon3, "field 'et_conditon3'", EditText.class);
    target.et_conditon4 = Utils.findRequiredViewAsType(source, R.id.et_conditon4, "field 'et_conditon4'", EditText.class);
    target.pullToRefresh_listview = Utils.findRequiredViewAsType(source, R.id.pullToRefresh_listview, "field 'pullToRefresh_listview'", PullToRefreshListView.class);
    // The button is kept in a field so that unbind can detach its listener.
    btnSearch = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap starts one search.
    btnSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchJiapuActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.spinner_1 = null;
    target.spinner_2 = null;
    target.spinner_3 = null;
    target.spinner_4 = null;
    target.et_conditon1 = null;
    target.et_conditon2 = null;
    target.et_conditon3 = null;
    target.et_conditon4 = null;
    target.pullToRefresh_listview = null;

    btnSearch.setOnClickListener(null);
    btnSearch = null;
  }
}
