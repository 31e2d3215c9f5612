package com.quatano.yixiupu.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of BottomBarTabs of equal width. A click on another tab reports onTabSelected(new, old),
 * moves the highlight and reports onTabUnselected(old); a click on the current tab reports
 * onTabReselected. Tab 0 starts as the current tab.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tab.getTabPosition();
                // A click on the current tab only reports reselection and moves nothing.
                if (mCurrentPosition == position) {
                    if (mListener != null) {
                        mListener.onTabReselected(position);
                    }
                    return;
                }
                int prePosition = mCurrentPosition;
                if (mListener != null) {
                    // The listener runs before any highlight moves, so mCurrentPosition still
                    // holds the old tab during onTabSelected.
                    mListener.onTabSelected(position, prePosition);
                }
                tab.setSelected(true);
                if (mListener != null) {
                    mListener.onTabUnselected(prePosition);
                }
                // prePosition is always a valid index, because it is 0 or was taken from a tab's
                // own position.
                mTabs.get(prePosition).setSelected(false);
                mCurrentPosition = position;
            }
        });
        // Positions follow insertion order and match indexes into mTabs. Nothing here removes a
        // tab, so the two stay aligned.
        tab.setTabPosition(mTabs.size());
        // Zero width with weight 1 splits the row equally among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Clicks the tab at position once the view is laid out (posted, so the listener never runs
     * from inside the caller's setup).
     */
    public void setCurrentItem(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                // position must be an index of an added tab, or get throws.
                mTabs.get(position).performClick();
            }
        });
    }
}
