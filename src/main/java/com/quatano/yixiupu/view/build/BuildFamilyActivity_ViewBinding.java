/*
 * Connects the views of a BuildFamilyActivity layout to the activity's fields and sends clicks on
 * twelve row containers to the activity's handler methods. The constructor finds each view by
 * resource id under one root view and assigns it to the activity. For each clickable row it also
 * keeps the view in a private field and attaches a debouncing listener that calls the matching
 * on...Clicked method. unbind undoes this: it nulls every field it set and detaches every
 * listener, and it can run only once per binding.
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

public class BuildFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It is non-null from construction until unbind, which sets it
   * to null; that null then marks the binding as already cleared.
   */
  private BuildFamilyActivity target;

  /**
   * The clickable row views are kept only so unbind can reach them to detach their listeners. Two
   * of them, rl_address and rl_paihang, have no field on the activity, so these private fields are
   * the only references held to them.
   */
  private View rlZibeiView;

  private View rlBornDateView;

  private View rlBornHourView;

  private View rlSexView;

  private View rlLiveView;

  private View rlDieDateView;

  private View rlDieHourView;

  private View rlBuryAddressView;

  private View rlBurnDateView;

  private View rlBurnHourView;

  private View rlAddressView;

  private View rlPaihangView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * view tree. The content view must already be set, or the required lookups find nothing and
   * throw.
   */
  public BuildFamilyActivity_ViewBinding(BuildFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up under source, and every lookup is required. A missing id, or a view of
   * the wrong class, throws IllegalStateException with the description string in the message, and
   * binding stops partway through.
   */
  public BuildFamilyActivity_ViewBinding(final BuildFamilyActivity target, View source) {
    this.target = target;

    // One reference is reused for each clickable row: the row is found once, cast into the
    // activity's field, saved for unbind, and then given its listener.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The row is found as a plain View first, so the same instance can both be cast for the field
    // and receive a listener. The description names both uses, so a failure message points at each
    // of them.
    view = Utils.findRequiredView(source, R.id.rl_zibei, "field 'rl_zibei' and method 'onZibeiClicked'");
    target.rl_zibei = Utils.castView(view, R.id.rl_zibei, "field 'rl_zibei'", RelativeLayout.class);
    rlZibeiView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind detaches
    // it. DebouncingOnClickListener ignores clicks on every debounced view until a main-thread
    // message posted by the first click re-enables them, so a quick double tap calls
    // onZibeiClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZibeiClicked();
      }
    });
    target.tv_zibei = Utils.findRequiredViewAsType(source, R.id.tv_zibei, "field 'tv_zibei'", TextView.class);
    target.et_puming = Utils.findRequiredViewAsType(source, R.id.et_puming, "field 'et_puming'", EditText.class);
    target.et_name2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'et_name2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_born_date, "field 'rl_born_date' and method 'onBornDateClicked'");
    target.rl_born_date = Utils.castView(view, R.id.rl_born_date, "field 'rl_born_date'", RelativeLayout.class);
    rlBornDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBornDateClicked();
      }
    });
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
    // tv_address is bound only as a field. Clicks for the address go through the rl_address row,
    // which is bound near the end of the constructor.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
    target.et_education1 = Utils.findRequiredViewAsType(source, R.id.et_education1, "field 'et_education1'", EditText.class);
    target.et_school1 = Utils.findRequiredViewAsType(source, R.id.et_school1, "field 'et_school1'", EditText.class);
    target.et_education2 = Utils.findRequiredViewAsType(source, R.id.et_education2, "field 'et_education2'", EditText.class);
    target.et_school2 = Utils.findRequiredViewAsType(source, R.id.et_school2, "field 'et_school2'", EditText.class);
    target.et_work1 = Utils.findRequiredViewAsType(source, R.id.et_work1, "field 'et_work1'", EditText.class);
    target.et_duty1 = Utils.findRequiredViewAsType(source, R.id.et_duty1, "field 'et_duty1'", EditText.class);
    target.et_work_address = Utils.findRequiredViewAsType(source, R.id.et_work_address, "field 'et_work_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onSexClicked'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexClicked();
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // tv_paihang is bound only as a field. Its row, rl_paihang, gets its click handler at the end
    // of the constructor.
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    target.et_had_people_num = Utils.findRequiredViewAsType(source, R.id.et_had_people_num, "field 'et_had_people_num'", EditText.class);
    target.et_not_people_num = Utils.findRequiredViewAsType(source, R.id.et_not_people_num, "field 'et_not_people_num'", EditText.class);
    target.et_new_people_num = Utils.findRequiredViewAsType(source, R.id.et_new_people_num, "field 'et_new_people_num'", EditText.class);
    target.et_education3 = Utils.findRequiredViewAsType(source, R.id.et_education3, "field 'et_education3'", EditText.class);
    target.et_school3 = Utils.findRequiredViewAsType(source, R.id.et_school3, "field 'et_school3'", EditText.class);
    target.et_work2 = Utils.findRequiredViewAsType(source, R.id.et_work2, "field 'et_work2'", EditText.class);
    target.et_duty2 = Utils.findRequiredViewAsType(source, R.id.et_duty2, "field 'et_duty2'", EditText.class);
    target.et_work_address2 = Utils.findRequiredViewAsType(source, R.id.et_work_address2, "field 'et_work_address2'", EditText.class);
    target.tv_yirupu = Utils.findRequiredViewAsType(source, R.id.tv_yirupu, "field 'tv_yirupu'", TextView.class);
    target.tv_weirupu = Utils.findRequiredViewAsType(source, R.id.tv_weirupu, "field 'tv_weirupu'", TextView.class);
    target.tv_xinrupu = Utils.findRequiredViewAsType(source, R.id.tv_xinrupu, "field 'tv_xinrupu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rl_live' and method 'onLiveClicked'");
    target.rl_live = Utils.castView(view, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    rlLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClicked();
      }
    });
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_date, "field 'rl_die_date' and method 'onDieDateClicked'");
    target.rl_die_date = Utils.castView(view, R.id.rl_die_date, "field 'rl_die_date'", RelativeLayout.class);
    rlDieDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieDateClicked();
      }
    });
    target.tv_die_date = Utils.findRequiredViewAsType(source, R.id.tv_die_date, "field 'tv_die_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_die_hour, "field 'rl_die_hour' and method 'onDieHourClicked'");
    target.rl_die_hour = Utils.castView(view, R.id.rl_die_hour, "field 'rl_die_hour'", RelativeLayout.class);
    rlDieHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDieHourClicked();
      }
    });
    target.tv_die_hour = Utils.findRequiredViewAsType(source, R.id.tv_die_hour, "field 'tv_die_hour'", TextView.class);
    // rl_burn_info is a RelativeLayout field with no click handler, unlike the other rl_ rows, so
    // no view is saved for it and unbind only nulls the field.
    target.rl_burn_info = Utils.findRequiredViewAsType(source, R.id.rl_burn_info, "field 'rl_burn_info'", RelativeLayout.class);
    // The bury-address row sends its clicks to onBurnAddressClicked. The field and the handler use
    // different words, so search by the handler name when tracing this row.
    view = Utils.findRequiredView(source, R.id.rl_bury_address, "field 'rl_bury_address' and method 'onBurnAddressClicked'");
    target.rl_bury_address = Utils.castView(view, R.id.rl_bury_address, "field 'rl_bury_address'", RelativeLayout.class);
    rlBuryAddressView = view;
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
    rlBurnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnDateClicked();
      }
    });
    target.tv_burn_date = Utils.findRequiredViewAsType(source, R.id.tv_burn_date, "field 'tv_burn_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_burn_hour, "field 'rl_burn_hour' and method 'onBurnHourClicked'");
    target.rl_burn_hour = Utils.castView(view, R.id.rl_burn_hour, "field 'rl_burn_hour'", RelativeLayout.class);
    rlBurnHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBurnHourClicked();
      }
    });
    target.tv_burn_hour = Utils.findRequiredViewAsType(source, R.id.tv_burn_hour, "field 'tv_burn_hour'", TextView.class);
    target.et_live_story = Utils.findRequiredViewAsType(source, R.id.et_live_story, "field 'et_live_story'", EditText.class);
    // The description names only a method, because the activity has no rl_address field. The view
    // is never cast, so any View type is accepted for this id.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onAddressClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
    // Like rl_address, this row is bound only for its click handler. The view is stored here
    // solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_paihang, "method 'onPaihangClicked'");
    rlPaihangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaihangClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local and this.target is nulled before anything is cleared. As a
    // result, a second call to unbind throws instead of clearing the fields again.
    BuildFamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are nulled. After this, the activity no longer
    // references the views from the layout.
    target.titlebar = null;
    target.et_name = null;
    target.rl_zibei = null;
    target.tv_zibei = null;
    target.et_puming = null;
    target.et_name2 = null;
    target.rl_born_date = null;
    target.tv_born_date = null;
    target.rl_born_hour = null;
    target.tv_born_hour = null;
    target.tv_address = null;
    target.tv_people_num = null;
    target.et_education1 = null;
    target.et_school1 = null;
    target.et_education2 = null;
    target.et_school2 = null;
    target.et_work1 = null;
    target.et_duty1 = null;
    target.et_work_address = null;
    target.rl_sex = null;
    target.tv_sex = null;
    target.tv_paihang = null;
    target.et_had_people_num = null;
    target.et_not_people_num = null;
    target.et_new_people_num = null;
    target.et_education3 = null;
    target.et_school3 = null;
    target.et_work2 = null;
    target.et_duty2 = null;
    target.et_work_address2 = null;
    target.tv_yirupu = null;
    target.tv_weirupu = null;
    target.tv_xinrupu = null;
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

    // Detaching each listener removes the activity reference that the listener captured, so views
    // that outlive the activity no longer hold it. Every saved view is non-null here, because a
    // constructor that finishes has assigned all twelve.
    rlZibeiView.setOnClickListener(null);
    rlZibeiView = null;
    rlBornDateView.setOnClickListener(null);
    rlBornDateView = null;
    rlBornHourView.setOnClickListener(null);
    rlBornHourView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlLiveView.setOnClickListener(null);
    rlLiveView = null;
    rlDieDateView.setOnClickListener(null);
    rlDieDateView = null;
    rlDieHourView.setOnClickListener(null);
    rlDieHourView = null;
    rlBuryAddressView.setOnClickListener(null);
    rlBuryAddressView = null;
    rlBurnDateView.setOnClickListener(null);
    rlBurnDateView = null;
    rlBurnHourView.setOnClickListener(null);
    rlBurnHourView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlPaihangView.setOnClickListener(null);
    rlPaihangView = null;
  }
}
