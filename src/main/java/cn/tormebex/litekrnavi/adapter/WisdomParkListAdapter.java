/*
 * Lists parks in a list widget with alternating row colours, each park being a RegionListResponse
 * with a name and a city. For each row it reads the region id saved through SpUtils and compares
 * it with the row's id. The row matching the stored park is spoken by screen readers with its
 * city, while other rows give only the name. getItem returns the response object, which getView
 * uses for every field it shows.
 */
package cn.tormebex.litekrnavi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionListResponse;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.List;

public class WisdomParkListAdapter extends BaseAdapter {
    private Context mContext;

    private List<RegionListResponse> mList;

    public WisdomParkListAdapter(Context context, List<RegionListResponse> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public RegionListResponse getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.lv_wisdom_park_list_item, null);
            holder.tvParkName = (TextView) view.findViewById(R.id.tv_park_name);
            holder.tvParkCity = (TextView) view.findViewById(R.id.tv_park_city);
            holder.ivParkSelect = (ImageView) view.findViewById(R.id.iv_park_select);
            holder.llAdapterItem = (LinearLayout) view.findViewById(R.id.ll_park_list_adapter_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if (position % 2 == 0) {
            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c27270));
        } else {
            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }
        // The stored id is read on every getView call, so a value saved through SpUtils shows on
        // the next redraw without rebuilding the adapter.
        int wisdomParkRegionId = SpUtils.getWisdomParkRegionId();
        // With a stored id of 7, the row whose region id is 7 is described as "游览" (visit)
        // followed by its name and city joined with no separator. Any other row is described only
        // as "游览" plus its name.
        if (getItem(position).getRegion_id() == wisdomParkRegionId) {
            holder.ivParkSelect.setVisibility(View.GONE);
            view.setContentDescription("游览"+getItem(position).getRegion_name()+getItem(position).getRegion_city());
        } else {
            view.setContentDescription("游览"+getItem(position).getRegion_name());
            holder.ivParkSelect.setVisibility(View.GONE);
        }
        // The same response object provides both visible texts. The content description above is
        // set on the row view itself, not on a child.
        RegionListResponse parkItem = getItem(position);
        holder.tvParkName.setText(parkItem.getRegion_name());
        holder.tvParkCity.setText(parkItem.getRegion_city());
        return view;
    }

    /**
     * Holds the row's name and city texts, the select icon and the container whose colour
     * alternates.
     */
    private class ViewHolder {
        private TextView tvParkName;
        private TextView tvParkCity;
        private ImageView ivParkSelect;
        private LinearLayout llAdapterItem;

    }

}
