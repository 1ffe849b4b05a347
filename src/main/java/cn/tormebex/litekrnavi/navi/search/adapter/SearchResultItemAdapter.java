/*
 * Shows a list of PoiInfo search results as RecyclerView rows inflated from one layout, and the
 * ViewHolder looks up each row's child views once. Binding alternates the row background by
 * position. It then picks one of three layouts from the item's flags: key entries show only the
 * name, bus-route entries add the address and route icon, and the rest also show a distance. Taps
 * on the row and on the route icon go to two listeners, along with the row position.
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

public class SearchResultItemAdapter extends RecyclerView.Adapter<SearchResultItemAdapter.ViewHolder> {

    /**
     * Held by reference and must not be null, since getItemCount reads its size. update swaps it
     * without notifying, so callers must call a notify method afterwards.
     */
    private List<PoiInfo> mList;
    private Context mContext;

    public SearchResultItemAdapter(Context context, List<PoiInfo> mList) {
        this.mList = mList;
        mContext = context;
    }

    public void update(List<PoiInfo> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lv_free_item_poi_search, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PoiInfo poiInfo = mList.get(position);
        // Rows 0, 2 and 4 get color_4c2727, and rows 1 and 3 get color_12172B.
        if (position % 2 == 0) {
            holder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            holder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }
        holder.tvName.setText(poiInfo.getPoiName());
        // Every branch sets all four optional views because holders are recycled: a view hidden
        // for a key entry would stay hidden when its holder is rebound to an ordinary entry. Key
        // entries use INVISIBLE, which keeps the views' space in the layout, while bus routes use
        // GONE.
        if (poiInfo.isKeyPoi()) {
            holder.tvDistance.setVisibility(View.INVISIBLE);
            holder.tvDivide.setVisibility(View.INVISIBLE);
            holder.tvDetail.setVisibility(View.INVISIBLE);
            holder.ivRouteMessage.setVisibility(View.GONE);
        } else {
            if (poiInfo.isBusRoute()) {
                holder.tvDistance.setVisibility(View.GONE);
                holder.tvDivide.setVisibility(View.GONE);
                holder.tvDetail.setVisibility(View.VISIBLE);
                holder.ivRouteMessage.setVisibility(View.VISIBLE);
            } else {
                holder.tvDistance.setVisibility(View.VISIBLE);
                holder.tvDivide.setVisibility(View.VISIBLE);
                holder.tvDetail.setVisibility(View.VISIBLE);
                holder.ivRouteMessage.setVisibility(View.VISIBLE);
                // Zero shows the fixed 0米 text. Other values are truncated to an int before
                // formatting, so 1234.7 is passed as 1234 and 0.4 is passed as 0.
                if (poiInfo.getPoiDistance() != 0) {
                    holder.tvDistance.setText(MyUtils.mToKm((int) poiInfo.getPoiDistance()));
                } else {
                    holder.tvDistance.setText("0米");
                }
            }
            holder.tvDetail.setText("" + poiInfo.getPoiAddress());
        }
        // Both listeners receive the position from bind time. They must be set before the first
        // click, since each field is called directly.
        holder.ivRouteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attentionClickListener.callBack(position);
            }
        });
        holder.ll_adapter_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public AttentionClickListener attentionClickListener;

    public void setAttentionClickListener(AttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    public interface AttentionClickListener {
        void callBack(int position);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * tvDivide is held as a plain View because only its visibility is ever changed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDetail;
        TextView tvDistance;
        View tvDivide;
        ImageView ivRouteMessage;
        RelativeLayout ll_adapter_item;

        ViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
            tvDivide = itemView.findViewById(R.id.tv_divide);
            ivRouteMessage = (ImageView) itemView.findViewById(R.id.iv_route_message);
            ll_adapter_item = (RelativeLayout) itemView.findViewById(R.id.ll_adapter_item);
        }

    }

    public interface ContactItemAdapterFunc {
        void itemClick(int i);
    }

}
