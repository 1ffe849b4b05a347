/*
 * Binds a list of BusInfo records to RecyclerView rows, one per bus line, showing its name, first
 * and last bus times, total length and base fare. onCreateViewHolder inflates the row, and the
 * ViewHolder caches its child views. onBindViewHolder fills those views for a position, colours
 * the row by even or odd index and forwards a row tap, by position, to the OnItemClickListener
 * supplied through setOnItemClickListener. update swaps the list reference the adapter reads from.
 */
package cn.tormebex.litekrnavi.navi.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.search.bean.BusInfo;

import java.text.DecimalFormat;
import java.util.List;

public class BusLineItemAdapter extends RecyclerView.Adapter<BusLineItemAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes the caller makes show up on the next bind.
     */
    private List<BusInfo> mList;
    private Context mContext;

    /**
     * Called with the bound position when a row is tapped. It must be set before the first tap,
     * because the click handler calls it without a null check.
     */
    public OnItemClickListener onItemClickListener;

    public interface ContactItemAdapterFunc {
        void itemClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BusLineItemAdapter(Context context, List<BusInfo> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    /**
     * Only replaces the reference. The caller must then call notifyDataSetChanged or a finer
     * notify method for visible rows to be rebound against the new list.
     */
    public void update(List<BusInfo> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.lv_search_bus_line_list_adapter, null);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        BusInfo busInfo = mList.get(position);

        //设置背景颜色，将偶数项设为同一颜色，奇数项设为同一颜色，区分条目
        if (position % 2 == 0) {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }

        //设置公交的线路名
        viewHolder.tvBusLineName.setText(String.format("%s", busInfo.getBusLineName()));

        //设置公交的首末车时间，若没有设置则隐藏之
        if (TextUtils.isEmpty(busInfo.getFirstBusTimeStr()) || TextUtils.isEmpty(busInfo.getLastBusTimeStr())) {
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

        //设置点击事件
        viewHolder.llAdapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener atf) {
        this.onItemClickListener = atf;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvBusLineName;
        TextView tvFirstBusTime;
        TextView tvLastBusTime;
        TextView tvDistance;
        TextView tvBasicPrice;

        LinearLayout llAdapterItem;

        /**
         * Looks up the six child views once per inflated row, so binding never searches the view
         * tree again.
         */
        ViewHolder(View rootView) {
            super(rootView);
            this.tvBusLineName = (TextView) rootView.findViewById(R.id.tv_busLineName);
            this.tvFirstBusTime = (TextView) rootView.findViewById(R.id.tv_firstBusTime);
            this.tvLastBusTime = (TextView) rootView.findViewById(R.id.tv_lastBusTime);
            this.tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
            this.tvBasicPrice = (TextView) rootView.findViewById(R.id.tv_basicPrice);
            this.llAdapterItem = (LinearLayout) rootView.findViewById(R.id.ll_adapter_item);
        }
    }
}
