/*
 * Lists selectable LevelBean options in a RecyclerView on alternating backgrounds. Each row shows
 * its content, a select image when isSelect is true and a spoken 已使用 or 未使用 description. A tap
 * only reports the row position through ContactItemAdapterFunc. The adapter never changes
 * selection itself, so the caller must update the beans and call update to redraw.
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

public class LevelNaviUsingItemAdapter extends RecyclerView.Adapter<LevelNaviUsingItemAdapter.ViewHolder> {

    private List<LevelBean> mList;
    private Context mContext;
    private ContactItemAdapterFunc func;


    public LevelNaviUsingItemAdapter(Context context, List<LevelBean> list, ContactItemAdapterFunc func) {
        this.mList = list;
        this.mContext = context;
        this.func = func;
    }

    public void update(List<LevelBean> list) {
        this.mList = list;
        // Redraws all rows, which is how a changed selection becomes visible.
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
        // Captured by the click listener; it is the position at bind time.
        final int position = viewHolder.getAdapterPosition();
        LevelBean levelBean = mList.get(i);
        // Striping follows the adapter position: even rows get color_4d2627 and odd rows
        // color_12172B.
        if ((position % 2) == 0) {
            viewHolder.rl_level_setting.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4d2627));
        } else {
            viewHolder.rl_level_setting.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }
        viewHolder.tv_content.setText(levelBean.getContent());
        if (levelBean.isSelect()) {
            viewHolder.image_select.setVisibility(View.VISIBLE);
            viewHolder.rl_level_setting.setContentDescription(levelBean.getContent()+"已使用");
        } else {
            // INVISIBLE keeps the image's space, so the text does not shift between states. Both
            // branches set the state because holders are reused.
            viewHolder.image_select.setVisibility(View.INVISIBLE);
            viewHolder.rl_level_setting.setContentDescription(levelBean.getContent()+"未使用");
        }
        // A new listener is set on every bind, replacing the one bound for the row's previous
        // item.
        viewHolder.rl_level_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Ids are positions only.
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
            // No cast is needed here because the generic findViewById infers RelativeLayout.
            rl_level_setting = itemView.findViewById(R.id.rl_level_setting);
        }
    }

    //定义回调接口
    public interface ContactItemAdapterFunc {
        void itemClick(int position);
    }
}
