/*
 * Connects ManagerFragment's grid field to the expand_gridview_manager_item view in the inflated
 * layout, and fails if that view is missing or has another type. unbind clears the field, and
 * throws if it is called a second time.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.ExpandedGridView;

public class ManagerFragment_ViewBinding implements Unbinder {
  private ManagerFragment target;

  public ManagerFragment_ViewBinding(ManagerFragment target, View source) {
    this.target = target;

    target.expand_gridview_manager_item = Utils.findRequiredViewAsType(source, R.id.expand_gridview_manager_item, "field 'expand_gridview_manager_item'", ExpandedGridView.class);
  }

  @Override
  public void unbind() {
    ManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand_gridview_manager_item = null;
  }
}
