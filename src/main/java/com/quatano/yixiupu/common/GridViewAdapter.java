/*
 * Feeds a picture grid in which every count and lookup is measured against mList, so index
 * mList.size() is the add cell, present only when mType is 1.
 */
package com.quatano.yixiupu.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quatano.yixiupu.R;

import java.util.List;

/**
 * Picture grid: one cell per picture (a local file path or an http URL) and, with type 1, an "add"
 * cell after them at position list.size(). The caller enforces the maximum count.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    private int mType;

    public GridViewAdapter(Context context, List<String> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
    }

    public void updateList(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With three paths and type 1 the count is 4: positions 0 to 2 are pictures and 3 is the
        // add cell.
        return mList.size() + (mType == 1 ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item behind it, so it yields null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.iv_picture);
        // A recycled cell may still have a load running from its old position; cancelling stops
        // that picture landing here.
        ImageLoader.getInstance().cancelDisplayTask(iv);
        if (position == mList.size()) {
            iv.setImageResource(R.mipmap.ic_add_picture);
        } else {
            String path = mList.get(position);
            ImageLoader.getInstance().displayImage(path.startsWith("http") ? path : "file://" + path, iv);
        }
        return convertView;
    }
}
