/*
 * Displays a list of answers in a RecyclerView. Each row shows the nickname followed by 回答: in
 * grey, then four spaces, the answer text and the answer time. Rows have no click handling, and
 * update replaces the list and rebinds every row.
 */
package cn.tormebex.litekrnavi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;

import java.util.List;

public class LevelAnswerAdapter extends RecyclerView.Adapter<LevelAnswerAdapter.ViewHolder> {

    private List<AnswerListBean.AnswerBaseBean> mList;

    private Context mContext;

    public LevelAnswerAdapter(Context context, List<AnswerListBean.AnswerBaseBean> list) {
        this.mList = list;
        this.mContext = context;
    }

    public void update(List<AnswerListBean.AnswerBaseBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.recycler_level_answer_item, null);
        return new ViewHolder(v);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final AnswerListBean.AnswerBaseBean item = mList.get(i);
        // A null nickname becomes the text null through string concatenation.
        String name_text=item.getAnswer_nickname()+"回答:";
        // Only the nickname-and-label prefix is measured, so the grey span stops before the spaces
        // and the content, e.g. nickname abc gives abc回答: of length 6 and a span over 0 to 6.
        int time_length=name_text.length();
        SpannableString ss = new SpannableString(name_text+"    "+item.getAnswer_content());
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the span from turning grey.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, time_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.text_answer.setText(ss);
        viewHolder.text_time.setText(item.getAnswer_time());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions only, not tied to an answer.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_answer;
        TextView text_time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_answer = (TextView) itemView.findViewById(R.id.text_answer);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
        }
    }

    //定义回调接口
    public interface ContactItemAdapterFunc {
        void itemClick(int position);
    }
}
