/*
 * Shows one bus line's details and its stops, and lets the user pick a stop as a navigation
 * destination. onCreate reads the extras sent by the line list screen, starts an asynchronous AMap
 * search by line ID, then fills the header from the BusInfo and sets up the stop list. When the
 * search returns, the first line's stops are appended to busStationsList, which the adapter
 * shares. Tapping a stop stores its name and point, runs an input-tips lookup for its address, and
 * then opens NaviPointDetailActivity with the start and end data.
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
import cn.tormebex.litekrnavi.navi.search.adapter.BusStationItemAdapter;
import cn.tormebex.litekrnavi.navi.search.bean.BusInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.widget.FullyLinearLayoutManager;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NaviBusLineDetailActivity extends BaseActivity implements BusLineSearch.OnBusLineSearchListener{

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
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
    @BindView(R.id.recycler_bus_station)
    RecyclerView recycler_bus_station;
    private String city_name;
    /**
     * Page number sent with the line search; nothing here changes it, so only page 1 is requested.
     */
    private int currentpage = 1;
    private BusInfo busInfo;
    private Context mContext;
    private Tip tip;
    private BusStationItemAdapter adapter;
    /**
     * Backing list shared by reference with the adapter: the search callback appends to it and
     * item clicks read from it by position, so both must use this same instance.
     */
    private List<BusStationItem> busStationsList = new ArrayList<>();
    /**
     * mLatLonPoint is set to the same start point object and is what the tips query and the next
     * screen receive; endLatLonPoint is replaced by the tapped stop's point.
     */
    private LatLonPoint mLatLonPointStart,mLatLonPoint,endLatLonPoint;
    private int mFlag;
    /**
     * end_name arrives from the intent, but a stop tap overwrites it before it is used.
     */
    private String start_name,end_name;
    /**
     * Set only by the tips callback, just before it is passed on as the destination address.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_navi_bus_line_detail);
        ButterKnife.bind(this);
        mContext = this;
        // Extras must be read first: the search needs busInfo and city_name, and initView reads
        // busInfo.
        initIntent();
        // The request is asynchronous; its callback calls adapter.notifyDataSetChanged, and the
        // adapter is only created by initView on the next line.
        busLineSearch();
        initView();
        tvRight.setVisibility(View.GONE);
    }


    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * 公交线路查询回调
     */
    @Override
    public void onBusLineSearched(final BusLineResult result, int i) {
        // On a missing or empty result the stop list stays empty and no refresh is done.
        if (result == null || result.getBusLines() == null || result.getBusLines().isEmpty()) {
            return;
        }
        //取第一条线路的全部公交站点
        List<BusStationItem> busStations = result.getBusLines().get(0).getBusStations();
        // Appends rather than replaces, so each delivered result adds its stops to whatever is
        // already listed.
        busStationsList.addAll(busStations);
        adapter.notifyDataSetChanged();
    }


    private void initView() {
        setRecyclerView(recycler_bus_station, busStationsList);
        // With no Tip extra the title falls back to a blank string instead of "name详情".
        if (tip != null) {
            tvTitleName.setText(String.format("%s详情", tip.getName()));
        } else {
            tvTitleName.setText(String.format("%s ", ""));
        }
        tvBusLineName.setText(String.format("%s", busInfo.getBusLineName()));
        // Times are shown only when both are non-empty; the list screen leaves both as empty
        // strings when either Date was missing, which lands in the else branch.
        if (busInfo.getFirstBusTimeStr() != null && busInfo.getLastBusTimeStr() != null&&
                !busInfo.getFirstBusTimeStr().equals("")&&!busInfo.getLastBusTimeStr().equals("")){
            tvFirstBusTime.setText(String.format("首:%s",busInfo.getFirstBusTimeStr()));
            tvLastBusTime.setText(String.format("末:%s",busInfo.getLastBusTimeStr()));
            tvFirstBusTime.setVisibility(View.VISIBLE);
            tvLastBusTime.setVisibility(View.VISIBLE);
        }else {
            tvFirstBusTime.setVisibility(View.GONE);
            tvLastBusTime.setVisibility(View.GONE);
        }
        // Pattern ".0" keeps exactly one decimal and needs no integer digit, e.g. 12.34 gives
        // "12.3" and 0.5 gives ".5".
        DecimalFormat df = new DecimalFormat(".0");
        String distanceText = df.format(busInfo.getDistance());
        tvDistance.setText(String.format("全程:%s公里",distanceText));
        tvBasicPrice.setText(String.format("票价:%s",busInfo.getBasicPrice()));
    }

    /**
     * 列表中的数据展示
     */
    private void setRecyclerView(RecyclerView recycler, final List<BusStationItem> list) {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new FullyLinearLayoutManager(this));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so this list does not take part in a parent's nested
        // scroll.
        recycler.setNestedScrollingEnabled(false);
        // The adapter gets the same list object that the search callback fills.
        adapter = new BusStationItemAdapter(this, list);
        adapter.setOnItemClickListener(new BusStationItemAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int position) {
                // Position indexes busStationsList directly, matching the order the adapter was
                // given.
                BusStationItem busStationItem = busStationsList.get(position);
                end_name = busStationItem.getBusStationName();
                endLatLonPoint = busStationItem.getLatLonPoint();
                // Navigation starts only after the asynchronous address lookup finishes, inside
                // its callback.
                doInputTipSearchQuery();
            }
        });
        recycler.setAdapter(adapter);
    }

    private void startActivityToNaviHead() {
        // TextUtils.equals compares text and treats two nulls as equal, so a null start and null
        // end also show the toast; only names are compared, not coordinates.
        if(TextUtils.equals(start_name, end_name)){
            MyUtils.toast("起点与终点不能相同");
        }else {
            // endLatLonPoint holds the tapped stop's point here, since this is reached only
            // through the stop click path.
            PoiInfo endInfo = new PoiInfo(end_name,endLatLonPoint.getLatitude(),endLatLonPoint.getLongitude(),address);
            startActivity(new Intent(mContext,NaviPointDetailActivity.class)
                    .putExtra("flag",mFlag)
                    .putExtra("poiInfo",endInfo)
                    .putExtra("start_poi_point",mLatLonPoint)
                    .putExtra("start_name",start_name)
                    .putExtra("city_name",city_name)
                    .putExtra("flag", mFlag));
        }
    }

    /**
     * 查询地址
     */
    private void doInputTipSearchQuery() {
        Log.e("doInputTipSearchQuery",end_name + city_name);
        // 第一个参数表示提示关键字，第二个参数为城市
        InputtipsQuery inputquery = new InputtipsQuery(end_name + "公交站", city_name);
        // Results are limited to city_name and the start point is passed as the query location; a
        // stop named X is searched as "X公交站".
        inputquery.setCityLimit(true);
        inputquery.setLocation(mLatLonPoint);
        Inputtips inputTips = new Inputtips(mContext, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                // Whatever the result code, address is set and navigation proceeds; a failure or
                // an empty tip list falls back to the stop name.
                if (rCode == 1000) {// 正确返回
                    if (tipList != null && !tipList.isEmpty()){
                        // Only the first tip is used, its district text followed by its address.
                        address = tipList.get(0).getDistrict()+tipList.get(0).getAddress();
                    }else {
                        address = end_name;
                    }
                }else {
                    address = end_name;
                }
                startActivityToNaviHead();
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    private void busLineSearch() {
        // Queries by the line ID carried in busInfo, within city_name; page size 30 caps how many
        // line items come back per page.
        BusLineQuery busLineQuery = new BusLineQuery(busInfo.getBusLineId(), BusLineQuery.SearchType.BY_LINE_ID,city_name);//按公交线路ID查询
        busLineQuery.setPageSize(30);//设置分页大小，最多返回多少条结果
        busLineQuery.setPageNumber(currentpage);
        BusLineSearch busLineSearch = new BusLineSearch(mContext, busLineQuery);
        busLineSearch.setOnBusLineSearchListener(this);
        busLineSearch.searchBusLineAsyn();//异步请求
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Keys here must match those put by the line list screen: Tip, busInfo, city_name,
        // start_poi_point, end_poi_point, start_name, end_name and flag.
        tip = getIntent().getParcelableExtra("Tip");
        busInfo = (BusInfo) getIntent().getSerializableExtra("busInfo");
        city_name = getIntent().getStringExtra("city_name");
        mLatLonPointStart = intent.getParcelableExtra("start_poi_point");
        mLatLonPoint = mLatLonPointStart;
        endLatLonPoint = intent.getParcelableExtra("end_poi_point");
        start_name = intent.getStringExtra("start_name");
        end_name = intent.getStringExtra("end_name");
        // flag defaults to 0 when absent and is forwarded unchanged to the next screen.
        mFlag = intent.getIntExtra("flag",0);
    }

    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the back view has a case; a tv_right click matches nothing and does no action.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
