/*
 * Fills a RecyclerView with plain string labels, one row per array entry on alternating background
 * colours, and reports taps by position to the MyOrderAdapterFunc passed in. update replaces the
 * array and redraws every row. The nested callback interface has the same shape as the one in
 * MyOrderAdapter but is a separate type, so a host must implement the one belonging to this class.
 */
package cn.tormebex.litekrnavi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;

public class MyPersonItemAdapter extends RecyclerView.Adapter<MyPersonItemAdapter.ViewHolder> {
    private String[] mList;
    private Context mContext;
    private MyOrderAdapterFunc func;

    public MyPersonItemAdapter(Context context, String[] list, MyOrderAdapterFunc func) {
        mList = list;
        mContext = context;
        this.func = func;
    }

    public void update(String[] list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lv_person_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's adapter position is read once and captured for both the colour choice and
        // the click handler. During a normal bind it equals position, so row 0 gets color_4c2727
        // and row 1 gets color_12172B.
        final int polist = holder.getAdapterPosition();
        String OrderBean = mList[position];
        String name = OrderBean;
        holder.tv_item_name.setText(name);
        if (polist % 2 == 0) {
            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));
        } else {
            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }
        // Every bind sets a fresh listener, so a recycled holder reports its current row rather
        // than the one it showed before.
        holder.llAdapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                func.itemClick(polist);
            }
        });

    }


    @Override
    public int getItemCount() {
        // The array must not be null, since the count is read from its length.
        return mList.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_name;
        LinearLayout llAdapterItem;

        ViewHolder(View view) {
            super(view);
            tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
            llAdapterItem = (LinearLayout) view.findViewById(R.id.ll_adapter_item);

        }
    }

    public interface MyOrderAdapterFunc {
        void itemClick(int position);
    }

}
