/*
 * Feeds a ListView with saved routes, turning each CollectRoutineMessageBean from the downloaded
 * collection into a row with a name and a second line. getView inflates a row only when no
 * recycled view is passed in, and stores the looked-up child views in a ViewHolder set as the
 * view's tag so later calls reuse them. Each bean's collect_routine_way flag picks the row's form.
 * When true, it is a bus route whose second line is the stored detail text. When false, it is a
 * walking route whose metre distance goes through MyUtils.mToKm.
 */
package cn.tormebex.litekrnavi.navi.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectRoutineModel;
import cn.tormebex.litekrnavi.utils.MyUtils;

import java.util.List;

public class SaveRouteAdapter extends BaseAdapter {

    /**
     * Read directly by getCount and getItem. The adapter keeps the caller's list and has no method
     * to replace it.
     */
    private List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> mList;
    private Context mContext;

    public SaveRouteAdapter(Context context, List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View v;
        //第一次进入时创建视图
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //填充布局项视图
            v = LayoutInflater.from(mContext).inflate(R.layout.lv_free_item_custom_route_save, null);
            //获取每一项视图，设置Tag封装，一方面提高效率降低资源消耗，另一方面方便后来数值的获取
            viewHolder.tvName = (TextView) v.findViewById(R.id.tv_name);
            viewHolder.tvDistance = (TextView) v.findViewById(R.id.tv_distance);
            viewHolder.ll_adapter_item = (LinearLayout) v.findViewById(R.id.ll_adapter_item);
            v.setTag(viewHolder);
        } else {//之后不再创建视图而是将视图缓存中的视图拿来显示
            v = convertView;
            // The tag is a ViewHolder because the creation branch sets it, so the cast holds as
            // long as the ListView hands back views this adapter inflated.
            viewHolder = (ViewHolder) v.getTag();
        }

        //设置背景颜色，将偶数项设为同一颜色，奇数项设为同一颜色，区分条目
        if (position % 2 == 0) {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            viewHolder.ll_adapter_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }

        //获取对象名及路线信息
        liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean collectRoutineMessageBean = getItem(position);
        // True selects the prefix "公交：" and the detail string. False selects "步行：" and the
        // converted distance.
        boolean collect_routine_way = collectRoutineMessageBean.getCollect_routine_way();
        String text = collect_routine_way ? "公交：" : "步行：";
        viewHolder.tvName.setText(text + collectRoutineMessageBean.getNavigation_name());

        // The cast drops any fractional part, so 1500.7 becomes 1500 before conversion. The value
        // is used only in the walking branch.
        int meters = (int) collectRoutineMessageBean.getNavigation_routine_distance();
        if (!collect_routine_way) {
            viewHolder.tvDistance.setText(MyUtils.mToKm(meters));
        } else {
            viewHolder.tvDistance.setText(collectRoutineMessageBean.getCollect_routine_way_detail());
        }

        return v;
    }

    private class ViewHolder {
        private TextView tvName;
        private TextView tvDistance;
        private LinearLayout ll_adapter_item;
    }

}
