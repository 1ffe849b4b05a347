/*
 * Runs a paged AMap POI search inside a circle around a start point passed in the launching
 * Intent, and lists the hits. initBoot reads the extras and sends the first query. onPoiSearched
 * turns each returned PoiItem into a PoiInfo appended to poiSearchNewMessage, the list the adapter
 * shows. A scroll callback calls loadMore, which asks for the next page only while every page so
 * far came back full. A row tap opens the point detail screen and the row's attention callback
 * opens route planning; both refuse targets 50 km or more away in a straight line.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.route.adapter.AddressPoiAdapterSearchAdapter;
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

public class SearchAroundActivity extends BaseActivity  implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.lv_around)
    ListView lvAround;
    private Context mContext;


    //搜索相关
    private PoiSearch.Query query;
    private PoiSearch mPoiSearch;
    /**
     * Holds only the most recently returned page; the accumulated rows live in
     * poiSearchNewMessage.
     */
    private ArrayList<PoiItem> poiItems;// poi数据 //搜索后的点的地址
    private AddressPoiAdapterSearchAdapter poiAdapterAround;
    private int lastItem, grideViewAdapterPosition;
    /**
     * Backing list shared with poiAdapterAround: onPoiSearched mutates it and must call
     * notifyDataSetChanged afterwards, and click positions index straight into it.
     */
    private List<PoiInfo> poiSearchNewMessage = new ArrayList<>();
    private PoiResult poiResult; // poi返回的结果
    /**
     * Page of the current query, starting at 1; loadMore raises it before each request and
     * onPoiSearched lowers it again when that request fails.
     */
    private int currentPage = 1;// 当前页码，从1开始计数
    private String city_name;

    private String poiKind = "";
    private String keyWord = "";
    /**
     * Search radius in meters, replaced by the "search_radius" extra, which also defaults to 200.
     */
    private int queryRadius = 200;


    //详情页所需参数
    private String start_name,end_name;
    private LatLonPoint mLatLonPoint,endLatLonPoint;
    private String readUserName;

    /**
     * Passed through unchanged as the "flag" extra to every screen this one opens.
     */
    private int mFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_around_tab);
        ButterKnife.bind(this);
        mContext = this;
        tvRight.setVisibility(View.GONE);
        // Runs after ButterKnife.bind because initBoot writes the title into tvTitleName.
        initBoot();
        initView();
        initModel();
    }

    private void initModel() {
        readUserName =  DatabaseUtils.getInstance().readUserName();
    }

    private void initBoot() {
        Intent intent = getIntent();
        city_name = intent.getStringExtra("city_name");
        start_name = intent.getStringExtra("start_name");
        mFlag = intent.getIntExtra("flag", 0);
        mLatLonPoint = intent.getParcelableExtra("start_poi_point");
        grideViewAdapterPosition = intent.getIntExtra("search_position", 0);
        queryRadius = intent.getIntExtra("search_radius",200);
        poiKind = intent.getStringExtra("search_kind");
        keyWord = intent.getStringExtra("search_keyword");

        String search_title = intent.getStringExtra("search_title");
        tvTitleName.setText(search_title);

        // First query, sent with currentPage still 1, so its results replace the list rather than
        // extend it.
        doSearchQuery( keyWord, poiKind);
    }

    private void initView() {
        lvAround.setOnCreateContextMenuListener(this);
        poiAdapterAround = new AddressPoiAdapterSearchAdapter(mContext, poiSearchNewMessage);
        poiAdapterAround.setAttentionClickListener(new AddressPoiAdapterSearchAdapter.AttentionClickListener() {
            @Override
            public void callBack(int position) {
                // The end point and name are stored in fields before the call, since
                // startActivityToNaviHead measures distance from the endLatLonPoint field, not
                // from its parameter.
                endLatLonPoint = new LatLonPoint( poiSearchNewMessage.get( position).getPoiLat(), poiSearchNewMessage.get( position).getPoiLng() );
                end_name = poiSearchNewMessage.get( position).getPoiName();
                startActivityToNaviHead(endLatLonPoint);
            }
        });
        lvAround.setAdapter(poiAdapterAround);
        lvAround.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                poiSearchNewMessage.get(i).getDesType();
                // Rows marked as bus routes do nothing on tap.
                if( !poiSearchNewMessage.get(i).isBusRoute()  ){
                    DatabaseUtils.getInstance().writeHistorySearchAddress(  poiSearchNewMessage.get(i).getPoiName(),poiSearchNewMessage.get(i).getPoiAddress(),
                            poiSearchNewMessage.get(i).getPoiLat(),poiSearchNewMessage.get(i).getPoiLng());
                    // endLatLonPoint must be set before startActivityToPoiDetail, which reads it
                    // to check the distance.
                    endLatLonPoint = new LatLonPoint( poiSearchNewMessage.get( i).getPoiLat(), poiSearchNewMessage.get( i).getPoiLng() );
                    end_name = poiSearchNewMessage.get( i).getPoiName();
                    startActivityToPoiDetail(poiSearchNewMessage.get(i));
                }
            }
        });
        lvAround.setOnCreateContextMenuListener(this);
        lvAround.setOnScrollListener(new MyScrollListener(new MyScrollListener.LoadCallBack() {
            @Override
            public void load() {
                loadMore();
            }
        }));
    }

    private void loadMore() {
        // Nothing is loaded until a query exists and at least one reply carrying a result has
        // arrived.
        if (query != null && mPoiSearch != null && poiResult != null) {
            // Pages hold 10 items, so the list is full only if every page was full: after page 1
            // returns 10 rows, 10 == 1*10 and page 2 is requested; if page 2 returns 7 rows, 17 !=
            // 20 and paging stops.
            if (poiSearchNewMessage.size() == currentPage * 10) {
                Log.e("onPoiSearched=", poiSearchNewMessage.size() + " "+currentPage);
                // The same query object is reused with a new page number, so the reply still
                // passes the equality check in onPoiSearched.
                currentPage++;
                query.setPageNum(currentPage);// 设置查后一页
                mPoiSearch.searchPOIAsyn();
            }
        }
    }



    private void startActivityToNaviHead(LatLonPoint mEndLatLonPoint) {
        // Straight-line distance in meters between start and end, truncated to an int.
        int distance = (int) AMapUtils.calculateLineDistance(  new LatLng( mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude() ),
                new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude()) );
        // Targets 50000 m or farther get a toast instead of opening the route screen.
        if( distance < 50000  ){
            // TextUtils.equals also counts two null names as equal, so that case is rejected too.
            if( TextUtils.equals(start_name,end_name)){
                MyUtils.toast("起点与终点不能相同");
            }
            else {
                Intent intent = new Intent();
                intent.setClass(mContext, NaviForheadTabActivity.class);
                intent.putExtra("start_poi_point", mLatLonPoint);
                intent.putExtra("end_poi_point", mEndLatLonPoint);
                intent.putExtra("start_name", start_name);
                intent.putExtra("end_name", end_name);
                intent.putExtra("city_name", city_name);
                intent.putExtra("flag", mFlag);
                intent.putExtra("navi_type", 0);
                startActivity(intent);
            }
        }
        else{
            MyUtils.toast("步行路线过远，请采用其他交通方式");
        }
    }


    /**to 公交详情*/
    private void startToBusStationDetailActivity(PoiInfo poiInfo) {
        // Without a city name nothing is opened.
        if(!TextUtils.isEmpty(city_name)){
            startActivity(new Intent(mContext, BusStationDetailActivity.class)
                    .putExtra("poiInfo", poiInfo)
                    .putExtra("Latitude", mLatLonPoint.getLatitude())
                    .putExtra("Longitude", mLatLonPoint.getLongitude())
                    .putExtra("start_name", start_name)
                    .putExtra("end_name", end_name)
                    .putExtra("city_name", city_name)
                    .putExtra("flag", mFlag));
        }
    }

    /**to 点详情*/
    private void startActivityToPoiDetail(PoiInfo poiInfo) {
        // Same 50000 m straight-line limit as the route screen, measured to the endLatLonPoint
        // field set by the caller.
        int distance = (int) AMapUtils.calculateLineDistance(  new LatLng( mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude() ),
                new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude()) );
        if( distance < 50000  ){
            Intent intent = new Intent();
            intent.setClass(mContext, PointDetailActivity.class);
            intent.putExtra("poiInfo", poiInfo);
            intent.putExtra("start_poi_point",  mLatLonPoint);
            intent.putExtra("start_name", start_name);
            intent.putExtra("city_name", city_name);
            intent.putExtra("flag", mFlag);
            startActivity(intent);
        }
        else {
            MyUtils.toast("步行路线过远，请采用其他交通方式");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    /**
     * 开始进行poi搜索
     * @param keyword 关键字
     * @param poiKind 类别
     */
    protected void doSearchQuery(String keyword, String poiKind) {
        // A new query object per call; onPoiSearched drops replies whose query is not equal to
        // this current one.
        query = new PoiSearch.Query(keyword, poiKind, city_name);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        // With no start point no request is sent, so the list stays empty and loadMore never fires
        // a request because query is set but poiResult stays null.
        if( mLatLonPoint != null ) {
            mPoiSearch = new PoiSearch(this, query);
            mPoiSearch.setOnPoiSearchListener(this);
            // The true flag orders the results by distance from the center.
            mPoiSearch.setBound(new PoiSearch.SearchBound(mLatLonPoint, queryRadius, true));// 设置搜索区域为以mLatLonPoint点为圆心、queryRadius为半径的圆
            mPoiSearch.searchPOIAsyn();// 异步poi查询
        }

    }
    
    
    
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failed reply keeps the previous result and takes back the page loadMore asked for.
        if (poiResult != null) {
            this.poiResult = poiResult;
        }
        if (rCode != 1000 && currentPage > 1) {
            currentPage--;
        }
        if (rCode == 1000) {// 返回成功
            if (poiResult != null && poiResult.getQuery() != null) {
                // Replies belonging to a different query object are ignored.
                if (poiResult.getQuery().equals(query)) {
                    poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    // An empty or missing page leaves the list and adapter untouched, which also
                    // stops further paging because the size no longer matches currentPage * 10.
                    if (poiItems != null && poiItems.size() > 0) {
                        if (currentPage == 1) {// 重新查询
                            poiSearchNewMessage.clear();
                        }
                        for (PoiItem item : poiItems) {
                            LatLonPoint latLonPoint = item.getLatLonPoint();
                            LatLonPoint entrance = item.getEnter();
                            double latitude, longitude;
                            if( entrance != null) { //有入口时优先选择入口
                                latitude = entrance.getLatitude();
                                longitude = entrance.getLongitude();
                            }
                            else{
                                latitude = latLonPoint.getLatitude();
                                longitude = latLonPoint.getLongitude();
                            }
                            // The address is the city, district and snippet joined with no
                            // separator, e.g. a city, district and street run together as one
                            // string.
                            PoiInfo poiInfo = new PoiInfo(item.getTitle(), latitude, longitude, item.getDistance(),
                                    item.getCityName() + item.getAdName() + item.getSnippet(), false, item.getPoiId(), item.getTel(), item.getPoiExtension().getmRating(), item.getTypeDes() );

                            poiSearchNewMessage.add(poiInfo);
                        }
                        // Needed because the adapter reads poiSearchNewMessage directly and would
                        // not redraw otherwise.
                        poiAdapterAround.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * The base class back action also just finishes the screen.
     */
    @Override
    public void onBackClick() {
        finish();
    }
}
