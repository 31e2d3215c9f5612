/*
 * Looks up FamilyMemberActivity's title bar, search field and pull-to-refresh list in a source
 * view and stores them in the activity's fields. It also attaches debounced click listeners, so
 * the two add views call onAddMemberClicked and the search button calls onSearchClicked. The
 * one-argument constructor uses the window's decor view as the source, so the layout must already
 * be set. unbind reverses all of this and may run only once.
 */
package com.quatano.yixiupu.view.build;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class FamilyMemberActivity_ViewBinding implements Unbinder {
  private FamilyMemberActivity target;

  /**
   * Clicked views are kept only so unbind can detach their listeners.
   */
  private View view2131230896;

  private View view2131230945;

  private View view2131231111;

  public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMemberActivity_ViewBinding(final FamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.pullToRefresh_listview = Utils.findRequiredViewAsType(source, R.id.pullToRefresh_listview, "field 'pullToRefresh_listview'", PullToRefreshListView.class);
    // findRequiredView throws if the id is absent from the source; the quoted text names the
    // member in that error.
    view = Utils.findRequiredView(source, R.id.tv_add_text, "method 'onAddMemberClicked'");
    view2131230896 = view;
    // Debouncing drops further clicks until the listener re-enables itself on the main thread, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMemberClicked();
      }
    });
    // Both add views share the same handler, so either one starts adding a member.
    view = Utils.findRequiredView(source, R.id.iv_add_member, "method 'onAddMemberClicked'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMemberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FamilyMemberActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.et_search = null;
    target.pullToRefresh_listview = null;

    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
  }
}
