/*
 * Lists bus route options as rows, each built from one string that holds two lines separated by a
 * newline, plus a start button. Row views are reused through a ViewHolder kept in the view tag. A
 * tap on the start button is passed with its row position to an AttentionClickListener, which must
 * be set before any button is tapped.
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

import java.util.ArrayList;

public class NaviBusForHeadListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Replaced by the constructor argument. The list is shared with the caller and read on every
     * getView call.
     */
    ArrayList<String> linksAllList = new ArrayList<String>();

    public NaviBusForHeadListAdapter(Context mContext,ArrayList<String> linksAllList) {

        this.mContext = mContext;

        this.linksAllList = linksAllList;
    }

    @Override
    public int getCount() {
        return linksAllList.size();
    }

    @Override
    public String getItem(int position) {

        return linksAllList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;
        View inflate;
        // Child views are looked up only when a row is inflated, and a reused row brings its
        // holder back through the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            inflate = LayoutInflater.from(mContext).inflate(R.layout.ll_bus_detail_message_item, null);

            viewHolder.tvBusLineName = ((TextView) inflate.findViewById(R.id.tv_bus_item_navi_time));
            viewHolder.tvBusLineDetail = ((TextView) inflate.findViewById(R.id.tv_bus_item_navi_route));
            viewHolder.tvStartNavi = ((TextView) inflate.findViewById(R.id.tv_bus_item_btn_begin));
            viewHolder.llAdapterItem = ((LinearLayout) inflate.findViewById(R.id.ll_bus_item));

            inflate.setTag(viewHolder);
        } else {

            viewHolder = ((ViewHolder) convertView.getTag());
            inflate = convertView;
        }

        // Rows alternate between two backgrounds by position parity. The color is set on every
        // call because a reused row still has the previous row's background.
        if (position % 2 == 0){

            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_12172B));

        }else{

            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_4c2727));

        }

        String[] split = getItem(position).split("\n");

        viewHolder.tvBusLineName.setText(split[0]);

        viewHolder.tvBusLineDetail.setText(split[1]);

        // A new listener is set on every bind, so a reused row reports its current position rather
        // than the one it was first built for.
        viewHolder.tvStartNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                attentionClickListener.callBack(position);
            }
        });

        return inflate;
    }

    private class ViewHolder {

        private TextView tvBusLineName;//时间

        private TextView tvBusLineDetail;//路线

        private LinearLayout llAdapterItem;//布局

        private TextView tvStartNavi;

    }

    public interface AttentionClickListener {
        void callBack(int position);
    }

    public void setAttentionClickListener(AttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    /**
     * Starts unset and is called without a null check, so setAttentionClickListener has to run
     * before buttons can be tapped.
     */
    public AttentionClickListener attentionClickListener;
}
