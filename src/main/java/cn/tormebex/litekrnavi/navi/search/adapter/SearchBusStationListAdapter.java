/*
 * Fills a ListView with BusInfo entries shown only by their line name, one per row, using its own
 * row layout with backgrounds alternating by position. getView inflates a row and caches the name
 * label and container in a ViewHolder tag only when no recycled row is offered. Otherwise it
 * reuses the recycled row's holder. No other BusInfo field is read.
 */
package cn.tormebex.litekrnavi.navi.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.search.bean.BusInfo;

import java.util.List;

public class SearchBusStationListAdapter extends BaseAdapter {

    /**
     * The caller's list, indexed directly by getCount and getItem.
     */
    private List<BusInfo> mList;
    private Context mContext;

    public SearchBusStationListAdapter(Context context, List<BusInfo> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BusInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View v;
        //第一次进入时创建视图
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //填充布局项视图
            v = LayoutInflater.from(mContext).inflate(R.layout.lv_search_bus_station_list_adapter, null);
            //获取每一项视图，设置Tag封装，一方面提高效率降低资源消耗，另一方面方便后来数值的获取
            viewHolder.tvBusLineName = (TextView) v.findViewById(R.id.tv_busLineName);
            viewHolder.llAdapterItem = (LinearLayout) v.findViewById(R.id.ll_adapter_item);
            v.setTag(viewHolder);
        } else {//之后不再创建视图而是将视图缓存中的视图拿来显示
            v = convertView;
            // The tag is the ViewHolder stored when this adapter inflated the row.
            viewHolder = (ViewHolder) v.getTag();
        }

        //设置背景颜色，将偶数项设为同一颜色，奇数项设为同一颜色，区分条目
        if (position % 2 == 0) {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }

        // Fetches the item through getItem, which indexes the same list getCount measures.
        viewHolder.tvBusLineName.setText(String.format("%s", getItem(position).getBusLineName()));

        return v;
    }

    private class ViewHolder {
        private TextView tvBusLineName;
        private LinearLayout llAdapterItem;
    }
}
