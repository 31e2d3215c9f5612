/*
 * Connects AddWufuCommissionerActivity to its layout. The constructor looks up each bound view
 * under the source view, stores it in the activity's fields, and attaches click listeners that
 * call onStatusClicked, onEye1Clicked and onEye2Clicked. unbind reverses this by clearing the same
 * fields and removing those listeners. The activity calls ButterKnife.bind after setContentView in
 * onCreate, so the views already exist when this constructor runs.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class AddWufuCommissionerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null and uses that null to detect a second call.
     */
    private AddWufuCommissionerActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them. The two eye icons have
     * no field in the activity, so these are the only references to them.
     */
    private View view2131296836;
    private View view2131296572;
    private View view2131296573;

    /**
     * Binds against the window's decor view, so the content view must already be set.
     */
    public AddWufuCommissionerActivity_ViewBinding(AddWufuCommissionerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddWufuCommissionerActivity_ViewBinding(final AddWufuCommissionerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so the layout and these fields must stay in step.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
        target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
        target.et_user_No = Utils.findRequiredViewAsType(source, R.id.et_user_No, "field 'et_user_No'", EditText.class);
        target.rl_duty = Utils.findRequiredViewAsType(source, R.id.rl_duty, "field 'rl_duty'", RelativeLayout.class);
        target.et_duty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'et_duty'", EditText.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
        target.et_manager_range = Utils.findRequiredViewAsType(source, R.id.et_manager_range, "field 'et_manager_range'", EditText.class);
        // The status row is needed both as a field and as a click target, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.rl_status, "field 'rl_status' and method 'onStatusClicked'");
        target.rl_status = Utils.castView(view, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
        view2131296836 = view;
        // The debouncing listener stops a quick double tap from calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStatusClicked();
            }
        });
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_eye1, "method 'onEye1Clicked'");
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEye1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye2, "method 'onEye2Clicked'");
        view2131296573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEye2Clicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddWufuCommissionerActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.et_user_name = null;
        target.et_user_No = null;
        target.rl_duty = null;
        target.et_duty = null;
        target.et_tel = null;
        target.et_password = null;
        target.et_password_again = null;
        target.et_manager_range = null;
        target.rl_status = null;
        target.tv_status = null;

        // Removing the listeners drops the references the views hold to the activity.
        view2131296836.setOnClickListener(null);
        view2131296836 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296573.setOnClickListener(null);
        view2131296573 = null;
    }
}
