/*
 * Finds HistoryDateSelectActivity's title bar and its three lists in a source view and stores them
 * in the activity's fields; unbind clears those fields and refuses a second call.
 */
package com.quatano.yixiupu.view.build;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class HistoryDateSelectActivity_ViewBinding implements Unbinder {
  private HistoryDateSelectActivity target;

  public HistoryDateSelectActivity_ViewBinding(HistoryDateSelectActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryDateSelectActivity_ViewBinding(HistoryDateSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.lv_dynasty = Utils.findRequiredViewAsType(source, R.id.lv_dynasty, "field 'lv_dynasty'", ListView.class);
    target.lv_year_name = Utils.findRequiredViewAsType(source, R.id.lv_year_name, "field 'lv_year_name'", ListView.class);
    target.lv_year_number = Utils.findRequiredViewAsType(source, R.id.lv_year_number, "field 'lv_year_number'", ListView.class);
  }

  @Override
  public void unbind() {
    HistoryDateSelectActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no references to the bound views.
    target.titlebar = null;
    target.lv_dynasty = null;
    target.lv_year_name = null;
    target.lv_year_number = null;
  }
}
