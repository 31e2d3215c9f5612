/*
 * Looks up the form views of AddDaughterActivity's layout, stores them in the activity's fields
 * and connects twenty clickable rows to the activity's handler methods. The constructor does all
 * the binding in one pass. Each lookup fails fast with an IllegalStateException if an id is
 * missing or the view has the wrong type. The class keeps the target and the twenty clickable
 * views so that unbind can later clear the activity's fields and detach every listener. unbind may
 * run only once per instance; a second call throws.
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
 * Implements ButterKnife's Unbinder, so the holder of this object should call unbind when the
 * activity's views go away. After that, the activity's bound fields are null and every row this
 * class wired ignores clicks.
 */
public class AddDaughterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value is how unbind detects that it
   * already ran.
   */
  private AddDaughterActivity target;

  /**
   * The twenty fields ending in _view hold the clickable rows only so that unbind can remove their
   * listeners. They are typed as plain View because nothing here needs more than
   * setOnClickListener.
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
   * Searches the whole window by starting from the decor view. The activity must already have set
   * its content view; otherwise the first required lookup throws.
   */
  public AddDaughterActivity_ViewBinding(AddDaughterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls back into the
   * activity. If a lookup throws partway through, the fields assigned before that point stay set.
   * In that case no unbinder is returned to undo them.
   */
  public AddDaughterActivity_ViewBinding(final AddDaughterActivity target, View source) {
    this.target = target;

    // Reused for every clickable row: the row is found once as a View, cast for the activity's
    // field, saved for unbind, and then given its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. Its quoted description only
    // feeds the error message when the id is absent or the view is not a CustomTitlebar.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'et_pname'", EditText.class);
    target.rl_zibei = Utils.findRequiredViewAsType(source, R.id.rl_zibei, "field 'rl_zibei'", RelativeLayout.class);
    target.tv_zibei = Utils.findRequiredViewAsType(source, R.id.tv_zibei, "field 'tv_zibei'", TextView.class);
    // The description names both the field and the handler so that a missing R.id.rl_paihang
    // points at both places that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_paihang, "field 'rl_paihang' and method 'onPaihangClicked'");
    target.rl_paihang = Utils.castView(view, R.id.rl_paihang, "field 'rl_paihang'", RelativeLayout.class);
    // Without this saved reference, unbind could not reach the view to clear its click listener.
    rl_paihang_view = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances. After a click,
    // it ignores further clicks on any debounced view until a re-enable posted to the main thread
    // runs. So tapping two rows in the same frame runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is dropped. The handler must be
        // reachable from this package, and its name and no-argument signature must match this
        // call.
        target.onPaihangClicked();
      }
    });
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    // Same pattern as the row above: one lookup gives the field, the saved view for unbind and the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onTypeClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    rl_type_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClicked();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The handler is onBornDate, without the Clicked suffix that most other handlers here carry.
    // Renaming it in the activity means changing this call and the description string.
    view = Utils.findRequiredView(source, R.id.rl_born_date, "field 'rl_born_date' and method 'onBornDate'");
    target.rl_born_date = Utils.castView(view, R.id.rl_born_date, "field 'rl_born_date'", RelativeLayout.class);
    rl_born_date_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornDate();
      }
    });
    target.tv_born_date = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'tv_born_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_hour, "field 'rl_born_hour' and method 'onBornHourClicked'");
    target.rl_born_hour = Utils.castView(view, R.id.rl_born_hour, "field 'rl_born_hour'", RelativeLayout.class);
    rl_born_hour_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornHourClicked();
      }
    });
    target.tv_born_hour = Utils.findRequiredViewAsType(source, R.id.tv_born_hour, "field 'tv_born_hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onAddressClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rl_address_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rl_live' and method 'onLiveClicked'");
    target.rl_live = Utils.castView(view, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    rl_live_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClicked();
      }
    });
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_date, "field 'rl_die_date' and method 'onDieDateClicked'");
    target.rl_die_date = Utils.castView(view, R.id.rl_die_date, "field 'rl_die_date'", RelativeLayout.class);
    rl_die_date_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieDateClicked();
      }
    });
    target.tv_die_date = Utils.findRequiredViewAsType(source, R.id.tv_die_date, "field 'tv_die_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_hour, "field 'rl_die_hour' and method 'onDieHourClicked'");
    target.rl_die_hour = Utils.castView(view, R.id.rl_die_hour, "field 'rl_die_hour'", RelativeLayout.class);
    rl_die_hour_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieHourClicked();
      }
    });
    target.tv_die_hour = Utils.findRequiredViewAsType(source, R.id.tv_die_hour, "field 'tv_die_hour'", TextView.class);
    // rl_burn_info is bound as a field only. It gets no listener and no saved view, so unbind
    // clears only the activity's field for it.
    target.rl_burn_info = Utils.findRequiredViewAsType(source, R.id.rl_burn_info, "field 'rl_burn_info'", RelativeLayout.class);
    // The bury address row is routed to onBurnAddressClicked, not to a method named after bury.
    // The field names and handler names here are not kept in step, so check each pair before
    // renaming.
    view = Utils.findRequiredView(source, R.id.rl_bury_address, "field 'rl_bury_address' and method 'onBurnAddressClicked'");
    target.rl_bury_address = Utils.castView(view, R.id.rl_bury_address, "field 'rl_bury_address'", RelativeLayout.class);
    rl_bury_address_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnAddressClicked();
      }
    });
    target.tv_bury_address = Utils.findRequiredViewAsType(source, R.id.tv_bury_address, "field 'tv_bury_address'", TextView.class);
    // The plain EditText fields from here on are found and cast only. The activity reads their
    // text itself; nothing in this class observes edits.
    target.et_burn_info = Utils.findRequiredViewAsType(source, R.id.et_burn_info, "field 'et_burn_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_date, "field 'rl_burn_date' and method 'onBurnDateClicked'");
    target.rl_burn_date = Utils.castView(view, R.id.rl_burn_date, "field 'rl_burn_date'", RelativeLayout.class);
    rl_burn_date_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnDateClicked();
      }
    });
    target.tv_burn_date = Utils.findRequiredViewAsType(source, R.id.tv_burn_date, "field 'tv_burn_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_hour, "field 'rl_burn_hour' and method 'onBurnHourClicked'");
    target.rl_burn_hour = Utils.castView(view, R.id.rl_burn_hour, "field 'rl_burn_hour'", RelativeLayout.class);
    rl_burn_hour_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnHourClicked();
      }
    });
    target.tv_burn_hour = Utils.findRequiredViewAsType(source, R.id.tv_burn_hour, "field 'tv_burn_hour'", TextView.class);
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
    // The birth month and day rows call onMonthClicked and onDayClicked, without the born prefix
    // used by the die and burn rows that follow.
    view = Utils.findRequiredView(source, R.id.rl_born_month, "field 'rl_born_month' and method 'onMonthClicked'");
    target.rl_born_month = Utils.castView(view, R.id.rl_born_month, "field 'rl_born_month'", RelativeLayout.class);
    rl_born_month_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthClicked();
      }
    });
    target.tv_born_month = Utils.findRequiredViewAsType(source, R.id.tv_born_month, "field 'tv_born_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_day, "field 'rl_born_day' and method 'onDayClicked'");
    target.rl_born_day = Utils.castView(view, R.id.rl_born_day, "field 'rl_born_day'", RelativeLayout.class);
    rl_born_day_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClicked();
      }
    });
    target.tv_born_day = Utils.findRequiredViewAsType(source, R.id.tv_born_day, "field 'tv_born_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_month, "field 'rl_die_month' and method 'onDieMonthClicked'");
    target.rl_die_month = Utils.castView(view, R.id.rl_die_month, "field 'rl_die_month'", RelativeLayout.class);
    rl_die_month_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieMonthClicked();
      }
    });
    target.tv_die_month = Utils.findRequiredViewAsType(source, R.id.tv_die_month, "field 'tv_die_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_day, "field 'rl_die_day' and method 'onDieDayClicked'");
    target.rl_die_day = Utils.castView(view, R.id.rl_die_day, "field 'rl_die_day'", RelativeLayout.class);
    rl_die_day_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieDayClicked();
      }
    });
    target.tv_die_day = Utils.findRequiredViewAsType(source, R.id.tv_die_day, "field 'tv_die_day'", TextView.class);
    // The burn month and day rows pair with rl_burn_date and rl_burn_hour above. Each of the four
    // has its own handler.
    view = Utils.findRequiredView(source, R.id.rl_burn_month, "field 'rl_burn_month' and method 'onBurnMonthClicked'");
    target.rl_burn_month = Utils.castView(view, R.id.rl_burn_month, "field 'rl_burn_month'", RelativeLayout.class);
    rl_burn_month_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnMonthClicked();
      }
    });
    target.tv_burn_month = Utils.findRequiredViewAsType(source, R.id.tv_burn_month, "field 'tv_burn_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_day, "field 'rl_burn_day' and method 'onBurnDayClicked'");
    target.rl_burn_day = Utils.castView(view, R.id.rl_burn_day, "field 'rl_burn_day'", RelativeLayout.class);
    rl_burn_day_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnDayClicked();
      }
    });
    target.tv_burn_day = Utils.findRequiredViewAsType(source, R.id.tv_burn_day, "field 'tv_burn_day'", TextView.class);
    // The three runyue rows, for born, die and bury, each get a separate handler. Their TextViews
    // are bound right after each row.
    view = Utils.findRequiredView(source, R.id.rl_born_runyue, "field 'rl_born_runyue' and method 'onBornRunyueClicked'");
    target.rl_born_runyue = Utils.castView(view, R.id.rl_born_runyue, "field 'rl_born_runyue'", RelativeLayout.class);
    rl_born_runyue_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornRunyueClicked();
      }
    });
    target.tv_born_runyue = Utils.findRequiredViewAsType(source, R.id.tv_born_runyue, "field 'tv_born_runyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_runyue, "field 'rl_die_runyue' and method 'onDieRunyueClicked'");
    target.rl_die_runyue = Utils.castView(view, R.id.rl_die_runyue, "field 'rl_die_runyue'", RelativeLayout.class);
    rl_die_runyue_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieRunyueClicked();
      }
    });
    target.tv_die_runyue = Utils.findRequiredViewAsType(source, R.id.tv_die_runyue, "field 'tv_die_runyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bury_runyue, "field 'rl_bury_runyue' and method 'onBuryRunyueClicked'");
    target.rl_bury_runyue = Utils.castView(view, R.id.rl_bury_runyue, "field 'rl_bury_runyue'", RelativeLayout.class);
    rl_bury_runyue_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuryRunyueClicked();
      }
    });
    target.tv_bury_runyue = Utils.findRequiredViewAsType(source, R.id.tv_bury_runyue, "field 'tv_bury_runyue'", TextView.class);
    // The remaining views are bound without listeners. Among them are the three year title
    // TextViews and the husband info row with its EditText.
    target.et_common_name = Utils.findRequiredViewAsType(source, R.id.et_common_name, "field 'et_common_name'", EditText.class);
    target.et_user_zi = Utils.findRequiredViewAsType(source, R.id.et_user_zi, "field 'et_user_zi'", EditText.class);
    target.tv_born_year_title = Utils.findRequiredViewAsType(source, R.id.tv_born_year_title, "field 'tv_born_year_title'", TextView.class);
    target.tv_die_year_title = Utils.findRequiredViewAsType(source, R.id.tv_die_year_title, "field 'tv_die_year_title'", TextView.class);
    target.tv_bury_year_title = Utils.findRequiredViewAsType(source, R.id.tv_bury_year_title, "field 'tv_bury_year_title'", TextView.class);
    target.rl_husband_info = Utils.findRequiredViewAsType(source, R.id.rl_husband_info, "field 'rl_husband_info'", RelativeLayout.class);
    target.et_husband_info = Utils.findRequiredViewAsType(source, R.id.et_husband_info, "field 'et_husband_info'", EditText.class);
  }

  /**
   * Must be called at most once, after the constructor. It undoes both halves of binding: it
   * clears the activity's fields and it detaches the twenty listeners.
   */
  @Override
  public void unbind() {
    AddDaughterActivity target = this.target;
    // A second call finds target already null and throws. So the owner must drop or guard its
    // Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks this instance as spent before any other work is done. The
    // local copy keeps the activity reachable for the nulling below.
    this.target = null;

    // After these assignments, any code in AddDaughterActivity that still uses these fields gets a
    // NullPointerException. Handlers reached after unbind must not touch them.
    target.titlebar = null;
    target.et_pname = null;
    target.rl_zibei = null;
    target.tv_zibei = null;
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
    target.et_common_name = null;
    target.et_user_zi = null;
    target.tv_born_year_title = null;
    target.tv_die_year_title = null;
    target.tv_bury_year_title = null;
    target.rl_husband_info = null;
    target.et_husband_info = null;

    // Each listener captured the activity through target. Removing the listeners and then dropping
    // the saved views leaves no reference from these views back to the activity or from this
    // object to the views.
    rl_paihang_view.setOnClickListener(null);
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
    rl_bury_runyue_view.setOnClickListener(null);
    // The last saved view is released here. The object now holds no references and can only throw
    // if unbind is called again.
    rl_bury_runyue_view = null;
  }
}
