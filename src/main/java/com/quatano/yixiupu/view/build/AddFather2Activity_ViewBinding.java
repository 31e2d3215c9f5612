/*
 * Connects AddFather2Activity's view fields to the layout and routes row taps to its handler
 * methods. The constructor looks up each required view under source, casts it, and stores it in
 * the target. For each clickable view it also installs a DebouncingOnClickListener that calls the
 * matching method, and keeps that view in a view2131... field. unbind then clears the target's
 * fields and removes those listeners; a second call throws IllegalStateException.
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

public class AddFather2Activity_ViewBinding implements Unbinder {
  /**
   * Held from the constructor until unbind, which sets it to null; that null is how a repeat
   * unbind is detected.
   */
  private AddFather2Activity target;

  /**
   * Views that got click listeners, kept only so unbind can detach those listeners.
   */
  private View view2131296842;
  private View view2131296827;
  private View view2131296782;
  private View view2131296784;
  private View view2131296779;
  private View view2131296316;

  public AddFather2Activity_ViewBinding(AddFather2Activity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public AddFather2Activity_ViewBinding(final AddFather2Activity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with the quoted description, not later at
    // first use.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The row is looked up and cast in two steps because the same view serves both as the field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.rl_zibei, "field 'rl_zibei' and method 'onZibeiClicked'");
    target.rl_zibei = Utils.castView(view, R.id.rl_zibei, "field 'rl_zibei'", RelativeLayout.class);
    view2131296842 = view;
    // The debouncing listener filters out quick repeated taps before calling onZibeiClicked, so a
    // fast double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZibeiClicked();
      }
    });
    target.tv_zibei = Utils.findRequiredViewAsType(source, R.id.tv_zibei, "field 'tv_zibei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_paihang, "field 'rl_paihang' and method 'onPaihangClicked'");
    target.rl_paihang = Utils.castView(view, R.id.rl_paihang, "field 'rl_paihang'", RelativeLayout.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaihangClicked();
      }
    });
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_date, "field 'rl_born_date' and method 'onBornDate'");
    target.rl_born_date = Utils.castView(view, R.id.rl_born_date, "field 'rl_born_date'", RelativeLayout.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornDate();
      }
    });
    target.tv_born_date = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'tv_born_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_hour, "field 'rl_born_hour' and method 'onBornHourClicked'");
    target.rl_born_hour = Utils.castView(view, R.id.rl_born_hour, "field 'rl_born_hour'", RelativeLayout.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornHourClicked();
      }
    });
    target.tv_born_hour = Utils.findRequiredViewAsType(source, R.id.tv_born_hour, "field 'tv_born_hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onAddressClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_mother_name = Utils.findRequiredViewAsType(source, R.id.et_mother_name, "field 'et_mother_name'", EditText.class);
    // btn_search has no field in the activity; its view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddFather2Activity target = this.target;
    // Fails fast on a second call instead of dereferencing fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.titlebar = null;
    target.et_name = null;
    target.rl_zibei = null;
    target.tv_zibei = null;
    target.rl_paihang = null;
    target.tv_paihang = null;
    target.rl_born_date = null;
    target.tv_born_date = null;
    target.rl_born_hour = null;
    target.tv_born_hour = null;
    target.rl_address = null;
    target.tv_address = null;
    target.et_mother_name = null;

    // Removing each listener breaks the link from the views back to the activity through the
    // anonymous listener classes.
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
