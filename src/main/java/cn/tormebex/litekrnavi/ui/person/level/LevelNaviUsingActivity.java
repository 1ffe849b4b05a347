/*
 * Shows which navigation features a user has used, as a checked list. The caller passes a
 * personal-info bean in the intent. onCreate binds the views and builds the list and adapter, then
 * fills one row for each entry of LevelTabActivity.naviFuncArr and marks rows selected from the
 * bean's boolean flags. The adapter must exist before the rows are filled, because the fill ends
 * with notifyDataSetChanged.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.LevelNaviUsingItemAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.LevelBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LevelNaviUsingActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LevelNaviUsingItemAdapter adapter;
    /**
     * The same list object is handed to the adapter and refilled in place by addNaviUsingData.
     */
    private List<LevelBean> naviUsingList = new ArrayList<>();
    private PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean;

    /**
     * initView reads the bean back with getSerializableExtra under the same key, so the screen
     * must be started through here for the flags to be present.
     */
    public static void actionStart(Activity activity, PersonalInfoBean.PersonalInfoBaseBean bean) {
        Intent intent = new Intent(activity, LevelNaviUsingActivity.class);
        intent.putExtra("personalInfoBaseBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_age);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // This is null when the activity starts without the extra, and addNaviUsingData then
        // throws when it reads the flags.
        personalInfoBaseBean = (PersonalInfoBean.PersonalInfoBaseBean) getIntent().getSerializableExtra("personalInfoBaseBean");

        tvTitleName.setText("导航功能使用");
        tvRight.setVisibility(View.GONE);

        setRecyclerView(recyclerView, naviUsingList);

        addNaviUsingData();
    }

    private void setRecyclerView(RecyclerView recyclerView, List<LevelBean> levelBeanList) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //初始化自定义的适配器
        adapter = new LevelNaviUsingItemAdapter(this, levelBeanList, new LevelNaviUsingItemAdapter.ContactItemAdapterFunc() {
            @Override
            public void itemClick(int position) {
            }
        });

        //为recyclerView设置适配器
        recyclerView.setAdapter(adapter);
    }

    /**
     * 导航功能使用
     */
    private void addNaviUsingData() {
        naviUsingList.clear();

        // Adds one unselected row for each feature name, in array order; the row positions used
        // below depend on that order.
        for (int i = 0; i < LevelTabActivity.naviFuncArr.length; i++) {
            LevelBean levelBean = new LevelBean();

            levelBean.setSelect(false);
            levelBean.setContent(LevelTabActivity.naviFuncArr[i]);

            naviUsingList.add(levelBean);
        }

        //根据服务器下载的信息更新本地List
        boolean freewalk_button = personalInfoBaseBean.isFreewalk_button();
        boolean direction_button = personalInfoBaseBean.isDirection_button();
        boolean navigation_simulation_button = personalInfoBaseBean.isNavigation_simulation_button();
        boolean collection_button = personalInfoBaseBean.isCollection_button();
        boolean wisdom_park_button = personalInfoBaseBean.isWisdom_park_button();

        // Each flag maps to a fixed row: freewalk 0, direction 1, collection 2, wisdom park 3,
        // navigation simulation 4. naviFuncArr therefore needs at least five entries, or get
        // throws IndexOutOfBoundsException. For example, a bean with only collection_button true
        // selects row 2 alone.
        if(freewalk_button) {
            naviUsingList.get(0).setSelect(true);
        }
        if(direction_button) {
            naviUsingList.get(1).setSelect(true);
        }
        if(navigation_simulation_button) {
            naviUsingList.get(4).setSelect(true);
        }
        if(collection_button) {
            naviUsingList.get(2).setSelect(true);
        }
        if(wisdom_park_button) {
            naviUsingList.get(3).setSelect(true);
        }

        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
