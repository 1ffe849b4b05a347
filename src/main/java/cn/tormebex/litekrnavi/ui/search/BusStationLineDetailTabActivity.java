/*
 * Shows every stop of one bus line and lets the user pick a stop as a navigation destination.
 * onCreate reads the line and route context from the Intent, starts AMap location updates, queries
 * the line's stops by line id, and sets up the list; the query result fills busStationsList, which
 * the adapter displays, and then marks the stop matching the launching station. Location callbacks
 * keep the latest fix in mLatLonPoint and overwrite city_name, and that fix becomes the start
 * point passed to NaviForheadTabActivity. Picking a destination works only when flag is 1; with
 * flag 0 the list is view-only.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.search.adapter.SearchBusLineDetailAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.navi.search.bean.BusInfo;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 公交线路详情
 */

public class BusStationLineDetailTabActivity extends BaseActivity implements BusLineSearch.OnBusLineSearchListener {


    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_busLineName)
    TextView tvBusLineName;
    @BindView(R.id.tv_busStationNow)
    TextView tvBusStationNow;
    @BindView(R.id.lv_busLine)
    ListView lvBusLine;
    /**
     * Page number sent with the line search; nothing changes it, so only page 1 is requested.
     */
    private int currentpage = 1;
    private BusInfo busInfo;
    private String station_name, start_name, end_name;
    private SearchBusLineDetailAdapter busLineDetailAdapter;
    /**
     * Shared with the adapter; stations from the search are appended in the order they are
     * returned.
     */
    private List<BusStationItem> busStationsList = new ArrayList<>();
    /**
     * Starts empty, is replaced by the Intent extra (null if absent) and later by the city from
     * each successful location fix.
     */
    private String city_name = "";
    /**
     * Stop on this line whose name appears in station_name; stays null when none matches.
     */
    private BusStationItem busStationItemFor = null;
    /**
     * Current position from the location listener; null until the first successful fix, and used
     * as the navigation start.
     */
    private LatLonPoint mLatLonPoint;
    /**
     * Destination taken from a tapped list row or from the highlighted stop.
     */
    private LatLonPoint endLatLonPoint;
    private Context mContext;
    /**
     * 1 enables choosing a destination; 0, the default, makes the list read-only and hides the
     * nearby-stop row.
     */
    private int mFlag;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_station_line_detail_tab);
        ButterKnife.bind(this);
        mContext = BusStationLineDetailTabActivity.this;
        initIntent();
        // initIntent must precede busLineSearch and initView, which both dereference busInfo; the
        // search callback also needs busLineDetailAdapter, which initView creates right after the
        // query is started.
        initLocation();
        busLineSearch();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mFlag = intent.getIntExtra("flag", 0);
            busInfo = (BusInfo) intent.getSerializableExtra("busInfo");
            station_name = intent.getStringExtra("station_name");
            start_name = intent.getStringExtra("start_name");
            end_name = intent.getStringExtra("end_name");
            city_name = intent.getStringExtra("city_name");
        }
    }

    private void initView() {
        busLineDetailAdapter = new SearchBusLineDetailAdapter(mContext, busStationsList);
        lvBusLine.setAdapter(busLineDetailAdapter);
        lvBusLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only with flag 1 does a tap pick the destination; position i indexes
                // busStationsList because the adapter is built over it.
                if (mFlag == 1) {
                    BusStationItem busStationItem = busStationsList.get(i);
                    endLatLonPoint = busStationItem.getLatLonPoint();
                    end_name = busStationItem.getBusStationName();
                    startActivityToNaviHead();
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitleName.setText(String.format("%s ", station_name));
        tvBusLineName.setText(String.format("%s", busInfo.getBusLineName()));
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Runs once the stations are loaded and highlights the stop matching the station the user came
     * from.
     */
    private void showNearlyStation() {

        if (mFlag == 0) {
            tvBusStationNow.setVisibility(View.GONE);
            return;
        }
        for (BusStationItem busStationItem : busStationsList) {
            // Substring match: a station_name such as "Central Square North" matches a stop named
            // "Central Square". Later matches overwrite earlier ones, so the last matching stop in
            // the list wins.
            if (station_name.contains(busStationItem.getBusStationName())) {
                busStationItemFor = busStationItem;
            }
        }
        if (busStationItemFor == null) {
            tvBusStationNow.setVisibility(View.GONE);
            return;
        }
        tvBusStationNow.setVisibility(View.VISIBLE);
        tvBusStationNow.setText(String.format("%s(点击去这里)", busStationItemFor.getBusStationName()));

        // Tapping the row makes that stop the destination directly, without going through the
        // list.
        tvBusStationNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                end_name = busStationItemFor.getBusStationName();
                endLatLonPoint = busStationItemFor.getLatLonPoint();
                startActivityToNaviHead();
            }
        });
    }

    /**
     * 起点确定 终点确定
     */
    private void startActivityToNaviHead() {
        // TextUtils.equals treats two null names as equal, so a missing start and end name also
        // stop here.
        if (TextUtils.equals(start_name, end_name)) {
            MyUtils.toast("起点与终点不能相同");
            return;
        }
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

    //根据公交ID查询公交数据。
    private void busLineSearch() {
        // Looks up the line by busInfo's id within city_name as it stands when the query is built;
        // results come back in onBusLineSearched.
        BusLineQuery busLineQuery = new BusLineQuery(busInfo.getBusLineId(), BusLineQuery.SearchType.BY_LINE_ID, city_name);
        // Up to 30 lines per page, and the page is taken from currentpage.
        busLineQuery.setPageSize(30);
        busLineQuery.setPageNumber(currentpage);
        BusLineSearch busLineSearch = new BusLineSearch(mContext, busLineQuery);
        //执行异步查询
        busLineSearch.setOnBusLineSearchListener(this);
        busLineSearch.searchBusLineAsyn();
    }

    /**
     * searchBusLineAsyn()的返回结果。
     */
    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int i) {
        // Any non-success code, null result or empty line list leaves the list empty, with nothing
        // shown to the user.
        if (i != AMapException.CODE_AMAP_SUCCESS || busLineResult == null
                || busLineResult.getBusLines() == null || busLineResult.getBusLines().isEmpty()) {
            return;
        }
        List<BusLineItem> busLineItems = busLineResult.getBusLines();
        // Only the first returned line is used, and its stops are appended to the shared list.
        BusLineItem busLineItem = busLineItems.get(0);
        List<BusStationItem> stationItems = busLineItem.getBusStations();
        busStationsList.addAll(stationItems);
        // Refresh before highlighting so the list and the nearby-stop row reflect the same data.
        busLineDetailAdapter.notifyDataSetChanged();
        //找到所在站点
        showNearlyStation();
    }

    public void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation == null) {
                    return;
                }
                // Error code 0 means success; a failed fix keeps the previous point and city.
                if (amapLocation.getErrorCode() == 0) {
                    mLatLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                    city_name = amapLocation.getCity();
                }
            }
        });
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if (mLocationOption.isOnceLocationLatest()) {

            mLocationOption.setOnceLocationLatest(true);
        }
        mlocationClient.setLocationOption(mLocationOption);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates pause with the screen and restart in onResume, which Android also calls right
        // after onCreate.
        mlocationClient.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client after the activity is destroyed.
        mlocationClient.onDestroy();
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
