/*
 * Supplies a list widget with rows built from two parallel string arrays, a title and a
 * description for each index, shown on alternating background colours. The row count comes from
 * the title array alone, so the description array must be at least as long. getView inflates a row
 * once, caches its child views in a holder kept as the view tag, and rebinds text and colour on
 * every call.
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

public class LevelTabAdapter extends BaseAdapter {
    String[] title;
    String[] descrption;
    private Context mContext;

    public LevelTabAdapter(Context context, String[] title, String[] descrption) {
        this.title = title;
        this.descrption = descrption;
        mContext = context;

    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed: callers read row data from the arrays they passed in, and the
        // row id is the position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are looked up once; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.level_tab_list_item,null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_level_title);
            holder.tvDistance = (TextView) view.findViewById(R.id.tv_level_description);
            holder.ll_adapter_item = (LinearLayout) view.findViewById(R.id.ll_level_adapter_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set the background because a recycled row keeps the colour of whatever
        // position it last showed. Even positions (0, 2, …) get color_4c2727 and odd ones get
        // color_12172B, so position 3 takes the second colour.
        if(position % 2 == 0){
            holder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_4c2727));
        }else {
            holder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_12172B));
        }
        holder.tvName.setText(title[position]);
        holder.tvDistance.setText(descrption[position]);
        return view;
    }

    /**
     * Caches the row's title and description text views and the container whose background
     * alternates.
     */
    private class ViewHolder {
        private TextView tvName;
        private TextView tvDistance;
        private LinearLayout ll_adapter_item;

    }

}
