/*
 * Connects an AddWifeActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's field. For clickable rows it also attaches a debounced listener that
 * calls the matching activity method. The rows that carry listeners are kept in this object's own
 * fields, so unbind can detach their listeners after it has nulled the activity's fields. The
 * constructor must run after the activity's layout is in place, and unbind reverses both steps.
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
 * Binds the views of AddWifeActivity to its @BindView fields and wires its @OnClick handlers.
 * unbind() clears them and can succeed only once.
 */
public class AddWifeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private AddWifeActivity target;

  /**
   * Each of these holds a row that received a click listener. They are kept apart from the
   * activity fields so the listeners can still be removed after those fields are nulled.
   */
  private View bornDateClickView;
  private View bornHourClickView;
  private View motherAddressClickView;
  private View typeClickView;
  private View liveClickView;
  private View dieDateClickView;
  private View dieHourClickView;
  private View buryAddressClickView;
  private View burnDateClickView;
  private View burnHourClickView;
  private View bornMonthClickView;
  private View bornDayClickView;
  private View dieMonthClickView;
  private View dieDayClickView;
  private View burnMonthClickView;
  private View burnDayClickView;
  private View bornRunyueClickView;
  private View dieRunyueClickView;
  private View buryRunyueClickView;
  private View marriageStatusClickView;

  /**
   * Searches the whole window from the decor view, so setContentView must already have run, or the
   * first required lookup fails.
   */
  public AddWifeActivity_ViewBinding(AddWifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes the lookup throw IllegalStateException. The message includes the quoted
   * description, which names the field and, for clickable rows, the handler method.
   */
  public AddWifeActivity_ViewBinding(final AddWifeActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable row, from lookup through cast, storage in its
    // click field and listener setup.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. It throws
    // IllegalStateException if the id is missing or the view has a different class.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'et_pname'", EditText.class);
    target.et_mother_surname = Utils.findRequiredViewAsType(source, R.id.et_mother_surname, "field 'et_mother_surname'", EditText.class);
    target.et_mother_name = Utils.findRequiredViewAsType(source, R.id.et_mother_name, "field 'et_mother_name'", EditText.class);
    target.tv_born_date = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'tv_born_date'", TextView.class);
    target.tv_born_hour = Utils.findRequiredViewAsType(source, R.id.tv_born_hour, "field 'tv_born_hour'", TextView.class);
    // A clickable row is first found as a plain View and then cast for the field, so one object
    // serves both as the field value and as the listener host.
    view = Utils.findRequiredView(source, R.id.rl_mother_address, "field 'rl_mother_address' and method 'onAddressClicked'");
    // castView throws IllegalStateException if the row is not a RelativeLayout, and the
    // description names the field.
    target.rl_mother_address = Utils.castView(view, R.id.rl_mother_address, "field 'rl_mother_address'", RelativeLayout.class);
    motherAddressClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before clicks are re-enabled on the main
    // thread. The flag is shared by all such listeners, so a quick double tap runs only one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the final constructor parameter target, not this.target, so the listener does
        // not depend on this object's field. It keeps reaching the activity until unbind removes
        // it.
        target.onAddressClicked();
      }
    });
    target.tv_mother_address = Utils.findRequiredViewAsType(source, R.id.tv_mother_address, "field 'tv_mother_address'", TextView.class);
    target.tv_marriage_status = Utils.findRequiredViewAsType(source, R.id.tv_marriage_status, "field 'tv_marriage_status'", TextView.class);
    target.et_marriage_info = Utils.findRequiredViewAsType(source, R.id.et_marriage_info, "field 'et_marriage_info'", EditText.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    // A tap on rl_die_date calls onDieDateClicked. tv_die_date, bound next, gets no listener here.
    view = Utils.findRequiredView(source, R.id.rl_die_date, "field 'rl_die_date' and method 'onDieDateClicked'");
    target.rl_die_date = Utils.castView(view, R.id.rl_die_date, "field 'rl_die_date'", RelativeLayout.class);
    dieDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieDateClicked();
      }
    });
    target.tv_die_date = Utils.findRequiredViewAsType(source, R.id.tv_die_date, "field 'tv_die_date'", TextView.class);
    target.tv_die_month = Utils.findRequiredViewAsType(source, R.id.tv_die_month, "field 'tv_die_month'", TextView.class);
    // The hour rows follow the same steps as the date rows: find, cast, remember for unbind, then
    // listen.
    view = Utils.findRequiredView(source, R.id.rl_die_hour, "field 'rl_die_hour' and method 'onDieHourClicked'");
    target.rl_die_hour = Utils.castView(view, R.id.rl_die_hour, "field 'rl_die_hour'", RelativeLayout.class);
    dieHourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieHourClicked();
      }
    });
    target.tv_die_hour = Utils.findRequiredViewAsType(source, R.id.tv_die_hour, "field 'tv_die_hour'", TextView.class);
    // rl_bury_address calls onBurnAddressClicked, the name the activity declares. A rename on
    // either side must also be made here.
    view = Utils.findRequiredView(source, R.id.rl_bury_address, "field 'rl_bury_address' and method 'onBurnAddressClicked'");
    target.rl_bury_address = Utils.castView(view, R.id.rl_bury_address, "field 'rl_bury_address'", RelativeLayout.class);
    buryAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnAddressClicked();
      }
    });
    target.tv_bury_address = Utils.findRequiredViewAsType(source, R.id.tv_bury_address, "field 'tv_bury_address'", TextView.class);
    // rl_burn_info and et_burn_info are bound without a listener, so taps on that row call no
    // handler from this class.
    target.rl_burn_info = Utils.findRequiredViewAsType(source, R.id.rl_burn_info, "field 'rl_burn_info'", RelativeLayout.class);
    target.et_burn_info = Utils.findRequiredViewAsType(source, R.id.et_burn_info, "field 'et_burn_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_date, "field 'rl_burn_date' and method 'onBurnDateClicked'");
    target.rl_burn_date = Utils.castView(view, R.id.rl_burn_date, "field 'rl_burn_date'", RelativeLayout.class);
    burnDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnDateClicked();
      }
    });
    target.tv_burn_date = Utils.findRequiredViewAsType(source, R.id.tv_burn_date, "field 'tv_burn_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_hour, "field 'rl_burn_hour' and method 'onBurnHourClicked'");
    target.rl_burn_hour = Utils.castView(view, R.id.rl_burn_hour, "field 'rl_burn_hour'", RelativeLayout.class);
    burnHourClickView = view;
    // Each listener calls exactly one handler with no arguments, so the tapped view p0 is ignored
    // and the activity methods take no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnHourClicked();
      }
    });
    target.tv_burn_hour = Utils.findRequiredViewAsType(source, R.id.tv_burn_hour, "field 'tv_burn_hour'", TextView.class);
    // The education, school, work, duty and work address fields from here to et_work_address2 are
    // plain EditTexts and get no listeners.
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
    // rl_type is wired to onTypeClicked; tv_type is only bound.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onTypeClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClicked();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // The die month and day rows get listeners, while their text views tv_die_month and tv_die_day
    // are bound separately without any.
    view = Utils.findRequiredView(source, R.id.rl_die_month, "field 'rl_die_month' and method 'onDieMonthClicked'");
    target.rl_die_month = Utils.castView(view, R.id.rl_die_month, "field 'rl_die_month'", RelativeLayout.class);
    dieMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieMonthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_die_day, "field 'rl_die_day' and method 'onDieDayClicked'");
    target.rl_die_day = Utils.castView(view, R.id.rl_die_day, "field 'rl_die_day'", RelativeLayout.class);
    dieDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieDayClicked();
      }
    });
    target.tv_die_day = Utils.findRequiredViewAsType(source, R.id.tv_die_day, "field 'tv_die_day'", TextView.class);
    target.tv_burn_month = Utils.findRequiredViewAsType(source, R.id.tv_burn_month, "field 'tv_burn_month'", TextView.class);
    target.tv_burn_day = Utils.findRequiredViewAsType(source, R.id.tv_burn_day, "field 'tv_burn_day'", TextView.class);
    // The three runyue rows, bury, die and born, each call their own handler: onBuryRunyueClicked,
    // onDieRunyueClicked and onBornRunyueClicked.
    view = Utils.findRequiredView(source, R.id.rl_bury_runyue, "field 'rl_bury_runyue' and method 'onBuryRunyueClicked'");
    target.rl_bury_runyue = Utils.castView(view, R.id.rl_bury_runyue, "field 'rl_bury_runyue'", RelativeLayout.class);
    buryRunyueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuryRunyueClicked();
      }
    });
    target.tv_bury_runyue = Utils.findRequiredViewAsType(source, R.id.tv_bury_runyue, "field 'tv_bury_runyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_runyue, "field 'rl_die_runyue' and method 'onDieRunyueClicked'");
    target.rl_die_runyue = Utils.castView(view, R.id.rl_die_runyue, "field 'rl_die_runyue'", RelativeLayout.class);
    dieRunyueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieRunyueClicked();
      }
    });
    target.tv_die_runyue = Utils.findRequiredViewAsType(source, R.id.tv_die_runyue, "field 'tv_die_runyue'", TextView.class);
    // The burn month and day rows get listeners here; their text views tv_burn_month and
    // tv_burn_day were bound above.
    view = Utils.findRequiredView(source, R.id.rl_burn_month, "field 'rl_burn_month' and method 'onBurnMonthClicked'");
    target.rl_burn_month = Utils.castView(view, R.id.rl_burn_month, "field 'rl_burn_month'", RelativeLayout.class);
    burnMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnMonthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_burn_day, "field 'rl_burn_day' and method 'onBurnDayClicked'");
    target.rl_burn_day = Utils.castView(view, R.id.rl_burn_day, "field 'rl_burn_day'", RelativeLayout.class);
    burnDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnDayClicked();
      }
    });
    // rl_live calls onLiveClicked; tv_live was bound earlier without a listener.
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rl_live' and method 'onLiveClicked'");
    target.rl_live = Utils.castView(view, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    liveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClicked();
      }
    });
    // rl_marriage_status calls onMarriageStatusClicked, while et_marriage_info above is an
    // EditText with no listener.
    view = Utils.findRequiredView(source, R.id.rl_marriage_status, "field 'rl_marriage_status' and method 'onMarriageStatusClicked'");
    target.rl_marriage_status = Utils.castView(view, R.id.rl_marriage_status, "field 'rl_marriage_status'", RelativeLayout.class);
    marriageStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarriageStatusClicked();
      }
    });
    // The born rows use mixed handler names: rl_born_date calls onBornDate, rl_born_day calls
    // onDayClicked and rl_born_month calls onMonthClicked, while rl_born_hour calls
    // onBornHourClicked.
    view = Utils.findRequiredView(source, R.id.rl_born_date, "field 'rl_born_date' and method 'onBornDate'");
    target.rl_born_date = Utils.castView(view, R.id.rl_born_date, "field 'rl_born_date'", RelativeLayout.class);
    bornDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_born_day, "field 'rl_born_day' and method 'onDayClicked'");
    target.rl_born_day = Utils.castView(view, R.id.rl_born_day, "field 'rl_born_day'", RelativeLayout.class);
    bornDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_born_hour, "field 'rl_born_hour' and method 'onBornHourClicked'");
    target.rl_born_hour = Utils.castView(view, R.id.rl_born_hour, "field 'rl_born_hour'", RelativeLayout.class);
    bornHourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornHourClicked();
      }
    });
    target.tv_born_month = Utils.findRequiredViewAsType(source, R.id.tv_born_month, "field 'tv_born_month'", TextView.class);
    target.tv_born_day = Utils.findRequiredViewAsType(source, R.id.tv_born_day, "field 'tv_born_day'", TextView.class);
    // Bound after its text views tv_born_month and tv_born_day. The order of lookups does not
    // matter, because each one only reads the finished view tree.
    view = Utils.findRequiredView(source, R.id.rl_born_month, "field 'rl_born_month' and method 'onMonthClicked'");
    target.rl_born_month = Utils.castView(view, R.id.rl_born_month, "field 'rl_born_month'", RelativeLayout.class);
    bornMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_born_runyue, "field 'rl_born_runyue' and method 'onBornRunyueClicked'");
    target.rl_born_runyue = Utils.castView(view, R.id.rl_born_runyue, "field 'rl_born_runyue'", RelativeLayout.class);
    bornRunyueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornRunyueClicked();
      }
    });
    target.tv_born_runyue = Utils.findRequiredViewAsType(source, R.id.tv_born_runyue, "field 'tv_born_runyue'", TextView.class);
    // The three year title views are bound last and get no listeners.
    target.tv_born_year_title = Utils.findRequiredViewAsType(source, R.id.tv_born_year_title, "field 'tv_born_year_title'", TextView.class);
    target.tv_die_year_title = Utils.findRequiredViewAsType(source, R.id.tv_die_year_title, "field 'tv_die_year_title'", TextView.class);
    target.tv_bury_year_title = Utils.findRequiredViewAsType(source, R.id.tv_bury_year_title, "field 'tv_bury_year_title'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call. The first call nulls every activity field the
   * constructor set and removes every listener it attached.
   */
  @Override
  public void unbind() {
    // Copied to a local because this.target is nulled next, while the activity's fields still have
    // to be cleared through it.
    AddWifeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call fails at the check above even if the clearing
    // below stops partway.
    this.target = null;

    // Drops the activity's references to the views. Any use of these fields after unbind throws
    // NullPointerException.
    target.titlebar = null;
    target.et_pname = null;
    target.et_mother_surname = null;
    target.et_mother_name = null;
    target.tv_born_date = null;
    target.tv_born_hour = null;
    target.rl_mother_address = null;
    target.tv_mother_address = null;
    target.tv_marriage_status = null;
    target.et_marriage_info = null;
    target.tv_live = null;
    target.rl_die_date = null;
    target.tv_die_date = null;
    target.tv_die_month = null;
    target.rl_die_hour = null;
    target.tv_die_hour = null;
    target.rl_bury_address = null;
    target.tv_bury_address = null;
    target.rl_burn_info = null;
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
    target.rl_type = null;
    target.tv_type = null;
    target.rl_die_month = null;
    target.rl_die_day = null;
    target.tv_die_day = null;
    target.tv_burn_month = null;
    target.tv_burn_day = null;
    target.rl_bury_runyue = null;
    target.tv_bury_runyue = null;
    target.rl_die_runyue = null;
    target.tv_die_runyue = null;
    target.rl_burn_month = null;
    target.rl_burn_day = null;
    target.rl_live = null;
    target.rl_marriage_status = null;
    target.rl_born_date = null;
    target.rl_born_day = null;
    target.rl_born_hour = null;
    target.tv_born_month = null;
    target.tv_born_day = null;
    target.rl_born_month = null;
    target.rl_born_runyue = null;
    target.tv_born_runyue = null;
    target.tv_born_year_title = null;
    target.tv_die_year_title = null;
    target.tv_bury_year_title = null;

    // Listeners are removed through the saved click views, because the matching activity fields
    // were already nulled above. Each of the 20 listeners captured the activity, so removing them
    // drops the views' references to it.
    bornDateClickView.setOnClickListener(null);
    bornDateClickView = null;
    bornHourClickView.setOnClickListener(null);
    bornHourClickView = null;
    motherAddressClickView.setOnClickListener(null);
    motherAddressClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    liveClickView.setOnClickListener(null);
    liveClickView = null;
    dieDateClickView.setOnClickListener(null);
    dieDateClickView = null;
    dieHourClickView.setOnClickListener(null);
    dieHourClickView = null;
    buryAddressClickView.setOnClickListener(null);
    buryAddressClickView = null;
    burnDateClickView.setOnClickListener(null);
    burnDateClickView = null;
    burnHourClickView.setOnClickListener(null);
    burnHourClickView = null;
    bornMonthClickView.setOnClickListener(null);
    bornMonthClickView = null;
    bornDayClickView.setOnClickListener(null);
    bornDayClickView = null;
    dieMonthClickView.setOnClickListener(null);
    dieMonthClickView = null;
    dieDayClickView.setOnClickListener(null);
    dieDayClickView = null;
    burnMonthClickView.setOnClickListener(null);
    burnMonthClickView = null;
    burnDayClickView.setOnClickListener(null);
    burnDayClickView = null;
    bornRunyueClickView.setOnClickListener(null);
    bornRunyueClickView = null;
    dieRunyueClickView.setOnClickListener(null);
    dieRunyueClickView = null;
    buryRunyueClickView.setOnClickListener(null);
    buryRunyueClickView = null;
    marriageStatusClickView.setOnClickListener(null);
    marriageStatusClickView = null;
  }
}
