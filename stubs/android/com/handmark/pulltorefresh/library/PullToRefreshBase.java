// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh library),
// written from this app's calls: a vertical layout that holds the refreshable view; a drag down
// past the top of it calls onPullDownToRefresh, a drag up past its bottom (Mode.BOTH only) calls
// onPullUpToRefresh. Listeners run on the UI thread, inside the touch event (or setRefreshing()).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only BOTH exists here and a null mode means pull-down only, unlike the library's Mode, which
     * also has values such as PULL_FROM_START and DISABLED, with PULL_FROM_START as the default.
     */
    public enum Mode {
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The texts of one end; shown in its TextView while pulling or refreshing, hidden otherwise. */
    protected static class LoadingLabels implements ILoadingLayout {
        final TextView textView;
        CharSequence pull, release, refreshing;

        LoadingLabels(TextView textView, CharSequence pull, CharSequence release) {
            this.textView = textView;
            this.pull = pull;
            this.release = release;
            this.refreshing = "正在载入...";
            textView.setVisibility(GONE);
        }

        public void setPullLabel(CharSequence pullLabel) { pull = pullLabel; }

        public void setRefreshingLabel(CharSequence refreshingLabel) { refreshing = refreshingLabel; }

        public void setReleaseLabel(CharSequence releaseLabel) { release = releaseLabel; }

        void show(CharSequence text) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    private final T mRefreshableView;
    private final LoadingLabels mStart;
    private final LoadingLabels mEnd;
    private Mode mMode; // null: pull down only
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private int mPullDirection; // 1 down (from start), -1 up (from end), 0 none

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mStart = new LoadingLabels(addStartLabelView(context, mRefreshableView), "下拉刷新", "放开刷新");
        TextView endView = createLabelView(context);
        addView(endView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEnd = new LoadingLabels(endView, "上拉刷新", "放开刷新");
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Places the pull-down label (at the top of the refreshable view) and returns it. */
    protected abstract TextView addStartLabelView(Context context, T refreshableView);

    protected static TextView createLabelView(Context context) {
        TextView label = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setGravity(android.view.Gravity.CENTER);
        label.setTextColor(0xff666666);
        return label;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            public void setPullLabel(CharSequence label) {
                if (includeStart) mStart.setPullLabel(label);
                if (includeEnd) mEnd.setPullLabel(label);
            }

            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) mStart.setRefreshingLabel(label);
                if (includeEnd) mEnd.setRefreshingLabel(label);
            }

            public void setReleaseLabel(CharSequence label) {
                if (includeStart) mStart.setReleaseLabel(label);
                if (includeEnd) mEnd.setReleaseLabel(label);
            }
        };
    }

    /** Shows the pull-down refreshing label and calls onPullDownToRefresh, as a pull down does. */
    public final void setRefreshing() {
        startRefresh(1);
    }

    /** Ends the refresh started by a pull: hides both labels. */
    public final void onRefreshComplete() {
        // Labels are hidden and state reset on every call here, whereas the library resets only
        // when a refresh is under way.
        mRefreshing = false;
        mPullDirection = 0;
        mStart.textView.setVisibility(GONE);
        mEnd.textView.setVisibility(GONE);
    }

    private void startRefresh(int direction) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mPullDirection = 0;
        LoadingLabels labels = direction > 0 ? mStart : mEnd;
        (direction > 0 ? mEnd : mStart).textView.setVisibility(GONE);
        labels.show(labels.refreshing);
        if (mListener != null) {
            if (direction > 0) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    /** Records the press, then finds whether a move pulls past the top (1) or bottom (-1). */
    private int trackPull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mPullDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mPullDirection == 0) {
            float dy = event.getY() - mDownY;
            // Whether a pull may start is judged here from canScrollVertically on the refreshable
            // view, where the library asks its subclasses through isReadyForPullStart and
            // isReadyForPullEnd.
            if (dy > mTouchSlop && !mRefreshableView.canScrollVertically(-1)) {
                mPullDirection = 1;
            } else if (dy < -mTouchSlop && mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1)) {
                mPullDirection = -1;
            }
        }
        return mPullDirection;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !mRefreshing && trackPull(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return false;
        }
        if (trackPull(event) == 0) {
            return true;
        }
        LoadingLabels labels = mPullDirection > 0 ? mStart : mEnd;
        boolean farEnough = (event.getY() - mDownY) * mPullDirection > mTriggerDistance;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                labels.show(farEnough ? labels.release : labels.pull);
                break;
            case MotionEvent.ACTION_UP:
                if (farEnough) {
                    startRefresh(mPullDirection);
                } else {
                    onRefreshComplete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                break;
            default:
                break;
        }
        return true;
    }
}
