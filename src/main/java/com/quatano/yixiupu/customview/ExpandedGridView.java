/*
 * A GridView that measures tall enough for all its rows and swallows move events, so it can sit
 * inside a scrolling parent without scrolling itself.
 */
package com.quatano.yixiupu.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class ExpandedGridView extends GridView {

	public ExpandedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandedGridView(Context context) {
		super(context);
	}

	/**
	 * MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to fit the
	 * remaining 30 bits.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with the largest possible height so that all rows are shown
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Move events are reported as handled without reaching the grid, so it never scrolls.
		// Down, up and cancel events still pass through, so taps reach the items.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) { 
            return true; 
        } 
        return super.dispatchTouchEvent(ev); 
	}
}
