/*
 * Connects an AddSonActivity to the views of its layout and later disconnects it. The two-argument
 * constructor looks up each view by its R.id inside a source view. It stores the view into a field
 * of the target. For each clickable row it also installs a DebouncingOnClickListener that calls a
 * no-argument handler on the target. unbind() undoes this once, after construction: it nulls the
 * target's view fields, then removes each listener it installed, and a second call throws
 * IllegalStateException.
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

public class AddSonActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind() sets it to null and later calls read that null
   * to tell that bindings were already cleared.
   */
  private AddSonActivity target;

  /**
   * Each of these fields holds a clickable view only so that its listener can be removed in
   * unbind().
   */
  private View view2131559304;

  private View view2131559309;

  private View view2131559316;

  private View view2131559318;

  private View view2131559322;

  private View view2131559326;

  private View view2131559331;

  private View view2131559333;

  private View view2131559341;

  private View view2131559343;

  private View view2131559344;

  private View view2131559313;

  private View view2131559315;

  private View view2131559328;

  private View view2131559330;

  private View view2131559347;

  private View view2131559350;

  private View view2131559354;

  private View view2131559356;

  private View view2131559359;

  /**
   * Searches the whole window through the activity's decor view, so it needs the layout to be set
   * on the activity first. Otherwise the required lookups below fail as soon as they run.
   */
  public AddSonActivity_ViewBinding(AddSonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Each lookup passes a quoted
   * description of the field, plus the handler for clickable rows. When a view is missing or has
   * another type, ButterKnife's Utils throws IllegalStateException, and this text is what names
   * the culprit.
   */
  public AddSonActivity_ViewBinding(final AddSonActivity target, View source) {
    this.target = target;

    // Scratch holder reused by every clickable row. Each value is copied into its own view field
    // before the next lookup overwrites it, because unbind() needs every one of them back.
    View view;
    // Plain views take a single step: findRequiredViewAsType finds the view and checks its class
    // at once. If it fails, construction stops with an exception and the remaining fields stay
    // unset.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_pname = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'et_pname'", EditText.class);
    target.rl_zibei = Utils.findRequiredViewAsType(source, R.id.rl_zibei, "field 'rl_zibei'", RelativeLayout.class);
    target.tv_zibei = Utils.findRequiredViewAsType(source, R.id.tv_zibei, "field 'tv_zibei'", TextView.class);
    // Clickable rows take two steps. findRequiredView returns an untyped View so the same
    // reference can receive a listener. castView then checks that it is a RelativeLayout before it
    // goes into the target's field.
    view = Utils.findRequiredView(source, R.id.rl_paihang, "field 'rl_paihang' and method 'onPaihangClicked'");
    target.rl_paihang = Utils.castView(view, R.id.rl_paihang, "field 'rl_paihang'", RelativeLayout.class);
    // Saved here as well as in target.rl_paihang, because unbind() clears the target's fields
    // before it removes listeners. Without this copy it could no longer reach the view.
    view2131559304 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, which keeps a quick double tap from calling the handler twice. Its View argument is
    // not passed on, because every handler here takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor argument, not this.target. This call keeps working after
        // unbind() until the listener itself is removed.
        target.onPaihangClicked();
      }
    });
    // Views found with findRequiredViewAsType, such as this one, get no listener. Only the rows
    // paired with a saved view field respond to clicks.
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onTypeClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    view2131559309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClicked();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // This row's handler is onBornDate. The description string quotes that exact name, so renaming
    // the method in the activity means updating the call and the text here.
    view = Utils.findRequiredView(source, R.id.rl_born_date, "field 'rl_born_date' and method 'onBornDate'");
    target.rl_born_date = Utils.castView(view, R.id.rl_born_date, "field 'rl_born_date'", RelativeLayout.class);
    view2131559316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornDate();
      }
    });
    target.tv_born_date = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'tv_born_date'", TextView.class);
    // Every clickable row repeats the same four steps: untyped lookup, cast into the target field,
    // copy into a saved view field, then attach a listener that calls one target method.
    view = Utils.findRequiredView(source, R.id.rl_born_hour, "field 'rl_born_hour' and method 'onBornHourClicked'");
    target.rl_born_hour = Utils.castView(view, R.id.rl_born_hour, "field 'rl_born_hour'", RelativeLayout.class);
    view2131559318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornHourClicked();
      }
    });
    target.tv_born_hour = Utils.findRequiredViewAsType(source, R.id.tv_born_hour, "field 'tv_born_hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onAddressClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    view2131559322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
    // et_address is bound with no listener, while the rl_address row before it does have one.
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rl_live' and method 'onLiveClicked'");
    target.rl_live = Utils.castView(view, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    view2131559326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClicked();
      }
    });
    // The row's matching TextView is bound right after the clickable row and gets no listener.
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_date, "field 'rl_die_date' and method 'onDieDateClicked'");
    target.rl_die_date = Utils.castView(view, R.id.rl_die_date, "field 'rl_die_date'", RelativeLayout.class);
    view2131559331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieDateClicked();
      }
    });
    target.tv_die_date = Utils.findRequiredViewAsType(source, R.id.tv_die_date, "field 'tv_die_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_hour, "field 'rl_die_hour' and method 'onDieHourClicked'");
    target.rl_die_hour = Utils.castView(view, R.id.rl_die_hour, "field 'rl_die_hour'", RelativeLayout.class);
    view2131559333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieHourClicked();
      }
    });
    target.tv_die_hour = Utils.findRequiredViewAsType(source, R.id.tv_die_hour, "field 'tv_die_hour'", TextView.class);
    // rl_burn_info is a RelativeLayout bound with no listener and no saved view field, so unbind()
    // only nulls it.
    target.rl_burn_info = Utils.findRequiredViewAsType(source, R.id.rl_burn_info, "field 'rl_burn_info'", RelativeLayout.class);
    // The field is rl_bury_address and the handler is onBurnAddressClicked. Both names must match
    // the activity as written, and the description string repeats them for error messages.
    view = Utils.findRequiredView(source, R.id.rl_bury_address, "field 'rl_bury_address' and method 'onBurnAddressClicked'");
    target.rl_bury_address = Utils.castView(view, R.id.rl_bury_address, "field 'rl_bury_address'", RelativeLayout.class);
    view2131559341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnAddressClicked();
      }
    });
    target.tv_bury_address = Utils.findRequiredViewAsType(source, R.id.tv_bury_address, "field 'tv_bury_address'", TextView.class);
    // The EditText for this section is bound between the address row and the date row, and nothing
    // depends on that order.
    target.et_burn_info = Utils.findRequiredViewAsType(source, R.id.et_burn_info, "field 'et_burn_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_date, "field 'rl_burn_date' and method 'onBurnDateClicked'");
    target.rl_burn_date = Utils.castView(view, R.id.rl_burn_date, "field 'rl_burn_date'", RelativeLayout.class);
    view2131559343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnDateClicked();
      }
    });
    // As with the other rows, the TextView is bound after its row, and unbind() nulls it without
    // touching any listener.
    target.tv_burn_date = Utils.findRequiredViewAsType(source, R.id.tv_burn_date, "field 'tv_burn_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_hour, "field 'rl_burn_hour' and method 'onBurnHourClicked'");
    target.rl_burn_hour = Utils.castView(view, R.id.rl_burn_hour, "field 'rl_burn_hour'", RelativeLayout.class);
    view2131559344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnHourClicked();
      }
    });
    target.tv_burn_hour = Utils.findRequiredViewAsType(source, R.id.tv_burn_hour, "field 'tv_burn_hour'", TextView.class);
    // The EditText fields from here through et_work_address2 are bound without listeners. They
    // come in numbered sets: education and school 1 to 3, then work, duty and work address 1 and
    // 2.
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
    // The month and day rows repeat the clickable-row pattern. Their saved view fields are
    // declared in a different order from the binding order here. Nothing depends on either order;
    // unbind() handles each saved field by name.
    view = Utils.findRequiredView(source, R.id.rl_born_month, "field 'rl_born_month' and method 'onMonthClicked'");
    target.rl_born_month = Utils.castView(view, R.id.rl_born_month, "field 'rl_born_month'", RelativeLayout.class);
    view2131559313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthClicked();
      }
    });
    target.tv_born_month = Utils.findRequiredViewAsType(source, R.id.tv_born_month, "field 'tv_born_month'", TextView.class);
    // The day row follows its month row. Each has its own handler and its own saved view, so
    // clicks on the two rows stay separate.
    view = Utils.findRequiredView(source, R.id.rl_born_day, "field 'rl_born_day' and method 'onDayClicked'");
    target.rl_born_day = Utils.castView(view, R.id.rl_born_day, "field 'rl_born_day'", RelativeLayout.class);
    view2131559315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClicked();
      }
    });
    target.tv_born_day = Utils.findRequiredViewAsType(source, R.id.tv_born_day, "field 'tv_born_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_month, "field 'rl_die_month' and method 'onDieMonthClicked'");
    target.rl_die_month = Utils.castView(view, R.id.rl_die_month, "field 'rl_die_month'", RelativeLayout.class);
    view2131559328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieMonthClicked();
      }
    });
    target.tv_die_month = Utils.findRequiredViewAsType(source, R.id.tv_die_month, "field 'tv_die_month'", TextView.class);
    // The death month and day rows are bound the same way as the birth ones, each calling its own
    // handler on the target.
    view = Utils.findRequiredView(source, R.id.rl_die_day, "field 'rl_die_day' and method 'onDieDayClicked'");
    target.rl_die_day = Utils.castView(view, R.id.rl_die_day, "field 'rl_die_day'", RelativeLayout.class);
    view2131559330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieDayClicked();
      }
    });
    target.tv_die_day = Utils.findRequiredViewAsType(source, R.id.tv_die_day, "field 'tv_die_day'", TextView.class);
    // The burial month and day rows complete the set of month and day rows, which covers birth,
    // death and burial.
    view = Utils.findRequiredView(source, R.id.rl_burn_month, "field 'rl_burn_month' and method 'onBurnMonthClicked'");
    target.rl_burn_month = Utils.castView(view, R.id.rl_burn_month, "field 'rl_burn_month'", RelativeLayout.class);
    view2131559347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnMonthClicked();
      }
    });
    target.tv_burn_month = Utils.findRequiredViewAsType(source, R.id.tv_burn_month, "field 'tv_burn_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_day, "field 'rl_burn_day' and method 'onBurnDayClicked'");
    target.rl_burn_day = Utils.castView(view, R.id.rl_burn_day, "field 'rl_burn_day'", RelativeLayout.class);
    view2131559350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnDayClicked();
      }
    });
    target.tv_burn_day = Utils.findRequiredViewAsType(source, R.id.tv_burn_day, "field 'tv_burn_day'", TextView.class);
    // The runyue rows for birth, death and burial each pair a clickable RelativeLayout, saved for
    // unbind(), with a tv_ field that has no listener.
    view = Utils.findRequiredView(source, R.id.rl_born_runyue, "field 'rl_born_runyue' and method 'onBornRunyueClicked'");
    target.rl_born_runyue = Utils.castView(view, R.id.rl_born_runyue, "field 'rl_born_runyue'", RelativeLayout.class);
    view2131559354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornRunyueClicked();
      }
    });
    target.tv_born_runyue = Utils.findRequiredViewAsType(source, R.id.tv_born_runyue, "field 'tv_born_runyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_runyue, "field 'rl_die_runyue' and method 'onDieRunyueClicked'");
    target.rl_die_runyue = Utils.castView(view, R.id.rl_die_runyue, "field 'rl_die_runyue'", RelativeLayout.class);
    view2131559356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieRunyueClicked();
      }
    });
    target.tv_die_runyue = Utils.findRequiredViewAsType(source, R.id.tv_die_runyue, "field 'tv_die_runyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bury_runyue, "field 'rl_bury_runyue' and method 'onBuryRunyueClicked'");
    target.rl_bury_runyue = Utils.castView(view, R.id.rl_bury_runyue, "field 'rl_bury_runyue'", RelativeLayout.class);
    view2131559359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuryRunyueClicked();
      }
    });
    target.tv_bury_runyue = Utils.findRequiredViewAsType(source, R.id.tv_bury_runyue, "field 'tv_bury_runyue'", TextView.class);
    // The remaining views are plain lookups with no listeners, so unbind() only nulls their target
    // fields.
    target.et_common_name = Utils.findRequiredViewAsType(source, R.id.et_common_name, "field 'et_common_name'", EditText.class);
    target.et_user_zi = Utils.findRequiredViewAsType(source, R.id.et_user_zi, "field 'et_user_zi'", EditText.class);
    // The three year-title TextViews are bound here without listeners.
    target.tv_born_year_title = Utils.findRequiredViewAsType(source, R.id.tv_born_year_title, "field 'tv_born_year_title'", TextView.class);
    target.tv_die_year_title = Utils.findRequiredViewAsType(source, R.id.tv_die_year_title, "field 'tv_die_year_title'", TextView.class);
    target.tv_bury_year_title = Utils.findRequiredViewAsType(source, R.id.tv_bury_year_title, "field 'tv_bury_year_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. Any code in the activity that touches these
    // fields after unbind() sees null.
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

    // Listeners are removed through the saved view fields because the target's fields were nulled
    // above. Removing each listener also drops its captured reference to the activity. All twenty
    // saved fields are non-null at this point, since a constructor that returns has assigned every
    // one of them.
    view2131559304.setOnClickListener(null);
    view2131559304 = null;
    view2131559309.setOnClickListener(null);
    view2131559309 = null;
    view2131559316.setOnClickListener(null);
    view2131559316 = null;
    view2131559318.setOnClickListener(null);
    view2131559318 = null;
    view2131559322.setOnClickListener(null);
    view2131559322 = null;
    view2131559326.setOnClickListener(null);
    view2131559326 = null;
    view2131559331.setOnClickListener(null);
    view2131559331 = null;
    view2131559333.setOnClickListener(null);
    view2131559333 = null;
    view2131559341.setOnClickListener(null);
    view2131559341 = null;
    view2131559343.setOnClickListener(null);
    view2131559343 = null;
    view2131559344.setOnClickListener(null);
    view2131559344 = null;
    view2131559313.setOnClickListener(null);
    view2131559313 = null;
    view2131559315.setOnClickListener(null);
    view2131559315 = null;
    view2131559328.setOnClickListener(null);
    view2131559328 = null;
    view2131559330.setOnClickListener(null);
    view2131559330 = null;
    view2131559347.setOnClickListener(null);
    view2131559347 = null;
    view2131559350.setOnClickListener(null);
    view2131559350 = null;
    view2131559354.setOnClickListener(null);
    view2131559354 = null;
    view2131559356.setOnClickListener(null);
    view2131559356 = null;
    // The last saved view is cleared the same way. Each of the twenty is cleared once, so calling
    // a handler afterwards through these views is impossible.
    view2131559359.setOnClickListener(null);
    view2131559359 = null;
  }
}
