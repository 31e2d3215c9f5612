/*
 * Connects the views of the AddZhuifuActivity layout to that activity's fields, and makes tapping
 * each clickable row call a matching no-argument method on the activity. The constructor looks up
 * each view by resource id under a root view and assigns it to the activity. For each clickable
 * row it also keeps the View in a private field and attaches a DebouncingOnClickListener that
 * forwards the tap. unbind reverses this: it nulls the activity's fields, detaches the listeners
 * through the kept views, and uses the cleared target field to reject a second call.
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
 * Keeps one activity's bindings from construction until unbind; an instance binds only the
 * activity passed to its constructor and cannot be reused once unbind has run.
 */
public class AddZhuifuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null meaning "already cleared", so
   * it must be set before any other work and cleared first during unbind.
   */
  private AddZhuifuActivity target;

  /**
   * These twenty fields hold the same objects as the activity's clickable row fields. They are
   * kept here because unbind nulls the activity's fields before removing listeners and still needs
   * a way to reach each view.
   */
  private View rl_paihang_view;
  private View rl_type_view;
  private View rl_born_date_view;
  private View rl_born_hour_view;
  private View rl_address_view;
  private View rl_live_view;
  private View rl_die_date_view;
  private View rl_die_hour_view;
  private View rl_bury_address_view;
  private View rl_burn_date_view;
  private View rl_burn_hour_view;
  private View rl_born_month_view;
  private View rl_born_day_view;
  private View rl_die_month_view;
  private View rl_die_day_view;
  private View rl_burn_month_view;
  private View rl_burn_day_view;
  private View rl_born_runyue_view;
  private View rl_die_runyue_view;
  private View rl_bury_runyue_view;

  /**
   * Binds against the activity's whole window decor view, so any id in its content is found; call
   * it only after the activity's content view is in place, or the required lookups will not find
   * their views.
   */
  public AddZhuifuActivity_ViewBinding(AddZhuifuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches under source and fails at once, naming the field in its message,
   * if an id is missing or the view is not of the expected class. A layout change that drops or
   * retypes one of these views therefore breaks construction rather than leaving a null field.
   */
  public AddZhuifuActivity_ViewBinding(final AddZhuifuActivity target, View source) {
    this.target = target;

    // The quoted strings only label the field, and for clickable rows the handler method too, in
    // the error raised when a lookup or cast fails; they do not affect the lookup.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'et_pname'", EditText.class);
    target.et_surname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field 'et_surname'", EditText.class);
    target.rl_zibei = Utils.findRequiredViewAsType(source, R.id.rl_zibei, "field 'rl_zibei'", RelativeLayout.class);
    target.et_zibei = Utils.findRequiredViewAsType(source, R.id.et_zibei, "field 'et_zibei'", EditText.class);
    // Reused for each clickable row in turn; it holds that row's uncast View just long enough to
    // store it and attach its listener.
    View view;
    // The lookup and the cast are separate steps here because the plain View is needed twice. For
    // rl_paihang, the RelativeLayout cast goes to target.rl_paihang, and the same object goes to
    // rl_paihang_view for unbind.
    view = Utils.findRequiredView(source, R.id.rl_paihang, "field 'rl_paihang' and method 'onPaihangClicked'");
    target.rl_paihang = Utils.castView(view, R.id.rl_paihang, "field 'rl_paihang'", RelativeLayout.class);
    rl_paihang_view = view;
    // The debouncing listener drops a repeat click that lands before it re-enables itself on a
    // later main-thread pass, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the target captured from the constructor's final parameter, not this.target;
        // unbind removes this listener, so the call cannot reach an unbound activity through this
        // view.
        target.onPaihangClicked();
      }
    });
    // Label inside the paihang row; it is bound as a field only and has no listener, because taps
    // are caught by the enclosing row.
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onTypeClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    rl_type_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClicked();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The handler name does not follow the field name here: rl_born_date calls onBornDate, without
    // the Clicked suffix. Renaming either the activity method or this call requires changing both.
    view = Utils.findRequiredView(source, R.id.rl_born_date, "field 'rl_born_date' and method 'onBornDate'");
    target.rl_born_date = Utils.castView(view, R.id.rl_born_date, "field 'rl_born_date'", RelativeLayout.class);
    rl_born_date_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBornDate();
      }
    });
    target.tv_born_date = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'tv_born_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_hour, "field 'rl_born_hour' and method 'onBornHourClicked'");
    target.rl_born_hour = Utils.castView(view, R.id.rl_born_hour, "field 'rl_born_hour'", RelativeLayout.class);
    rl_born_hour_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBornHourClicked();
      }
    });
    target.tv_born_hour = Utils.findRequiredViewAsType(source, R.id.tv_born_hour, "field 'tv_born_hour'", TextView.class);
    // Each row follows the same pattern: the row layout gets the listener, and the TextView bound
    // right after it is the row's display field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onAddressClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rl_address_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClicked();
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rl_live' and method 'onLiveClicked'");
    target.rl_live = Utils.castView(view, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    rl_live_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiveClicked();
      }
    });
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_date, "field 'rl_die_date' and method 'onDieDateClicked'");
    target.rl_die_date = Utils.castView(view, R.id.rl_die_date, "field 'rl_die_date'", RelativeLayout.class);
    rl_die_date_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDieDateClicked();
      }
    });
    target.tv_die_date = Utils.findRequiredViewAsType(source, R.id.tv_die_date, "field 'tv_die_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_hour, "field 'rl_die_hour' and method 'onDieHourClicked'");
    target.rl_die_hour = Utils.castView(view, R.id.rl_die_hour, "field 'rl_die_hour'", RelativeLayout.class);
    rl_die_hour_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDieHourClicked();
      }
    });
    target.tv_die_hour = Utils.findRequiredViewAsType(source, R.id.tv_die_hour, "field 'tv_die_hour'", TextView.class);
    // rl_burn_info is bound as a plain field, with no listener, unlike the clickable rows on
    // either side of it.
    target.rl_burn_info = Utils.findRequiredViewAsType(source, R.id.rl_burn_info, "field 'rl_burn_info'", RelativeLayout.class);
    // The bury address row forwards to onBurnAddressClicked, so the field prefix (bury) and the
    // handler prefix (burn) differ. Keep this call matched to the activity's method name.
    view = Utils.findRequiredView(source, R.id.rl_bury_address, "field 'rl_bury_address' and method 'onBurnAddressClicked'");
    target.rl_bury_address = Utils.castView(view, R.id.rl_bury_address, "field 'rl_bury_address'", RelativeLayout.class);
    rl_bury_address_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBurnAddressClicked();
      }
    });
    target.tv_bury_address = Utils.findRequiredViewAsType(source, R.id.tv_bury_address, "field 'tv_bury_address'", TextView.class);
    // et_burn_info is an EditText, so it takes typed input directly and needs no click handler.
    target.et_burn_info = Utils.findRequiredViewAsType(source, R.id.et_burn_info, "field 'et_burn_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_date, "field 'rl_burn_date' and method 'onBurnDateClicked'");
    target.rl_burn_date = Utils.castView(view, R.id.rl_burn_date, "field 'rl_burn_date'", RelativeLayout.class);
    rl_burn_date_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBurnDateClicked();
      }
    });
    target.tv_burn_date = Utils.findRequiredViewAsType(source, R.id.tv_burn_date, "field 'tv_burn_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_hour, "field 'rl_burn_hour' and method 'onBurnHourClicked'");
    target.rl_burn_hour = Utils.castView(view, R.id.rl_burn_hour, "field 'rl_burn_hour'", RelativeLayout.class);
    rl_burn_hour_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBurnHourClicked();
      }
    });
    target.tv_burn_hour = Utils.findRequiredViewAsType(source, R.id.tv_burn_hour, "field 'tv_burn_hour'", TextView.class);
    // The thirteen EditTexts from here to et_work_address2 are bound as fields only. Whatever
    // reads their text lives in the activity, and none of them is tracked for unbind beyond
    // nulling the field.
    target.et_live_story = Utils.findRequiredViewAsType(source, R.id.et_live_story, "field 'et_live_story'", EditText.class);
    target.et_education1 = Utils.findRequiredViewAsType(source, R.id.et_education1, "field 'et_education1'", EditText.class);
    target.et_school1 = Utils.findRequiredViewAsType(source, R.id.et_school1, "field 'et_school1'", EditText.class);
    target.et_education2 = Utils.findRequiredViewAsType(source, R.id.et_education2, "field 'et_education2'", EditText.class);
    target.et_school2 = Utils.findRequiredViewAsType(source, R.id.et_school2, "field 'et_school2'", EditText.class);
    target.et_education3 = Utils.findRequiredViewAsType(source, R.id.et_education3, "field 'et_education3'", EditText.class);
    target.et_school3 = Utils.findRequiredViewAsType(source, R.id.et_school3, "field 'et_school3'", EditText.class);
    target.et_work1 = Utils.findRequiredViewAsType(source, R.id.et_work1, "field 'et_work1'", EditText.class);
    target.et_duty1 = Utils.findRequiredViewAsType(source, R.id.et_duty1, "field 'et_duty1'", EditText.class);
    target.et_work_address = Utils.findRequiredViewAsType(source, R.id.et_work_address, "field 'et_work_address'", EditText.class);
    target.et_work2 = Utils.findRequiredViewAsType(source, R.id.et_work2, "field 'et_work2'", EditText.class);
    target.et_duty2 = Utils.findRequiredViewAsType(source, R.id.et_duty2, "field 'et_duty2'", EditText.class);
    target.et_work_address2 = Utils.findRequiredViewAsType(source, R.id.et_work_address2, "field 'et_work_address2'", EditText.class);
    // From here the month and day rows for the born, die and burn sections are wired; each pair
    // calls separate month and day handlers on the activity.
    view = Utils.findRequiredView(source, R.id.rl_born_month, "field 'rl_born_month' and method 'onMonthClicked'");
    target.rl_born_month = Utils.castView(view, R.id.rl_born_month, "field 'rl_born_month'", RelativeLayout.class);
    rl_born_month_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthClicked();
      }
    });
    target.tv_born_month = Utils.findRequiredViewAsType(source, R.id.tv_born_month, "field 'tv_born_month'", TextView.class);
    // The born day row calls onDayClicked, without a "Born" prefix, while the die and burn rows
    // below use prefixed names.
    view = Utils.findRequiredView(source, R.id.rl_born_day, "field 'rl_born_day' and method 'onDayClicked'");
    target.rl_born_day = Utils.castView(view, R.id.rl_born_day, "field 'rl_born_day'", RelativeLayout.class);
    rl_born_day_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayClicked();
      }
    });
    target.tv_born_day = Utils.findRequiredViewAsType(source, R.id.tv_born_day, "field 'tv_born_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_month, "field 'rl_die_month' and method 'onDieMonthClicked'");
    target.rl_die_month = Utils.castView(view, R.id.rl_die_month, "field 'rl_die_month'", RelativeLayout.class);
    rl_die_month_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDieMonthClicked();
      }
    });
    target.tv_die_month = Utils.findRequiredViewAsType(source, R.id.tv_die_month, "field 'tv_die_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_day, "field 'rl_die_day' and method 'onDieDayClicked'");
    target.rl_die_day = Utils.castView(view, R.id.rl_die_day, "field 'rl_die_day'", RelativeLayout.class);
    rl_die_day_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDieDayClicked();
      }
    });
    target.tv_die_day = Utils.findRequiredViewAsType(source, R.id.tv_die_day, "field 'tv_die_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_month, "field 'rl_burn_month' and method 'onBurnMonthClicked'");
    target.rl_burn_month = Utils.castView(view, R.id.rl_burn_month, "field 'rl_burn_month'", RelativeLayout.class);
    rl_burn_month_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBurnMonthClicked();
      }
    });
    target.tv_burn_month = Utils.findRequiredViewAsType(source, R.id.tv_burn_month, "field 'tv_burn_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_day, "field 'rl_burn_day' and method 'onBurnDayClicked'");
    target.rl_burn_day = Utils.castView(view, R.id.rl_burn_day, "field 'rl_burn_day'", RelativeLayout.class);
    rl_burn_day_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBurnDayClicked();
      }
    });
    target.tv_burn_day = Utils.findRequiredViewAsType(source, R.id.tv_burn_day, "field 'tv_burn_day'", TextView.class);
    // Three runyue rows follow, one each for the born, die and bury sections, and each forwards to
    // its own handler.
    view = Utils.findRequiredView(source, R.id.rl_born_runyue, "field 'rl_born_runyue' and method 'onBornRunyueClicked'");
    target.rl_born_runyue = Utils.castView(view, R.id.rl_born_runyue, "field 'rl_born_runyue'", RelativeLayout.class);
    rl_born_runyue_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBornRunyueClicked();
      }
    });
    target.tv_born_runyue = Utils.findRequiredViewAsType(source, R.id.tv_born_runyue, "field 'tv_born_runyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_runyue, "field 'rl_die_runyue' and method 'onDieRunyueClicked'");
    target.rl_die_runyue = Utils.castView(view, R.id.rl_die_runyue, "field 'rl_die_runyue'", RelativeLayout.class);
    rl_die_runyue_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDieRunyueClicked();
      }
    });
    target.tv_die_runyue = Utils.findRequiredViewAsType(source, R.id.tv_die_runyue, "field 'tv_die_runyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bury_runyue, "field 'rl_bury_runyue' and method 'onBuryRunyueClicked'");
    target.rl_bury_runyue = Utils.castView(view, R.id.rl_bury_runyue, "field 'rl_bury_runyue'", RelativeLayout.class);
    rl_bury_runyue_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuryRunyueClicked();
      }
    });
    target.tv_bury_runyue = Utils.findRequiredViewAsType(source, R.id.tv_bury_runyue, "field 'tv_bury_runyue'", TextView.class);
    // The three year-title TextViews are bound without listeners and are not among the kept views,
    // so unbind only nulls their fields.
    target.tv_born_year_title = Utils.findRequiredViewAsType(source, R.id.tv_born_year_title, "field 'tv_born_year_title'", TextView.class);
    target.tv_die_year_title = Utils.findRequiredViewAsType(source, R.id.tv_die_year_title, "field 'tv_die_year_title'", TextView.class);
    target.tv_bury_year_title = Utils.findRequiredViewAsType(source, R.id.tv_bury_year_title, "field 'tv_bury_year_title'", TextView.class);
  }

  /**
   * Must be called at most once per instance. A second call throws instead of silently doing
   * nothing, which exposes a double unbind in the caller's lifecycle handling.
   */
  @Override
  public void unbind() {
    // Copies target into a local first, because the field is cleared before the activity's fields
    // are nulled through that local.
    AddZhuifuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work makes a later call see null and throw, even if this
    // call fails partway through.
    this.target = null;

    // Nulls each activity field the constructor set; from here on, any activity code that reads
    // these fields gets null.
    target.titlebar = null;
    target.et_pname = null;
    target.et_surname = null;
    target.rl_zibei = null;
    target.et_zibei = null;
    target.rl_paihang = null;
    target.tv_paihang = null;
    target.rl_type = null;
    target.tv_type = null;
    target.et_name = null;
    target.rl_born_date = null;
    target.tv_born_date = null;
    target.rl_born_hour = null;
    target.tv_born_hour = null;
    target.rl_address = null;
    target.tv_address = null;
    target.rl_live = null;
    target.tv_live = null;
    target.rl_die_date = null;
    target.tv_die_date = null;
    target.rl_die_hour = null;
    target.tv_die_hour = null;
    target.rl_burn_info = null;
    target.rl_bury_address = null;
    target.tv_bury_address = null;
    target.et_burn_info = null;
    target.rl_burn_date = null;
    target.tv_burn_date = null;
    target.rl_burn_hour = null;
    target.tv_burn_hour = null;
    target.et_live_story = null;
    target.et_education1 = null;
    target.et_school1 = null;
    target.et_education2 = null;
    target.et_school2 = null;
    target.et_education3 = null;
    target.et_school3 = null;
    target.et_work1 = null;
    target.et_duty1 = null;
    target.et_work_address = null;
    target.et_work2 = null;
    target.et_duty2 = null;
    target.et_work_address2 = null;
    target.rl_born_month = null;
    target.tv_born_month = null;
    target.rl_born_day = null;
    target.tv_born_day = null;
    target.rl_die_month = null;
    target.tv_die_month = null;
    target.rl_die_day = null;
    target.tv_die_day = null;
    target.rl_burn_month = null;
    target.tv_burn_month = null;
    target.rl_burn_day = null;
    target.tv_burn_day = null;
    target.rl_born_runyue = null;
    target.tv_born_runyue = null;
    target.rl_die_runyue = null;
    target.tv_die_runyue = null;
    target.rl_bury_runyue = null;
    target.tv_bury_runyue = null;
    target.tv_born_year_title = null;
    target.tv_die_year_title = null;
    target.tv_bury_year_title = null;

    // Listeners are removed through the kept views because the activity's fields are already null.
    // This order works only because each row's View is held in two places.
    rl_paihang_view.setOnClickListener(null);
    // Dropping the kept reference after detaching the listener means this object no longer holds
    // the view either. Every listener closure captured the activity, so detaching it stops each
    // view from reaching the activity through it.
    rl_paihang_view = null;
    rl_type_view.setOnClickListener(null);
    rl_type_view = null;
    rl_born_date_view.setOnClickListener(null);
    rl_born_date_view = null;
    rl_born_hour_view.setOnClickListener(null);
    rl_born_hour_view = null;
    rl_address_view.setOnClickListener(null);
    rl_address_view = null;
    rl_live_view.setOnClickListener(null);
    rl_live_view = null;
    rl_die_date_view.setOnClickListener(null);
    rl_die_date_view = null;
    rl_die_hour_view.setOnClickListener(null);
    rl_die_hour_view = null;
    rl_bury_address_view.setOnClickListener(null);
    rl_bury_address_view = null;
    rl_burn_date_view.setOnClickListener(null);
    rl_burn_date_view = null;
    rl_burn_hour_view.setOnClickListener(null);
    rl_burn_hour_view = null;
    rl_born_month_view.setOnClickListener(null);
    rl_born_month_view = null;
    rl_born_day_view.setOnClickListener(null);
    rl_born_day_view = null;
    rl_die_month_view.setOnClickListener(null);
    rl_die_month_view = null;
    rl_die_day_view.setOnClickListener(null);
    rl_die_day_view = null;
    rl_burn_month_view.setOnClickListener(null);
    rl_burn_month_view = null;
    rl_burn_day_view.setOnClickListener(null);
    rl_burn_day_view = null;
    rl_born_runyue_view.setOnClickListener(null);
    rl_born_runyue_view = null;
    rl_die_runyue_view.setOnClickListener(null);
    rl_die_runyue_view = null;
    // Last of the twenty kept views. Any new clickable row added in the constructor needs its own
    // kept field, a listener removal here, and a matching null, or its listener will stay attached
    // after unbind.
    rl_bury_runyue_view.setOnClickListener(null);
    rl_bury_runyue_view = null;
  }
}
