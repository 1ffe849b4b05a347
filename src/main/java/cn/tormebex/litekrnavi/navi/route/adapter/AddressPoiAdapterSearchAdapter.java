/*
 * Turns a list of PoiInfo search results into rows showing name, distance and address, plus a
 * route icon whose taps are reported by position to the host's AttentionClickListener. Each row is
 * laid out by flags on its item: key POIs show only the name, bus routes hide the distance, and
 * other items show everything with a formatted distance. The listener field is read when an icon
 * is tapped, not when the row is bound, so setting it after rows are drawn still takes effect.
 * Rows alternate two background colours by position, and recycled rows reuse a ViewHolder from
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

public class AddressPoiAdapterSearchAdapter extends BaseAdapter {
    private List<PoiInfo> mList;
    private Context mContext;
    public AttentionClickListener attentionClickListener;

    /**
     * Replaces the receiver for every row at once, because each row's click handler reads this
     * field at tap time.
     */
    public void setAttentionClickListener(AttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }


    public AddressPoiAdapterSearchAdapter(Context context, List<PoiInfo> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_free_item_poi_search, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);//距离
            viewHolder.tvDivide = convertView.findViewById(R.id.tv_divide);
            viewHolder.ivRouteMessage = (ImageView) convertView.findViewById(R.id.iv_route_message);
            viewHolder.ll_adapter_item = (RelativeLayout) convertView.findViewById(R.id.ll_adapter_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Fetched once for the flag checks below. The later getItem calls return the same list
        // element.
        PoiInfo poiInfo = getItem(position);

        if (position % 2 == 0) {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }
        viewHolder.tvName.setText(getItem(position).getPoiName());

        // Every branch sets all four visibilities because a recycled row keeps whatever state its
        // previous item left. Key POIs use INVISIBLE for the texts, so they keep their space, and
        // GONE for the icon.
        if (poiInfo.isKeyPoi()) {
            viewHolder.tvDistance.setVisibility(View.INVISIBLE);
            viewHolder.tvDivide.setVisibility(View.INVISIBLE);
            viewHolder.tvDetail.setVisibility(View.INVISIBLE);
            viewHolder.ivRouteMessage.setVisibility(View.GONE);
        } else {
            // Bus routes collapse the distance and divider and leave their distance text
            // untouched; the detail and icon stay visible.
            if (poiInfo.isBusRoute()) {
                viewHolder.tvDistance.setVisibility(View.GONE);
                viewHolder.tvDivide.setVisibility(View.GONE);
                viewHolder.tvDetail.setVisibility(View.VISIBLE);
                viewHolder.ivRouteMessage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDistance.setVisibility(View.VISIBLE);
                viewHolder.tvDivide.setVisibility(View.VISIBLE);
                viewHolder.tvDetail.setVisibility(View.VISIBLE);
                viewHolder.ivRouteMessage.setVisibility(View.VISIBLE);

                // The distance is narrowed to int before MyUtils.mToKm formats it. A zero distance
                // skips the converter and shows a fixed label instead.
                if (getItem(position).getPoiDistance() != 0) {
                    viewHolder.tvDistance.setText(MyUtils.mToKm((int) getItem(position).getPoiDistance()));
                } else {
                    viewHolder.tvDistance.setText("0米");
                }
            }
            // Concatenating an empty string makes a null address display as the text "null"
            // instead of passing null to setText. This line runs for both non-key branches.
            viewHolder.tvDetail.setText(getItem(position).getPoiAddress() + "");

        }
        // A fresh listener is attached on every bind so a recycled row reports its current
        // position, which the anonymous class captures as the final parameter.
        viewHolder.ivRouteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionClickListener.callBack(position);
            }
        });

        return convertView;

    }

    /**
     * Implemented by the host to learn which row's route icon was tapped. The position indexes
     * this adapter's list, so getItem(position) returns the tapped item.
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
