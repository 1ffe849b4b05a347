/*
 * Displays a list of questions in a RecyclerView. Each row shows the nickname followed by 提问: in
 * grey, then four spaces and the question text. Tapping the text reports the row position through
 * ContactItemAdapterFunc, and update replaces the list and rebinds every row.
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
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;

import java.util.List;

public class LevelQuestionItemAdapter extends RecyclerView.Adapter<LevelQuestionItemAdapter.ViewHolder> {

    private List<QuestionListBean.QuestionBaseBean> mList;

    private Context mContext;
    private ContactItemAdapterFunc func;

    public LevelQuestionItemAdapter(Context context, List<QuestionListBean.QuestionBaseBean> list, ContactItemAdapterFunc func) {
        this.mList = list;
        this.mContext = context;
        this.func = func;
    }

    public void update(List<QuestionListBean.QuestionBaseBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.recycler_level_question_item, null);
        return new ViewHolder(v);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Read when the row is bound and captured by the listener below, so it is the position at
        // that moment.
        final int position = viewHolder.getAdapterPosition();
        final QuestionListBean.QuestionBaseBean item = mList.get(i);
        String name_text=item.getQuestion_nickname()+"提问:";
        // Measures only the prefix, so the grey span covers the nickname and label but not the
        // spaces or the question, e.g. nickname abc gives abc提问: and a span over 0 to 6.
        int time_length=name_text.length();
        SpannableString ss = new SpannableString(name_text+"    "+item.getQuestion_content());
        // With EXCLUSIVE_EXCLUSIVE, text inserted at the span's edges stays uncoloured.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, time_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.text_question.setText(ss);
        // Only the text view is clickable, and each bind replaces the previous listener.
        viewHolder.text_question.setOnClickListener(new View.OnClickListener() {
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
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_question;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_question = (TextView) itemView.findViewById(R.id.text_question);
        }
    }

    //定义回调接口
    public interface ContactItemAdapterFunc {
        /**
         * Receives the adapter position of the tapped question.
         */
        void itemClick(int position);
    }
}
