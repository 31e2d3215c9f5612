/*
 * Connects AddFamilyMemberActivity's annotated fields and click handlers to the views in its
 * layout, and undoes that connection on unbind. The constructor looks up each id under the given
 * root view, checks the view's type and assigns it to the matching field. It also installs
 * debounced click listeners that forward to the activity's handler methods. Unbind clears the
 * fields and the listeners in one pass and can run only once.
 */
package com.quatano.yixiupu.view.build;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

/**
 * The clickable views are kept here so unbind can detach their listeners after the activity's own
 * fields have been nulled.
 */
public class AddFamilyMemberActivity_ViewBinding implements Unbinder {
  private AddFamilyMemberActivity target;

  private View rlGxView;
  private View rlZibeiView;
  private View rlBornHourView;
  private View rlBornDateView;

  /**
   * Uses the window's decor view as the root, which needs the content view already set, as
   * onCreate does before binding.
   */
  public AddFamilyMemberActivity_ViewBinding(AddFamilyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing under source, so a layout that drops any of
   * these ids fails at bind time rather than later.
   */
  public AddFamilyMemberActivity_ViewBinding(final AddFamilyMemberActivity target,
                                             View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_gx, "field 'rl_gx' and method 'onGxListClicked'");
    target.rl_gx = Utils.castView(view, R.id.rl_gx, "field 'rl_gx'", RelativeLayout.class);
    rlGxView = view;
    // A debounced listener collapses quick repeated taps, so one burst of taps starts only one
    // onGxListClicked request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGxListClicked();
      }
    });
    target.tv_gx = Utils.findRequiredViewAsType(source, R.id.tv_gx, "field 'tv_gx'", TextView.class);
    target.et_paihang = Utils.findRequiredViewAsType(source, R.id.et_paihang, "field 'et_paihang'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_zibei, "field 'rl_zibei' and method 'onZibeiClicked'");
    target.rl_zibei = Utils.castView(view, R.id.rl_zibei, "field 'rl_zibei'", RelativeLayout.class);
    rlZibeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZibeiClicked();
      }
    });
    target.tv_zibei = Utils.findRequiredViewAsType(source, R.id.tv_zibei, "field 'tv_zibei'", TextView.class);
    target.et_firstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'et_firstname'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'et_pname'", EditText.class);
    target.et_name2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'et_name2'", EditText.class);
    target.tv_born_date = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'tv_born_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_hour, "field 'rl_born_hour' and method 'onBornHourClicked'");
    target.rl_born_hour = Utils.castView(view, R.id.rl_born_hour, "field 'rl_born_hour'", RelativeLayout.class);
    rlBornHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornHourClicked();
      }
    });
    target.tv_born_hour = Utils.findRequiredViewAsType(source, R.id.tv_born_hour, "field 'tv_born_hour'", TextView.class);
    target.et_education1 = Utils.findRequiredViewAsType(source, R.id.et_education1, "field 'et_education1'", EditText.class);
    target.et_school1 = Utils.findRequiredViewAsType(source, R.id.et_school1, "field 'et_school1'", EditText.class);
    target.et_education2 = Utils.findRequiredViewAsType(source, R.id.et_education2, "field 'et_education2'", EditText.class);
    target.et_school2 = Utils.findRequiredViewAsType(source, R.id.et_school2, "field 'et_school2'", EditText.class);
    target.et_work1 = Utils.findRequiredViewAsType(source, R.id.et_work1, "field 'et_work1'", EditText.class);
    target.et_duty1 = Utils.findRequiredViewAsType(source, R.id.et_duty1, "field 'et_duty1'", EditText.class);
    target.et_work_address = Utils.findRequiredViewAsType(source, R.id.et_work_address, "field 'et_work_address'", EditText.class);
    // rl_born_date has a click handler but no field, so it is held only in rlBornDateView.
    view = Utils.findRequiredView(source, R.id.rl_born_date, "method 'onBornDateClicked'");
    rlBornDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornDateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddFamilyMemberActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rl_gx = null;
    target.tv_gx = null;
    target.et_paihang = null;
    target.rl_zibei = null;
    target.tv_zibei = null;
    target.et_firstname = null;
    target.et_name = null;
    target.et_pname = null;
    target.et_name2 = null;
    target.tv_born_date = null;
    target.rl_born_hour = null;
    target.tv_born_hour = null;
    target.et_education1 = null;
    target.et_school1 = null;
    target.et_education2 = null;
    target.et_school2 = null;
    target.et_work1 = null;
    target.et_duty1 = null;
    target.et_work_address = null;

    // Listeners are removed so the views stop holding references to the activity through these
    // handlers.
    rlGxView.setOnClickListener(null);
    rlGxView = null;
    rlZibeiView.setOnClickListener(null);
    rlZibeiView = null;
    rlBornHourView.setOnClickListener(null);
    rlBornHourView = null;
    rlBornDateView.setOnClickListener(null);
    rlBornDateView = null;
  }
}
