/*
 * Wires AddVillageActivity's views and click handlers from its layout, and removes that wiring on
 * unbind. Each required view is found by id and cast to the field's type, so a missing view, or
 * one of another type, makes binding fail. The address row and the two eye icons get debouncing
 * click listeners that call the activity's handlers. Their views are kept so unbind can detach
 * those listeners.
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

public class AddVillageActivity_ViewBinding implements Unbinder {
    private AddVillageActivity target;

    /**
     * Views that carry listeners, kept only so unbind can remove them.
     */
    private View rlAddressView;
    private View ivEye1View;
    private View ivEye2View;

    /**
     * Uses the window's decor view as the root, so the content view must be set before binding, as
     * onCreate does.
     */
    public AddVillageActivity_ViewBinding(AddVillageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddVillageActivity_ViewBinding(final AddVillageActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
        target.et_village_name = Utils.findRequiredViewAsType(source, R.id.et_village_name, "field 'et_village_name'", EditText.class);
        // One lookup serves both the rl_address field and its click handler.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onAddressClicked'");
        target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
        rlAddressView = view;
        // Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat clicks,
        // and then call onAddressClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddressClicked();
            }
        });
        target.tv_village_address = Utils.findRequiredViewAsType(source, R.id.tv_village_address, "field 'tv_village_address'", TextView.class);
        target.et_total_people = Utils.findRequiredViewAsType(source, R.id.et_total_people, "field 'et_total_people'", EditText.class);
        target.et_manager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'et_manager'", EditText.class);
        target.et_manager_No = Utils.findRequiredViewAsType(source, R.id.et_manager_No, "field 'et_manager_No'", EditText.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
        target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
        target.et_manager_range = Utils.findRequiredViewAsType(source, R.id.et_manager_range, "field 'et_manager_range'", EditText.class);
        // The eye icons have no field; only their views are held, for unbind.
        view = Utils.findRequiredView(source, R.id.iv_eye1, "method 'onEye1Clicked'");
        ivEye1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEye1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye2, "method 'onEye2Clicked'");
        ivEye2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEye2Clicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddVillageActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.et_village_name = null;
        target.rl_address = null;
        target.tv_village_address = null;
        target.et_total_people = null;
        target.et_manager = null;
        target.et_manager_No = null;
        target.et_tel = null;
        target.et_password = null;
        target.et_password_again = null;
        target.et_introduce = null;
        target.et_manager_range = null;

        // Detaching the listeners drops their references to the activity before the held views are
        // released.
        rlAddressView.setOnClickListener(null);
        rlAddressView = null;
        ivEye1View.setOnClickListener(null);
        ivEye1View = null;
        ivEye2View.setOnClickListener(null);
        ivEye2View = null;
    }
}
