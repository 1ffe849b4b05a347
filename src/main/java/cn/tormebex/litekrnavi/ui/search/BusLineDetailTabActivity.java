/*
 * Shows one bus line's details and its list of stops, then lets the user choose a stop as the
 * destination. onCreate reads the line and trip extras, starts periodic location updates, sends an
 * asynchronous line query by ID, and then fills the header views from busInfo. The query callback
 * appends the line's stops to busStationsList, which the list adapter shares. That callback relies
 * on initView having already created the adapter. Tapping a stop sends it to PointDetailActivity
 * as the end point, with mLatLonPoint as the start. Both the location callback and the intent can
 * overwrite mLatLonPoint, city_name and address.
 */
package cn.tormebex.litekrnavi.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.search.adapter.SearchBusLineDetailAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.navi.search.bean.BusInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.utils.MyUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//根据公交线路进入公交路线详情搜索
public class BusLineDetailTabActivity extends BaseActivity implements BusLineSearch.OnBusLineSearchListener {

    /**
     * Set to this activity in onCreate, and used as the Context for the adapter, the query and the
     * outgoing intents.
     */
    private Context mContext;
    private LatLonPoint mLatLonPointStart;//出发点
    private Tip tip;
    private String city_name;//城市名
    /**
     * Starts as the start point from the intent, and each successful location fix replaces it. Its
     * current value becomes the start point handed to PointDetailActivity.
     */
    private LatLonPoint mLatLonPoint;
    /**
     * Filled only by a successful location fix, so it stays null until one arrives. Its value
     * becomes the address of the destination PoiInfo.
     */
    private String address;
    private String start_name;
    private String end_name;
    private LatLonPoint endLatLonPoint;//目的地点
    /**
     * The page number sent with the line query. Nothing in this class changes it after it is set
     * to 1.
     */
    private int currentpage = 1;

