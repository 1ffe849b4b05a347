/*
 * Binds a list of PoiInfo search results to list rows, showing each POI's name and address on
 * alternating background colours. getView inflates a row only when no recycled view is supplied,
 * and caches its child views in a ViewHolder kept in the view's tag, so later binds skip the
 * lookups. The list reference given to the constructor is stored as is, so getCount and getView
 * always read its current contents. The click listener is kept in a public field that
 * setAttentionClickListener assigns.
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

import java.util.List;

public class NavigationPoiAdapterSearchAdapter extends BaseAdapter {

    private List<PoiInfo> mList;
    private Context mContext;
    public void setAttentionClickListener(AttentionClickListener listener){
        this.attentionClickListener = listener;
    }
    public AttentionClickListener attentionClickListener;
    public NavigationPoiAdapterSearchAdapter(Context context, List<PoiInfo> list) {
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
        // The row position doubles as the id, so ids follow list order rather than identifying a
        // particular POI.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewMolder;
        // A missing convertView means a fresh row: inflate it, look up its children once and tag
        // it with the holder; otherwise reuse the holder from the tag.
        if (convertView == null) {
            mViewMolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_free_item_poi_search, null);
            mViewMolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            mViewMolder.tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            mViewMolder.tv_divide = convertView.findViewById(R.id.tv_divide);
            mViewMolder.ivRouteMessage = (ImageView) convertView.findViewById(R.id.iv_route_message);
            mViewMolder.ll_adapter_item = (RelativeLayout) convertView.findViewById(R.id.ll_adapter_item);
            convertView.setTag(mViewMolder);
        } else {
            mViewMolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a colour because rows are recycled and must not keep the previous
        // row's shade: rows 0, 2, 4 get color_4c2727 and rows 1, 3, 5 get color_12172B.
        if (position % 2 == 0) {
            mViewMolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        }else {
            mViewMolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }

        mViewMolder.tvName.setText(getItem(position).getPoiName());
        // Appending "" turns a null address into the text "null" rather than passing null to
        // setText.
        mViewMolder.tvDetail.setText(getItem(position).getPoiAddress() + "");

        // Reset on every bind so that no recycled row shows the divider or the route icon.
        mViewMolder.tv_divide.setVisibility(View.GONE);
        mViewMolder.ivRouteMessage.setVisibility(View.GONE);

        return convertView;
    }



    public interface AttentionClickListener{
        void callBack(int position);
    }

    private class ViewHolder {
        private RelativeLayout ll_adapter_item;
        private TextView tvName;
        private TextView tvDetail;
        private View tv_divide;
        private ImageView ivRouteMessage;
    }
}
