/*
 * Connects EditWufuActivity's view fields and four click handlers to views found under a root
 * view, and undoes all of it in unbind. The constructor looks up each required view by id and
 * assigns it to the activity field. It wraps each click in DebouncingOnClickListener before
 * calling the activity method. It keeps the four clickable views only so that unbind can detach
 * their listeners.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

/**
 * Binds the views and click handlers of EditWufuActivity and releases them in unbind.
 */
public class EditWufuActivity_ViewBinding implements Unbinder {
  private EditWufuActivity target;

  /**
   * Held only for unbind, which clears their listeners.
   */
  private View rlEffectDateView;
  private View rlExpireDateView;
  private View ivEye1View;
  private View ivEye2View;

  public EditWufuActivity_ViewBinding(EditWufuActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public EditWufuActivity_ViewBinding(final EditWufuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
    // message, when the id is absent or the view has another class.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.tv_expire_date = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tv_expire_date'", TextView.class);
    target.tv_effect_date = Utils.findRequiredViewAsType(source, R.id.tv_effect_date, "field 'tv_effect_date'", TextView.class);
    target.et_manager_range = Utils.findRequiredViewAsType(source, R.id.et_manager_range, "field 'et_manager_range'", EditText.class);
    target.et_people_num = Utils.findRequiredViewAsType(source, R.id.et_people_num, "field 'et_people_num'", EditText.class);
    target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
    target.et_user_account = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'et_user_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_effect_date, "method 'onEffectiveClicked'");
    rlEffectDateView = view;
    // The debouncing listener ignores further clicks until its re-enable post runs on the main
    // thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expire_date, "method 'onExpirtDateClicked'");
    rlExpireDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpirtDateClicked();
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
    EditWufuActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    target.titlebar = null;
    target.tv_expire_date = null;
    target.tv_effect_date = null;
    target.et_manager_range = null;
    target.et_people_num = null;
    target.et_password_again = null;
    target.et_password = null;
    target.et_tel = null;
    target.et_user = null;
    target.et_user_account = null;

    // Detaches each click listener so the views stop calling back into the activity, then drops
    // the view references.
    rlEffectDateView.setOnClickListener(null);
    rlEffectDateView = null;
    rlExpireDateView.setOnClickListener(null);
    rlExpireDateView = null;
    ivEye1View.setOnClickListener(null);
    ivEye1View = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
  }
}
