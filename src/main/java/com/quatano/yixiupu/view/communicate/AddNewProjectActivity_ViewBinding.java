/*
 * Attaches AddNewProjectActivity's view fields by id and routes five click targets to its
 * handlers: the trade row, three file-add icons and the address row. The binding object keeps its
 * own reference to each clickable view so unbind can detach the listeners after nulling the
 * activity's fields. Every lookup is required, so a layout missing any of these ids fails at
 * construction. Construction must come after the activity's content view is set.
 */
package com.quatano.yixiupu.view.communicate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ExpandedGridView;

public class AddNewProjectActivity_ViewBinding implements Unbinder {
  private AddNewProjectActivity target;

  /**
   * These five view references exist only so unbind can remove the click listeners. They are
   * separate from the activity fields, which unbind nulls first.
   */
  private View rlTradeView;

  private View ivAdd1View;

  private View ivAdd2View;

  private View ivAdd3View;

  private View rlAddressView;

  public AddNewProjectActivity_ViewBinding(AddNewProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewProjectActivity_ViewBinding(final AddNewProjectActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EditText.class);
    // This view is both a field and a click target. It is looked up once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_trade, "field 'rl_trade' and method 'onTradeClicked'");
    // castView checks the found view against RelativeLayout and fails with the quoted field
    // description if the type differs.
    target.rl_trade = Utils.castView(view, R.id.rl_trade, "field 'rl_trade'", RelativeLayout.class);
    rlTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeClicked();
      }
    });
    target.tv_trade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tv_trade'", TextView.class);
    target.et_scale = Utils.findRequiredViewAsType(source, R.id.et_scale, "field 'et_scale'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.expand_gridview_project = Utils.findRequiredViewAsType(source, R.id.expand_gridview_project, "field 'expand_gridview_project'", ExpandedGridView.class);
    target.expand_gridview_support = Utils.findRequiredViewAsType(source, R.id.expand_gridview_support, "field 'expand_gridview_support'", ExpandedGridView.class);
    // The three file slots follow the same pattern: an add icon wired to its own handler
    // (onAddFile1, onAddFile2, onAddFile3) and a matching name label bound just after it.
    view = Utils.findRequiredView(source, R.id.iv_add1, "field 'iv_add1' and method 'onAddFile1'");
    target.iv_add1 = Utils.castView(view, R.id.iv_add1, "field 'iv_add1'", ImageView.class);
    ivAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFile1();
      }
    });
    target.tv_file_name1 = Utils.findRequiredViewAsType(source, R.id.tv_file_name1, "field 'tv_file_name1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add2, "field 'iv_add2' and method 'onAddFile2'");
    target.iv_add2 = Utils.castView(view, R.id.iv_add2, "field 'iv_add2'", ImageView.class);
    ivAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFile2();
      }
    });
    target.tv_file_name2 = Utils.findRequiredViewAsType(source, R.id.tv_file_name2, "field 'tv_file_name2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add3, "field 'iv_add3' and method 'onAddFile3'");
    target.iv_add3 = Utils.castView(view, R.id.iv_add3, "field 'iv_add3'", ImageView.class);
    ivAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFile3();
      }
    });
    target.tv_file_name3 = Utils.findRequiredViewAsType(source, R.id.tv_file_name3, "field 'tv_file_name3'", TextView.class);
    target.et_forecast = Utils.findRequiredViewAsType(source, R.id.et_forecast, "field 'et_forecast'", EditText.class);
    // The address row is bound last, and its click goes to onInputAddressClicked.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onInputAddressClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputAddressClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewProjectActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.et_project_name = null;
    target.rl_trade = null;
    target.tv_trade = null;
    target.et_scale = null;
    target.tv_address = null;
    target.et_introduce = null;
    target.expand_gridview_project = null;
    target.expand_gridview_support = null;
    target.iv_add1 = null;
    target.tv_file_name1 = null;
    target.iv_add2 = null;
    target.tv_file_name2 = null;
    target.iv_add3 = null;
    target.tv_file_name3 = null;
    target.et_forecast = null;
    target.rl_address = null;

    // Each stored clickable view has its listener removed and the reference dropped, so neither
    // the views nor this binding keep the activity reachable.
    rlTradeView.setOnClickListener(null);
    rlTradeView = null;
    ivAdd1View.setOnClickListener(null);
    ivAdd1View = null;
    ivAdd2View.setOnClickListener(null);
    ivAdd2View = null;
    ivAdd3View.setOnClickListener(null);
    ivAdd3View = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
