/*
 * Feeds an ExpandableListView with one group per BusPlanInfo, and each group is either a walking
 * segment or a bus segment as told by isWalkOrBus. A walking group expands to its walk detail
 * strings. A bus group shows one tab per BusChildInfo alternative and expands to the detail
 * strings of the alternative whose check flag is set. Tab changes and taps on the detail text go
 * out through choseBusNumberInterface. The adapter never changes check flags itself, so child rows
 * follow a newly chosen tab only after the caller updates the flags and refreshes the list. Every
 * group and child view is inflated anew, and convertView is not used.
 */
package cn.tormebex.litekrnavi.navi.route.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.search.bean.BusChildInfo;
import cn.tormebex.litekrnavi.navi.search.bean.BusPlanInfo;

import java.util.ArrayList;

/**
 * ListView适配器
 */

public class ListViewExpandableAdapter extends BaseExpandableListAdapter{

    private Context mContext;

    /**
     * The constructor replaces this initial empty list with the caller's list. The adapter reads
     * that shared list on every call but never adds to it or removes from it.
     */
    private ArrayList<BusPlanInfo> busPlanInfosList = new ArrayList<BusPlanInfo>();

    /**
     * Receives tab selections and detail taps. It is called without a null check, so it must be
     * non-null whenever a bus group with alternatives is on screen.
     */
    private choseBusNumberInterface modelInterface;

    public ListViewExpandableAdapter(Context mContext, ArrayList<BusPlanInfo> busPlanInfosList, choseBusNumberInterface modelInterface) {
        this.mContext = mContext;
        this.busPlanInfosList = busPlanInfosList;
        this.modelInterface = modelInterface;
    }

    /**
     * Callbacks to the owner of the list. isChoseBusNumber gets the group and the index of the
     * selected tab, which is also the index into that group's bus detail list. isClick gets the
     * group whose detail text was tapped.
     */
    public interface choseBusNumberInterface{

        void isChoseBusNumber(int groupPosition,int position);

        void isClick(int groupPosition);
    }

    @Override
    public int getGroupCount() {
        return busPlanInfosList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count stays zero when the detail list is null, or for a bus group when no
        // alternative is checked.
        int index = 0;
        if (busPlanInfosList.get(groupPosition).isWalkOrBus()){

            ArrayList<String> walkDetailList = busPlanInfosList.get(groupPosition).getWalkDetailList();

            if (walkDetailList != null){
                index = walkDetailList.size();
            }
        }else{
            ArrayList<BusChildInfo> busDetailList = busPlanInfosList.get(groupPosition).getBusDetailList();

            if (busDetailList != null){
                // If several alternatives are checked, the loop keeps the last one. With flags
                // false, true, true and detail sizes 2, 4, 3 the count is 3.
                for (BusChildInfo busChildInfo : busDetailList){
                    if (busChildInfo.isCheck()){
                        index = busChildInfo.getBusChildInfoDetailList().size();
                    }
                }
            }
        }


        return index;
    }

    @Override
    public BusPlanInfo getGroup(int groupPosition) {
        return busPlanInfosList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Must agree with getChildrenCount. A walking group indexes its walk list directly, and a
        // bus group uses the last checked alternative, returning null when none is checked.
        if (busPlanInfosList.get(groupPosition).isWalkOrBus()){

            return busPlanInfosList.get(groupPosition).getWalkDetailList().get(childPosition);
        }else{

            BusChildInfo checkedInfo = null;

            for (BusChildInfo busChildInfo : busPlanInfosList.get(groupPosition).getBusDetailList()){
                if (busChildInfo.isCheck()){
                    checkedInfo = busChildInfo;
                }
            }

            if (checkedInfo != null){
                return checkedInfo.getBusChildInfoDetailList().get(childPosition);
            }

        }

        return null;
    }

