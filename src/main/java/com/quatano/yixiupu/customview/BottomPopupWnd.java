/*
 * Shows a full-screen popup anchored at the bottom that lists string items under an optional title
 * and above an optional cancel row, and dims the host Activity window while it is open. Callers
 * first collect items and settings with addItemText, addItemTexts, setTitle and showCancelBtn.
 * showWnd then refreshes the adapter, applies visibility, shows the popup and sets the window
 * alpha to 0.6. The cancel row, any touch that reaches the content view, and outside touches all
 * close the popup, and closeWnd or the dismiss listener set the alpha back to 1.0.
 */
package com.quatano.yixiupu.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatano.yixiupu.R;

import java.util.ArrayList;
import java.util.List;

public class BottomPopupWnd {

    private Context mContext = null;
    private PopupWindow mPopupWindow = null;
    private ItemsAdapter mAdapter = null;
    private AdapterView.OnItemClickListener mItemClickListener = null;

    private View mRootView = null;
    private TextView mTitleTv = null;
    private View mTitleLine = null;
    private MaxListView mListView = null;
    private TextView mCancelTv = null;
    private View mLine = null;

    /**
     * Read by ItemsAdapter; additions show up only after showWnd calls notifyDataSetChanged.
     */
    private List<String> mItemList = new ArrayList<>();
    private String mTitleText = "";
    private boolean mShowCancelBtn = true;

    /**
     * rootView is used only as the anchor for showAtLocation, so it must be attached to a window
     * by the time showWnd runs.
     */
    public BottomPopupWnd(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;

        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.public_select_popupwnd, null);

        mTitleTv = contentView.findViewById(R.id.tv_title);
        // Consume clicks on the title so they don't reach the content view
        mTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mTitleLine = contentView.findViewById(R.id.view_title_line);

        mListView = contentView.findViewById(R.id.lv_item_list);

        mCancelTv = contentView.findViewById(R.id.tv_cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWnd();
            }
        });

        mListView.setListViewHeight(800);

        mLine = contentView.findViewById(R.id.line);

        mAdapter = new ItemsAdapter();
        mListView.setAdapter(mAdapter);

        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen size makes the content view cover the window, so touches on its empty area,
        // outside the title, list and cancel row, reach the touch listener below.
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background drawable lets the popup treat outside touches and the back key as
        // dismissal.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);

        mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch not consumed by a child closes the popup, and the dismiss listener set
                // in showWnd then restores full alpha.
                mPopupWindow.setFocusable(false);
                mPopupWindow.dismiss();

                return true;
            }
        });
    }

    public void closeWnd() {
        mPopupWindow.dismiss();
        setBackgroundAlpha(1.0f);
    }

    public void addItemText(String itemText) {
        mItemList.add(itemText);
    }

    public void addItemTexts(List<String> items) {
        mItemList.addAll(items);
    }

    public void setTitle(String title) {
        mTitleText = title;

        // An empty title hides the title and its divider, while the other branch only sets the
        // text; a null title throws here.
        if(title.isEmpty()){
            mTitleTv.setVisibility(View.GONE);
            mTitleLine.setVisibility(View.GONE);
        } else {
            mTitleTv.setText(mTitleText);
        }
    }

    public void showCancelBtn(boolean isShow) {
        mShowCancelBtn = isShow;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void showWnd() {
        // Refreshes the list from mItemList so items added since the last show appear.
        mAdapter.notifyDataSetChanged();

        if(mTitleText.isEmpty()){
            mTitleTv.setVisibility(View.GONE);
            mTitleLine.setVisibility(View.GONE);
        }

        if(mShowCancelBtn) {
            mLine.setVisibility(View.VISIBLE);
            mCancelTv.setVisibility(View.VISIBLE);
        } else {
            mLine.setVisibility(View.GONE);
            mCancelTv.setVisibility(View.GONE);
        }

        mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        mPopupWindow.update();

        // Installed on each show, so every dismissal path restores the alpha, including outside
        // touches and the content-view listener that bypass closeWnd.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // Dims the host window to 60% opacity while the popup is open.
        setBackgroundAlpha(0.6f);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Throws ClassCastException unless the context passed to the constructor is an Activity.
        WindowManager.LayoutParams params = ((Activity)mContext).getWindow().getAttributes();
        params.alpha = bgAlpha;
        ((Activity)mContext).getWindow().setAttributes(params);
    }

    private class ItemsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes if items are inserted before it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view; recycled rows reuse the
            // ViewHolder kept in their tag and skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.public_select_item, null);
                holder = new ViewHolder();
                holder.itemText = (TextView) convertView.findViewById(R.id.tv_item_text);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            holder.itemText.setText(mItemList.get(position));

            return convertView;
        }

        private final class ViewHolder {
            TextView itemText;
        }
    }
}
