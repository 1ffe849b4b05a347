/*
 * Binds a list of PoiInfo results to rows with its own layout. Every row shows name, formatted
 * distance, address and a route icon, whatever flags the item carries. Taps on the icon report the
 * row position to an AttentionClickListener, which is read at tap time so it can be set after the
 * rows exist. Rows alternate two background colours, and recycled rows reuse a ViewHolder kept in
 * their tag.
 */
package cn.tormebex.litekrnavi.navi.route.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.utils.MyUtils;

import java.util.List;

public class AddressPoiAdapterSearchAdapter2 extends BaseAdapter {
    private List<PoiInfo> mList;
    private Context mContext;
    public AttentionClickListener attentionClickListener;

    public void setAttentionClickListener(AttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }


    public AddressPoiAdapterSearchAdapter2(Context context, List<PoiInfo> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Uses the lv_free_item_poi_search2 layout, which must contain all six ids looked up
            // below. The holder keeps tvDivide even though this adapter never changes it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_free_item_poi_search2, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.tvDivide = convertView.findViewById(R.id.tv_divide);
            viewHolder.ivRouteMessage = (ImageView) convertView.findViewById(R.id.iv_route_message);
            viewHolder.ll_adapter_item = (RelativeLayout) convertView.findViewById(R.id.ll_adapter_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The colour is reapplied on each bind so a recycled row loses its old one; for example,
        // row 3 gets color_12172B.
        if (position % 2 == 0) {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }

        viewHolder.tvName.setText(getItem(position).getPoiName());
        // The distance is narrowed to int for MyUtils.mToKm, while zero bypasses it with a fixed
        // label. Visibility is never touched here, so all views keep the layout's defaults.
        if (getItem(position).getPoiDistance() != 0) {
            viewHolder.tvDistance.setText(MyUtils.mToKm((int) getItem(position).getPoiDistance()));
        } else {
            viewHolder.tvDistance.setText("0米");
        }
        // Appending an empty string shows a null address as the text "null".
        viewHolder.tvDetail.setText(getItem(position).getPoiAddress() + "");

        // Re-attached on every bind so the captured position matches the row's current item after
        // recycling.
        viewHolder.ivRouteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionClickListener.callBack(position);
            }
        });

        return convertView;

    }

    /**
     * Has the same shape as the other search adapter's interface but is a separate type, so a host
     * must implement this one to receive these taps.
     */
    public interface AttentionClickListener {
        void callBack(int position);
    }

    private class ViewHolder {
        private TextView tvName, tvDetail, tvDistance;
        private View tvDivide;
        private ImageView ivRouteMessage;
        private RelativeLayout ll_adapter_item;
    }
}
