package com.quatano.yixiupu.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatano.yixiupu.R;

/**
 * Title bar at the top of every screen: back arrow (iv_left), title, and a right-hand text button
 * (tv_right) or icon (iv_right). The right-hand views stay hidden until a text or image is given,
 * in the layout (app:titlebar_right_text / app:titlebar_right_image) or by setTvRight. Clicks on
 * iv_left, tv_right and iv_right reach the listener with the clicked child, so callers switch on
 * its id.
 */
public class CustomTitlebar extends RelativeLayout implements View.OnClickListener {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ImageView mRightIv;
    private TitleBarOnClickListener mListener;

    public interface TitleBarOnClickListener {
        void performAction(View v);
    }

    public CustomTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_titlebar, this, true);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_titlebar_title);
        mRightTv = findViewById(R.id.tv_right);
        mRightIv = findViewById(R.id.iv_right);

        // A background set in the layout wins. Only a bar without one gets the default title
        // colour.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.colorBaseTitle));
        }

        // Attributes are read after inflation so the child views exist to receive them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitlebar);
        String title = a.getString(R.styleable.CustomTitlebar_titlebar_title);
        if (title != null) {
            mTitleTv.setText(title);
        }
        String rightText = a.getString(R.styleable.CustomTitlebar_titlebar_right_text);
        if (rightText != null) {
            setTvRight(rightText);
        }
        Drawable rightImage = a.getDrawable(R.styleable.CustomTitlebar_titlebar_right_image);
        if (rightImage != null) {
            mRightIv.setImageDrawable(rightImage);
            mRightIv.setVisibility(View.VISIBLE);
        }
        // The TypedArray must be recycled once read and not used afterwards.
        a.recycle();

        // One listener serves all three children. performAction receives the clicked child, not
        // this bar.
        mLeftIv.setOnClickListener(this);
        mRightTv.setOnClickListener(this);
        mRightIv.setOnClickListener(this);
    }

    /**
     * Without an exact height from the layout the bar takes 48dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies to both AT_MOST and UNSPECIFIED. An exact layout height is left alone.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Converts 48dp to pixels, for example 144px at a density of 3.0.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setAction are dropped.
        if (mListener != null) {
            mListener.performAction(v);
        }
    }

    public void setAction(TitleBarOnClickListener listener) {
        mListener = listener;
    }

    public void setTilte(String title) {
        mTitleTv.setText(title);
    }

    public void setTvRight(String text) {
        mRightTv.setText(text);
        mRightTv.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the right-hand text button (tv_right).
     */
    public void setShow_right_button(boolean show) {
        // GONE releases the space. setTvRight shows the button again.
        mRightTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
