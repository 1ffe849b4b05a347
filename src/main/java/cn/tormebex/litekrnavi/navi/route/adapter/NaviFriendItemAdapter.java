/*
 * Shows contacts in a RecyclerView, one row per ContactInfo with the name, the phone number and a
 * marker icon for contacts flagged as added. update swaps in a new list and rebinds every row. A
 * tap on a row passes the position taken at bind time to the ContactItemAdapterFunc given to the
 * constructor.
 */
package cn.tormebex.litekrnavi.navi.route.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ContactInfo;

import java.util.List;

//联系人信息的RecyclerView适配器
public class NaviFriendItemAdapter extends RecyclerView.Adapter<NaviFriendItemAdapter.ViewHolder> {
    private Context mContext;
    private List<ContactInfo> mList;
    private ContactItemAdapterFunc func;

    public NaviFriendItemAdapter(Context mContext, List<ContactInfo> mList, ContactItemAdapterFunc func) {
        this.mList = mList;
        this.mContext = mContext;
        this.func = func;
    }

    /**
     * Keeps a reference to the given list rather than a copy. notifyDataSetChanged rebinds all
     * rows because no finer change is known.
     */
    public void update(List<ContactInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's XML layout params are not applied to the row.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.recycler_navi_friend_item, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Taken once per bind. It is used for both the background parity and the position reported
        // on click.
        final int adapterPosition = holder.getAdapterPosition();

        ContactInfo contactInfo = mList.get(position);

        if (adapterPosition % 2 == 0) {

            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_4d2627));

        } else {

            holder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12172B));

        }

        // Prefixing with an empty string turns the value into text before setText.
        holder.tvName.setText("" + contactInfo.getName());

        holder.tvTelPhone.setText("" + contactInfo.getTelephone());

        // Added contacts show the icon and get an extra phrase between the name and the phone in
        // the accessibility description. Other contacts use the name and phone alone.
        if (contactInfo.isAdded()) {

            holder.image_navi_user.setVisibility(View.VISIBLE);

            holder.llAdapterItem.setContentDescription(contactInfo.getName() + "已下载视氪导航" + contactInfo.getTelephone());

        } else {

            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // the icon shows.
            holder.image_navi_user.setVisibility(View.INVISIBLE);

            holder.llAdapterItem.setContentDescription(contactInfo.getName() + contactInfo.getTelephone());

        }

        holder.llAdapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                func.itemClick(adapterPosition);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Ids are positions, and nothing here turns on stable ids, so the RecyclerView does not rely
     * on them.
     */
    @Override
    public long getItemId(int position) {

        return position;

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvTelPhone;

        LinearLayout llAdapterItem;

        ImageView image_navi_user;

        ViewHolder(View itemView) {
            super(itemView);

            tvName = ((TextView) itemView.findViewById(R.id.tv_name));

            tvTelPhone = ((TextView) itemView.findViewById(R.id.tv_telPhone));

            image_navi_user = ((ImageView) itemView.findViewById(R.id.image_navi_user));

            llAdapterItem = ((LinearLayout) itemView.findViewById(R.id.ll_adapter_item));


        }
    }

    /**
     * Implemented by the owner to handle a tapped contact by its list position.
     */
    public interface ContactItemAdapterFunc {

        void itemClick(int position);

    }

}