    /**
     * Shared by the adapter and the item-click handler, so a list position maps straight to the
     * stop shown in that row.
     */
    private List<BusStationItem> busStationsList = new ArrayList<>();
    private SearchBusLineDetailAdapter busLineDetailAdapter; //公交站点列表适配器
    private String station_name;
    /**
     * Read from the intent with a default of 0 and passed on unchanged to PointDetailActivity.
     */
    private int mFlag;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.tv_busLineName)
    TextView tvBusLineName;
    @BindView(R.id.tv_firstBusTime)
    TextView tvFirstBusTime;
    @BindView(R.id.tv_lastBusTime)
    TextView tvLastBusTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_basicPrice)
    TextView tvBasicPrice;
    @BindView(R.id.lv_busLine)
    ListView lvBusLine;
    private BusInfo busInfo;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_line_detail_tab);
        //初始化ButterKnife
        ButterKnife.bind(this);
        mContext = this;
        //获取intent中的数据
        initIntent();
        //初始化高德定位
        initLocation();
        //搜索公交详情
        busLineSearch();
        //初始化基本布局,需要在获取数据等一系列操作之后
        initView();
        //隐藏右侧图标
        tvRight.setVisibility(View.GONE);

    }

    /**
     * Binds the stop list to its adapter and fills the header from busInfo. It must run after
     * initIntent, because busInfo would otherwise be null.
     */
    private void initView() {
        busLineDetailAdapter = new SearchBusLineDetailAdapter(mContext, busStationsList);
        lvBusLine.setAdapter(busLineDetailAdapter);
        lvBusLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //获取点击的busStationItem公交站点信息
                BusStationItem busStationItem = busStationsList.get(i);
                //获取busStation终点站点名称
                end_name = busStationItem.getBusStationName();
                // The clicked stop's name and coordinates overwrite end_name and endLatLonPoint,
                // and startActivityToNaviHead then reads them.
                endLatLonPoint = busStationItem.getLatLonPoint();
                //点击item跳转到导航页
                startActivityToNaviHead();
            }
        });
        // The title is the Tip's name plus "详情" when a Tip came in the intent, and station_name
        // otherwise.
        if(tip!=null) {
        //设置tvTile标题栏
            tvTitleName.setText(String.format("%s详情",tip.getName()));
        }else{
            tvTitleName.setText(String.format("%s ",station_name));
        }
        //设置公交线路名称
        tvBusLineName.setText(String.format("%s",busInfo.getBusLineName()));
        //设置首班车和末班车时间
        if(busInfo.getFirstBusTimeStr() != null&&busInfo.getLastBusTimeStr()!=null&&!busInfo.getFirstBusTimeStr().equals("")&&!busInfo.getLastBusTimeStr().equals("")){
            // Both times appear only when both strings are non-empty. BusLineListTabActivity
            // stores "" for both whenever either time is missing, so the pair is shown or hidden
            // together.
            tvFirstBusTime.setText(String.format("首:%s",busInfo.getFirstBusTimeStr()));
            tvLastBusTime.setText(String.format("末:%s",busInfo.getLastBusTimeStr()));
            tvFirstBusTime.setVisibility(View.VISIBLE);
            tvLastBusTime.setVisibility(View.VISIBLE);
        }else{
            tvFirstBusTime.setVisibility(View.GONE);
            tvLastBusTime.setVisibility(View.GONE);
        }
        //计算全程路程并设置
        DecimalFormat nf = new DecimalFormat(".0");//保留一位小数
        // The pattern ".0" keeps one decimal place and no required integer digit, so 12.34 becomes
        // "12.3" and 0.5 becomes ".5".
        String distance = nf.format(busInfo.getDistance());
        tvDistance.setText(String.format("全程:%s公里",distance));
        //设置票价
        tvBasicPrice.setText(String.format("票价:%s",busInfo.getBasicPrice()));


    }

    /**
     * Blocks a trip whose start and end names are equal, including the case where both are null,
     * because TextUtils.equals treats two nulls as equal. Otherwise it wraps the clicked stop in a
     * PoiInfo and opens PointDetailActivity with the current start point, start name, city and
     * flag.
     */
    private void startActivityToNaviHead()  {
        if (TextUtils.equals(start_name, end_name)) {
            MyUtils.toast("起点与终点不能相同");
            return;
        }
        //以点击的站点作为终点end
        PoiInfo mEndPoiInfo ;
        // endLatLonPoint here is the clicked stop's point, set just before this call by the
        // item-click handler.
        mEndPoiInfo = new PoiInfo(end_name, endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude(), address);

        //跳转到地点详情页
        startActivity(new Intent(mContext, PointDetailActivity.class)
                .putExtra("flag", mFlag)
                .putExtra("poiInfo", mEndPoiInfo)
                .putExtra("start_poi_point", mLatLonPoint)
                .putExtra("start_name", start_name)
                .putExtra("city_name", city_name)
                .putExtra("flag", mFlag));
    }

    /**
     * Sends an asynchronous query for the single line in busInfo, by its ID, in city_name as read
     * at call time. It asks for up to 30 results on page currentpage, and onBusLineSearched
     * receives the answer.
     */
    private void busLineSearch() {
      /*
         BusLineQuery(String query, BusLineQuery.SearchType searchType, String city) 按公交路线ID来查询公交路线。
          query 公交路线ID
          searchType  查询类型，包括公交ID查询（按照公交路线ID来查询公交）， 公交名称查询（按照公交路线名称来查询公交）
          city	查询公交所在城市
        */
        BusLineQuery query = new BusLineQuery(busInfo.getBusLineId(), BusLineQuery.SearchType.BY_LINE_ID, city_name);
        query.setPageSize(30);// 设置每页返回多少条数据
        query.setPageNumber(currentpage);// 设置访问第一页
        BusLineSearch busLineSearch = new BusLineSearch(mContext, query);
        busLineSearch.setOnBusLineSearchListener(this);// 设置数据返回的监听器
        busLineSearch.searchBusLineAsyn();// 异步路线查询

    }

    /**
     * Requests a high-accuracy fix every 2000 ms until onDestroy stops the client.
     */
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // An error code of 0 marks a usable fix. A null result or a failed fix leaves
                    // the start point, city and address as they were.
                    if (aMapLocation.getErrorCode() == 0) {
                        mLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        city_name = aMapLocation.getCity();
                        address = aMapLocation.getAddress();
                    }
                }
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取最近3s内精度最高的一次定位结果：
        //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。
        // 如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会，默认为false。
        if (mLocationOption.isOnceLocationLatest()) {
            mLocationOption.setOnceLocationLatest(true);
        }
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        // 设置定位间隔,单位毫秒,默认为2000ms，最低1000ms。
        mLocationOption.setInterval(2000);

        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * Reads the keys that BusLineListTabActivity.StartToBusLineDetailActivity writes, so the names
     * must match on both sides. A missing flag defaults to 0.
     */
    private void initIntent() {
        //获取上一页面的intent
        Intent intentFromTip = getIntent();
        //获取busInfo 和 Tip
        tip = getIntent().getParcelableExtra("Tip");
        busInfo = (BusInfo) getIntent().getSerializableExtra("busInfo");
        //获取城市名
        city_name = getIntent().getStringExtra("city_name");
        mLatLonPointStart = intentFromTip.getParcelableExtra("start_poi_point");
        // The start point from the intent seeds mLatLonPoint, so a stop can be chosen even before
        // any location fix arrives.
        mLatLonPoint = mLatLonPointStart;
        endLatLonPoint = intentFromTip.getParcelableExtra("end_poi_point");
        //获取当前位置start 以及 终点end
        start_name = intentFromTip.getStringExtra("start_name");
        end_name = intentFromTip.getStringExtra("end_name");
        mFlag = intentFromTip.getIntExtra("flag", 0);

    }

    /**
     * The back button closes this screen. The right icon opens MapActivity, though onCreate hides
     * that icon.
     */
    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                intent.setClass(this,MapActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns without changing the list when the code is not success, or when the result or its
     * line list is null or empty.
     */
    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int i) {
        if (i != AMapException.CODE_AMAP_SUCCESS || busLineResult == null
                || busLineResult.getBusLines() == null || busLineResult.getBusLines().isEmpty()) {
            return;
        }
        // 获取查询到的公交线路
        List<BusLineItem> busLineItem = busLineResult.getBusLines();
        //按ID查询只取第一条公交线路
        BusLineItem busLine = busLineItem.get(0);

        //获取公交路线上的站点信息
        List<BusStationItem> busStations = busLine.getBusStations();
        // addAll appends rather than replaces, so a second delivery would add the stops again
        // after the first set.
        busStationsList.addAll(busStations);
        busLineDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and destroying the client ends the periodic requests, so no more fixes reach
        // the listener after the screen is gone.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * The BaseActivity back hook, which closes this screen just as the title-bar back button does.
     */
    @Override
    public void onBackClick() {
        finish();
    }
}
