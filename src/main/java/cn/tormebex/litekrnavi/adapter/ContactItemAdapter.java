/*
 * Shows a contact list in a RecyclerView on alternating background colours. Each row shows the
 * name, the phone number and an invited label when the contact isAdded. Tapping a row that has not
 * been invited reports its position through ContactItemAdapterFunc, while tapping an invited one
 * only shows a toast. update swaps in a new list and redraws every row.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ContactInfo;
import cn.tormebex.litekrnavi.utils.MyUtils;

import java.util.List;

/**
 * @Description :联系人列表的Adapter
 */
public class ContactItemAdapter extends RecyclerView.Adapter<ContactItemAdapter.ViewHolder> {

    private List<ContactInfo> mList;
    private Context mContext;
    private ContactItemAdapterFunc func;

    public ContactItemAdapter(Context context, List<ContactInfo> list, ContactItemAdapterFunc func) {
        this.mList = list;
        this.mContext = context;
        this.func = func;
    }

    public void update(List<ContactInfo> list) {
        this.mList = list;
        // No change details are given, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.contacts_list_item, null);
        return new ViewHolder(v);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Captured by the click listener and kept as read here until the row is bound again.
        final int position = viewHolder.getAdapterPosition();
        final ContactInfo item = mList.get(i);
        if ((position % 2) == 0) {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4c2727));

        } else {
            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));
        }
        // Concatenating with an empty string makes a null name or phone show as the text null.
        viewHolder.tvName.setText(item.getName()+"");
        viewHolder.tvTelPhone.setText(item.getTelephone()+"");
        if (item.isAdded()){
            viewHolder.tvStatus.setText( "已邀请");
        }else {
            // Cleared explicitly because a reused holder may still show the label from another
            // contact.
            viewHolder.tvStatus.setText( "");
        }
        viewHolder.llAdapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdded is read at tap time, so a contact marked invited after binding is
                // already refused here.
                if (!item.isAdded()){
                    func.itemClick(position);
                }else {
                    MyUtils.toast("已邀请过该亲友");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and are not tied to a contact.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTelPhone;
        TextView tvStatus;
        LinearLayout llAdapterItem;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTelPhone = (TextView) itemView.findViewById(R.id.tv_telPhone);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            llAdapterItem = (LinearLayout) itemView.findViewById(R.id.ll_adapter_item);

        }
    }
    //定义回调接口
    public interface ContactItemAdapterFunc {
        /**
         * Receives the adapter position of a tapped contact that has not yet been invited.
         */
        void itemClick(int position);
    }
}
