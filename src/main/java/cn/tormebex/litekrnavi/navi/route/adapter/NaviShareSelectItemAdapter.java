/*
 * Shows route-sharing initiators in a RecyclerView, one row per NaviLocationMsgBean with the
 * initiator's nickname and phone number. A phone number that passes MyUtils.validatePhoneNumber is
 * masked before display, and any other value is shown as given. A tap on a row passes the position
 * taken at bind time to ContactItemAdapterFunc. update replaces the list and rebinds all rows.
 */
package cn.tormebex.litekrnavi.navi.route.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationMsgBean;
import cn.tormebex.litekrnavi.utils.MyUtils;

import java.util.List;

//路线分享发起者信息的RecyclerView适配器
public class NaviShareSelectItemAdapter extends RecyclerView.Adapter<NaviShareSelectItemAdapter.ViewHolder> {
    private Context mContext;
    private List<NaviLocationMsgBean> mList;
    private ContactItemAdapterFunc func;

    public NaviShareSelectItemAdapter(Context mContext, List<NaviLocationMsgBean> mList, ContactItemAdapterFunc func) {
        this.mList = mList;
        this.mContext = mContext;
        this.func = func;
    }

    /**
     * Holds the given list by reference and redraws every row, since no finer change is known.
     */
    public void update(List<NaviLocationMsgBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's XML layout params are not applied to the row.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.recycler_navi_share_select_item, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();

        NaviLocationMsgBean contactInfo = mList.get(position);

        // Background alternates by position parity with the same pair of colors as the contact
        // list adapter.
        if (adapterPosition % 2 == 0) {

            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4d2627));

        } else {

            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));

        }

        holder.tvName.setText(contactInfo.getInitiater_nickname());

        // The phone text goes through the masking helper below, so the full number is shown only
        // when it fails validation.
        holder.tvTelPhone.setText(phoneNumberOpt(contactInfo.getInitiater()));

        holder.llAdapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the position captured when this row was bound.
                func.itemClick(adapterPosition);
            }
        });

    }

    //手机号要***
    private String phoneNumberOpt(String namber) {
        // Starts empty, so null or empty input comes back as an empty string.
        String phoneNumber = "";

        if (!TextUtils.isEmpty(namber)) {
            //是合法的手机号
            boolean is = MyUtils.validatePhoneNumber(namber);

            // A valid number keeps its first three characters and everything from index 7, with
            // four asterisks replacing indices 3 to 6. For example, 13800001111 becomes
            // 138****1111.
            if (is) {
                //使用***
                phoneNumber = namber.substring(0, 3) + "****" + namber.substring(7, namber.length());
            } else {
                // A value that fails validation is returned unchanged.
                phoneNumber = namber;
            }

        }
        return phoneNumber;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {

        // Ids are positions, and nothing here turns on stable ids.
        return position;

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvTelPhone;

        LinearLayout llAdapterItem;

        ViewHolder(View itemView) {
            super(itemView);

            tvName = ((TextView) itemView.findViewById(R.id.tv_name));

            tvTelPhone = ((TextView) itemView.findViewById(R.id.tv_telPhone));

            llAdapterItem = ((LinearLayout) itemView.findViewById(R.id.ll_adapter_item));


        }
    }

    /**
     * Implemented by the owner to handle a tapped initiator by its list position.
     */
    public interface ContactItemAdapterFunc {

        void itemClick(int position);

    }

}
