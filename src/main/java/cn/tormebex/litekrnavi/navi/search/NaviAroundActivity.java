/*
 * Shows places around a point in six categories and lets the user open a place's details or start
 * a walking route to it. The launching intent supplies a start point, an end point, names, a city
 * and a flag. The end point is the centre of every search, while the start point is the origin for
 * distance checks and for the next screen. Each search is an asynchronous AMap POI query for pages
 * of ten. onPoiSearched turns replies into PoiInfo rows in the list the adapter shows, and
 * scrolling to the bottom asks for the next page.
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
import cn.tormebex.litekrnavi.model.UploadPageModel;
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

public class NaviAroundActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recycler_round)
    RecyclerView recycler_round;
    @BindView(R.id.image_nearby)
    ImageView image_nearby;
    @BindView(R.id.image_life_service)
    ImageView image_life_service;
    @BindView(R.id.image_cate)
    ImageView image_cate;
    @BindView(R.id.image_market)
    ImageView image_market;
    @BindView(R.id.image_station)
    ImageView image_station;
    @BindView(R.id.image_toilet)
    ImageView image_toilet;
    /**
     * Start point: the origin for the 50 km checks and passed on to both follow-up screens.
     */
    private LatLonPoint mLatLonPoint;
    /**
     * End point from the intent and the centre of every search; when it is null, doSearchQuery
     * sends nothing and the list stays empty.
     */
    private LatLonPoint mLatLonPointEnd;
    private String city_name;
    private String start_name;
    private String end_name;
    /**
     * Replaced on every doSearchQuery; onPoiSearched compares a reply's query with this one, so
     * replies to an older search are dropped.
     */
    private PoiSearch.Query query;
    private PoiSearch mPoiSearch;
    private ArrayList<PoiItem> poiItems;
    private PoiResult poiResult;
    private LatLonPoint endLatLonPoint;
    /**
     * Number of pages requested so far; loadMore reads it together with the list size to decide
     * whether another page can exist.
     */
    private int currentPage = 1;//页数
    /**
     * The adapter is built on this very list, so clearing or appending here changes what it shows
     * after notifyDataSetChanged.
     */
    private List<PoiInfo> poiSearchNewMessage = new ArrayList<>();
    private SearchAroundResultItemAdapter adapter;
    private Context mContext;
    private String poiKind = "";
    private String keyWord = "";
    /**
     * Search radius in metres, taken from mRadiusList for the chosen category.
     */
    private int queryRadius = 200;
    private int mFlag = 0;
    /**
     * Six parallel arrays (kinds, radii, normal and pressed icons) indexed by category 0 to 5, in
     * the same order as the ImageView array in selectType. Entry 0 joins many type names with "|"
     * so the default nearby search spans all of them.
     */
    private String[] mKindList = {"汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|道路附属设施|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施|商务住宅相关|产业园区|楼宇相关|商务写字楼|工业大厦建筑物|商住两用楼宇|住宅区|别墅|住宅小区|宿舍|社区中心", "生活服务", "餐饮服务",
            "商场|便利店|超级市场|综合市场", "轻轨站|机场相关|地铁站|公交车站|长途汽车站|火车站", "公共厕所"};
    private Integer[] mRadiusList = {200, 5000, 5000, 5000, 5000, 5000};
    private Integer[] mImageListNormal = { R.drawable.around_type1_normal_image,
            R.drawable.around_type2_normal_image, R.drawable.around_type3_normal_image,
            R.drawable.around_type4_normal_image, R.drawable.around_type5_normal_image,
            R.drawable.around_type6_normal_image};
    private Integer[] mImageListBlue = {R.drawable.around_type1_press_image,
            R.drawable.around_type2_press_image, R.drawable.around_type3_press_image,
            R.drawable.around_type4_press_image, R.drawable.around_type5_press_image,
            R.drawable.around_type6_press_image};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_navi_around);
        ButterKnife.bind(this);
        mContext = this;
        tvTitleName.setText("周围信息");
        tvRight.setVisibility(View.GONE);
        // initBoot already sends the first search (category 0, radius 200, page 1). Its reply is
        // shown through the adapter that initView creates.
        initBoot();
        initView();
        initModel();
        UploadPageModel uploadPageModel = new UploadPageModel(this);
        uploadPageModel.liteKrnaviUploadAppPageUse("周围信息页面");
    }

    private void initModel() {
        readUserName = DatabaseUtils.getInstance().readUserName();
    }

    private void initBoot() {
        Intent intent = getIntent();
        mLatLonPoint = intent.getParcelableExtra("start_poi_point");
        mLatLonPointEnd = intent.getParcelableExtra("end_poi_point");
        city_name = intent.getStringExtra("city_name");
        start_name = intent.getStringExtra("start_name");
        end_name = intent.getStringExtra("end_name");
        mFlag = intent.getIntExtra("flag", 0);
        // Same state that aroundSearch(0) sets, but without highlighting an icon or clearing the
        // list.
        queryRadius = 200;
        poiKind = mKindList[0];
        keyWord = "";
        doSearchQuery(keyWord, poiKind);
    }

    private void initView() {
        setRecyclerView(recycler_round, poiSearchNewMessage);
        recycler_round.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果RecyclerView不能在垂直方向上滑动了
                if (!recycler_round.canScrollVertically(1)) {
                    //加载更多
                    loadMore();
                }
                //判断是否滚动
                recycler_round.canScrollVertically(-1);
            }
        });
    }

    private void setRecyclerView(RecyclerView recyclerView, List<PoiInfo> searchList) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SearchAroundResultItemAdapter(this, searchList);
        adapter.setAttentionClickListener(new SearchAroundResultItemAdapter.AttentionClickListener() {
            @Override
            public void callBack(int position) {
                // The end point and end_name are set before startActivityToNaviHead, because that
                // method compares start_name with the end_name field.
                endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(),
                        poiSearchNewMessage.get(position).getPoiLng());
                end_name = poiSearchNewMessage.get(position).getPoiName();
                startActivityToNaviHead(endLatLonPoint);
            }
        });
        adapter.setOnItemClickListener(new SearchAroundResultItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PoiInfo data = poiSearchNewMessage.get(position);
                // Bus-route rows ignore clicks; rows built in onPoiSearched always pass false, so
                // they are saved to history and opened.
                if (!poiSearchNewMessage.get(position).isBusRoute()) {
                    DatabaseUtils.getInstance().writeHistorySearchAddress(data.getPoiName(), data.getPoiAddress(), data.getPoiLat(), data.getPoiLng(), data.getPoiDistance());
                    // startActivityToPoiDetail measures the distance to this field rather than to
                    // data, so it must be set first.
                    endLatLonPoint = new LatLonPoint(data.getPoiLat(),
                            data.getPoiLng());
                    end_name = data.getPoiName();
                    startActivityToPoiDetail(data);
                }


            }
        });
        recyclerView.setAdapter(adapter);
    }

    //加载更多的方法
    private void loadMore() {
        //判断是否是第一次搜索，获得的搜索内容是不是为空
        if (query != null && mPoiSearch != null && poiResult != null) {
            //判断查询列表的数量是否等于已查页数乘以每页条数，如果不是不进行查询
            if (poiSearchNewMessage.size() == currentPage * 10) {
                Log.e("onPoiSearched=", poiSearchNewMessage.size() + " " + currentPage);
                // After the increment the size no longer equals currentPage * 10, so further
                // scroll events send nothing until a reply comes. A failed reply decrements it
                // again, so the next scroll retries the same page.
                currentPage++;
                query.setPageNum(currentPage);// 设置查下一页
                //开始搜索
                mPoiSearch.searchPOIAsyn();

            }
        }
    }


    private void startActivityToNaviHead(LatLonPoint endLatLonPoint) {
        // Straight-line distance in metres, truncated to int; 49999.7 becomes 49999 and passes the
        // limit below.
        int all = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude()));
        if (all < 50000) {
            // Only the names are compared, so two different places with the same name are also
            // rejected.
            if (TextUtils.equals(start_name, end_name)) {
                MyUtils.toast("起点与终点不能相同");
            } else {
                Intent intent = new Intent();
                intent.setClass(mContext, NaviForheadTabActivity.class);
                intent.putExtra("start_poi_point", mLatLonPoint);
                intent.putExtra("end_poi_point", endLatLonPoint);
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

    private void startActivityToPoiDetail(PoiInfo poiInfo) {
        int all = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude()));
        if (all < 50000) {
            Intent intent = new Intent();
            intent.setClass(mContext, NaviPointDetailActivity.class);
            intent.putExtra("poiInfo", poiInfo);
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

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed response keeps the previous result and takes back the page loadMore asked for.
        if (poiResult != null) {
            this.poiResult = poiResult;
        }
        // Any code other than 1000 counts as failure; page 1 is never decremented below 1.
        if (i != 1000 && currentPage > 1) {
            currentPage--;
        }
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // A reply to a query replaced by a newer category search is ignored here.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    // An empty page changes nothing, so the size check in loadMore fails and
                    // paging stops.
                    if (poiItems != null && poiItems.size() > 0) {

                        //判断查询页数，如果查询到第一页
                        if (currentPage == 1) {
                            //清空数据
                            poiSearchNewMessage.clear();
                        }
                        for (PoiItem poiItem : poiItems) {
                            LatLonPoint latLonPoint = poiItem.getLatLonPoint();//POI的定位点
                            LatLonPoint entrLatLonPoint = poiItem.getEnter();//POI入口定位点
                            double lat;
                            double lng;
                            // The entrance point, when the POI has one, is used instead of its
                            // centre as the row's coordinates.
                            if (entrLatLonPoint!=null){
                                lat = entrLatLonPoint.getLatitude();
                                lng = entrLatLonPoint.getLongitude();
                            }else {
                                lat = latLonPoint.getLatitude();
                                lng = latLonPoint.getLongitude();
                            }
                            // The address shown is city name, district name and snippet joined
                            // with no separator; distance is the value the search returned.
                            PoiInfo poiInfo = new PoiInfo(poiItem.getTitle(),
                                    lat,
                                    lng,
                                    poiItem.getDistance(), poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet(), false,
                                    poiItem.getPoiId(), poiItem.getTel(),
                                    poiItem.getPoiExtension().getmRating(), poiItem.getTypeDes());
                            poiSearchNewMessage.add(poiInfo);
                        }

                        //通知适配器数据集变化
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    protected void doSearchQuery(String keyWord, String poiKind) {
        query = new PoiSearch.Query(keyWord, poiKind, "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        // Uses the current currentPage, so callers must set it first; aroundSearch resets it to 1.
        query.setPageNum(currentPage);// 设置查询页数
        if(mLatLonPointEnd!=null){
            mPoiSearch = new PoiSearch(this, query);
            mPoiSearch.setOnPoiSearchListener(this);
            // Circle of queryRadius metres around the end point; the true argument asks AMap to
            // sort results by distance.
            mPoiSearch.setBound(new PoiSearch.SearchBound(mLatLonPointEnd, queryRadius, true));//设置周边搜索的中心点以及半径
            mPoiSearch.searchPOIAsyn();
        }
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    //周边搜索
    private void aroundSearch(int type) {
        selectType(type);
        poiKind = mKindList[type];
        // The page must be reset before doSearchQuery, which copies currentPage into the new
        // query.
        currentPage = 1;
        queryRadius = mRadiusList[type];
        // Rows from the previous category are removed at once instead of staying visible until the
        // reply arrives.
        poiSearchNewMessage.clear();
        adapter.notifyDataSetChanged();
        doSearchQuery("", poiKind);
    }

    private void selectType(int type) {
        // Same index order as mKindList and both icon arrays, so the pressed icon matches the
        // searched category.
        ImageView[] imageList = {image_nearby, image_life_service, image_cate, image_market, image_station, image_toilet};
        for (int i = 0; i < imageList.length; i++) {
            if (i == type) {
                imageList[i].setImageResource(mImageListBlue[i]);
            } else {
                imageList[i].setImageResource(mImageListNormal[i]);
            }
        }
    }

    //周围
    public void nearbySearch(View view) {
        // Each category handler passes its fixed index into the parallel arrays, from 0 for nearby
        // to 5 for toilets.
        aroundSearch(0);
    }

    //生活
    public void lifeServiceSearch(View v) {
        aroundSearch(1);
    }

    //餐饮
    public void cateSearch(View v) {
        aroundSearch(2);
    }

    //商场
    public void marketSearch(View v) {
        aroundSearch(3);
    }

    //车站
    public void stationSearch(View v) {
        aroundSearch(4);
    }

    //公厕
    public void toiletSearch(View v) {
        aroundSearch(5);
    }


}
