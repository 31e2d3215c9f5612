/*
 * Binds a BuildFragment's SmartTabLayout and ViewPager from its root view and nulls both again in
 * unbind.
 */
package com.quatano.yixiupu.view.build;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quatano.yixiupu.R;

public class BuildFragment_ViewBinding implements Unbinder {
  private BuildFragment target;

  public BuildFragment_ViewBinding(BuildFragment target, View source) {
    this.target = target;

    target.smart_tab_layout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smart_tab_layout'", SmartTabLayout.class);
    target.viewpager_manager = Utils.findRequiredViewAsType(source, R.id.viewpager_manager, "field 'viewpager_manager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BuildFragment target = this.target;
    // Nulling this.target first marks the binding as used up, so a second unbind throws rather
    // than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_tab_layout = null;
    target.viewpager_manager = null;
  }
}
