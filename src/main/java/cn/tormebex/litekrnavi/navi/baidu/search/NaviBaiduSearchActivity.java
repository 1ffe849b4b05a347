/*
 * Searches for points of interest around a start coordinate passed in the launching Intent and
 * lists them, showing saved search history when the search box is empty. Typing sends a Baidu
 * nearby search for page 0, and scrolling to the bottom asks for the next page. The listener built
 * in initPoiSearch accepts a result only if it still matches the field text and searchPage, then
 * dealSearchResult converts it into poiSearchNewMessage, the list the adapter shows.
 * requestKeyWord allows one request in flight at a time. Tapping a row records it in history and
 * may open the route screen, and six menu handlers open the around-search screen with fixed
 * category settings.
 */
package cn.tormebex.litekrnavi.navi.baidu.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.NaviForheadTabActivity;
import cn.tormebex.litekrnavi.navi.search.NaviSearchAroundActivity;
import cn.tormebex.litekrnavi.navi.search.adapter.SearchResultItemAdapter;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.FullyLinearLayoutManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.LatLonPoint;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NaviBaiduSearchActivity extends BaseActivity {

    @BindView(R.id.input_edittext)
    EditText edit_search_key;
    @BindView(R.id.recycler_search_result)
    RecyclerView recycler_search_result;
    @BindView(R.id.layout_search_menu)
    LinearLayout layout_search_menu;
    private Context mContext;
    private SearchResultItemAdapter adapter;
    /**
     * Start coordinates from the Intent; they are the search centre and the origin for every
     * distance.
     */
    private double latitude;
    private double longitude;
    private String keyWord;
    private PoiSearch poiSearch;
    private LatLng mLatLonPoint;
    private LatLng endLatLonPoint;
    private String city_name;
    private String start_name;
    private int grideViewAdapterPosition;
    /**
     * Rows the adapter shows; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<PoiInfo> poiSearchNewMessage = new ArrayList<>();
    private int mFlag = 0;
    private String end_name = "";
    /**
     * Zero-based page of the current search: reset to 0 on each non-empty edit and raised by
     * moreSearch.
     */
    private int searchPage = 0;
    // Keyword and page of the request still waiting for its result, or null when none is pending.
    private String requestKeyWord;
    /**
     * Page sent with requestKeyWord, compared with searchPage when the result arrives.
     */
    private int requestPage;
    /**
     * mTitleList, mKindList and mRadiusList each have six entries and are indexed together by menu
     * position 0 to 5 in startToAroundActivity; a kind entry may join several categories with |.
     */
    private String[] mTitleList = {"附近", "生活服务", "美食", "超市", "车站", "卫生间"};
    private String[] mKindList = {
            "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜" +
                    "|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|道路附属设施|金融保险服务|公司企业" +
                    "|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施|商务住宅相关|产业园区|楼宇相关|商务写字楼|工业大厦建筑物" +
                    "|商住两用楼宇|住宅区|别墅|住宅小区|宿舍|社区中心",
            "生活服务"
            , "餐饮服务"
            , "商场|便利店|超级市场|综合市场"
            , "轻轨站|机场相关|地铁站|公交车站|长途汽车站|火车站"
            , "公共厕所"
    };

    /**
     * Radius for each menu position: position 0 uses 200 and the other five use 5000.
     */
    private Integer[] mRadiusList = {200, 5000, 5000, 5000, 5000, 5000};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_baidu_navi_search);
        ButterKnife.bind(this);
        mContext = this;
        // initView must run before reSetView because reSetView notifies the adapter that initView
        // creates, and initBoot must run before it because history is read around mLatLonPoint.
        initView();
        initBoot();
        reSetView();
        initListening();
        initPoiSearch();
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        //创建POI检索监听者
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The pending request is captured and cleared first, so the re-request below and
                // later searches are not blocked by it.
                String requestedKeyWord = requestKeyWord;
                int requestedPage = requestPage;
                requestKeyWord = null;
                String currentKeyWord = edit_search_key.getText().toString().trim();
                // With the field cleared, the result is discarded and the history shown by
                // reSetView stays.
                if (TextUtils.isEmpty(currentKeyWord)) {
                    return;
                }
                // A result for a keyword or page that is no longer current is dropped, and the
                // current one is requested instead.
                if (!currentKeyWord.equals(requestedKeyWord) || requestedPage != searchPage) {
                    // Example: "a" was sent and the user typed "ab" meanwhile; "a" differs from
                    // "ab", so "ab" is sent now at the current searchPage.
                    nearbyPoiSearch(currentKeyWord);
                    return;
                }
                List<com.baidu.mapapi.search.core.PoiInfo> allPoiInfo = poiResult.getAllPoi();
                // An empty first page clears the list; an empty later page leaves it as it is.
                if (allPoiInfo != null && allPoiInfo.size() > 0) {
                    dealSearchResult(allPoiInfo);
                } else if (requestedPage == 0) {
                    poiSearchNewMessage.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        //绑定poi检索监听者
        poiSearch.setOnGetPoiSearchResultListener(listener);
    }

    private void initView() {
        setRecyclerView(recycler_search_result, poiSearchNewMessage);
        // Each scroll event at the bottom calls moreSearch, which does nothing while a request is
        // pending, so many events during one load add only one page.
        recycler_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 到底部
                if (!recycler_search_result.canScrollVertically(1)) {
                    keyWord = edit_search_key.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        moreSearch(keyWord);
                    }
                }
                recycler_search_result.canScrollVertically(-1);
            }
        });
    }

    private void setRecyclerView(RecyclerView recyclerView, List<PoiInfo> poiSearchNewMessage) {
        recyclerView.setHasFixedSize(true);
        FullyLinearLayoutManager fl = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(fl);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SearchResultItemAdapter(this, poiSearchNewMessage);
        // Bus-route rows are ignored here. Other rows are saved to search history, then checked
        // against distance and start name and opened on the route screen.
        adapter.setAttentionClickListener(new SearchResultItemAdapter.AttentionClickListener() {
            @Override
            public void callBack(int position) {
                // End point and name are set from the row before the bus-route check, so they
                // change even for bus-route rows.
                endLatLonPoint = new LatLng(poiSearchNewMessage.get(position).getPoiLat()
                        , poiSearchNewMessage.get(position).getPoiLng());
                end_name = poiSearchNewMessage.get(position).getPoiName();
                if (!poiSearchNewMessage.get(position).isBusRoute()) {
                    DatabaseUtils.getInstance().writeHistorySearchAddress(
                            poiSearchNewMessage.get(position).getPoiName(),
                            poiSearchNewMessage.get(position).getPoiAddress(),
                            poiSearchNewMessage.get(position).getPoiLat(),
                            poiSearchNewMessage.get(position).getPoiLng(),
                            poiSearchNewMessage.get(position).getPoiDistance());
                    endLatLonPoint = new LatLng(poiSearchNewMessage.get(position).getPoiLat()
                            , poiSearchNewMessage.get(position).getPoiLng());
                    end_name = poiSearchNewMessage.get(position).getPoiName();
                    // Runs only after the history write; startActivityToNaviHead may still refuse
                    // by distance or equal names.
                    startActivityToNaviHead(endLatLonPoint);
                }
            }
        });
        adapter.setOnItemClickListener(new SearchResultItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PoiInfo poiInfo = poiSearchNewMessage.get(position);
                // A key row opens the around-search screen with its name as title, keyword and
                // kind, position 0 and radius 0.
                if (poiInfo.isKeyPoi()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, NaviSearchAroundActivity.class);
                    intent.putExtra("search_position", 0);
                    intent.putExtra("search_title", poiInfo.getPoiName());
                    intent.putExtra("search_keyword", poiInfo.getPoiName());
                    intent.putExtra("search_kind", poiInfo.getPoiName());
                    intent.putExtra("search_radius", 0);
                    intent.putExtra("start_poi_point", new LatLonPoint(mLatLonPoint.latitude, mLatLonPoint.longitude));
                    intent.putExtra("start_name", start_name);
                    intent.putExtra("city_name", city_name);
                    intent.putExtra("flag", mFlag);
                    startActivity(intent);
                } else {
                    poiInfo.getDesType();
                    // Other non-bus rows are recorded in history and become the end point, without
                    // opening any screen.
                    if (!poiSearchNewMessage.get(position).isBusRoute()) {
                        DatabaseUtils.getInstance().writeHistorySearchAddress(
                                poiSearchNewMessage.get(position).getPoiName(),
                                poiSearchNewMessage.get(position).getPoiAddress(),
                                poiSearchNewMessage.get(position).getPoiLat(),
                                poiSearchNewMessage.get(position).getPoiLng(),
                                poiSearchNewMessage.get(position).getPoiDistance());
                        endLatLonPoint = new LatLng(poiSearchNewMessage.get(position).getPoiLat()
                                , poiSearchNewMessage.get(position).getPoiLng());
                        end_name = poiSearchNewMessage.get(position).getPoiName();
                    }
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initListening() {
        edit_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including setText("") from aroundSearch: non-empty text
                // restarts at page 0 and hides the menu, empty text shows history and the menu.
                keyWord = edit_search_key.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    searchPage = 0;
                    layout_search_menu.setVisibility(View.GONE);
                    nearbyPoiSearch(keyWord);
                } else {
                    reSetView();
                    layout_search_menu.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Sends one nearby search for keyWord at searchPage, 20 results per page, radius 200000 around
     * the Intent's coordinates; returns at once if a request is pending.
     */
    public void nearbyPoiSearch(String keyWord) {
        // While a request is pending, its result handler requests the current keyword.
        if (requestKeyWord != null) {
            return;
        }
        // Recorded before sending so the listener can check the result against the field text and
        // searchPage.
        requestKeyWord = keyWord;
        requestPage = searchPage;
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(keyWord)
                .location(new LatLng(latitude, longitude))
                .pageNum(searchPage)
                .pageCapacity(20)
                .radius(200000);

        //发起poi周边检索请求
        if (!poiSearch.searchNearby(option)) {
            // When searchNearby returns false no result will arrive, so the pending mark is
            // cleared; otherwise no later search could start.
            requestKeyWord = null;
        }
    }

    /**
     * searchPage is raised only when nothing is pending, so it cannot move past an outstanding
     * request whose result would then be dropped as stale. Example: page 0 is shown, the bottom is
     * reached, searchPage becomes 1 and its result is appended.
     */
    public void moreSearch(String keyWord) {
        if (requestKeyWord != null) {
            return;
        }
        searchPage++;
        nearbyPoiSearch(keyWord);
    }

    /**
     * Only called for a result that matches the current keyword and searchPage. Page 0 replaces the
     * rows and later pages append to them.
     */
    private void dealSearchResult(List<com.baidu.mapapi.search.core.PoiInfo> list) {
        if (searchPage == 0) {
            poiSearchNewMessage.clear();
        }
        for (com.baidu.mapapi.search.core.PoiInfo poiItem : list) {
            // Entries without a location are skipped, since their coordinates and distance cannot
            // be set.
            if (poiItem.getLocation() == null) {
                continue;
            }
            PoiInfo poiSearchMessage = new PoiInfo();
            poiSearchMessage.setPoiName(poiItem.getName());
            poiSearchMessage.setPoiAddress(poiItem.getAddress());
            poiSearchMessage.setPoiLat(poiItem.getLocation().latitude);
            poiSearchMessage.setPoiLng(poiItem.getLocation().longitude);
            // Straight-line distance from the start point in meters, truncated to an int; 1234.7
            // becomes 1234.
            poiSearchMessage.setPoiDistance((int) AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(
                    mLatLonPoint.latitude, mLatLonPoint.longitude), new com.amap.api.maps.model.LatLng(
                    poiItem.getLocation().latitude, poiItem.getLocation().longitude)));
            poiSearchMessage.setBusRoute(false);
            poiSearchNewMessage.add(poiSearchMessage);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (poiSearch != null) poiSearch.destroy();
    }

    /**
     * Replaces the rows with history read for the start coordinates, in reverse of the order the
     * database returns them.
     */
    private void reSetView() {
        poiSearchNewMessage.clear();
        List<PoiInfo> list = DatabaseUtils.getInstance().readHistorySearchAddress(
                mLatLonPoint.latitude, mLatLonPoint.longitude);
        poiSearchNewMessage.addAll(list);
        Collections.reverse(poiSearchNewMessage);
        adapter.notifyDataSetChanged();
    }

    private void initBoot() {
        Intent intent = getIntent();
        // Missing extras give 0.0 coordinates and flag 0; city_name and start_name are null when
        // absent.
        latitude = intent.getDoubleExtra("Latitude", 0.0);
        longitude = intent.getDoubleExtra("Longitude", 0.0);
        city_name = intent.getStringExtra("city_name");
        start_name = intent.getStringExtra("start_name");
        mLatLonPoint = new LatLng(latitude, longitude);
        mFlag = intent.getIntExtra("flag", 0);
    }

    /**
     * For left_button: hides the keyboard, opens the map screen chosen by the saved map_type with
     * FLAG_ACTIVITY_CLEAR_TOP, and finishes this screen.
     */
    @OnClick({R.id.left_button, R.id.destination_search_sound})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left_button) {
            hindSoftInput(edit_search_key);
            Intent intent;
            String mapType = SpUtils.getString("map_type", "高德地图");
            // Any map_type other than the default value opens BaiduMapActivity.
            if (mapType.equals("高德地图")) {
                intent = new Intent(mContext, MapActivity.class);
            } else {
                intent = new Intent(mContext, BaiduMapActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void startActivityToNaviHead(LatLng endLatLonPoint) {
        // Straight-line meters from start to end: 49999 opens the route screen with navi_type 0,
        // while 50000 or more shows the too-far toast.
        int dis = (int) AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(mLatLonPoint.latitude, mLatLonPoint.longitude),
                new com.amap.api.maps.model.LatLng(endLatLonPoint.latitude, endLatLonPoint.longitude));
        if (dis < 50000) {
            // Equal start and end names are refused even if the coordinates differ;
            // TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(start_name, end_name)) {
                MyUtils.toast("起点与终点不能相同");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContext, NaviForheadTabActivity.class);
            intent.putExtra("start_poi_point", new LatLonPoint(mLatLonPoint.latitude, mLatLonPoint.longitude));
            intent.putExtra("end_poi_point", new LatLonPoint(endLatLonPoint.latitude, endLatLonPoint.longitude));
            intent.putExtra("start_name", start_name);
            intent.putExtra("end_name", end_name);
            intent.putExtra("city_name", city_name);
            intent.putExtra("flag", mFlag);
            intent.putExtra("navi_type", 0);
            startActivity(intent);
        } else {
            MyUtils.toast("步行路线过远，请采用其他交通方式");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackClick() {
        Intent intent;
        String mapType = SpUtils.getString("map_type", "高德地图");
        if (mapType.equals("高德地图")) {
            intent = new Intent(mContext, MapActivity.class);
        } else {
            intent = new Intent(mContext, BaiduMapActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * position must be 0 to 5 to index all three tables; the keyword extra is sent empty.
     */
    private void startToAroundActivity(int position) {
        Intent intent = new Intent();
        intent.setClass(mContext, NaviSearchAroundActivity.class);
        intent.putExtra("search_position", position);
        intent.putExtra("search_title", mTitleList[position]);
        intent.putExtra("search_keyword", "");
        intent.putExtra("search_kind", mKindList[position]);
        intent.putExtra("search_radius", mRadiusList[position]);
        intent.putExtra("start_poi_point", new LatLonPoint(mLatLonPoint.latitude, mLatLonPoint.longitude));
        intent.putExtra("start_name", start_name);
        intent.putExtra("city_name", city_name);
        intent.putExtra("flag", mFlag);
        startActivity(intent);
    }

    private void aroundSearch(int position) {
        grideViewAdapterPosition = position;
        // setText("") triggers afterTextChanged, which restores history and shows the menu before
        // the around-search screen opens.
        edit_search_key.setText("");
        searchPage = 0;
        startToAroundActivity(grideViewAdapterPosition);
    }

    /**
     * These six handlers each pass one fixed menu position from 0 to 5.
     */
    public void nearbySearch(View view) {
        aroundSearch(0);
    }

    public void lifeServiceSearch(View view) {
        aroundSearch(1);
    }

    public void cateSearch(View view) {
        aroundSearch(2);
    }

    public void marketSearch(View view) {
        aroundSearch(3);
    }

    public void stationSearch(View view) {
        aroundSearch(4);
    }

    public void toiletSearch(View view) {
        aroundSearch(5);
    }
}
