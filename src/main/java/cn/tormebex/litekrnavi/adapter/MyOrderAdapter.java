/*
 * Shows a list of orders in a RecyclerView, each row giving the order subject, the fee prefixed
 * with ¥ and rounded to two decimals, the creation time and the quantity, on alternating
 * background colours. update swaps in a new list and redraws all rows. A tap on a row is reported
 * by position to the MyOrderAdapterFunc given at construction. round_half_up does the fee
 * formatting, while isNumeric and formatDouble are public helpers.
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
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Pattern;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder>{
    private List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> mList;
    private Context mContext;
    private MyOrderAdapterFunc func;

    public MyOrderAdapter(Context context, List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> list,MyOrderAdapterFunc func) {
        mList = list;
        mContext = context;
        this.func = func;
    }

    /**
     * Replaces the list reference rather than copying into it. notifyDataSetChanged then rebinds
     * every visible row, since no finer change information is known.
     */
    public void update(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.lv_order_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean OrderBean = mList.get(position);
        String name = OrderBean.getOrder_subject();
        holder.tvTitle.setText(name);
        double fee = OrderBean.getOrder_fee();
        // The double goes through its String form into a BigDecimal, so rounding works on the
        // printed decimal. A fee of 12.345 becomes "12.35", and 8.5 becomes "8.50", shown as
        // "¥8.50".
        holder.tvFee.setText("¥"+round_half_up(String.valueOf(fee),2));
        holder.tvTime.setText("创建时间:"+OrderBean.getOrder_time());
        holder.tvAmount.setText("X"+OrderBean.getOrder_amount());
        // The screen-reader description spells out the quantity instead of reading the "X" prefix.
        holder.tvAmount.setContentDescription("数量"+OrderBean.getOrder_amount());
        if(position % 2 ==0){
            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_4c2727));
        }else {
            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_12172B));
        }
        // A new listener is attached on every bind, replacing the one from the holder's previous
        // position, and it reports the position captured at bind time.
        holder.llAdapterItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                func.itemClick(position);
            }
        });

    }

    /**
     * Returns true when the whole string is ASCII digits. This includes the empty string, since
     * the pattern allows zero digits. A null string fails with an exception from the matcher.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;

    }

    public static String round_half_up(String value, int scale) {
        // Mode 4 is BigDecimal.ROUND_HALF_UP, so halves round away from zero: "2.345" at scale 2
        // gives "2.35" and "-2.345" gives "-2.35". A value with fewer decimals is padded with
        // zeros. A string that is not a valid decimal throws NumberFormatException.
        return (new BigDecimal(value)).setScale(scale, 4).toString();
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public String formatDouble(double s){
        // Uses the default locale's number format, so grouping and decimal separators follow the
        // device. In an English locale 1234.567 becomes "1,234.57", and trailing zeros are
        // dropped, so 2.5 gives "2.5".
        NumberFormat fmt = NumberFormat.getNumberInstance();
        fmt.setMaximumFractionDigits(2);
        return fmt.format(s);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvFee;
        TextView tvTime;
        TextView tvAmount;
        LinearLayout llAdapterItem;

        ViewHolder(View view){
            super(view);
            tvTitle =  (TextView)view.findViewById(R.id.tv_title);
            tvFee = (TextView)view.findViewById(R.id.tv_fee);
            tvTime = (TextView)view.findViewById(R.id.tv_time);
            tvAmount = (TextView)view.findViewById(R.id.tv_amount);
            llAdapterItem = (LinearLayout)view.findViewById(R.id.ll_adapter_item);

        }
    }

    /**
     * Host callback for row taps; it is given the tapped row's position.
     */
    public interface MyOrderAdapterFunc{
        void itemClick(int position);
    }

}
