/*
 * Lists points of interest around a location in six categories and hands a chosen one to a detail
 * or route screen. Intent extras give the start point, the point searched around, the names, the
 * city and a flag. initBoot reads them and sends the first search. Each AMap PoiSearch reply
 * arrives in onPoiSearched, which turns PoiItems into PoiInfo rows in poiSearchNewMessage, the
 * list behind poiAdapterAround. Tapping a category resets paging and searches again, and scrolling
 * asks loadMore for the next page of ten. A row tap opens details and the adapter's attention
 * callback opens route planning, both only under 50 km from the start point.
 */
package cn.tormebex.litekrnavi.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.route.adapter.AddressPoiAdapterSearchAdapter;
import cn.tormebex.litekrnavi.adapter.MyGridViewAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.widget.MyScrollListener;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class AroundActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.lv_around)
    ListView lvAround;

    private Context mContext;
    private int grideViewAdapterPosition;
    private MyGridViewAdapter gridViewAdapter;
    private AddressPoiAdapterSearchAdapter poiAdapterAround;
    /**
     * The arrays from here to mImageListBlue are all indexed by the same grid position, so each
     * must keep six entries in the same order. For example, position 2 pairs the third title with
     * the third kind list and a 5000 radius.
     */
    private String[] mTitleList = {"附近", "生活服务", "美食", "超市", "车站", "卫生间"};
    /**
     * Every keyword is empty, so each search is driven by the kind string alone.
     */
    private String[] mKeyWordList = {"", "", "", "", "", ""};
    /**
     * Each entry is a '|' separated list of type names passed as the query's category. The first
     * entry, used by the default tab, spans many types.
     */
    private String[] mKindList = {"汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|道路附属设施|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施|商务住宅相关|产业园区|楼宇相关|商务写字楼|工业大厦建筑物|商住两用楼宇|住宅区|别墅|住宅小区|宿舍|社区中心", "生活服务", "餐饮服务", "商场|便利店|超级市场|综合市场", "轻轨站|机场相关|地铁站|公交车站|长途汽车站|火车站", "公共厕所"};
    /**
     * These are search radii in metres for each tab: 200 for the default tab and 5000 for the
     * others.
     */
    private Integer[] mRadiusList = {200, 5000, 5000, 5000, 5000, 5000};
    private Integer[] mImageListNormal = {R.drawable.around_type1_normal_image, R.drawable.around_type2_normal_image, R.drawable.around_type3_normal_image, R.drawable.around_type4_normal_image, R.drawable.around_type5_normal_image, R.drawable.around_type6_normal_image};
    private Integer[] mImageListBlue = {R.drawable.around_type1_press_image, R.drawable.around_type2_press_image, R.drawable.around_type3_press_image, R.drawable.around_type4_press_image, R.drawable.around_type5_press_image, R.drawable.around_type6_press_image};
    private PoiSearch.Query query;
    private PoiSearch mPoiSearch;
    private PoiResult poiResult;
    private ArrayList<PoiItem> poiItems;
    private String city_name;
    private List<PoiInfo> poiSearchNewMessage;
    private LatLonPoint mLatLonPoint;
    private String start_name;
    private String end_name;
    /**
     * This is the one-based page of the current query. With ten rows per page, loadMore expects
     * exactly currentPage * 10 rows while every page so far has come back full.
     */
    private int currentPage = 1;
    private LatLonPoint mLatLonPointEnd;
    private LatLonPoint endLatLonPoint;
    private String poiKind = "";
    private String keyWord = "";
    /**
     * The starting value matches mRadiusList[0], so the first search fits the default tab.
     */
    private int queryRadius = 200;
    private String readUserName;
    private int mFlag = 0;
    private int lastItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_tab);
        ButterKnife.bind(this);
        mContext = this;
        poiSearchNewMessage = new ArrayList<>();
        tvTitleName.setText("周围信息");
        tvRight.setVisibility(View.GONE);

        // initBoot sends the first search before initView creates poiAdapterAround. This relies on
        // the reply arriving only after onCreate has finished.
        initBoot();
        initView();
        initModel();
    }

    private void initModel() {
        readUserName = DatabaseUtils.getInstance().readUserName();
    }

    private void initBoot() {
        Intent intent = getIntent();
        // The start point is used only for distances and as the route origin, while the search is
        // centred on end_poi_point.
        mLatLonPoint = intent.getParcelableExtra("start_poi_point");
        mLatLonPointEnd = intent.getParcelableExtra("end_poi_point");
        city_name = intent.getStringExtra("city_name");
        start_name = intent.getStringExtra("start_name");
        end_name = intent.getStringExtra("end_name");
        mFlag = intent.getIntExtra("flag", 0);
        queryRadius=200;
        poiKind = mKindList[0];
        keyWord = mKeyWordList[0];
        //开始查询  发送请求
        doSearchQuery(keyWord, poiKind);
    }

    private void initView() {

        gridViewAdapter = new MyGridViewAdapter(mContext, mTitleList, mImageListNormal, mImageListBlue);
        gridView.setAdapter(gridViewAdapter);
        gridViewAdapter.setSelectPosition(0);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching category starts over: page 1, the tab's radius, and an emptied list
                // shown at once. This keeps rows from the old category from mixing with the new
                // ones.
                grideViewAdapterPosition = position;
                gridViewAdapter.setSelectPosition(position);
                gridViewAdapter.notifyDataSetChanged();
                poiKind = mKindList[position];
                keyWord = mKeyWordList[position];
                currentPage = 1;
                queryRadius = mRadiusList[position];
                poiSearchNewMessage.clear();
                poiAdapterAround.notifyDataSetChanged();
                doSearchQuery(keyWord, poiKind);
            }
        });

        lvAround.setOnCreateContextMenuListener(this);
        poiAdapterAround = new AddressPoiAdapterSearchAdapter(mContext, poiSearchNewMessage);
        poiAdapterAround.setAttentionClickListener(new AddressPoiAdapterSearchAdapter.AttentionClickListener() {
            @Override
            public void callBack(int position) {
                // The route target is rebuilt from the lat and lng stored in the row, which come
                // from the PoiItem's entrance or its location.
                endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(), poiSearchNewMessage.get(position).getPoiLng());
                end_name = poiSearchNewMessage.get(position).getPoiName();
                startActivityToNaviHead(endLatLonPoint);
            }
        });
        lvAround.setAdapter(poiAdapterAround);
        lvAround.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                poiSearchNewMessage.get(position).getDesType();
                // Rows flagged as bus routes do nothing on tap, but every row built in
                // onPoiSearched has that flag false.
                if (!poiSearchNewMessage.get(position).isBusRoute()) {
                    // The tapped place is saved to search history and then becomes the end point
                    // that the distance check in startActivityToPoiDetail reads.
                    DatabaseUtils.getInstance().writeHistorySearchAddress(poiSearchNewMessage.get(position).getPoiName(),
                            poiSearchNewMessage.get(position).getPoiAddress(), poiSearchNewMessage.get(position).getPoiLat(), poiSearchNewMessage.get(position).getPoiLng());
                    endLatLonPoint = new LatLonPoint(poiSearchNewMessage.get(position).getPoiLat(), poiSearchNewMessage.get(position).getPoiLng());
                    end_name = poiSearchNewMessage.get(position).getPoiName();
                    startActivityToPoiDetail(poiSearchNewMessage.get(position));
                }

            }
        });

        lvAround.setOnCreateContextMenuListener(this);
        // Each load callback from MyScrollListener goes to loadMore, which decides whether another
        // page is worth asking for.
        lvAround.setOnScrollListener(new MyScrollListener(new MyScrollListener.LoadCallBack() {
            @Override
            public void load() {
                loadMore();
            }
        }));


    }

    private void loadMore() {

        // poiResult is set by the first reply, so this only guards against paging before it.
        if (query != null && mPoiSearch != null && poiResult != null) {

            // Only a full page suggests more results. With 20 rows on page 2 the next scroll
            // requests page 3, but 17 rows stop paging for this query. Because currentPage is
            // raised before the reply, a second scroll while waiting sees 20 against 30 and sends
            // nothing.
            if (poiSearchNewMessage.size() == currentPage * 10) {
                Log.e("onPoiSearched=", poiSearchNewMessage.size() + " " + currentPage);
                currentPage++;
                query.setPageNum(currentPage);//设置查询下一页
                // The same query and search objects are reused, so the reply still equals query in
                // onPoiSearched and gets appended.
                mPoiSearch.searchPOIAsyn();
            }

        }
    }


    private void startActivityToNaviHead(LatLonPoint latLonPoint) {
        // calculateLineDistance returns metres, so 50000 is a 50 km straight line from
        // mLatLonPoint to endLatLonPoint, which the caller sets just before.
        int distance = (int)AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude()));
        if (distance < 50000) {
            // TextUtils.equals treats two null names as equal, so missing names also block the
            // route.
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


    private void startToBusStationDetailActivity(PoiInfo poiInfo) {
        if (!TextUtils.isEmpty(city_name)) {

            startActivity(new Intent(mContext, BusStationDetailActivity.class)
                    .putExtra("poiInfo", poiInfo).putExtra("Latitude", mLatLonPoint.getLatitude()).putExtra("Longitude", mLatLonPoint.getLongitude())
                    .putExtra("start_name", start_name).putExtra("end_name", end_name).putExtra("city_name", city_name).putExtra("flag", mFlag));
        }

    }

    private void startActivityToPoiDetail(PoiInfo poiInfo) {
        // This applies the same 50 km limit as route planning, using the endLatLonPoint that the
        // row click has just set.
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude()), new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude()));
        if (distance < 50000) {
            Intent intent = new Intent();
            intent.setClass(mContext, PointDetailActivity.class);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes at once and consumes the event instead of passing it to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

        }
    }

    /**
     * 开始搜索POI信息
     */
    protected void doSearchQuery(String keyword, String kind) {
        query = new PoiSearch.Query(keyword, kind, city_name);
        // loadMore's currentPage * 10 check depends on this page size of ten.
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        // Without end_poi_point no search is sent and the list stays empty. In that case loadMore
        // never pages, because mPoiSearch stays null.
        if (mLatLonPointEnd != null) {
            mPoiSearch = new PoiSearch(this, query);
            mPoiSearch.setOnPoiSearchListener(this);
            // The search covers a circle of queryRadius metres around mLatLonPointEnd, and the
            // true flag asks for distance ordering.
            mPoiSearch.setBound(new PoiSearch.SearchBound(mLatLonPointEnd, queryRadius, true));//设置周边搜索的中心点以及区域
            mPoiSearch.searchPOIAsyn();// 异步搜索
        }

    }


    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // A failed reply without a result keeps the previous one and takes back the page loadMore
        // asked for.
        if (result != null || rcode == 1000) {
            this.poiResult = result;
        }
        // For example, if loadMore raised the page from 2 to 3 and that request fails, currentPage
        // returns to 2. With 20 rows, the next scroll then asks for page 3 again.
        if (rcode != 1000 && currentPage > 1) {
            currentPage--;
        }
        // 1000 为搜索成功
        if (rcode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Replies to a query that has since been replaced are dropped, such as a late page
                // from the category tapped before.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    if (poiItems != null && poiItems.size() > 0) {
                        // A page-1 reply replaces the list, and later pages are appended to it.
                        if (currentPage==1){
                            poiSearchNewMessage.clear();
                        }
                        for (PoiItem poiItem : poiItems) {
                            double poiL;
                            double poiG;
                            LatLonPoint latLonPoint = poiItem.getEnter();
                            //获取当前Item导航引导点经纬度，没有则用POI坐标
                            if (latLonPoint != null) {
                                poiL = latLonPoint.getLatitude();
                                poiG = latLonPoint.getLongitude();
                            } else {
                                poiL = poiItem.getLatLonPoint().getLatitude();
                                poiG = poiItem.getLatLonPoint().getLongitude();
                            }
                            PoiInfo poi = new PoiInfo(poiItem.getTitle(),
                                    poiL,
                                    poiG,
                                    poiItem.getDistance(),
                                    poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet(),
                                    false,
                                    poiItem.getPoiId(),
                                    poiItem.getTel(),
                                    poiItem.getPoiExtension().getmRating(),
                                    poiItem.getTypeDes());
                            poiSearchNewMessage.add(poi);
                        }
                        // The list refreshes only when rows were added, so an empty or failed page
                        // leaves it as it was.
                        poiAdapterAround.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    @Override
    public void onBackClick() {
        // This finishes the activity, the same as the back key and the back view.
        finish();
    }
}
