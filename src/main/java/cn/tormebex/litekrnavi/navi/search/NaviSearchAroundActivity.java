/*
 * Runs a paged nearby search for points of interest with the AMap PoiSearch service. The search is
 * centred on the start point passed in the launching Intent and limited to its radius and city,
 * and the results appear in a RecyclerView. onCreate reads the extras and requests page 1.
 * onPoiSearched turns each returned PoiItem into a PoiInfo and appends it to the list the adapter
 * shows, and scrolling to the bottom asks for the next page. Tapping an item records it in history
 * and opens its detail screen, while the adapter's attention callback opens route planning
 * instead; both go ahead only if the destination is under 50 km away in a straight line.
 */
package cn.tormebex.litekrnavi.navi.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.search.adapter.SearchAroundResultItemAdapter;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.widget.FullyLinearLayoutManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class NaviSearchAroundActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    /**
     * Built once by doSearchQuery and reused by loadMore, which only changes the page number;
     * mPoiSearch stays null if no start point was passed.
     */
    private PoiSearch.Query query;
    private PoiSearch mPoiSearch;
    private ArrayList<PoiItem> poiItems;
    /**
     * Last non-null result; loadMore uses it only as a sign that at least one search has answered.
     */
    private PoiResult poiResult;
    /**
     * One-based page index, raised by loadMore before each request and rolled back in
     * onPoiSearched when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Backing list shared with the adapter, so it is changed in place and never replaced;
     * positions from the adapter callbacks index into it.
     */
    private List<PoiInfo> poiSearchNewMessage = new ArrayList<>();
    private String poiKind = "";
    private String keyWord = "";
    /**
     * Radius in metres, overwritten in initBoot by the search_radius extra, which also defaults to
     * 200.
     */
    private int queryRadius = 200;//设置默认搜索范围200m
    private String city_name;//当前城市
    private LatLonPoint mLatLonPoint;
    /**
     * Set from the tapped item just before leaving this screen and read there for the distance
     * check.
     */
    private LatLonPoint endLatLonPoint;
    private String start_name;
    private String end_name;
    private int mFlag = 0;
    @BindView(R.id.recycler_around)
    RecyclerView recycler_around;

    private Context mContext;

    private SearchAroundResultItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_navi_search_around);
        // Binding must come before initBoot, which writes into tvTitleName.
        ButterKnife.bind(this);
        mContext = this;
        tvRight.setVisibility(View.GONE);
        // The search is sent here, before initView creates the adapter that onPoiSearched notifies
        // when results arrive.
        initBoot();
        initView();
        initModel();
    }

    private void initModel() {
        readUserName = DatabaseUtils.getInstance().readUserName();
    }

    private void initBoot() {
        Intent intent = getIntent();
        city_name = intent.getStringExtra("city_name");
        start_name = intent.getStringExtra("start_name");
        // Missing extras give flag 0 and radius 200, while the strings and the start point become
        // null; with no start point, doSearchQuery builds a query but never sends it.
        mFlag = intent.getIntExtra("flag",0);
        mLatLonPoint = intent.getParcelableExtra("start_poi_point");
        queryRadius = intent.getIntExtra("search_radius", 200);
        poiKind = intent.getStringExtra("search_kind");
        keyWord = intent.getStringExtra("search_keyword");
        String search_title = intent.getStringExtra("search_title");

        tvTitleName.setText(search_title);

        this.doSearchQuery(keyWord,poiKind);
    }

    private void initView() {
        /*周边搜索结果列表*/
        setRecyclerView(recycler_around, poiSearchNewMessage);

        recycler_around.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动到底部时加载下一页
                if(!recycler_around.canScrollVertically(1)) {
                    loadMore();
                }
                recycler_around.canScrollVertically(-1);
            }
        });
    }

    private void setRecyclerView(RecyclerView recycleView, List<PoiInfo> list) {
        //固定Item的布局大小，改变Adapter内容时不会影响RecyclerView本身的大小
        recycleView.setHasFixedSize(true);
        /*使用自定义计算高度的布局管理器*/
        recycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        //默认动画
        recycleView.setItemAnimator(new DefaultItemAnimator());
        //关闭嵌套滚动
        recycleView.setNestedScrollingEnabled(false);
        //替换adapter
        adapter = new SearchAroundResultItemAdapter(this,list);
        // The attention button skips the detail screen and goes straight to route planning with
        // the tapped item as destination.
        adapter.setAttentionClickListener(new SearchAroundResultItemAdapter.AttentionClickListener() {
            @Override
            public void callBack(int position) {
                endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(),poiSearchNewMessage.get(position).getPoiLng());
                end_name = poiSearchNewMessage.get(position).getPoiName();
                startActivityToNaviHead(endLatLonPoint);
            }
        });
        adapter.setOnItemClickListener(new SearchAroundResultItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PoiInfo poiInfo = poiSearchNewMessage.get(position);
                // Items flagged as bus routes do nothing when tapped; every item built in this
                // class has the flag false.
                if(!poiSearchNewMessage.get(position).isBusRoute()) {
                    // History is written before the distance check, so a place that is too far is
                    // still recorded.
                    DatabaseUtils.getInstance().writeHistorySearchAddress(poiInfo.getPoiName(),
                            poiInfo.getPoiAddress(), poiInfo.getPoiLat(), poiInfo.getPoiLng(),poiInfo.getPoiDistance());
                    endLatLonPoint = new LatLonPoint(poiInfo.getPoiLat(), poiInfo.getPoiLng());
                    end_name = poiInfo.getPoiName();
                    //Intent将地点信息和起点坐标传递进地点详情
                    startActivityToPoiDetail(poiInfo);
                }
            }
        });
        recycleView.setAdapter(adapter);
    }

    private void loadMore() {
        // All three are null until the first search has been sent and answered, so no paging
        // happens before then.
        if (query != null && mPoiSearch != null && poiResult != null ) {
            // 当前页已满时才请求下一页
            if(poiSearchNewMessage.size()==currentPage*10) {
                Log.e("onPoiSearched=",poiSearchNewMessage.size() + " " + currentPage);
                currentPage++;
                query.setPageNum(currentPage);// 设置查第几页
                mPoiSearch.searchPOIAsyn();// 异步查询poi
            }
        }
    }

    //进入导航页面
    private void startActivityToNaviHead(LatLonPoint latLonPoint) {
        // Straight-line distance in metres from the search start to endLatLonPoint, which the
        // caller must set first; it is not route length.
        double distance = AMapUtils.
                calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(),
                        mLatLonPoint.getLongitude()), new LatLng(endLatLonPoint.getLatitude(),
                        endLatLonPoint.getLongitude()));
        //步行路线不能超过50公里，否则步行规划失败
        if ((int) distance < 50000) {
            // Compares names, not coordinates; two null names also count as equal.
            if (TextUtils.equals(start_name, end_name)) {
                MyUtils.toast("起点与终点不能相同");
            } else {
                Intent intent = new Intent();
                intent.setClass(mContext, NaviForheadTabActivity.class);
                intent.putExtra("start_poi_point", mLatLonPoint);
                intent.putExtra("end_poi_point", latLonPoint);
                intent.putExtra("start_name", start_name);
                intent.putExtra("end_name", end_name);
                intent.putExtra("city_name", city_name);
                intent.putExtra("flag", mFlag);
                intent.putExtra("navi_type", 0);
                startActivity(intent);
            }

        } else {
            MyUtils.toast("步行路线过远，请采用其他交通方式");
        }
    }

    //进入地点详情界面
    private void startActivityToPoiDetail(PoiInfo poiInfo) {
        double distance = AMapUtils.
                calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(),
                        mLatLonPoint.getLongitude()), new LatLng(endLatLonPoint.getLatitude(),
                        endLatLonPoint.getLongitude()));
        //步行路线不能超过50公里，否则步行规划失败
        if ((int) distance < 50000) {
                Intent intent = new Intent();
                intent.setClass(mContext, NaviPointDetailActivity.class);
                intent.putExtra("poiInfo",poiInfo);
                intent.putExtra("start_poi_point", mLatLonPoint);
                intent.putExtra("start_name", start_name);
                intent.putExtra("city_name", city_name);
                intent.putExtra("flag", mFlag);
                startActivity(intent);
        } else {
            MyUtils.toast("步行路线过远，请采用其他交通方式");
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    protected void doSearchQuery(String keyWord,String searchType) {
        // 检索条件1。keyWord 检索关键字 2. city 查询城市
        if(!TextUtils.isEmpty(keyWord)) {
            // A non-empty keyword searches by keyword with an empty type; otherwise the search
            // goes by the searchType category with the empty or null keyword.
            query = new PoiSearch.Query(keyWord, "", city_name);
        }else {
            query = new PoiSearch.Query(keyWord, searchType, city_name);
        }
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        // currentPage is 1 when called from initBoot.
        query.setPageNum(currentPage);// 设置查第一页
        // The search bound is centred on the start point, so without one nothing is sent.
        if (mLatLonPoint != null) {
            mPoiSearch = new PoiSearch(this, query);
            mPoiSearch.setOnPoiSearchListener(this);
            mPoiSearch.setBound(new PoiSearch.SearchBound(mLatLonPoint, queryRadius, true));
            mPoiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A non-null result is kept even on a failure code.
        if (poiResult != null) {
            this.poiResult = poiResult;
        }
        // Only 1000 counts as success. A failed later page undoes loadMore's increment so it can
        // be retried: if page 2 fails with 10 items, currentPage goes back to 1, 10 == 1*10 holds,
        // and the next scroll asks for page 2 again.
        if (rCode != 1000 && currentPage > 1) {
            currentPage--;
        }
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Answers for any query other than the current one are dropped.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    if(poiItems!=null&&poiItems.size()>0) {
                        // Page 1 replaces the list; later pages append to it.
                        if(currentPage==1) {
                            poiSearchNewMessage.clear();
                        }
                        for (PoiItem poiItem : poiItems) {
                            //获取经纬度对象
                            LatLonPoint llp = poiItem.getLatLonPoint();
                            LatLonPoint enter = poiItem.getEnter();
                            double longitude;
                            double latitude;
                            // The entrance is used when the POI has one, so the destination is the
                            // entrance rather than the POI's main point.
                            if (enter != null) {
                                latitude = enter.getLatitude();
                                longitude = enter.getLongitude();
                            } else {
                                latitude = llp.getLatitude();
                                longitude = llp.getLongitude();
                            }

                            //搜索名称
                            String title = poiItem.getTitle();
                            //搜索位置距离
                            float distance = poiItem.getDistance();
                            //获取poi地址
                            String snippet = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();

                            PoiInfo poiInfo = new PoiInfo(title, latitude, longitude, distance, snippet, false,poiItem.getPoiId(),poiItem.getTel(),poiItem.getPoiExtension().getmRating(),poiItem.getTypeDes());
                            poiSearchNewMessage.add(poiInfo);
                        }
                        // Refreshes the whole list; an empty or null page leaves both the list and
                        // the view untouched.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
