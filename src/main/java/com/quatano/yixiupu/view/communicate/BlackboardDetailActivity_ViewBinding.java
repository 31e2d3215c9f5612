/*
 * Binds BlackboardDetailActivity's seven view fields by id and sends taps on the attachment icon
 * to onAttachmentClicked. unbind clears the fields and the listener. Lookups are required, so the
 * content view must be set before construction.
 */
package com.quatano.yixiupu.view.communicate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class BlackboardDetailActivity_ViewBinding implements Unbinder {
  private BlackboardDetailActivity target;

  /**
   * Kept only so unbind can detach the listener after the activity's own field has been nulled.
   */
  private View ivAttachmentView;

  public BlackboardDetailActivity_ViewBinding(BlackboardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackboardDetailActivity_ViewBinding(final BlackboardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_attachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'll_attachment'", LinearLayout.class);
    // One lookup serves both the iv_attachment field, after a type-checked cast, and the debounced
    // click route to onAttachmentClicked.
    view = Utils.findRequiredView(source, R.id.iv_attachment, "field 'iv_attachment' and method 'onAttachmentClicked'");
    target.iv_attachment = Utils.castView(view, R.id.iv_attachment, "field 'iv_attachment'", ImageView.class);
    ivAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachmentClicked();
      }
    });
    target.tv_attachment_name = Utils.findRequiredViewAsType(source, R.id.tv_attachment_name, "field 'tv_attachment_name'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackboardDetailActivity target = this.target;
    // Only the first unbind succeeds; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.ll_attachment = null;
    target.iv_attachment = null;
    target.tv_attachment_name = null;

    // Detaches the click listener so the icon stops referencing the activity.
    ivAttachmentView.setOnClickListener(null);
    ivAttachmentView = null;
  }
}
