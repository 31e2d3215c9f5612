/*
 * Finds AddWordCommissionerActivity's view fields by layout id and attaches click listeners that
 * call its onDutyClicked, onStatusClicked, onEye1Clicked and onEye2Clicked methods. Each clickable
 * view is kept in a field of this class so unbind can detach its listener. unbind nulls the
 * activity's fields and removes the listeners. The one-argument constructor searches the
 * activity's decor view. A missing view, or one of the wrong type, fails with a message naming the
 * field or method.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class AddWordCommissionerActivity_ViewBinding implements Unbinder {
  private AddWordCommissionerActivity target;

  /**
   * Holds the rl_duty view once found, so unbind can remove its listener.
   */
  private View view2131296807;

  /**
   * Holds the rl_status view for listener removal.
   */
  private View view2131296836;

  /**
   * Holds the iv_eye1 view; the activity has no field for it, so this is its only reference.
   */
  private View view2131296572;

  /**
   * Holds the iv_eye2 view for listener removal.
   */
  private View view2131296573;

  public AddWordCommissionerActivity_ViewBinding(AddWordCommissionerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWordCommissionerActivity_ViewBinding(final AddWordCommissionerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_user_No = Utils.findRequiredViewAsType(source, R.id.et_user_No, "field 'et_user_No'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_duty, "field 'rl_duty' and method 'onDutyClicked'");
    target.rl_duty = Utils.castView(view, R.id.rl_duty, "field 'rl_duty'", RelativeLayout.class);
    view2131296807 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap starts one duty request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDutyClicked();
      }
    });
    target.tv_duty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tv_duty'", TextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_status, "field 'rl_status' and method 'onStatusClicked'");
    target.rl_status = Utils.castView(view, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClicked();
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Only a listener is needed here, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.iv_eye1, "method 'onEye1Clicked'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEye1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye2, "method 'onEye2Clicked'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEye2Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddWordCommissionerActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.et_user_name = null;
    target.et_user_No = null;
    target.rl_duty = null;
    target.tv_duty = null;
    target.et_tel = null;
    target.et_password = null;
    target.et_password_again = null;
    target.rl_status = null;
    target.tv_status = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable.
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
