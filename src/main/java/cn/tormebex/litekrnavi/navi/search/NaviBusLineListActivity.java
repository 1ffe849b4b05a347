/*
 * Lists bus lines whose name matches the selected tip and opens the detail screen for one of them.
 * onCreate reads the intent extras, starts an asynchronous AMap search by line name in the given
 * city, then sets the title and list. The search callback turns each returned line into a BusInfo
 * with HH:mm first and last times and appends it to busInfoList, which the adapter shares. Tapping
 * a row forwards that BusInfo with the tip, start and end points, names, city and flag to
 * NaviBusLineDetailActivity.
 */
package cn.tormebex.litekrnavi.navi.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.search.adapter.BusLineItemAdapter;
import cn.tormebex.litekrnavi.navi.search.bean.BusInfo;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.FullyLinearLayoutManager;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NaviBusLineListActivity extends BaseActivity implements BusLineSearch.OnBusLineSearchListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recycler_bus_line)
    RecyclerView recycler_bus_line;
    private String city_name;
    /**
     * Stays 1, so only the first page of up to 10 lines is fetched.
     */
    private int currentpage = 1;
    private Context mContext;
    private Tip tip;
    private LatLonPoint mLatLonPointStart,mLatLonPointEnd;
    private int mFlag;
    private String start_name,end_name;
    private BusLineItemAdapter adapter;
    /**
     * Shared with the adapter by reference; the callback appends to it and row clicks read it by
     * position.
     */
    List<BusInfo> busInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_navi_bus_line_list);
        ButterKnife.bind(this);
        mContext = this;
        initIntent();
        // The callback relies on adapter, which initView creates on the next line, after the
        // request has been sent.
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
    public void onBusLineSearched(BusLineResult busLineResult, int resultCode) {
        // An empty but non-null line list still reaches notifyDataSetChanged, with nothing added.
        if (busLineResult == null || busLineResult.getBusLines() == null) {
            return;
        }
        List<BusLineItem> busLineItems = busLineResult.getBusLines();
        for (BusLineItem item : busLineItems) {
            String id = item.getBusLineId();//此公交线的ID
            String lineName = item.getBusLineName();//此公交线的名称
            float distance = item.getDistance();//此公交线的长度(里程)
            float basicPrice = item.getBasicPrice();//此公交线的票价
            Date first = item.getFirstBusTime();//此公交线的首班车时间
            Date last = item.getLastBusTime();//此公交线的末班车时间

            // Both strings stay empty unless both Dates are present; the detail screen then hides
            // both time labels.
            String firstBusTimeStr = "",lastBusTimeStr = "";
            // Uses the default locale and time zone, e.g. a first bus at 6:05 becomes "06:05".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");//将Date转化为HH:mm格式的时间
            if (first != null && last != null) {
                firstBusTimeStr = simpleDateFormat.format(first);
                lastBusTimeStr = simpleDateFormat.format(last);
            }

            // Argument order is id, name, price, distance, first time, last time, with price
            // before distance.
            BusInfo busInfo = new BusInfo(id,lineName,basicPrice,distance,firstBusTimeStr,lastBusTimeStr);
            busInfoList.add(busInfo);
        }
        // One refresh after the whole batch is appended.
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        // Requires the Tip extra; its name is both the title and the search keyword.
        tvTitleName.setText(tip.getName());//设置标题
        setRecyclerView(recycler_bus_line, busInfoList);
    }

    /**
     * 列表中的数据展示
     */
    private void setRecyclerView(RecyclerView recycler, final List<BusInfo> list) {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new FullyLinearLayoutManager(this));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setNestedScrollingEnabled(false);
        adapter = new BusLineItemAdapter(this, list);
        adapter.setOnItemClickListener(new BusLineItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes busInfoList, the same list the adapter displays.
                BusInfo info = busInfoList.get(position);
                startToBusLineDetailActivity(info);
            }
        });
        recycler.setAdapter(adapter);
    }

    /**
     * 到公交线路详细行程
     */
    private void startToBusLineDetailActivity(BusInfo busInfo) {
        Intent intent = new Intent();
        // Extra keys here match those the detail screen's initIntent reads.
        intent.setClass(mContext,NaviBusLineDetailActivity.class);
        intent.putExtra("busInfo", busInfo);
        intent.putExtra("Tip", tip);
        intent.putExtra("start_poi_point",mLatLonPointStart);
        intent.putExtra("end_poi_point",mLatLonPointEnd);
        intent.putExtra("start_name",start_name);
        intent.putExtra("end_name",end_name);
        intent.putExtra("city_name",city_name);
        intent.putExtra("flag",mFlag);
        startActivity(intent);
    }

    private void busLineSearch() {
        // Searches by the tip's name as the line name within city_name, at most 10 line items per
        // page.
        BusLineQuery busLineQuery = new BusLineQuery(tip.getName(), BusLineQuery.SearchType.BY_LINE_NAME,city_name);
        busLineQuery.setPageSize(10);//设置分页大小，最多返回多少条结果
        busLineQuery.setPageNumber(currentpage);
        BusLineSearch busLineSearch = new BusLineSearch(mContext, busLineQuery);
        busLineSearch.setOnBusLineSearchListener(this);
        busLineSearch.searchBusLineAsyn();//异步请求
    }

    private void initIntent() {
        Intent intent = getIntent();
        // tip and city_name feed the search; the points, names and flag are only passed on to the
        // detail screen.
        tip = intent.getParcelableExtra("Tip");
        city_name = getIntent().getStringExtra("city_name");
        mLatLonPointStart = intent.getParcelableExtra("start_poi_point");
        mLatLonPointEnd = intent.getParcelableExtra("end_poi_point");
        start_name = intent.getStringExtra("start_name");
        end_name = intent.getStringExtra("end_name");
        mFlag = intent.getIntExtra("flag",0);
    }

    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                //进行地图界面的界面跳转
                Intent intent = new Intent();
                // Any stored map_type other than the exact text 高德地图 opens BaiduMapActivity; with
                // nothing stored, the default opens MapActivity.
                String select_map = SpUtils.getString("map_type" , "高德地图");
                if (select_map.equals("高德地图")) {//选择"高德地图"
                    intent.setClass(NaviBusLineListActivity.this, MapActivity.class);
                } else{ //选择"百度地图"
                    intent.setClass(NaviBusLineListActivity.this,BaiduMapActivity.class);
                }
                startActivity(intent);
                break;
        }
    }
}
