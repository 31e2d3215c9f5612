/*
 * Binds only the titlebar view of AddMemberActivity's layout into that activity and clears it
 * again on unbind; no click listeners are attached, so unbind has just the one field to null.
 */
package com.quatano.yixiupu.view.build;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMemberActivity_ViewBinding(AddMemberActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
  }

  @Override
  public void unbind() {
    AddMemberActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
