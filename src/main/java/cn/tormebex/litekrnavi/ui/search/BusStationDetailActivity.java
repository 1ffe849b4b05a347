/*
 * Shows the bus lines that stop at one station: it reads the station PoiInfo and route context
 * from the launching Intent, asks the AMap bus-station search for stations with that name in the
 * city, keeps the one lying within 5 metres of the PoiInfo's coordinates, and lists each of its
 * lines. onCreate must run initIntent before BusStationSearch, because the search query and the
 * distance check read poiInfo and city_name. The search result arrives in a callback that fills
 * busInfoList, the same list instance the adapter from initStationBusList displays, and then
 * refreshes that adapter. Tapping a line opens BusStationLineDetailTabActivity with the route
 * context passed along unchanged.
 */
package cn.tormebex.litekrnavi.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.tormebex.litekrnavi.navi.search.adapter.SearchBusStationListAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.navi.search.bean.BusInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.map.MapActivity;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.LatLonPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 公交站点
 */

public class BusStationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.lv_busStation)
    ListView lvBusStation;
    private Context mContext;
    /**
     * Route context copied from the launching Intent and forwarded untouched to the line detail
     * screen; latitude and longitude default to 0 when their extras are absent.
     */
    private String city_name, end_name, start_name;
    private double latitude, longitude;
    private SearchBusStationListAdapter busLineAdapter;
    /**
     * Backing list shared with busLineAdapter; the search callback appends to it and the
     * item-click handler indexes it by list position, so both must keep using this same instance.
     */
    List<BusInfo> busInfoList = new ArrayList<>();
    /**
     * Flag extra, 0 when absent; this screen only forwards it, and the line detail screen decides
     * its behaviour from it.
     */
    private int mFlag;
    /**
     * Station to show; the search query, the distance check and the title all dereference it, so
     * the launching Intent has to supply it.
     */
    private PoiInfo poiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_station_detail);
        ButterKnife.bind(this);
        mContext = BusStationDetailActivity.this;
        // initIntent fills poiInfo and city_name before the search reads them, and the search
        // callback's notifyDataSetChanged uses busLineAdapter, which initStationBusList creates
        // right after the search is started.
        initIntent();
        BusStationSearch();
        initStationBusList();
    }

    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                //地图
                Intent intent = new Intent();
                intent.setClass(this, MapActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        mFlag = intent.getIntExtra("flag", 0);
        city_name = intent.getStringExtra("city_name");
        latitude = intent.getDoubleExtra("Latitude", 0);
        longitude = intent.getDoubleExtra("Longitude", 0);
        // No default applies here: a missing poiInfo extra leaves the field null.
        poiInfo = (PoiInfo) getIntent().getSerializableExtra("poiInfo");
        start_name = intent.getStringExtra("start_name");
        end_name = intent.getStringExtra("end_name");
    }

    private void initStationBusList() {
        busLineAdapter = new SearchBusStationListAdapter(mContext, busInfoList);
        lvBusStation.setAdapter(busLineAdapter);

        lvBusStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps directly onto busInfoList because the adapter was built over
                // that list.
                BusInfo busInfo = busInfoList.get(i);
                // Concatenating with the empty string always yields a String, giving the text
                // "null" if the name is null.
                startActivity(new Intent(mContext, BusStationLineDetailTabActivity.class)
                        .putExtra("flag", mFlag)
                        .putExtra("busInfo", busInfo)
                        .putExtra("station_name", "" + poiInfo.getPoiName())
                        .putExtra("start_name", start_name)
                        .putExtra("end_name", end_name)
                        .putExtra("city_name", city_name)
                        .putExtra("Latitude", latitude)
                        .putExtra("Longitude", longitude));
            }
        });
        // Replaces the listener ButterKnife attached to tv_back; both end the activity, but the
        // debouncing wrapper no longer applies.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitleName.setText(String.format("%s", poiInfo.getPoiName()));
        // The right button is hidden, so its map case in onViewClicked cannot be tapped while this
        // stays GONE.
        tvRight.setVisibility(View.GONE);
    }

    /**
     * 站点名称查询
     */
    private void BusStationSearch() {
        // Queries by the station's name within city_name; several stations can share a name, which
        // is why the result is filtered by distance below.
        BusStationQuery query = new BusStationQuery(poiInfo.getPoiName(), city_name);
        BusStationSearch busStationSearch = new BusStationSearch(this, query);
        //异步搜索公交站信息
        busStationSearch.setOnBusStationSearchListener(new BusStationSearch.OnBusStationSearchListener() {
            @Override
            public void onBusStationSearched(BusStationResult result, int rCode) {
                // Only a null result or station list ends the callback early; rCode is not
                // consulted.
                if (result == null || result.getBusStations() == null) {
                    return;
                }
                List<BusStationItem> stationItemList = result.getBusStations();
                //取与目的站点位置距离小于5米的站点
                BusStationItem busStationItem = null;
                for (BusStationItem item : stationItemList) {
                    LatLonPoint latLonPoint = item.getLatLonPoint();
                    // Straight-line metres between the PoiInfo point and each candidate, truncated
                    // to int: 4.9 m becomes 4 and passes, 5.2 m becomes 5 and fails. When several
                    // candidates pass, the later one in the list overwrites the earlier.
                    int distance = (int) AMapUtils.calculateLineDistance(new LatLng(poiInfo.getPoiLat(), poiInfo.getPoiLng())
                            , new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    if (distance < 5) {
                        busStationItem = item;
                    }
                }
                // With no station close enough, no lines are listed and the adapter is not
                // refreshed.
                if (busStationItem == null) {
                    return;
                }
                List<BusLineItem> busLineItems = busStationItem.getBusLineItems();
                for (BusLineItem busLineItem : busLineItems) {
                    String busLineId = busLineItem.getBusLineId();
                    String busLineName = busLineItem.getBusLineName();
                    float distance = busLineItem.getDistance();
                    float basicPrice = busLineItem.getBasicPrice();
                    Date lastBusTime = busLineItem.getLastBusTime();
                    Date firstBusTime = busLineItem.getFirstBusTime();
                    // Times show as 24-hour hours and minutes, for example 06:05 and 22:30; if
                    // either time is missing both strings stay empty so a row never shows half a
                    // range.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    String first = "";
                    String end = "";
                    if (firstBusTime != null && lastBusTime != null) {
                        first = sdf.format(firstBusTime);
                        end = sdf.format(lastBusTime);
                    }

                    // Argument order is id, name, price, distance, first, last, with price before
                    // distance.
                    BusInfo info = new BusInfo(busLineId, busLineName, basicPrice, distance, first, end);
                    busInfoList.add(info);
                }
                // Refresh once after all lines are appended so the list redraws a single time.
                busLineAdapter.notifyDataSetChanged();
            }
        });
        busStationSearch.searchBusStationAsyn();
    }

    /**
     * Title-bar back hook from BaseActivity; closes the screen the same way tv_back does.
     */
    @Override
    public void onBackClick() {
        finish();
    }
}
