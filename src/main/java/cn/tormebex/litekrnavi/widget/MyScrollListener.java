package cn.tormebex.litekrnavi.widget;

import android.widget.AbsListView;

/**
 * Asks for the next page when a list comes to rest with its last row in view.
 */
public class MyScrollListener implements AbsListView.OnScrollListener {

    private final LoadCallBack callBack;

    public MyScrollListener(LoadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            callBack.load();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface LoadCallBack {
        void load();
    }
}
