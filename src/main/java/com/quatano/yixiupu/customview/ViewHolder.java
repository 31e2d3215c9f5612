/*
 * get builds a holder for a fresh row and otherwise returns the one in the row's tag; getView
 * fills a per-row cache on first use, and the setters return the holder for chaining.
 */
package com.quatano.yixiupu.customview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row holder for CommonAdapter: keeps the row view in its tag and caches the child views looked up
 * by id.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // layoutId is ignored here, so every row of one list must share a layout, as
        // CommonAdapter's single mItemLayoutId ensures.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // An id missing from the row gives null, which is looked up again on each later call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast happens at the caller's assignment, so setText on an ImageView id throws
        // ClassCastException.
        return (V) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * Loads the picture at url through Universal-Image-Loader (set up in YixiupuApplication).
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        ImageLoader.getInstance().displayImage(url, iv);
        return this;
    }

    public ViewHolder setVisible(int viewId) {
        // Rows are recycled, so set visibility both ways on every bind, or a hidden view stays
        // hidden.
        getView(viewId).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Hides the view but keeps its room in the row (INVISIBLE).
     */
    public ViewHolder setHideInvisible(int viewId) {
        getView(viewId).setVisibility(View.INVISIBLE);
        return this;
    }
}
