// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView (Android-PullToRefresh library),
// written from this app's calls. The inner ListView has one header row at position 0 (it holds the
// pull-down label, hidden unless pulling), so item positions of the data start at 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected TextView addStartLabelView(Context context, ListView listView) {
        FrameLayout header = new FrameLayout(context);
        TextView label = createLabelView(context);
        header.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(header, null, false);
        return label;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
