/*
 * Lists LevelBean options as selectable rows in a RecyclerView on alternating backgrounds. Each
 * row shows its content, a select image when isSelect is true and a spoken 已选中 or 未选中 description.
 * Taps report the row position through ContactItemAdapterFunc and change nothing themselves. The
 * caller updates the beans and calls update so that the new selection is drawn.
 */
package cn.tormebex.litekrnavi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanCommon.LevelBean;

import java.util.List;

public class LevelSettingItemAdapter extends RecyclerView.Adapter<LevelSettingItemAdapter.ViewHolder> {

    private List<LevelBean> mList;
    private Context mContext;
    private ContactItemAdapterFunc func;


    public LevelSettingItemAdapter(Context context, List<LevelBean> list, ContactItemAdapterFunc func) {
        this.mList = list;
        this.mContext = context;
        this.func = func;
    }

    public void update(List<LevelBean> list) {
        this.mList = list;
        // Rebinds all rows, since the adapter cannot tell which beans changed.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.recycler_level_setting_item, null);
        return new ViewHolder(v);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position at bind time, captured for the click callback.
        final int position = viewHolder.getAdapterPosition();
        LevelBean levelBean = mList.get(i);
        // Even adapter positions use color_4d2627 and odd ones color_12172B, so the first row, at
        // position 0, is color_4d2627.
        if ((position % 2) == 0) {
            viewHolder.rl_level_setting.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4d2627));
        } else {
            viewHolder.rl_level_setting.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }
        viewHolder.tv_content.setText(levelBean.getContent());
        if (levelBean.isSelect()) {
            viewHolder.image_select.setVisibility(View.VISIBLE);
            // The description carries the selection state so screen readers announce it, since the
            // image alone is only visual.
            viewHolder.rl_level_setting.setContentDescription(levelBean.getContent()+"已选中");
        } else {
            // INVISIBLE rather than GONE keeps the row layout fixed. Both branches run because a
            // reused holder may still show another row's state.
            viewHolder.image_select.setVisibility(View.INVISIBLE);
            viewHolder.rl_level_setting.setContentDescription(levelBean.getContent()+"未选中");
        }
        viewHolder.rl_level_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is handed back, which leaves the choice of single or multiple
                // selection to the caller.
                func.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;
        ImageView image_select;
        RelativeLayout rl_level_setting;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            image_select = (ImageView) itemView.findViewById(R.id.image_select);
            rl_level_setting = itemView.findViewById(R.id.rl_level_setting);
        }
    }

    //定义回调接口
    public interface ContactItemAdapterFunc {
        void itemClick(int position);
    }
}
