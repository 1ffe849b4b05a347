package cn.tormebex.litekrnavi.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical layout manager of the result lists. LinearLayoutManager measures all its rows when
 * the list wraps its content, so a list inside a scroll view takes its full height.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
