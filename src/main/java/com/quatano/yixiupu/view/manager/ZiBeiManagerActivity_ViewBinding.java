/*
 * Binds ZiBeiManagerActivity's five view fields by id under a root view and routes clicks on
 * tv_lookup_main_zibei to onLookupMainZibei. unbind nulls the fields, detaches that click listener
 * and throws if called again.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class ZiBeiManagerActivity_ViewBinding implements Unbinder {
  private ZiBeiManagerActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view7f090301;

  public ZiBeiManagerActivity_ViewBinding(ZiBeiManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZiBeiManagerActivity_ViewBinding(final ZiBeiManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.gridview_zibeisong = Utils.findRequiredViewAsType(source, R.id.gridview_zibeisong, "field 'gridview_zibeisong'", GridView.class);
    target.et_zibei = Utils.findRequiredViewAsType(source, R.id.et_zibei, "field 'et_zibei'", EditText.class);
    // This view is looked up once and then cast because it serves as both the field and the
    // listener's host; a missing id fails with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_lookup_main_zibei, "field 'tv_lookup_main_zibei' and method 'onLookupMainZibei'");
    target.tv_lookup_main_zibei = Utils.castView(view, R.id.tv_lookup_main_zibei, "field 'tv_lookup_main_zibei'", TextView.class);
    view7f090301 = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so near-simultaneous taps reach onLookupMainZibei only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookupMainZibei();
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZiBeiManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.gridview_zibeisong = null;
    target.et_zibei = null;
    target.tv_lookup_main_zibei = null;
    target.ll_bottom = null;

    // The listener captures target, so clearing it stops this view from keeping the activity
    // reachable after unbind.
    view7f090301.setOnClickListener(null);
    view7f090301 = null;
  }
}
