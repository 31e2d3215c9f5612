/*
 * Wires EditCouncilActivity's annotated fields and click handlers to the views of a layout, the
 * ButterKnife binding for that activity. The constructor looks up each required view under source.
 * It either assigns the view to the matching target field or keeps it for a click listener. Clicks
 * go through DebouncingOnClickListener to the matching handler. unbind undoes this exactly once:
 * it nulls the target's fields and detaches every listener, and a second call throws
 * IllegalStateException.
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

public class EditCouncilActivity_ViewBinding implements Unbinder {
  private EditCouncilActivity target;

  /**
   * Views that carry click listeners are kept so unbind can detach them. rl_duty is both a field
   * and a click source, while rl_disOrder and the two eye icons are held only here.
   */
  private View rlDutyView;
  private View rlDisOrderView;
  private View ivEye1View;
  private View ivEye2View;

  public EditCouncilActivity_ViewBinding(EditCouncilActivity target) {
    // With no source view given, lookups run over the window's decor view, so the content view
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditCouncilActivity_ViewBinding(final EditCouncilActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is not found under source, and the quoted field or method
    // text is put into the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    view = Utils.findRequiredView(source, R.id.rl_duty, "field 'rl_duty' and method 'onDutyclicke'");
    target.rl_duty = Utils.castView(view, R.id.rl_duty, "field 'rl_duty'", RelativeLayout.class);
    rlDutyView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap calls onDutyclicke only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDutyclicke();
      }
    });
    target.tv_duty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tv_duty'", TextView.class);
    target.tv_disOrder = Utils.findRequiredViewAsType(source, R.id.tv_disOrder, "field 'tv_disOrder'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_user_account = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'et_user_account'", EditText.class);
    target.et_job = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'et_job'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
    target.et_ratio = Utils.findRequiredViewAsType(source, R.id.et_ratio, "field 'et_ratio'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_disOrder, "method 'onDisOrderClicked'");
    rlDisOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye1, "method 'onEye1Clicked'");
    ivEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEye1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye2, "method 'onEye2Clicked'");
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEye2Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditCouncilActivity target = this.target;
    // target doubles as the bound flag. Clearing it first makes a second unbind fail fast instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rl_duty = null;
    target.tv_duty = null;
    target.tv_disOrder = null;
    target.et_user_name = null;
    target.et_user_account = null;
    target.et_job = null;
    target.et_tel = null;
    target.et_password = null;
    target.et_password_again = null;
    target.et_ratio = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // handlers.
    rlDutyView.setOnClickListener(null);
    rlDutyView = null;
    rlDisOrderView.setOnClickListener(null);
    rlDisOrderView = null;
    ivEye1View.setOnClickListener(null);
    ivEye1View = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
  }
}
