/*
 * Shows the limited-time activity list. onCreate sets up the list and adapter first, then asks
 * LimitTimeActListModel to download, and the model reports success or failure back to this
 * activity. The list object keeps its identity: callbacks refill it in place and notify the
 * adapter. The empty label shows whenever the list holds nothing.
 */
package cn.tormebex.litekrnavi.ui.person.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.LimitTimeActAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.LimitTimeActListBean;
import cn.tormebex.litekrnavi.model.LimitTimeActListModel;
import cn.tormebex.litekrnavi.ui.person.market.KRMarkerMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时活动: lists the limited-time activities downloaded from the server. Joining an open one
 * (is_over 1) leads into the shop with its activity dialog shown.
 */
public class LimitTimeActivity extends BaseActivity
        implements LimitTimeActListModel.LimitTimeActListModelInterface, LimitTimeActAdapter.OnJoinClickListener {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recycler_limit_time)
    RecyclerView recyclerLimitTime;
    @BindView(R.id.tv_no_act)
    TextView tvNoAct;

    /**
     * Shared with the adapter and only changed in place, so join positions index it directly.
     */
    private List<LimitTimeActListBean.LimitTimeActBaseBean> mList = new ArrayList<>();
    private LimitTimeActAdapter adapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LimitTimeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_time);
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.limit_time_title);
        tvRight.setVisibility(View.GONE);

        // The adapter must exist before the download starts, because the success callback notifies
        // it.
        adapter = new LimitTimeActAdapter(this, mList);
        adapter.setOnJoinClickListener(this);
        recyclerLimitTime.setLayoutManager(new LinearLayoutManager(this));
        recyclerLimitTime.setAdapter(adapter);

        // The download is started last, so any result arrives after the adapter and the empty
        // label are ready.
        new LimitTimeActListModel(this, this).liteKrnaviDownloadActivityList();
    }

    /**
     * Both this base-class back action and the tv_back button just close the page.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onJoinClick(int position) {
        KRMarkerMainActivity.actionStart(this, true);
    }

    @Override
    public void downloadActivityListSuccess(LimitTimeActListBean limitTimeActListBean) {
        // The list is cleared before refilling, so a repeated download replaces the entries rather
        // than appending them. A null data list leaves it empty, so an empty reply shows tvNoAct.
        mList.clear();
        if (limitTimeActListBean.getData() != null) {
            mList.addAll(limitTimeActListBean.getData());
        }
        adapter.notifyDataSetChanged();
        tvNoAct.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void downloadActivityListFailuer() {
        // A failed download keeps whatever an earlier success loaded. The empty label shows only
        // when nothing is loaded, and the failure is also spoken aloud.
        tvNoAct.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        ttsUtils.TTSSpeak("活动列表加载失败");
    }
}
