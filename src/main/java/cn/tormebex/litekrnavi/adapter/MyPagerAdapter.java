/*
 * Pages a fixed list of ready-made views in a ViewPager, with each view acting as its own page key
 * and each tab title taken from a parallel string array by position.
 */
package cn.tormebex.litekrnavi.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private List<View> mViewList = new ArrayList<>();
    private String[] mTitleArray;


    public MyPagerAdapter(List<View> viewList, String[] titleArray) {
        mViewList = viewList;
        mTitleArray = titleArray;
    }

    @Override
    public int getCount() {
        return mViewList.size();//页卡数
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Attaches the page when the pager needs it; destroyItem detaches the same view when the
        // pager drops that page.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array needs an entry for each view in the list.
        return mTitleArray[position];
    }
}