    /**
     * Ids are plain positions, and hasStableIds below returns false, so the ids carry no meaning
     * across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Picks one of three layouts. Walking groups and bus groups without alternatives use the
        // plain parent1 layout, while bus groups with at least one alternative use the tabbed
        // parent2 layout.
        View inflate = null;

        if (getGroup(groupPosition).isWalkOrBus()){

            inflate= View.inflate(mContext, R.layout.bus_setgment_list_adapter_parent1, null);

            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            TextView tv_detail = (TextView) inflate.findViewById(R.id.tv_detail);

            LinearLayout llAdapterItem= (LinearLayout) inflate.findViewById(R.id.ll_adapter_item);

            //设置名称
            tv_name.setText(getGroup(groupPosition).getName());

            // The detail text is shown only when there is at least one walk step to expand into.
            if (getGroup(groupPosition).getWalkDetailList() != null && getGroup(groupPosition).getWalkDetailList().size() >= 1){

                tv_detail.setVisibility(View.VISIBLE);

            }else{

                tv_detail.setVisibility(View.GONE);

            }

            // Group positions 0, 2, 4 share one background and odd positions the other, so
            // neighbouring groups always differ. The same rule is repeated in the other two
            // branches.
            if (groupPosition % 2 == 0){

                llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_4c2727));

            }else{

                llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_12172B));

            }

        }else{

            ArrayList<BusChildInfo> busDetailList = getGroup(groupPosition).getBusDetailList();

            // A null or empty alternative list falls through to the plain layout in the else
            // branch, where the detail text is hidden.
            if (busDetailList != null && busDetailList.size() > 0){

                inflate= View.inflate(mContext, R.layout.bus_setgment_list_adapter_parent2, null);

                TextView tvBusLineName = (TextView) inflate.findViewById(R.id.tv_busline_name);
                TextView tv_detail = (TextView) inflate.findViewById(R.id.tv_detail);

                LinearLayout llAdapterItem= (LinearLayout) inflate.findViewById(R.id.ll_adapter_item);

                if (groupPosition % 2 == 0){

                    llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_4c2727));

                }else{

                    llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_12172B));

                }

                TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.tabs);

                // Tabs are added in list order, so a tab's position equals its BusChildInfo's
                // index, which the listener relies on. A checked alternative is added as selected
                // and also sets the line text. If several are checked, the last one ends up
                // selected and shown.
                for (int i = 0; i < busDetailList.size(); i++) {

                    BusChildInfo busChildInfo = busDetailList.get(i);

                    if (busChildInfo.isCheck()){

                        tabLayout.addTab(tabLayout.newTab().setText(busChildInfo.getBusChildName()), true);

                        tvBusLineName.setText(busChildInfo.getContentString());

                    }else{

                        tabLayout.addTab(tabLayout.newTab().setText(busChildInfo.getBusChildName()), false);

                    }

                }

                // The listener is attached only after all tabs exist, so the selections made while
                // building the tabs do not fire isChoseBusNumber. Only later tab changes are
                // reported.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        int position = tab.getPosition();

                        // Reads the group again when the tab is selected, so it sees the list
                        // contents at that moment rather than those at inflation.
                        BusChildInfo busChildInfo = getGroup(groupPosition).getBusDetailList().get(position);

                        tvBusLineName.setText(busChildInfo.getContentString());

                        // Only reports the choice. The children keep following the checked flags
                        // until the owner changes them and refreshes.
                        modelInterface.isChoseBusNumber(groupPosition,position);

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                // A tap reports only the group position, and what happens next is left to the
                // callback.
                tv_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        modelInterface.isClick(groupPosition);
                    }
                });

            }else{

                // A bus group with no alternatives gets the same plain layout as a walking group.
                // Its detail text is always hidden because there is nothing to expand.
                inflate= View.inflate(mContext, R.layout.bus_setgment_list_adapter_parent1, null);

                TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
                TextView tv_detail = (TextView) inflate.findViewById(R.id.tv_detail);

                LinearLayout llAdapterItem= (LinearLayout) inflate.findViewById(R.id.ll_adapter_item);

                tv_detail.setVisibility(View.GONE);

                //设置名称
                tv_name.setText(getGroup(groupPosition).getName());

                if (groupPosition % 2 == 0){

                    llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_4c2727));

                }else{

                    llAdapterItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_12172B));

                }
            }
        }


        return inflate;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Creates a fresh single-text row per child. The text comes from the same source as
        // getChild: the walk list by index, or the checked alternative's detail list, where the
        // last checked one wins.
        View inflate = View.inflate(mContext, R.layout.bus_setgment_list_adapter_child, null);

        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);

        if (getGroup(groupPosition).isWalkOrBus()){

            tv_name.setText(busPlanInfosList.get(groupPosition).getWalkDetailList().get(childPosition));

        }else{

            ArrayList<BusChildInfo> busDetailList = busPlanInfosList.get(groupPosition).getBusDetailList();

            for (BusChildInfo busChildInfo : busDetailList){

                if (busChildInfo.isCheck()){

                    tv_name.setText(busChildInfo.getBusChildInfoDetailList().get(childPosition));

                }
            }

        }

        return inflate;
    }

    /**
     * Every child reports as selectable, so child click listeners on the list receive taps.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
