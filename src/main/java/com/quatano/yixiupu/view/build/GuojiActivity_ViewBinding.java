/*
 * Finds GuojiActivity's title bar in a source view, by default the window's decor view, and stores
 * it in the activity; unbind clears it and throws if called twice.
 */
package com.quatano.yixiupu.view.build;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class GuojiActivity_ViewBinding implements Unbinder {
  private GuojiActivity target;

  public GuojiActivity_ViewBinding(GuojiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuojiActivity_ViewBinding(GuojiActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a CustomTitlebar.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
  }

  @Override
  public void unbind() {
    GuojiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
