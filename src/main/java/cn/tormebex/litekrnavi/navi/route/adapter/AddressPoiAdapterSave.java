/*
 * Shows a list of PoiInfo items as rows with the name and address, alternating two background
 * colours by row. getView reuses recycled rows through a ViewHolder kept in the row's tag, so each
 * view is looked up only once per inflated row.
 */
package cn.tormebex.litekrnavi.navi.route.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class AddressPoiAdapterSave extends BaseAdapter {
    private List<PoiInfo> mList;
    private Context mContext;
    private LatLonPoint lp;


    /**
     * Keeps the caller's list itself, not a copy. Later edits to it change what getCount and
     * getView return once the host calls notifyDataSetChanged.
     */
    public AddressPoiAdapterSave(Context context, List<PoiInfo> list, LatLonPoint latLonPoint) {
        this.mList = list;
        this.lp = latLonPoint;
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
        // The position doubles as the id, so an item's id changes when earlier items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so layout parameters on the row's root element are not
            // applied by the inflater.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_free_item_poi_save, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            // tvAddress is bound to the view with id tv_distance, and the address text is written
            // there.
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.ll_adapter_item = (LinearLayout) convertView.findViewById(R.id.ll_adapter_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Even positions get color_4c2727 and odd ones color_12172B; for example, rows 0, 2 and 4
        // share the first. The colour is set on every call because a recycled row still carries
        // the colour of its previous position.
        if (position % 2 == 0) {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }

        viewHolder.tvName.setText(getItem(position).getPoiName());
        viewHolder.tvAddress.setText(getItem(position).getPoiAddress());

        return convertView;
    }

    private class ViewHolder {
        private TextView tvName, tvAddress;
        private LinearLayout ll_adapter_item;
    }
}
