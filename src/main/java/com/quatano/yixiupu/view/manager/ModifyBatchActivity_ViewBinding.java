/*
 * Finds every widget field of a ModifyBatchActivity in a source view tree, stores each one in the
 * activity, and wires four clickable views to the activity's handler methods through debouncing
 * listeners. The constructor must run before unbind. The click-target views are kept in this
 * object so that unbind can detach their listeners. unbind then nulls the activity's fields and
 * drops the target, so a second unbind throws.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

/**
 * Binds the views and click handlers of ModifyBatchActivity and releases them in unbind.
 */
public class ModifyBatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as proof that the bindings were
   * already cleared.
   */
  private ModifyBatchActivity target;

  /**
   * These four fields hold the click-target views so unbind can remove their listeners. Only
   * btn_close also has a field in the activity; the other three are kept only here.
   */
  private View btnCloseView;
  private View btnSearchNumView;
  private View llModifyDateView;
  private View llModifyAddressView;

  public ModifyBatchActivity_ViewBinding(ModifyBatchActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyBatchActivity_ViewBinding(final ModifyBatchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view has another type,
    // and the quoted field description names the culprit in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_batch_num = Utils.findRequiredViewAsType(source, R.id.et_batch_num, "field 'et_batch_num'", EditText.class);
    target.tv_modify_date = Utils.findRequiredViewAsType(source, R.id.tv_modify_date, "field 'tv_modify_date'", TextView.class);
    target.tv_modify_address = Utils.findRequiredViewAsType(source, R.id.tv_modify_address, "field 'tv_modify_address'", TextView.class);
    target.et_founder = Utils.findRequiredViewAsType(source, R.id.et_founder, "field 'et_founder'", EditText.class);
    target.et_founder_tel = Utils.findRequiredViewAsType(source, R.id.et_founder_tel, "field 'et_founder_tel'", EditText.class);
    target.et_president = Utils.findRequiredViewAsType(source, R.id.et_president, "field 'et_president'", EditText.class);
    // tv_president_tel is cast to EditText despite its prefix, so the widget in the layout must be
    // an EditText.
    target.tv_president_tel = Utils.findRequiredViewAsType(source, R.id.tv_president_tel, "field 'tv_president_tel'", EditText.class);
    target.et_vice_president1 = Utils.findRequiredViewAsType(source, R.id.et_vice_president1, "field 'et_vice_president1'", EditText.class);
    target.et_vice_president1_tel = Utils.findRequiredViewAsType(source, R.id.et_vice_president1_tel, "field 'et_vice_president1_tel'", EditText.class);
    target.et_vice_president2 = Utils.findRequiredViewAsType(source, R.id.et_vice_president2, "field 'et_vice_president2'", EditText.class);
    target.et_vice_president2_tel = Utils.findRequiredViewAsType(source, R.id.et_vice_president2_tel, "field 'et_vice_president2_tel'", EditText.class);
    target.et_modify_reason = Utils.findRequiredViewAsType(source, R.id.et_modify_reason, "field 'et_modify_reason'", EditText.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    // btn_close is both a field and a click target. The view is fetched untyped first, then cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onCloseClicked'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", Button.class);
    btnCloseView = view;
    // The debouncing listener ignores further clicks until a main-looper post re-enables it, so a
    // fast double tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", EditText.class);
    target.et_search_num = Utils.findRequiredViewAsType(source, R.id.et_search_num, "field 'et_search_num'", EditText.class);
    // Only the click of btn_search_num is bound; the activity holds no reference to this view.
    view = Utils.findRequiredView(source, R.id.btn_search_num, "method 'onSearchBatchClicked'");
    btnSearchNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBatchClicked();
      }
    });
    // The whole ll_modify_date container is the click target for onDateclicked, not the text
    // inside it.
    view = Utils.findRequiredView(source, R.id.ll_modify_date, "method 'onDateclicked'");
    llModifyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateclicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_address, "method 'onModifyAddressClicked'");
    llModifyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyAddressClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local, checked and cleared before anything else, so a repeated
    // call fails with IllegalStateException instead of touching the activity again.
    ModifyBatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.et_batch_num = null;
    target.tv_modify_date = null;
    target.tv_modify_address = null;
    target.et_founder = null;
    target.et_founder_tel = null;
    target.et_president = null;
    target.tv_president_tel = null;
    target.et_vice_president1 = null;
    target.et_vice_president1_tel = null;
    target.et_vice_president2 = null;
    target.et_vice_president2_tel = null;
    target.et_modify_reason = null;
    target.et_introduce = null;
    target.btn_close = null;
    target.et_fee = null;
    target.et_search_num = null;

    // Listeners are cleared before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from these views.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSearchNumView.setOnClickListener(null);
    btnSearchNumView = null;
    llModifyDateView.setOnClickListener(null);
    llModifyDateView = null;
    llModifyAddressView.setOnClickListener(null);
    llModifyAddressView = null;
  }
}
