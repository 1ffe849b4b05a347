/*
 * Shows AMap BusStationItem entries as RecyclerView rows that hold only the station name, with
 * backgrounds alternating by even and odd position. onCreateViewHolder inflates the row, and the
 * ViewHolder caches its name label and container. onBindViewHolder fills them and routes a row
 * tap, by position, to the OnItemClickListener set through setOnItemClickListener. update swaps in
 * a new list without notifying the view.
 */
package cn.tormebex.litekrnavi.navi.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;

import com.amap.api.services.busline.BusStationItem;

import java.util.List;

public class BusStationItemAdapter extends RecyclerView.Adapter<BusStationItemAdapter.ViewHolder> {

    private List<BusStationItem> mList;
    private Context mContext;

    /**
     * Must be set before any row is tapped, because the click handler calls it unguarded with the
     * bound position.
     */
    public OnItemClickListener onItemClickListener;

    public interface ContactItemAdapterFunc {
        void itemClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BusStationItemAdapter(Context context, List<BusStationItem> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    /**
     * The caller follows this with a notify call so the RecyclerView rebinds against the new list.
     */
    public void update(List<BusStationItem> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.lv_search_bus_line_detail_adapter, null);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        BusStationItem busStationItem = mList.get(position);

        //设置背景颜色，将偶数项设为同一颜色，奇数项设为同一颜色，区分条目
        if (position % 2 == 0) {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }

        viewHolder.tvBusStationName.setText(String.format("%s", busStationItem.getBusStationName()));

        //设置点击事件
        viewHolder.llAdapterItem.setOnClickListener(new View.OnClickListener() {
            // Forwards the position captured at bind time, not a fresh lookup.
            @Override
            public void onClick(View view) {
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

        TextView tvBusStationName;

        LinearLayout llAdapterItem;

        /**
         * Caches the two child views once per inflated row, so onBindViewHolder only sets values
         * on them.
         */
        ViewHolder(View rootView) {
            super(rootView);
            this.tvBusStationName = (TextView) rootView.findViewById(R.id.tv_busStationName);
            this.llAdapterItem = (LinearLayout) rootView.findViewById(R.id.ll_adapter_item);
        }
    }
}
