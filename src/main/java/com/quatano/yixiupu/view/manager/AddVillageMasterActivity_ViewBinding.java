/*
 * Finds each view field of AddVillageMasterActivity by its layout id and assigns it, then clears
 * those fields again in unbind. The one-argument constructor searches the activity's whole decor
 * view. A missing view, or one of the wrong type, makes the lookup fail with a message naming the
 * field.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class AddVillageMasterActivity_ViewBinding implements Unbinder {
  private AddVillageMasterActivity target;

  public AddVillageMasterActivity_ViewBinding(AddVillageMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddVillageMasterActivity_ViewBinding(AddVillageMasterActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_manager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'et_manager'", EditText.class);
    target.et_manager_No = Utils.findRequiredViewAsType(source, R.id.et_manager_No, "field 'et_manager_No'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
    target.et_manager_range = Utils.findRequiredViewAsType(source, R.id.et_manager_range, "field 'et_manager_range'", EditText.class);
  }

  @Override
  public void unbind() {
    AddVillageMasterActivity target = this.target;
    // unbind works only once, because target is cleared below; a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.et_manager = null;
    target.et_manager_No = null;
    target.et_tel = null;
    target.et_password = null;
    target.et_password_again = null;
    target.et_manager_range = null;
  }
}
