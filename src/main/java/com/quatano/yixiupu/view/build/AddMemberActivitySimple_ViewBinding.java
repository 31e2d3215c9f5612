/*
 * Wires the views of the AddMemberActivitySimple layout into that activity's fields, routes clicks
 * on fifteen RelativeLayout rows to the activity's handler methods, and undoes both on unbind. The
 * two-argument constructor looks up each view by id under a root view and assigns it to its field
 * on target. For each clickable row it also keeps the untyped View in a private field of this
 * class and attaches a debouncing listener that calls one no-argument method on target. unbind may
 * run once after construction: it drops the target reference, nulls every bound field on the
 * activity, and then detaches every stored listener.
 */
package com.quatano.yixiupu.view.build;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class AddMemberActivitySimple_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here is how a second unbind call is detected.
   */
  private AddMemberActivitySimple target;

  /**
   * Untyped copies of the clickable rows, kept only so unbind can remove the listeners attached in
   * the constructor after the typed fields on target have been nulled.
   */
  private View rlPaihangView;
  private View rlAddressView;
  private View rlBornDateView;
  private View rlBornHourView;
  private View rlBornMonthView;
  private View rlBornDayView;
  private View rlDieDateView;
  private View rlDieMonthView;
  private View rlDieDayView;
  private View rlDieHourView;
  private View rlBurnDateView;
  private View rlBurnMonthView;
  private View rlBurnDayView;
  private View rlBurnHourView;
  private View rlTypeView;

  /**
   * Uses the activity window's decor view as the search root, so the layout holding these ids must
   * already be in the window, or the first required lookup throws.
   */
  public AddMemberActivitySimple_ViewBinding(AddMemberActivitySimple target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup searches source's subtree by id and throws IllegalStateException, quoting
   * the description string, if the id is absent or the view has the wrong class. A layout missing
   * any of these ids therefore fails here at bind time rather than later with a
   * NullPointerException in the activity.
   */
  public AddMemberActivitySimple_ViewBinding(final AddMemberActivitySimple target, View source) {
    this.target = target;

    // Scratch variable reused for the untyped view of whichever clickable row is being wired at
    // the moment.
    View view;
    // A view with no listener takes one typed lookup written straight into the activity field,
    // with no copy kept here, because unbind has nothing to detach from it.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'et_pname'", EditText.class);
    target.et_common_name = Utils.findRequiredViewAsType(source, R.id.et_common_name, "field 'et_common_name'", EditText.class);
    target.et_user_zi = Utils.findRequiredViewAsType(source, R.id.et_user_zi, "field 'et_user_zi'", EditText.class);
    target.tv_zibei = Utils.findRequiredViewAsType(source, R.id.tv_zibei, "field 'tv_zibei'", TextView.class);
    // A clickable row takes three steps: find the untyped view, cast it into the activity field,
    // and keep it in rlPaihangView for unbind. The description names both the field and the
    // method, so a failure message points at the handler that could not be wired.
    view = Utils.findRequiredView(source, R.id.rl_paihang, "field 'rl_paihang' and method 'onPaihangClicked'");
    target.rl_paihang = Utils.castView(view, R.id.rl_paihang, "field 'rl_paihang'", RelativeLayout.class);
    rlPaihangView = view;
    // DebouncingOnClickListener ignores a click that arrives before the next frame after an
    // earlier click from any such listener, so a quick double tap calls onPaihangClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter rather than this.target, so the callback would
        // still reach the activity after unbind nulls the field; unbind removes the listener so it
        // cannot fire then.
        target.onPaihangClicked();
      }
    });
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onAddressClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClicked();
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_immigration_address = Utils.findRequiredViewAsType(source, R.id.et_immigration_address, "field 'et_immigration_address'", EditText.class);
    target.et_moveout_address = Utils.findRequiredViewAsType(source, R.id.et_moveout_address, "field 'et_moveout_address'", EditText.class);
    // The born rows follow the same pattern, but their handler names differ from row to row
    // (onBornDate, onBornHourClicked, onMonthClicked, onDayClicked). Renaming one of them on the
    // activity means editing the matching anonymous class here.
    view = Utils.findRequiredView(source, R.id.rl_born_date, "field 'rl_born_date' and method 'onBornDate'");
    target.rl_born_date = Utils.castView(view, R.id.rl_born_date, "field 'rl_born_date'", RelativeLayout.class);
    rlBornDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBornDate();
      }
    });
    target.tv_born_date = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'tv_born_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_hour, "field 'rl_born_hour' and method 'onBornHourClicked'");
    target.rl_born_hour = Utils.castView(view, R.id.rl_born_hour, "field 'rl_born_hour'", RelativeLayout.class);
    rlBornHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBornHourClicked();
      }
    });
    target.tv_born_hour = Utils.findRequiredViewAsType(source, R.id.tv_born_hour, "field 'tv_born_hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_month, "field 'rl_born_month' and method 'onMonthClicked'");
    target.rl_born_month = Utils.castView(view, R.id.rl_born_month, "field 'rl_born_month'", RelativeLayout.class);
    rlBornMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthClicked();
      }
    });
    target.tv_born_month = Utils.findRequiredViewAsType(source, R.id.tv_born_month, "field 'tv_born_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_day, "field 'rl_born_day' and method 'onDayClicked'");
    target.rl_born_day = Utils.castView(view, R.id.rl_born_day, "field 'rl_born_day'", RelativeLayout.class);
    rlBornDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayClicked();
      }
    });
    target.tv_born_day = Utils.findRequiredViewAsType(source, R.id.tv_born_day, "field 'tv_born_day'", TextView.class);
    // The die rows call onDie…Clicked handlers, and each row's untyped view is stored in its own
    // rlDie…View field for unbind.
    view = Utils.findRequiredView(source, R.id.rl_die_date, "field 'rl_die_date' and method 'onDieDateClicked'");
    target.rl_die_date = Utils.castView(view, R.id.rl_die_date, "field 'rl_die_date'", RelativeLayout.class);
    rlDieDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDieDateClicked();
      }
    });
    target.tv_die_date = Utils.findRequiredViewAsType(source, R.id.tv_die_date, "field 'tv_die_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_month, "field 'rl_die_month' and method 'onDieMonthClicked'");
    target.rl_die_month = Utils.castView(view, R.id.rl_die_month, "field 'rl_die_month'", RelativeLayout.class);
    rlDieMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDieMonthClicked();
      }
    });
    target.tv_die_month = Utils.findRequiredViewAsType(source, R.id.tv_die_month, "field 'tv_die_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_day, "field 'rl_die_day' and method 'onDieDayClicked'");
    target.rl_die_day = Utils.castView(view, R.id.rl_die_day, "field 'rl_die_day'", RelativeLayout.class);
    rlDieDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDieDayClicked();
      }
    });
    target.tv_die_day = Utils.findRequiredViewAsType(source, R.id.tv_die_day, "field 'tv_die_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_hour, "field 'rl_die_hour' and method 'onDieHourClicked'");
    target.rl_die_hour = Utils.castView(view, R.id.rl_die_hour, "field 'rl_die_hour'", RelativeLayout.class);
    rlDieHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDieHourClicked();
      }
    });
    target.tv_die_hour = Utils.findRequiredViewAsType(source, R.id.tv_die_hour, "field 'tv_die_hour'", TextView.class);
    // The burn rows repeat the same three-step wiring, each with its own rlBurn…View field that
    // unbind must clear.
    view = Utils.findRequiredView(source, R.id.rl_burn_date, "field 'rl_burn_date' and method 'onBurnDateClicked'");
    target.rl_burn_date = Utils.castView(view, R.id.rl_burn_date, "field 'rl_burn_date'", RelativeLayout.class);
    rlBurnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBurnDateClicked();
      }
    });
    target.tv_burn_date = Utils.findRequiredViewAsType(source, R.id.tv_burn_date, "field 'tv_burn_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_month, "field 'rl_burn_month' and method 'onBurnMonthClicked'");
    target.rl_burn_month = Utils.castView(view, R.id.rl_burn_month, "field 'rl_burn_month'", RelativeLayout.class);
    rlBurnMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBurnMonthClicked();
      }
    });
    target.tv_burn_month = Utils.findRequiredViewAsType(source, R.id.tv_burn_month, "field 'tv_burn_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_day, "field 'rl_burn_day' and method 'onBurnDayClicked'");
    target.rl_burn_day = Utils.castView(view, R.id.rl_burn_day, "field 'rl_burn_day'", RelativeLayout.class);
    rlBurnDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBurnDayClicked();
      }
    });
    target.tv_burn_day = Utils.findRequiredViewAsType(source, R.id.tv_burn_day, "field 'tv_burn_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_hour, "field 'rl_burn_hour' and method 'onBurnHourClicked'");
    target.rl_burn_hour = Utils.castView(view, R.id.rl_burn_hour, "field 'rl_burn_hour'", RelativeLayout.class);
    rlBurnHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBurnHourClicked();
      }
    });
    target.tv_burn_hour = Utils.findRequiredViewAsType(source, R.id.tv_burn_hour, "field 'tv_burn_hour'", TextView.class);
    target.et_burn_info = Utils.findRequiredViewAsType(source, R.id.et_burn_info, "field 'et_burn_info'", EditText.class);
    target.et_live_story = Utils.findRequiredViewAsType(source, R.id.et_live_story, "field 'et_live_story'", EditText.class);
    // The three ToggleButtons are bound without listeners, so unbind only nulls their fields and
    // has nothing of theirs to detach.
    target.toggle_btn_born = Utils.findRequiredViewAsType(source, R.id.toggle_btn_born, "field 'toggle_btn_born'", ToggleButton.class);
    target.toggle_btn_die = Utils.findRequiredViewAsType(source, R.id.toggle_btn_die, "field 'toggle_btn_die'", ToggleButton.class);
    target.toggle_btn_bury = Utils.findRequiredViewAsType(source, R.id.toggle_btn_bury, "field 'toggle_btn_bury'", ToggleButton.class);
    // rl_type is the last clickable row; its stored view rlTypeView is also the last listener
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onTypeClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClicked();
      }
    });
    target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // rl_benming is a RelativeLayout like the clickable rows, but it is bound without a listener,
    // so it has no stored copy and no cleanup beyond nulling its field.
    target.rl_benming = Utils.findRequiredViewAsType(source, R.id.rl_benming, "field 'rl_benming'", RelativeLayout.class);
    // Order of lookups only decides which missing id is reported when several are absent, since
    // the first failing lookup throws and ends the constructor.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  /**
   * Single-use teardown: target is copied to a local before this.target is cleared, so the field
   * nulling below still reaches the activity while any later call sees null.
   */
  @Override
  public void unbind() {
    AddMemberActivitySimple target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout; activity code that reads these fields afterwards will see null.
    target.titlebar = null;
    target.et_pname = null;
    target.et_common_name = null;
    target.et_user_zi = null;
    target.tv_zibei = null;
    target.rl_paihang = null;
    target.tv_paihang = null;
    target.rl_address = null;
    target.tv_address = null;
    target.et_immigration_address = null;
    target.et_moveout_address = null;
    target.rl_born_date = null;
    target.tv_born_date = null;
    target.rl_born_hour = null;
    target.tv_born_hour = null;
    target.rl_born_month = null;
    target.tv_born_month = null;
    target.rl_born_day = null;
    target.tv_born_day = null;
    target.rl_die_date = null;
    target.tv_die_date = null;
    target.rl_die_month = null;
    target.tv_die_month = null;
    target.rl_die_day = null;
    target.tv_die_day = null;
    target.rl_die_hour = null;
    target.tv_die_hour = null;
    target.rl_burn_date = null;
    target.tv_burn_date = null;
    target.rl_burn_month = null;
    target.tv_burn_month = null;
    target.rl_burn_day = null;
    target.tv_burn_day = null;
    target.rl_burn_hour = null;
    target.tv_burn_hour = null;
    target.et_burn_info = null;
    target.et_live_story = null;
    target.toggle_btn_born = null;
    target.toggle_btn_die = null;
    target.toggle_btn_bury = null;
    target.rl_type = null;
    target.tv_type_title = null;
    target.tv_type = null;
    target.rl_benming = null;
    target.et_name = null;

    // Removing each listener drops the anonymous class's reference to the activity. The stored
    // views are never null here, because the constructor assigns all fifteen before it can return.
    rlPaihangView.setOnClickListener(null);
    rlPaihangView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlBornDateView.setOnClickListener(null);
    rlBornDateView = null;
    rlBornHourView.setOnClickListener(null);
    rlBornHourView = null;
    rlBornMonthView.setOnClickListener(null);
    rlBornMonthView = null;
    rlBornDayView.setOnClickListener(null);
    rlBornDayView = null;
    rlDieDateView.setOnClickListener(null);
    rlDieDateView = null;
    rlDieMonthView.setOnClickListener(null);
    rlDieMonthView = null;
    rlDieDayView.setOnClickListener(null);
    rlDieDayView = null;
    rlDieHourView.setOnClickListener(null);
    rlDieHourView = null;
    rlBurnDateView.setOnClickListener(null);
    rlBurnDateView = null;
    rlBurnMonthView.setOnClickListener(null);
    rlBurnMonthView = null;
    rlBurnDayView.setOnClickListener(null);
    rlBurnDayView = null;
    rlBurnHourView.setOnClickListener(null);
    rlBurnHourView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
  }
}
