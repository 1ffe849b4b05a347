/*
 * Shows walking directions as a plain list, one text row per string in the given list, with rows
 * alternating between two backgrounds. Row views are reused through a ViewHolder kept in the view
 * tag, so each call only sets the text and the color.
 */
package cn.tormebex.litekrnavi.navi.route.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;

import java.util.ArrayList;

public class NaviWalkForHeadListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Replaced by the constructor argument. The list is shared with the caller, not copied.
     */
    ArrayList<String> linksAllList = new ArrayList<String>();

    public NaviWalkForHeadListAdapter(Context mContext,ArrayList<String> linksAllList) {

        this.mContext = mContext;

        this.linksAllList = linksAllList;
    }

    @Override
    public int getCount() {
        return linksAllList.size();
    }

    @Override
    public String getItem(int position) {

        return linksAllList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;
        View inflate;
        // Child views are looked up only when inflating, and a reused view brings its holder back
        // through the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            inflate = LayoutInflater.from(mContext).inflate(R.layout.walk_setgment_list_adapter, null);

            viewHolder.tvBusLineName = ((TextView) inflate.findViewById(R.id.tv_busLineName));
            viewHolder.llAdapterItem = ((LinearLayout) inflate.findViewById(R.id.ll_adapter_item));

            inflate.setTag(viewHolder);
        } else {

            viewHolder = ((ViewHolder) convertView.getTag());
            inflate = convertView;
        }

        // Even positions get the first color. The color is set on every call because a reused view
        // keeps the previous row's background.
        if (position % 2 == 0){

            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_12172B));

        }else{

            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_4c2727));

        }

        // The string is shown as given, with no splitting or formatting.
        viewHolder.tvBusLineName.setText(getItem(position));

        return inflate;
    }

    private class ViewHolder {

        private TextView tvBusLineName;//名称

        private LinearLayout llAdapterItem;//布局

    }
}
