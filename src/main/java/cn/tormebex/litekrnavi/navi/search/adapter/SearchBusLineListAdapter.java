/*
 * Shows bus lines from a list of BusInfo in a ListView, each row carrying the line name, first and
 * last bus times, total length and base fare. getView inflates a row and caches its six child
 * views in a ViewHolder tag only when no recycled view is offered, then rebinds every field for
 * the requested position. The row layout and text formats match BusLineItemAdapter, which shows
 * the same data in a RecyclerView and forwards clicks; this adapter leaves clicks to the ListView.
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

import java.text.DecimalFormat;
import java.util.List;

public class SearchBusLineListAdapter extends BaseAdapter {

    /**
     * The caller's list, read directly by getCount and getItem, with no method here to replace it.
     */
    private List<BusInfo> mList;
    private Context mContext;

    public SearchBusLineListAdapter(Context context, List<BusInfo> list) {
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
            v = LayoutInflater.from(mContext).inflate(R.layout.lv_search_bus_line_list_adapter, null);
            //获取每一项视图，设置Tag封装，一方面提高效率降低资源消耗，另一方面方便后来数值的获取
            viewHolder.tvBusLineName = (TextView) v.findViewById(R.id.tv_busLineName);
            viewHolder.tvFirstBusTime = (TextView) v.findViewById(R.id.tv_firstBusTime);
            viewHolder.tvLastBusTime = (TextView) v.findViewById(R.id.tv_lastBusTime);
            viewHolder.tvDistance = (TextView) v.findViewById(R.id.tv_distance);
            viewHolder.tvBasicPrice = (TextView) v.findViewById(R.id.tv_basicPrice);
            viewHolder.llAdapterItem = (LinearLayout) v.findViewById(R.id.ll_adapter_item);
            v.setTag(viewHolder);
        } else {//之后不再创建视图而是将视图缓存中的视图拿来显示
            v = convertView;
            // The cast holds because the creation branch tagged every row this adapter inflated.
            viewHolder = (ViewHolder) v.getTag();
        }

        //设置背景颜色，将偶数项设为同一颜色，奇数项设为同一颜色，区分条目
        if (position % 2 == 0) {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }

        BusInfo busInfo = getItem(position);

        //设置公交的线路名
        viewHolder.tvBusLineName.setText(String.format("%s", busInfo.getBusLineName()));
        //设置公交的首末车时间，若没有设置则隐藏之
        if (busInfo.getFirstBusTimeStr() == null || busInfo.getLastBusTimeStr() == null || busInfo.getFirstBusTimeStr().equals("") || busInfo.getLastBusTimeStr().equals("")) {
            viewHolder.tvFirstBusTime.setVisibility(View.GONE);
            viewHolder.tvLastBusTime.setVisibility(View.GONE);
        } else {
            viewHolder.tvFirstBusTime.setText(String.format("首:%s", busInfo.getFirstBusTimeStr()));
            viewHolder.tvLastBusTime.setText(String.format("末:%s", busInfo.getLastBusTimeStr()));
            viewHolder.tvFirstBusTime.setVisibility(View.VISIBLE);
            viewHolder.tvLastBusTime.setVisibility(View.VISIBLE);
        }
        //设置公交的全程距离
        String df = new DecimalFormat(".0").format(busInfo.getDistance());
        viewHolder.tvDistance.setText(String.format("全程:%s公里", df));
        //设置公交的票价
        viewHolder.tvBasicPrice.setText(String.format("票价:%s", busInfo.getBasicPrice()));

        return v;
    }

    private class ViewHolder {
        private TextView tvBusLineName;
        private TextView tvFirstBusTime;
        private TextView tvLastBusTime;
        private TextView tvDistance;
        private TextView tvBasicPrice;
        private LinearLayout llAdapterItem;
    }
}
