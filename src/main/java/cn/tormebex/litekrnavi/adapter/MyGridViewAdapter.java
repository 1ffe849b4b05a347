/*
 * Backs a grid of icons in which one cell can be marked selected. Each position has a normal and a
 * highlighted image resource, plus a title used only as accessibility text. The host calls
 * setSelectPosition and then has to refresh the grid, since this adapter does not notify. getView
 * compares each position with the stored selection to choose the image and to append a "selected"
 * marker to the content description.
 */
package cn.tormebex.litekrnavi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormebex.litekrnavi.R;

public class MyGridViewAdapter extends BaseAdapter {
    private Context mContext;

    private String[] mTitleList;

    private Integer[] mImageListNormal;
    private Integer[] mImageListBlue;

    /**
     * Index of the highlighted cell. -1 matches no position, so nothing is highlighted until
     * setSelectPosition is called.
     */
    private int clickItemPosition = -1;

    public MyGridViewAdapter(Context context, String[] list, Integer[] imageList, Integer[] blueList) {
        mContext = context;

        mImageListNormal = imageList;
        mImageListBlue = blueList;
        mTitleList = list;
    }

    public void setSelectPosition(int position) {
        clickItemPosition = position;
    }

    @Override
    public int getCount() {
        // The cell count follows the normal image array, with null treated as zero cells. The blue
        // image and title arrays are indexed by the same positions and must be at least as long.
        return mImageListNormal == null ? 0 : mImageListNormal.length;
    }

    @Override
    public String getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item, null);
            holder.ivName = (ImageView) view.findViewById(R.id.iv_name);
            holder.llAroundItem = (LinearLayout) view.findViewById(R.id.ll_around_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // With clickItemPosition 2, cell 2 shows mImageListBlue[2] and is described as its title
        // followed by "已选中" (selected). Every other cell shows its normal image and the bare
        // title. Both branches set the image because cells are recycled.
        if (clickItemPosition == position) {
            holder.ivName.setImageResource(mImageListBlue[position]);
            holder.llAroundItem.setContentDescription(mTitleList[position]+"已选中");
        } else {
            holder.ivName.setImageResource(mImageListNormal[position]);
            // Concatenating the empty string turns a null title into the text "null" rather than
            // passing null.
            holder.llAroundItem.setContentDescription(mTitleList[position]+"");
        }

        return view;
    }

    private class ViewHolder {
        private ImageView ivName;
        private LinearLayout llAroundItem;

    }

}
