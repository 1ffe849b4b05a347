/*
 * Shows walking route steps as rows framed by a fixed departure row and a fixed arrival row. The
 * constructor copies the given WalkStep objects into its own list between two empty WalkStep
 * placeholders. getView shows fixed text at the first and last positions and the step instruction
 * everywhere else. For three steps the list has five rows, and positions 1 to 3 show the
 * instructions.
 */
package cn.tormebex.litekrnavi.navi.route.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;

import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class NaviWalkForHeadListAdapter2 extends BaseAdapter {

    private Context mContext;
    /**
     * Owned by the adapter, filled once in the constructor and never changed afterwards, so later
     * changes to the caller's list do not show.
     */
    private List<WalkStep> mItemList = new ArrayList<WalkStep>();

    public NaviWalkForHeadListAdapter2(Context mContext, List<WalkStep> list) {

        this.mContext = mContext;
        // The two placeholders are never read for text; they only make positions 0 and size-1
        // exist. An empty input still gives two rows, and the input list must not be null because
        // the for-each loop dereferences it.
        mItemList.add(new WalkStep());

        for(WalkStep step :list){

            mItemList.add(step);
        }

        mItemList.add(new WalkStep());
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {

        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;
        View inflate;
        if (convertView == null) {

            viewHolder = new ViewHolder();

            inflate = LayoutInflater.from(mContext).inflate(R.layout.walk_setgment_list_adapter, null);

            viewHolder.tvBusLineName = ((TextView) inflate.findViewById(R.id.tv_busLineName));
            viewHolder.llAdapterItem = ((LinearLayout) inflate.findViewById(R.id.ll_adapter_item));

            inflate.setTag(viewHolder);
        } else {

            viewHolder = ((ViewHolder) convertView.getTag());
            inflate = convertView;
        }

        WalkStep walkStep = mItemList.get(position);

        // Even rows take the same first color as the expandable bus list, the opposite order to
        // the other walk adapter.
        if (position % 2 == 0){

            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_4c2727));

        }else{

            viewHolder.llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_12172B));

        }

        // Position 0 shows the departure text and the last position shows the arrival text. All
        // other positions show that step's instruction.
        if (position == 0){

            viewHolder.tvBusLineName.setText("从当前位置出发");

        }else if(position == mItemList.size() - 1){

            viewHolder.tvBusLineName.setText("到达目的地");

        }else{

            viewHolder.tvBusLineName.setText(walkStep.getInstruction());
        }


        return inflate;
    }

    private class ViewHolder {

        private TextView tvBusLineName;//名称

        private LinearLayout llAdapterItem;//布局

    }
}
