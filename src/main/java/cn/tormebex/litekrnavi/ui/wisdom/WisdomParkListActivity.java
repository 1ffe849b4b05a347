/*
 * Shows a list of regions fetched through RegionDownModel and sends a tap on a row to
 * WisdomParkActivity, or to LoginActivity when no user name is stored. onCreate binds views, sets
 * the title, starts the download with this activity as its callback, and then attaches an adapter
 * to regionList. downRegionListSuccess later refills that same list in place and notifies the
 * adapter, so the adapter and the callback share one list instance. onResume calls initAdapter
 * again, which builds a new adapter over the same list and sets the item click listener again.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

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
import cn.tormebex.litekrnavi.adapter.WisdomParkListAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.DownloadDefineRegionListResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionListResponse;
import cn.tormebex.litekrnavi.model.RegionDownModel;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class WisdomParkListActivity extends BaseActivity implements RegionDownModel.RegionDownModelInterface {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.lv_wisdom_park_list)
    ListView lvWisdomParkList;
    @BindView(R.id.tv_apply_wisdom_park)
    TextView tvApplyWisdomPark;

    private Context mContext;
    private WisdomParkListAdapter wisdomParkListAdapter;

    /**
     * Shared with the adapter built in initAdapter, so it must stay the same instance; updates
     * clear and refill it, because reassigning it would leave the adapter showing the old list.
     */
    private List<RegionListResponse> regionList = new ArrayList<>();

    /**
     * No extras are passed, so onCreate fetches the region list from scratch every time this
     * screen starts.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, WisdomParkListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_park_list);

        // Binding must come before initView, which writes to tvTitleName and tvRight; until bind
        // runs those fields are null.
        ButterKnife.bind(this);

        mContext = this;

        // initModel runs before initAdapter, so wisdomParkListAdapter stays null until initAdapter
        // returns; downRegionListSuccess calls notifyDataSetChanged on that field, so the download
        // result must arrive after this sequence ends.
        initView();             //界面
        initModel();            //更新数据model
        initAdapter();          //适配器

        StatisticsUtils.liteKrnaviUploadAppButtonUse("听游乐园",true);
    }

    private void initAdapter() {
        wisdomParkListAdapter = new WisdomParkListAdapter(mContext, regionList);
        lvWisdomParkList.setAdapter(wisdomParkListAdapter);
        lvWisdomParkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes regionList directly, which matches the rows because the
                // adapter reads the same list; the picture and name go into SpUtils before
                // navigating.
                int region_id = regionList.get(i).getRegion_id();
                String region_name = regionList.get(i).getRegion_name();
                SpUtils.putString("region_picture", regionList.get(i).getRegion_picture());
                SpUtils.putString("region_name", regionList.get(i).getRegion_name());
                // A non-empty stored user name counts as logged in; otherwise a spoken prompt
                // plays and LoginActivity is started with 1 and the region id.
                if (SpUtils.getUserName().length() > 0){
                    WisdomParkActivity.actionStart(mContext, region_id);
                }else {
                    ttsUtils.TTSSpeak("请登录注册");
                    LoginActivity.actionStart(mContext,1,region_id);
                }
            }
        });
    }

    /***
     * 更新园区列表model
     */
    private void initModel() {
        // Results come back through this activity's RegionDownModelInterface methods, and only
        // downRegionListSuccess changes the screen.
        new RegionDownModel(mContext, this).liteKrnaviDownloadDefineRegionList();
    }

    /***
     * 界面
     */
    private void initView() {
        tvTitleName.setText("听游乐园");
        tvRight.setVisibility(View.GONE);
    }

    /**
     * One handler serves both bound views and picks the action by the clicked view's id: tv_back
     * closes the screen, and the apply view opens WisdomParkApplyActivity.
     */
    @OnClick({R.id.tv_back, R.id.tv_apply_wisdom_park})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_apply_wisdom_park:
                Intent intent = new Intent();
                intent.setClass(WisdomParkListActivity.this, WisdomParkApplyActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void downRegionListSuccess(List<RegionListResponse> regionListArrayList) {
        // Clearing and then adding keeps the list instance the adapter holds; an empty response
        // leaves the list empty, so no rows are shown.
        regionList.clear();
        regionList.addAll(regionListArrayList);
        wisdomParkListAdapter.notifyDataSetChanged();
    }

    @Override
    public void downRegionListFail(String message) {

    }

    @Override
    public void onResume() {
        // Each time the screen resumes, initAdapter builds a fresh adapter over the current
        // regionList and sets the item click listener again.
        super.onResume();
        //刷新监听
        initAdapter();
    }

    @Override
    public void defineRegionInfoSuccess(List<DownloadDefineRegionListResponse.DataBean.DefineRegionListBean> mDefineRegionListBeans) {

    }

    @Override
    public void defineRegionInfoFail(String message) {

    }

    /**
     * Closes this screen, the same as tapping tv_back.
     */
    @Override
    public void onBackClick() {
        finish();
    }
}
