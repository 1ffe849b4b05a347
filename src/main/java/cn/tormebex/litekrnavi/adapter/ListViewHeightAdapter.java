package cn.tormebex.litekrnavi.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row of text per option in the glasses' setting lists (height, distance, pitch, volume,
 * road angle).
 */
public class ListViewHeightAdapter extends ArrayAdapter<String> {

    public ListViewHeightAdapter(Context context, ArrayList<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
