/*
 * Searches bus lines by the name carried in the Tip extra and shows each match in a list. The
 * search runs asynchronously, and each returned line becomes a BusInfo with HH:mm first and last
 * times, appended to busInfoList, which the adapter shares. Tapping a row forwards that BusInfo,
 * the Tip and the received trip extras to BusLineDetailTabActivity. The Tip extra must be present,
 * because both the title and the query read its name.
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
import cn.tormebex.litekrnavi.navi.search.adapter.SearchBusLineListAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.navi.search.bean.BusInfo;
import cn.tormebex.litekrnavi.navi.map.MapActivity;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//公交路线List搜索
public class BusLineListTabActivity extends BaseActivity implements BusLineSearch.OnBusLineSearchListener {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.lv_busLine)
    ListView lvBusLine;

    private Context mContext;
    private LatLonPoint mLatLonPointStart;//起始点
    private LatLonPoint mLatLonPointEnd;//目的地点
    private Tip tip;
    private String city_name;//城市名
    private String start_name;
    private String end_name;
    /**
     * The page number sent with the query. Nothing in this class changes it after it is set to 1.
     */
    private int currentpage = 1;

    /**
     * Shared by the adapter and the click handler, so a row position indexes straight into this
     * list.
     */
    List<BusInfo> busInfoList = new ArrayList<>();
    private SearchBusLineListAdapter busLineAdapter; //公交列表适配器

    /**
     * Read from the intent with a default of 0 and passed on unchanged to the detail screen.
     */
    private int mFlag;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_line_list_tab);
        //初始化ButterKnife
        ButterKnife.bind(this);
        mContext = this;
        //获取intent中的数据
        initIntent();
        //搜索公交线路
        busLineSearch();
        //初始化基本布局,需要在获取数据等一系列操作之后
        initView();
        //隐藏右侧图标
        tvRight.setVisibility(View.GONE);
    }


    /**
     * Creates the adapter over busInfoList. The search callback calls notifyDataSetChanged on this
     * adapter.
     */
    private void initView() {
        //取出tip的name作为title
        tvTitleName.setText(tip.getName());
        busLineAdapter = new SearchBusLineListAdapter(mContext, busInfoList);
        lvBusLine.setAdapter(busLineAdapter);
        lvBusLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //获取点击的公交线路信息
                BusInfo busInfo = busInfoList.get(i);
                //跳转到公交线路详情
                StartToBusLineDetailActivity(busInfo);
            }
        });
    }


    /**
     * Writes the extra keys that BusLineDetailTabActivity.initIntent reads, so renaming a key here
     * needs the same change there.
     */
    private void StartToBusLineDetailActivity(BusInfo busInfo) {
        Intent intent = new Intent();
        intent.setClass(mContext, BusLineDetailTabActivity.class);

        intent.putExtra("busInfo", busInfo);
        intent.putExtra("Tip", tip);

        intent.putExtra("start_poi_point", mLatLonPointStart);
        intent.putExtra("end_poi_point", mLatLonPointEnd);
        intent.putExtra("start_name", start_name);
        intent.putExtra("end_name", end_name);
        intent.putExtra("city_name", city_name);
        intent.putExtra("flag", mFlag);
        startActivity(intent);

    }

    /**
     * Asks for up to 10 lines whose name matches the Tip name in city_name, on page currentpage.
     * The result arrives in onBusLineSearched.
     */
    private void busLineSearch() {
       /*
         BusLineQuery(String queryString, BusLineQuery.SearchType searchType, String city)  以公交路线名称路线名称来查询公交路线
          queryString 查询字符串
          searchType  查询类型，包括公交ID查询（按照公交路线ID来查询公交）， 公交名称查询（按照公交路线名称来查询公交）
          city	查询公交所在城市
        */
        //查询字符串为tip的name，就是全程公交的名称
        BusLineQuery query = new BusLineQuery(tip.getName(), BusLineQuery.SearchType.BY_LINE_NAME, city_name);
        // 设置每页返回多少条数据
        //设置查询10条公交结果
        query.setPageSize(10);
        // 设置查询页码 ,默认第一页开始
        query.setPageNumber(currentpage);
        //实例化公交路线查询
        BusLineSearch busLineSearch = new BusLineSearch(mContext, query);
        // 设置数据返回的监听器
        busLineSearch.setOnBusLineSearchListener(this);
        // 异步路线查询
        busLineSearch.searchBusLineAsyn();

    }

    /**
     * The start and end points and names are only carried through to the next screen. This class
     * does not use them itself.
     */
    private void initIntent() {
        //获取上一页面的intent
        Intent intentFromTip = getIntent();

        //获取Tip以及城市名
        tip = getIntent().getParcelableExtra("Tip");
        city_name = getIntent().getStringExtra("city_name");

        //获取起点start位置 以及 终点end位置,用来返回navi head
        mLatLonPointStart = intentFromTip.getParcelableExtra("start_poi_point");
        mLatLonPointEnd = intentFromTip.getParcelableExtra("end_poi_point");
        start_name = intentFromTip.getStringExtra("start_name");
        end_name = intentFromTip.getStringExtra("end_name");
        mFlag = intentFromTip.getIntExtra("flag", 0);

    }

    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_right:
                intent.setClass(BusLineListTabActivity.this,MapActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_back:
                finish();
                break;

        }
    }

    /**
     * Returns on a non-success code or a null result, which leaves the list as it was.
     */
    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int i) {
        if (i != AMapException.CODE_AMAP_SUCCESS || busLineResult == null) {
            return;
        }
        // 获取查询到的公交线路
        List<BusLineItem> busLineItemList = busLineResult.getBusLines();
        // Each returned line is turned into one BusInfo and appended, so a later callback adds
        // rows after the existing ones.
        for (BusLineItem busLineItem : busLineItemList) {
            //获取busID
            String id = busLineItem.getBusLineId();
            //获取busName
            String name = busLineItem.getBusLineName();
            //获取距离 float
            float distance = busLineItem.getDistance();
            //获取基础票价
            float price = busLineItem.getBasicPrice();
            Date start_time = busLineItem.getFirstBusTime();
            Date end_time = busLineItem.getLastBusTime();
            String start_Tiem_str;
            String end_time_str;
            // Turns a time into 24-hour hours and minutes, so a 5:30 pm first bus becomes "17:30".
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            // Both times are formatted only when both are non-null. If either is missing, both
            // become "", and the detail screen then hides both.
            if (start_time != null && end_time != null) {
                start_Tiem_str = dateFormat.format(start_time);
                end_time_str = dateFormat.format(end_time);

            } else {
                start_Tiem_str = "";
                end_time_str = "";
            }
            BusInfo busInfo = new BusInfo(id, name, price, distance, start_Tiem_str, end_time_str);
            busInfoList.add(busInfo);
        }
        // Refreshes the list once, after all lines from this callback have been added.
        busLineAdapter.notifyDataSetChanged();
    }

    /**
     * The BaseActivity back hook, which closes this screen just as the title-bar back button does.
     */
    @Override
    public void onBackClick() {
        finish();
    }
}
