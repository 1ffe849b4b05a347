/*
 * Displays nearby-search results as RecyclerView rows, one per PoiInfo, each with the place name,
 * distance, address and a route icon. onCreateViewHolder inflates the row and caches its views.
 * onBindViewHolder fills them and wires two separate taps: the icon goes to
 * AttentionClickListener.callBack and the row container goes to OnItemClickListener.onItemClick,
 * both with the row's position. Both listeners are public fields assigned through their setters.
 * update swaps the list reference without notifying the view.
 */
package cn.tormebex.litekrnavi.navi.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.utils.MyUtils;

import java.util.List;

public class SearchAroundResultItemAdapter extends RecyclerView.Adapter<SearchAroundResultItemAdapter.ViewHolder> {

    private List<PoiInfo> mList;
    private Context mContext;

    /**
     * Receives taps on the route icon only. It must be set before the icon can be tapped, because
     * the handler calls it without a null check.
     */
    public AttentionClickListener attentionClickListener;
    /**
     * Receives taps on the row container. It needs the same early setup as the icon listener,
     * since it is also called unguarded.
     */
    public OnItemClickListener onItemClickListener;

    public interface ContactItemAdapterFunc {
        void itemClick(int position);
    }

    public interface AttentionClickListener {
        void callBack(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SearchAroundResultItemAdapter(Context context, List<PoiInfo> list) {
        this.mList = list;
        this.mContext = context;
    }

    /**
     * Only replaces the reference. A notify call from the caller is still needed before visible
     * rows show the new results.
     */
    public void update(List<PoiInfo> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.lv_free_item_poi_search2, null);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        PoiInfo poiInfo = mList.get(position);

        //设置背景颜色，将偶数项设为同一颜色，奇数项设为同一颜色，区分条目
        if (position % 2 == 0) {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }
        //设置兴趣点的名称、距离及地址
        viewHolder.tvName.setText(poiInfo.getPoiName());
        // A distance of exactly zero skips MyUtils.mToKm and shows the literal "0米". Any other
        // value is cast to int first, dropping its fraction, so 823.6 is passed as 823.
        if (poiInfo.getPoiDistance() != 0)
            viewHolder.tvDistance.setText(MyUtils.mToKm((int) poiInfo.getPoiDistance()));
        else
            viewHolder.tvDistance.setText("0米");
        viewHolder.tvDetail.setText(poiInfo.getPoiAddress() + "");

        // The icon has its own listener, so a tap on it goes to attentionClickListener instead of
        // the row's listener.
        viewHolder.ivRouteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionClickListener.callBack(position);
            }
        });

        //设置点击事件
        viewHolder.ll_adapter_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public void setAttentionClickListener(AttentionClickListener atf) {
        this.attentionClickListener = atf;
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

        TextView tvName;
        TextView tvDetail;
        TextView tvDistance;
        ImageView ivRouteMessage;

        /**
         * This is a RelativeLayout here, unlike the LinearLayout containers in the other adapters.
         * The cast in the constructor relies on the row layout declaring it that way.
         */
        RelativeLayout ll_adapter_item;

        ViewHolder(View rootView) {
            super(rootView);
            this.tvName = (TextView) rootView.findViewById(R.id.tv_name);
            this.tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
            this.tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
            this.ivRouteMessage = (ImageView) rootView.findViewById(R.id.iv_route_message);
            this.ll_adapter_item = (RelativeLayout) rootView.findViewById(R.id.ll_adapter_item);
        }
    }
}
