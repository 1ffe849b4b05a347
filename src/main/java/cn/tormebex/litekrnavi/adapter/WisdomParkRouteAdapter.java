/*
 * Lists the points of interest of a region on alternating background colours, each a
 * RegionDetailSceneResponse whose POI name is the only text shown. Every row has an icon, and a
 * tap on it is passed by position to the AttentionClickListener the host sets with
 * setAttentionClickListener; the row itself gets no click handler here. Rows are inflated once and
 * reused through a holder kept in the view tag. The list is held by reference, so changes made by
 * the host need notifyDataSetChanged.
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
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailSceneResponse;

import java.util.List;

/**
 * 景点列表Adapter
 */
public class WisdomParkRouteAdapter extends BaseAdapter {
    private Context context;
    private List<RegionDetailSceneResponse> regionDetailSceneResponses;
    /**
     * Public and also settable through the setter. It is read only when an icon is tapped, so it
     * has to be set before that happens.
     */
    public AttentionClickListener attentionClickListener;

    public void setAttentionClickListener(AttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    public WisdomParkRouteAdapter(Context context, List<RegionDetailSceneResponse> regionDetailScene) {
        this.context = context;
        this.regionDetailSceneResponses = regionDetailScene;
    }

    @Override
    public int getCount() {
        return regionDetailSceneResponses.size();
    }

    @Override
    public RegionDetailSceneResponse getItem(int position) {
        return regionDetailSceneResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Inflates and caches child lookups only when no recycled row is offered; otherwise the
        // holder comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.lv_poi_region_scene_search_item, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.ivRouteMessage = (ImageView) view.findViewById(R.id.iv_route_message);
            holder.ll_adapter_item = (LinearLayout) view.findViewById(R.id.ll_adapter_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Even rows use color_4c27270 and odd rows use color_bg. Both are set because a recycled
        // row would otherwise keep its earlier colour.
        if(position % 2 == 0){
            holder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(context,R.color.color_4c27270));
        }else {
            holder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(context,R.color.color_bg));
        }
        String region_POI_name = getItem(position).getRegion_POI_name();
        holder.tvName.setText(region_POI_name);

        // A new listener is set on each call, so a recycled row reports its current position.
        // position is final so the anonymous class can capture it; tapping row 4's icon calls
        // callBack(4).
        holder.ivRouteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attentionClickListener.callBack(position);
            }
        });

        return view;
    }

    /**
     * Caches the name text, the tappable icon and the container.
     */
    private class ViewHolder {
        private TextView tvName;
        private ImageView ivRouteMessage;
        private LinearLayout  ll_adapter_item;
    }

    /**
     * Host callback for icon taps; the int argument is the row position.
     */
    public interface AttentionClickListener {
        void callBack(int l);
    }
}
