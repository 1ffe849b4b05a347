/*
 * Lists the stations of one bus line in a ListView, one AMap BusStationItem per row showing its
 * name, with backgrounds alternating by position. getView reuses a recycled row when given one,
 * taking its cached child views from the ViewHolder stored as the view's tag, and inflates a new
 * row only otherwise. It inflates the same row layout as BusStationItemAdapter but attaches no
 * click handling.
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

import com.amap.api.services.busline.BusStationItem;

import java.util.List;

public class SearchBusLineDetailAdapter extends BaseAdapter {

    /**
     * Held by reference from the caller. getCount and getItem index it directly, so each requested
     * position must be below its size.
     */
    private List<BusStationItem> busStationsList;
    private Context mContext;

    public SearchBusLineDetailAdapter(Context context, List<BusStationItem> list) {
        this.busStationsList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return busStationsList.size();
    }

    @Override
    public BusStationItem getItem(int position) {
        return busStationsList.get(position);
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
            v = LayoutInflater.from(mContext).inflate(R.layout.lv_search_bus_line_detail_adapter, null);
            //获取每一项视图，设置Tag封装，一方面提高效率降低资源消耗，另一方面方便后来数值的获取
            viewHolder.tvBusStationName = (TextView) v.findViewById(R.id.tv_busStationName);
            viewHolder.llAdapterItem = (LinearLayout) v.findViewById(R.id.ll_adapter_item);
            v.setTag(viewHolder);
        } else {//之后不再创建视图而是将视图缓存中的视图拿来显示
            v = convertView;
            // The tag was set in the creation branch, so this cast holds for any row this adapter
            // inflated.
            viewHolder = (ViewHolder) v.getTag();
        }

        //设置背景颜色，将偶数项设为同一颜色，奇数项设为同一颜色，区分条目
        if (position % 2 == 0) {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }

        BusStationItem busStationItem = getItem(position);

        viewHolder.tvBusStationName.setText(String.format("%s", busStationItem.getBusStationName()));

        return v;
    }

    private class ViewHolder {
        private TextView tvBusStationName;
        private LinearLayout llAdapterItem;
    }
}
