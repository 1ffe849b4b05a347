/*
 * Binds a list of limited-time activities into a RecyclerView, showing each activity's title and
 * time plus a join button whose look, label and clickability depend on the activity's is_over
 * value. Taps on a joinable row, on either its button or the whole row layout, are passed by
 * position to the single OnJoinClickListener that the host sets through setOnJoinClickListener.
 * The handlers call that listener directly, so it has to be set before a joinable row is tapped.
 * The list is held by reference, so the host must notify the adapter after changing it.
 */
package cn.tormebex.litekrnavi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanRespond.LimitTimeActListBean;

import java.util.List;

public class LimitTimeActAdapter extends RecyclerView.Adapter<LimitTimeActAdapter.ViewHolder> {
    private List<LimitTimeActListBean.LimitTimeActBaseBean> mList;
    private Context mContext;

    /**
     * Receiver of join taps, set separately from the constructor; it stays null until
     * setOnJoinClickListener is called.
     */
    private OnJoinClickListener onJoinClickListener;

    public LimitTimeActAdapter(Context context, List<LimitTimeActListBean.LimitTimeActBaseBean> list) {
        this.mList = list;
        this.mContext = context;
    }

    /**
     * Uses the adapter position as the item id.
     */
    public long getItemId(int i) {
        return i;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_limit_time_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is final so the click handlers can capture it; a handler therefore reports the
        // index this row had when it was bound.
        final LimitTimeActListBean.LimitTimeActBaseBean bean = mList.get(position);
        holder.text_act_name.setText(bean.getActivity_title());
        holder.text_act_time.setText(bean.getActivity_time());
        int state = bean.getIs_over();
        // Listeners are cleared first because holders are recycled. Without this, a holder last
        // bound to a joinable activity would keep its click handlers when rebound to one that has
        // not started or has ended.
        holder.btn_join.setOnClickListener(null);
        holder.lr_act.setOnClickListener(null);
        // is_over 0 shows a grey "starting soon" button, and 1 shows an orange "join" button that,
        // together with its row, becomes clickable. Any other value, for example 2 or -1, falls
        // through to the grey "ended" button.
        switch (state) {
            case 0:
                holder.btn_join.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
                holder.btn_join.setText("即将开始");
                break;
            case 1:
                holder.btn_join.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
                holder.btn_join.setText("去参与");
                holder.btn_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onJoinClickListener.onJoinClick(position);
                    }
                });
                holder.lr_act.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onJoinClickListener.onJoinClick(position);
                    }
                });
                break;
            default:
                holder.btn_join.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
                holder.btn_join.setText("已结束");
                break;
        }

    }

    public void setOnJoinClickListener(OnJoinClickListener onJoinClickListener) {
        this.onJoinClickListener = onJoinClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once per created holder, so binding only sets content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_act_name;
        TextView text_act_time;
        TextView btn_join;
        RelativeLayout lr_act;

        ViewHolder(View view) {
            super(view);
            text_act_name = (TextView) view.findViewById(R.id.text_act_name);
            text_act_time = (TextView) view.findViewById(R.id.text_act_time);
            btn_join = (TextView) view.findViewById(R.id.btn_join);
            lr_act = (RelativeLayout) view.findViewById(R.id.lr_act);
        }
    }

    /**
     * Implemented by the host to react to a tap on a joinable activity; it receives the activity's
     * list position.
     */
    public interface OnJoinClickListener {
        void onJoinClick(int position);
    }
}
