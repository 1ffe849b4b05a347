/*
 * Lists level rules in a RecyclerView. Each row shows a level label and the experience it needs,
 * and sets spoken descriptions so screen readers announce them in words. update replaces the list
 * and rebinds every row.
 */
package cn.tormebex.litekrnavi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanRespond.LevelDataListBean;

import java.util.List;

public class LevelDataItemAdapter extends RecyclerView.Adapter<LevelDataItemAdapter.ViewHolder> {

    private List<LevelDataListBean> mList;

    private Context mContext;

    public LevelDataItemAdapter(Context context, List<LevelDataListBean> list) {
        this.mList = list;
        this.mContext = context;
    }

    public void update(List<LevelDataListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.recycler_rule_level_item, null);
        return new ViewHolder(v);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final LevelDataListBean item = mList.get(i);
        viewHolder.text_level_value.setText(item.getLevel());
        viewHolder.text_level_exp.setText(item.getExp());
        // Drops the Lv. prefix for speech, e.g. Lv.3 becomes 3 and the row is read as 等级3; a label
        // without the prefix is used unchanged.
        String replace_Level=item.getLevel().replace("Lv.","");
        // Content descriptions replace the visible text for accessibility services, so each view
        // gets its own phrase.
        viewHolder.text_level_value.setContentDescription("等级"+replace_Level);
        viewHolder.text_level_exp.setContentDescription("需要经验值"+item.getExp());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions only, not tied to a level.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_level_value;
        TextView text_level_exp;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_level_value = (TextView) itemView.findViewById(R.id.text_level_value);
            text_level_exp = (TextView) itemView.findViewById(R.id.text_level_exp);
        }
    }

    //定义回调接口
    public interface ContactItemAdapterFunc {
        void itemClick(int position);
    }
}
