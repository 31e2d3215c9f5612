/*
 * Fills the fragment's list view field from the inflated view and clears it on unbind; a missing
 * view, or one of another type, makes binding fail.
 */
package com.quatano.yixiupu.view.communicate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;

public class WorkGroupFragment_ViewBinding implements Unbinder {
    private WorkGroupFragment target;

    public WorkGroupFragment_ViewBinding(WorkGroupFragment target, View source) {
        this.target = target;

        target.pullToRefresh_listview = Utils.findRequiredViewAsType(source, R.id.pullToRefresh_listview, "field 'pullToRefresh_listview'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        WorkGroupFragment target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefresh_listview = null;
    }
}
