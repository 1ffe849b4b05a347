/*
 * Adds pull-up loading to the pull-down refresh layout by checking each touch before it is
 * dispatched. A down event records where the finger started. An up event starts a load only when
 * all of these hold: the finger moved up by more than the touch slop, no load or refresh is
 * running, a listener is set and no child can scroll further.
 */
package cn.tormebex.litekrnavi.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Pull down to refresh (SwipeRefreshLayout) plus pull up to load more: a swipe up that ends while
 * the list cannot scroll further down asks the LoadMoreListener for the next page and shows the
 * spinner until setLoadMore(false).
 */
public class SwipeRefreshLoadLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private LoadMoreListener loadMoreListener;
    private boolean loading;
    private float downY;

    public SwipeRefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is in pixels for this screen density, so a shorter upward move counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadMore(boolean loading) {
        this.loading = loading;
        // Load and refresh share one spinner, so isRefreshing() is also true while a load runs,
        // which keeps a second swipe from starting another.
        setRefreshing(loading);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Worked example with a slop of 24 px: down at y=800 and up at y=770 is a 30 px upward
            // swipe and loads, while up at y=790 does not.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop
                && !loading && !isRefreshing() && loadMoreListener != null && !canScrollDown()) {
            // The flag is set before loadMore(), so a listener that finishes at once with
            // setLoadMore(false) is not overwritten.
            setLoadMore(true);
            loadMoreListener.loadMore();
        }
        // Every event is still passed on, so refresh and the child's own scrolling keep working.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true if any direct child can still scroll toward its end; with no children it
     * returns false.
     */
    private boolean canScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public interface LoadMoreListener {
        void loadMore();
    }
}
