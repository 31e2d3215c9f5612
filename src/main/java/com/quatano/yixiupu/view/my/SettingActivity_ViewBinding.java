/*
 * Binds SettingActivity's annotated fields to views found under a root view and attaches three
 * click rows to its handler methods. The one-argument constructor uses the activity window's decor
 * view as the root. Each clickable view is also kept in its own field so that unbind can detach
 * its listener later. unbind then clears the fields and listeners once; a second call throws.
 */
package com.quatano.yixiupu.view.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind to mark the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Keeps the logout row so unbind can remove its click listener.
   */
  private View view2131296817;

  private View view2131296840;

  private View view2131296830;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searching from the decor view covers the whole window, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_No = Utils.findRequiredViewAsType(source, R.id.tv_No, "field 'tv_No'", TextView.class);
    target.tv_zuhao = Utils.findRequiredViewAsType(source, R.id.tv_zuhao, "field 'tv_zuhao'", TextView.class);
    target.tv_duty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tv_duty'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    // A single lookup serves both the rl_logout field and the onLogout click handler.
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onLogout'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    view2131296817 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    // rl_user_name has no field; the view is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.rl_user_name, "method 'modifyUserName'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onChagngePwd'");
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChagngePwd();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_user_name = null;
    target.tv_No = null;
    target.tv_zuhao = null;
    target.tv_duty = null;
    target.tv_role = null;
    target.tv_range = null;
    target.rl_logout = null;

    // Removing the listeners frees the anonymous classes that hold the activity.
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
  }
}
