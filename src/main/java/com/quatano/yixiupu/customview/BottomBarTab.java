/*
 * Builds one tab of a bottom bar as a FrameLayout that inflates either an icon-only layout (empty
 * text) or an icon-title-badge layout and fills the frame with it. It keeps a grey and a colored
 * icon resource and swaps them in setSelected, also recoloring the row when the titled layout
 * exists. setTabPosition stores the index and selects the tab only when it is 0, and the badge
 * starts hidden until showNumer is called.
 */
package com.quatano.yixiupu.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatano.yixiupu.R;

public class BottomBarTab extends FrameLayout {

    private Context mContext;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mNumber;

    private View mView;

    private int mGreyIcon;
    private int mColorIcon;

    /**
     * Stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;

    /**
     * icon is the unselected (grey) resource and colorIcon the selected one; both are stored
     * before init so setSelected can swap them later.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int icon, int colorIcon
            , String text) {
        super(context, attrs, defStyleAttr);

        mGreyIcon = icon;
        mColorIcon = colorIcon;

        init(context, icon, text);
    }

    public BottomBarTab(Context context, int icon, int colorIcon, String text) {
        this(context, null, icon, colorIcon, text);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int icon, int colorIcon
            , String text) {
        this(context, attrs, 0, icon, colorIcon, text);
    }

    private void init(Context context, int icon, String text) {
        mContext = context;

        // Reads the theme's borderless selectable background so the tab gives touch feedback; the
        // TypedArray is recycled once the drawable is taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        Drawable drawable = a.getDrawable(0);

        setBackgroundDrawable(drawable);
        a.recycle();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        // A null text throws here. The empty branch leaves mView and mNumber null, so setSelected
        // changes only the icon of such a tab, and showNumer and hideNumber would throw on it.
        if(text.isEmpty()) {
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_bar_item_expand, null);
            mIcon = view.findViewById(R.id.iv_image_expand);
            mIcon.setImageResource(icon);
            // Lets the expanded icon draw beyond this frame's bounds instead of being clipped.
            setClipChildren(false);
            addView(view, lp);
        } else {
            mView = LayoutInflater.from(context).inflate(R.layout.bottom_bar_item, null);
            mIcon = mView.findViewById(R.id.iv_image);
            mIcon.setImageResource(icon);

            mTitle = mView.findViewById(R.id.tv_title);
            mTitle.setText(text);

            mNumber = mView.findViewById(R.id.tv_number);
            mNumber.setVisibility(View.GONE);

            addView(mView, lp);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if(selected) {
            mIcon.setImageResource(mColorIcon);
            // Only the titled layout gets a color; the icon-only tab keeps the frame's selectable
            // background.
            if(mView != null) mView.setBackgroundColor(getResources().getColor(R.color.colorNavBarSel));
        } else {
            mIcon.setImageResource(mGreyIcon);
            if(mView != null) mView.setBackgroundColor(getResources().getColor(R.color.colorNavBar));
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;

        // Example: positions 0, 1, 2 leave tab 0 selected with its colored icon and tabs 1 and 2
        // showing grey icons.
        if(mTabPosition == 0) {
            setSelected(true);
        } else {
            setSelected(false);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public void showNumer(String num) {
        // GONE in hideNumber means a hidden badge takes no space in the layout.
        mNumber.setVisibility(View.VISIBLE);
        mNumber.setText(num);
    }

    public void hideNumber() {
        mNumber.setVisibility(View.GONE);
    }
}
