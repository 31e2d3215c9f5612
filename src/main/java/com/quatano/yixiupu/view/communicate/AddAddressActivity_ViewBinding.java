/*
 * Connects AddAddressActivity's annotated fields and its region-row click handler to views looked
 * up by id, and undoes this in unbind. Each lookup is required, so the layout must already be set
 * when this object is constructed.
 */
package com.quatano.yixiupu.view.communicate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View rlSelCityView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sel_city, "method 'onSelCityClicked'");
    rlSelCityView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelCityClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.et_address = null;
    target.tv_city = null;

    // Clears the listener so the row no longer holds a reference to the activity.
    rlSelCityView.setOnClickListener(null);
    rlSelCityView = null;
  }
}
