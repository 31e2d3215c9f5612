/*
 * Binds CouncilActivity's title bar and pull-to-refresh list to their layout views, and clears
 * both in unbind. No click listeners are attached here, because CouncilActivity wires its own. The
 * one-argument constructor uses the decor view, so setContentView must come first. A second unbind
 * throws.
 */
package com.quatano.yixiupu.view.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;

public class CouncilActivity_ViewBinding implements Unbinder {
    private CouncilActivity target;

    public CouncilActivity_ViewBinding(CouncilActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouncilActivity_ViewBinding(CouncilActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CustomTitlebar.class);
        target.pullToRefresh_listview = Utils.findRequiredViewAsType(source, R.id.pullToRefresh_listview, "field 'pullToRefresh_listview'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        CouncilActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.pullToRefresh_listview = null;
    }
}
