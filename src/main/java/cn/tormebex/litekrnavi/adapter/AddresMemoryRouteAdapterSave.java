/*
 * Supplies ListView rows for a list of saved memory routes. Each row shows the route name and its
 * distance formatted by MyUtils.mToKm, on an alternating background colour. The list is held by
 * reference, so rows show whatever the caller's list holds when they are redrawn.
 */
package cn.tormebex.litekrnavi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineListModel;
import cn.tormebex.litekrnavi.utils.MyUtils;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class AddresMemoryRouteAdapterSave extends BaseAdapter {

    private List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> mList;
    private LatLonPoint lp;
    private Context mContext;

    public AddresMemoryRouteAdapterSave(Context context, List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> list, LatLonPoint latLonPoint) {
        this.mList = list;
        this.lp=latLonPoint;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to a route when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and their views are cached in the tag; a recycled row reuses its
        // ViewHolder and is simply rebound below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_free_item_memory_route_save, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.ll_adapter_item = (LinearLayout) convertView.findViewById(R.id.ll_adapter_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Even positions get color_4c2727 and odd ones color_12172B, so position 3 gets
        // color_12172B. Both branches set a colour because a recycled row keeps its previous one.
        if ((position % 2) == 0) {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));

        } else {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }
        viewHolder.tvName.setText(getItem(position).getMemory_routine_name());
        // The distance is cast to int before formatting, dropping any fraction, e.g. 1234.9
        // becomes 1234.
        viewHolder.tvAddress.setText( MyUtils.mToKm((int) getItem(position).getMemory_routine_distance()));
        return convertView;
    }


    private class ViewHolder {
        private TextView tvName;
        private TextView tvAddress;
        private LinearLayout ll_adapter_item;//背景
    }
}
