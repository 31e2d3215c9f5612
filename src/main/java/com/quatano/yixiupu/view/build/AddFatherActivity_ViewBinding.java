/*
 * Connects an AddFatherActivity to the views in its layout and later undoes that connection. The
 * constructor looks up each required view under a root view, casts it to the declared type and
 * stores it in the matching activity field. For every clickable row it also keeps its own
 * reference and installs a click listener that calls a no-argument handler on the activity.
 * unbind() must follow the constructor and may run only once: it nulls every activity field,
 * removes each listener it installed and drops its own references, so a second call fails.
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

public class AddFatherActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this object fills; it is set to null by unbind, and that null is how
   * a repeated unbind is detected.
   */
  private AddFatherActivity target;

  /**
   * Each of these twenty view fields holds one row that was given a click listener, so unbind can
   * still reach that row and remove the listener after the activity's own field for it has been
   * nulled.
   */
  private View view2131689598;

  private View view2131689601;

  private View view2131689606;

  private View view2131689610;

  private View view2131689613;

  private View view2131689616;

  private View view2131689620;

  private View view2131689621;

  private View view2131689622;

  private View view2131689624;

  private View view2131689627;

  private View view2131689628;

  private View view2131689630;

  private View view2131689631;

  private View view2131689632;

  private View view2131689634;

  private View view2131689635;

  private View view2131689636;

  private View view2131689637;

  private View view2131689638;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's window can be
   * found. The lookups happen at once, so the activity's content view must already be set when
   * this constructor runs; otherwise the first required lookup throws.
   */
  public AddFatherActivity_ViewBinding(AddFatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in a fixed order. If an id is absent or a view has the wrong type, the library
   * throws at that step, so fields and listeners bound earlier stay in place and later ones are
   * never set. The target is declared final because each anonymous listener below captures it.
   */
  public AddFatherActivity_ViewBinding(final AddFatherActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable row. Each row is found once untyped, cast into
    // the activity field, saved in its own view field for unbind, and then given its listener.
    View view;
    // The quoted description is used only in the library's error message when the view is missing
    // or the cast fails, so a failure names the activity field involved.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'et_pname'", EditText.class);
    target.rl_zibei = Utils.findRequiredViewAsType(source, R.id.rl_zibei, "field 'rl_zibei'", RelativeLayout.class);
    target.tv_zibei = Utils.findRequiredViewAsType(source, R.id.tv_zibei, "field 'tv_zibei'", TextView.class);
    // For rows that carry a handler, lookup and cast are split so that the same View instance
    // serves as both the typed field and the listener holder. The description names both the field
    // and the handler method, so an error points to both.
    view = Utils.findRequiredView(source, R.id.rl_paihang, "field 'rl_paihang' and method 'onPaihangClicked'");
    target.rl_paihang = Utils.castView(view, R.id.rl_paihang, "field 'rl_paihang'", RelativeLayout.class);
    view2131689598 = view;
    // The library's debouncing listener ignores clicks that arrive too soon after one it has just
    // handled. The clicked view passed to doClick is not forwarded, so each handler takes no
    // arguments and must read any state it needs from the activity's own fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaihangClicked();
      }
    });
    // Display label beside the row bound above. It is bound without a listener, so it only shows
    // text the activity sets.
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onTypeClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    view2131689601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClicked();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // Plain text input with no listener; the activity reads its contents directly.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // Date and hour rows come in pairs, each row with its own label below it, and each row has a
    // separate handler. A change to one pair therefore leaves the other untouched.
    view = Utils.findRequiredView(source, R.id.rl_born_date, "field 'rl_born_date' and method 'onBornDate'");
    target.rl_born_date = Utils.castView(view, R.id.rl_born_date, "field 'rl_born_date'", RelativeLayout.class);
    view2131689606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornDate();
      }
    });
    target.tv_born_date = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'tv_born_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_hour, "field 'rl_born_hour' and method 'onBornHourClicked'");
    target.rl_born_hour = Utils.castView(view, R.id.rl_born_hour, "field 'rl_born_hour'", RelativeLayout.class);
    view2131689610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornHourClicked();
      }
    });
    target.tv_born_hour = Utils.findRequiredViewAsType(source, R.id.tv_born_hour, "field 'tv_born_hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onAddressClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    view2131689613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
    // The address row above has a click handler, and this text input beside it is bound separately
    // without one.
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rl_live' and method 'onLiveClicked'");
    target.rl_live = Utils.castView(view, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    view2131689616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClicked();
      }
    });
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_date, "field 'rl_die_date' and method 'onDieDateClicked'");
    target.rl_die_date = Utils.castView(view, R.id.rl_die_date, "field 'rl_die_date'", RelativeLayout.class);
    view2131689620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieDateClicked();
      }
    });
    target.tv_die_date = Utils.findRequiredViewAsType(source, R.id.tv_die_date, "field 'tv_die_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_hour, "field 'rl_die_hour' and method 'onDieHourClicked'");
    target.rl_die_hour = Utils.castView(view, R.id.rl_die_hour, "field 'rl_die_hour'", RelativeLayout.class);
    view2131689621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieHourClicked();
      }
    });
    target.tv_die_hour = Utils.findRequiredViewAsType(source, R.id.tv_die_hour, "field 'tv_die_hour'", TextView.class);
    // This row is bound as a typed field only and gets no listener, so taps on it reach no handler
    // from this binding.
    target.rl_burn_info = Utils.findRequiredViewAsType(source, R.id.rl_burn_info, "field 'rl_burn_info'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bury_address, "field 'rl_bury_address' and method 'onBurnAddressClicked'");
    target.rl_bury_address = Utils.castView(view, R.id.rl_bury_address, "field 'rl_bury_address'", RelativeLayout.class);
    view2131689622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnAddressClicked();
      }
    });
    target.tv_bury_address = Utils.findRequiredViewAsType(source, R.id.tv_bury_address, "field 'tv_bury_address'", TextView.class);
    target.et_burn_info = Utils.findRequiredViewAsType(source, R.id.et_burn_info, "field 'et_burn_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_date, "field 'rl_burn_date' and method 'onBurnDateClicked'");
    target.rl_burn_date = Utils.castView(view, R.id.rl_burn_date, "field 'rl_burn_date'", RelativeLayout.class);
    view2131689624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnDateClicked();
      }
    });
    target.tv_burn_date = Utils.findRequiredViewAsType(source, R.id.tv_burn_date, "field 'tv_burn_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_hour, "field 'rl_burn_hour' and method 'onBurnHourClicked'");
    target.rl_burn_hour = Utils.castView(view, R.id.rl_burn_hour, "field 'rl_burn_hour'", RelativeLayout.class);
    view2131689627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnHourClicked();
      }
    });
    target.tv_burn_hour = Utils.findRequiredViewAsType(source, R.id.tv_burn_hour, "field 'tv_burn_hour'", TextView.class);
    // Multi-line story, education, school, work and duty inputs follow, grouped in numbered sets.
    // None of them has a listener, so their values are read by the activity when it needs them.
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
    // From here the month, day and runyue rows repeat the same four-step pattern: find, cast, save
    // for unbind, attach a debounced handler. A new clickable row needs all four steps here plus a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.rl_born_month, "field 'rl_born_month' and method 'onMonthClicked'");
    target.rl_born_month = Utils.castView(view, R.id.rl_born_month, "field 'rl_born_month'", RelativeLayout.class);
    view2131689628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthClicked();
      }
    });
    target.tv_born_month = Utils.findRequiredViewAsType(source, R.id.tv_born_month, "field 'tv_born_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_day, "field 'rl_born_day' and method 'onDayClicked'");
    target.rl_born_day = Utils.castView(view, R.id.rl_born_day, "field 'rl_born_day'", RelativeLayout.class);
    view2131689630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClicked();
      }
    });
    target.tv_born_day = Utils.findRequiredViewAsType(source, R.id.tv_born_day, "field 'tv_born_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_month, "field 'rl_die_month' and method 'onDieMonthClicked'");
    target.rl_die_month = Utils.castView(view, R.id.rl_die_month, "field 'rl_die_month'", RelativeLayout.class);
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieMonthClicked();
      }
    });
    target.tv_die_month = Utils.findRequiredViewAsType(source, R.id.tv_die_month, "field 'tv_die_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_day, "field 'rl_die_day' and method 'onDieDayClicked'");
    target.rl_die_day = Utils.castView(view, R.id.rl_die_day, "field 'rl_die_day'", RelativeLayout.class);
    view2131689632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieDayClicked();
      }
    });
    target.tv_die_day = Utils.findRequiredViewAsType(source, R.id.tv_die_day, "field 'tv_die_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_month, "field 'rl_burn_month' and method 'onBurnMonthClicked'");
    target.rl_burn_month = Utils.castView(view, R.id.rl_burn_month, "field 'rl_burn_month'", RelativeLayout.class);
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnMonthClicked();
      }
    });
    target.tv_burn_month = Utils.findRequiredViewAsType(source, R.id.tv_burn_month, "field 'tv_burn_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_day, "field 'rl_burn_day' and method 'onBurnDayClicked'");
    target.rl_burn_day = Utils.castView(view, R.id.rl_burn_day, "field 'rl_burn_day'", RelativeLayout.class);
    view2131689635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnDayClicked();
      }
    });
    target.tv_burn_day = Utils.findRequiredViewAsType(source, R.id.tv_burn_day, "field 'tv_burn_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born_runyue, "field 'rl_born_runyue' and method 'onBornRunyueClicked'");
    target.rl_born_runyue = Utils.castView(view, R.id.rl_born_runyue, "field 'rl_born_runyue'", RelativeLayout.class);
    view2131689636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornRunyueClicked();
      }
    });
    target.tv_born_runyue = Utils.findRequiredViewAsType(source, R.id.tv_born_runyue, "field 'tv_born_runyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_runyue, "field 'rl_die_runyue' and method 'onDieRunyueClicked'");
    target.rl_die_runyue = Utils.castView(view, R.id.rl_die_runyue, "field 'rl_die_runyue'", RelativeLayout.class);
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieRunyueClicked();
      }
    });
    target.tv_die_runyue = Utils.findRequiredViewAsType(source, R.id.tv_die_runyue, "field 'tv_die_runyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bury_runyue, "field 'rl_bury_runyue' and method 'onBuryRunyueClicked'");
    target.rl_bury_runyue = Utils.castView(view, R.id.rl_bury_runyue, "field 'rl_bury_runyue'", RelativeLayout.class);
    view2131689638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuryRunyueClicked();
      }
    });
    target.tv_bury_runyue = Utils.findRequiredViewAsType(source, R.id.tv_bury_runyue, "field 'tv_bury_runyue'", TextView.class);
    // The remaining views are inputs, year-title labels and one row, all bound without listeners.
    // None of them has a saved view field, so unbind only nulls them on the activity.
    target.et_common_name = Utils.findRequiredViewAsType(source, R.id.et_common_name, "field 'et_common_name'", EditText.class);
    target.et_user_zi = Utils.findRequiredViewAsType(source, R.id.et_user_zi, "field 'et_user_zi'", EditText.class);
    target.tv_born_year_title = Utils.findRequiredViewAsType(source, R.id.tv_born_year_title, "field 'tv_born_year_title'", TextView.class);
    target.tv_die_year_title = Utils.findRequiredViewAsType(source, R.id.tv_die_year_title, "field 'tv_die_year_title'", TextView.class);
    target.tv_bury_year_title = Utils.findRequiredViewAsType(source, R.id.tv_bury_year_title, "field 'tv_bury_year_title'", TextView.class);
    target.rl_benming = Utils.findRequiredViewAsType(source, R.id.rl_benming, "field 'rl_benming'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local because the field is nulled on the next lines but is still needed to
    // clear the activity's fields.
    AddFatherActivity target = this.target;
    // A second unbind finds the field already null and throws, so callers must unbind exactly
    // once, after the constructor has completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this pass any activity code that reads these fields gets null, so handlers or
    // callbacks that run after unbind must not touch them.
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
    target.et_address = null;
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
    target.rl_benming = null;

    // Each anonymous listener holds a reference to the activity. Setting the listener to null
    // breaks the link from the view back to the activity, and dropping the saved reference then
    // releases the view from this object.
    view2131689598.setOnClickListener(null);
    view2131689598 = null;
    view2131689601.setOnClickListener(null);
    view2131689601 = null;
    view2131689606.setOnClickListener(null);
    view2131689606 = null;
    view2131689610.setOnClickListener(null);
    view2131689610 = null;
    view2131689613.setOnClickListener(null);
    view2131689613 = null;
    view2131689616.setOnClickListener(null);
    view2131689616 = null;
    view2131689620.setOnClickListener(null);
    view2131689620 = null;
    view2131689621.setOnClickListener(null);
    view2131689621 = null;
    view2131689622.setOnClickListener(null);
    view2131689622 = null;
    view2131689624.setOnClickListener(null);
    view2131689624 = null;
    view2131689627.setOnClickListener(null);
    view2131689627 = null;
    view2131689628.setOnClickListener(null);
    view2131689628 = null;
    view2131689630.setOnClickListener(null);
    view2131689630 = null;
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
    view2131689632.setOnClickListener(null);
    view2131689632 = null;
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131689635.setOnClickListener(null);
    view2131689635 = null;
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689638.setOnClickListener(null);
    view2131689638 = null;
  }
}
