/*
 * Connects a MyFragment to its inflated layout: the constructor finds each required view by id,
 * stores it in the fragment's fields, and wires four clicks to onChangePortrait, onLogout,
 * onSettingClicked and onSearchClicked. unbind reverses this and may run only once per binding.
 */
package com.quatano.yixiupu.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private MyFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131296627;

  private View view2131296620;

  private View view2131296817;

  private View view2131296833;

  /**
   * Each description string names the field or method it serves, and the lookup helpers report it
   * when the id is missing or the view has another type. DebouncingOnClickListener suppresses
   * rapid repeat clicks, so a quick double tap opens one popup.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The portrait view is both a field and a click target, so it is found once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_portrait, "field 'iv_user_portrait' and method 'onChangePortrait'");
    target.iv_user_portrait = Utils.castView(view, R.id.iv_user_portrait, "field 'iv_user_portrait'", ImageView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePortrait();
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_duty = Utils.findRequiredViewAsType(source, R.id.tv_user_duty, "field 'tv_user_duty'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_family_number = Utils.findRequiredViewAsType(source, R.id.tv_family_number, "field 'tv_family_number'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_village_name = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'tv_village_name'", TextView.class);
    target.tv_totle_people = Utils.findRequiredViewAsType(source, R.id.tv_totle_people, "field 'tv_totle_people'", TextView.class);
    target.tv_manager_familey = Utils.findRequiredViewAsType(source, R.id.tv_manager_familey, "field 'tv_manager_familey'", TextView.class);
    target.tv_sold_number = Utils.findRequiredViewAsType(source, R.id.tv_sold_number, "field 'tv_sold_number'", TextView.class);
    target.ll_account = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    target.ll_point_num = Utils.findRequiredViewAsType(source, R.id.ll_point_num, "field 'll_point_num'", LinearLayout.class);
    target.ll_infos = Utils.findRequiredViewAsType(source, R.id.ll_infos, "field 'll_infos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onLogout'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    target.tv_point_number = Utils.findRequiredViewAsType(source, R.id.tv_point_number, "field 'tv_point_number'", TextView.class);
    target.tv_point_ratio = Utils.findRequiredViewAsType(source, R.id.tv_point_ratio, "field 'tv_point_ratio'", TextView.class);
    // The settings and search views are bound only for their clicks and get no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSettingClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_jiapu, "method 'onSearchClicked'");
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  /**
   * Clears target first, so a second call throws; then nulls every injected field and detaches the
   * four listeners so the views no longer reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_portrait = null;
    target.tv_user_name = null;
    target.tv_user_duty = null;
    target.tv_number = null;
    target.tv_family_number = null;
    target.tv_income = null;
    target.tv_village_name = null;
    target.tv_totle_people = null;
    target.tv_manager_familey = null;
    target.tv_sold_number = null;
    target.ll_account = null;
    target.ll_point_num = null;
    target.ll_infos = null;
    target.rl_logout = null;
    target.tv_point_number = null;
    target.tv_point_ratio = null;

    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
  }
}
