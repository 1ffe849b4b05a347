/*
 * Shows a list of strings in a list widget, one text per row, alternating two background colours
 * by position, and exposes each string as the item for its position. Rows are built once and
 * reused through a holder stored in the view tag. The list passed in replaces the empty default
 * list, so later changes to that list appear only after the host calls notifyDataSetChanged.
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

import java.util.ArrayList;
import java.util.List;

public class NaviWisdomForHeadListAdapter2 extends BaseAdapter {

    /**
     * The constructor overwrites this empty default, so a null argument leaves the adapter with no
     * list at all.
     */
    private List<String> mItemList = new ArrayList<>();
    private Context mContext;

    public NaviWisdomForHeadListAdapter2(Context context, List<String> itemList) {
        mContext = context;
        mItemList = itemList;
    }
    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the actual string, so item-click code can read the row's text through getItem.
        return mItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // First use inflates the row and caches its text and container views; a recycled row reads
        // the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.walk_setgment_list_adapter, null);
            holder.tvBusLineName = (TextView) view.findViewById(R.id.tv_busLineName);
            holder.llAdapterItem = (LinearLayout) view.findViewById(R.id.ll_adapter_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        String walkModel = mItemList.get(position);
        // Both colours are set explicitly, since a reused row would otherwise keep the colour of
        // its earlier position.
        if(position % 2 == 0){
            holder.llAdapterItem.setBackgroundColor((ContextCompat.getColor(mContext,R.color.color_4c2727)));
        }else {
            holder.llAdapterItem.setBackgroundColor((ContextCompat.getColor(mContext,R.color.color_12172B)));
        }
        holder.tvBusLineName.setText(walkModel);
        return view;
    }

    private class ViewHolder {
        private TextView tvBusLineName;
        private LinearLayout llAdapterItem;
    }
}
