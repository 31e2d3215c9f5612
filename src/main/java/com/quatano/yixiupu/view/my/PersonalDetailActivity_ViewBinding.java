/*
 * Binds the detail screen's views: the constructor looks each view up by id under a root view and
 * stores it in the matching activity field, and unbind sets those fields back to null.
 * Construction must come first, and unbind may run only once.
 */
package com.quatano.yixiupu.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class PersonalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them as cleared.
   */
  private PersonalDetailActivity target;

  public PersonalDetailActivity_ViewBinding(PersonalDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDetailActivity_ViewBinding(PersonalDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.tv_pname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tv_pname'", TextView.class);
    target.tv_common_name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'tv_common_name'", TextView.class);
    target.tv_user_zi = Utils.findRequiredViewAsType(source, R.id.tv_user_zi, "field 'tv_user_zi'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_zibei = Utils.findRequiredViewAsType(source, R.id.tv_zibei, "field 'tv_zibei'", TextView.class);
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    target.tv_born_day = Utils.findRequiredViewAsType(source, R.id.tv_born_day, "field 'tv_born_day'", TextView.class);
    target.tv_born_hour = Utils.findRequiredViewAsType(source, R.id.tv_born_hour, "field 'tv_born_hour'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_move_address = Utils.findRequiredViewAsType(source, R.id.tv_move_address, "field 'tv_move_address'", TextView.class);
    target.et_edu_info = Utils.findRequiredViewAsType(source, R.id.et_edu_info, "field 'et_edu_info'", EditText.class);
    target.et_work_info = Utils.findRequiredViewAsType(source, R.id.et_work_info, "field 'et_work_info'", EditText.class);
    target.et_bury_info = Utils.findRequiredViewAsType(source, R.id.et_bury_info, "field 'et_bury_info'", EditText.class);
    target.et_life_story = Utils.findRequiredViewAsType(source, R.id.et_life_story, "field 'et_life_story'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalDetailActivity target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to views that belong to the old
    // layout.
    target.titlebar = null;
    target.tv_pname = null;
    target.tv_common_name = null;
    target.tv_user_zi = null;
    target.tv_type = null;
    target.tv_zibei = null;
    target.tv_paihang = null;
    target.tv_born_day = null;
    target.tv_born_hour = null;
    target.tv_address = null;
    target.tv_move_address = null;
    target.et_edu_info = null;
    target.et_work_info = null;
    target.et_bury_info = null;
    target.et_life_story = null;
  }
}
