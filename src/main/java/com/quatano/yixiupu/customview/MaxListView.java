package com.quatano.yixiupu.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose height is capped at the value given to setListViewHeight (in px); shorter lists
 * take only the height of their rows.
 */
public class MaxListView extends ListView {

    private int mListViewHeight = 0;

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int listViewHeight) {
        mListViewHeight = listViewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A value of 0 or less keeps the parent's spec, so there is no cap.
        if (mListViewHeight > 0) {
            // AT_MOST lets a short list take less than the cap, while a longer one scrolls within
            // it.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mListViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
