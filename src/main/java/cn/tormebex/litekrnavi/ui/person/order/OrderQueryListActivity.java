/*
 * Drives the order list screen. onCreate binds the views, asks MyOrderModel for the orders and
 * attaches a MyOrderAdapter over mList. The result arrives later through
 * downloadGlassesOrderSuccess or downloadGlassesOrderFailure. Success replaces mList and pushes it
 * to the adapter, and either result picks between the list and the empty-state image. A tapped row
 * comes back as a position through itemClick, which reads mList and opens the detail screen.
 */
package cn.tormebex.litekrnavi.ui.person.order;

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
import cn.tormebex.litekrnavi.adapter.MyOrderAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviGlassesPaymentOpenModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;
import cn.tormebex.litekrnavi.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's glasses orders fetched through MyOrderModel and opens the detail screen for a
 * tapped row. Only the order-download callbacks act. The deliver-time and payment-open callbacks
 * do nothing here.
 */
public class OrderQueryListActivity extends BaseActivity
        implements MyOrderModel.MyOrderModelInterface, MyOrderAdapter.MyOrderAdapterFunc {

    /**
     * Bound as a field so onCreate can show it, and also used as the click target for
     * onViewClicked.
     */
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_no_order)
    ImageView ivNoOrder;

    private MyOrderModel myOrderModel;
    private MyOrderAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the download returns.
     */
    private List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> mList =
            new ArrayList<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean>();

    /**
     * Takes no extras, because this screen loads its own data.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OrderQueryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.my_order);
        tvBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);

        myOrderModel = new MyOrderModel(this, this);
        // The download starts before the adapter exists. The success callback calls
        // adapter.update, so it depends on arriving after onCreate finishes.
        myOrderModel.liteKrnaviDownloadGlassesOrder();

        // The adapter gets the empty mList, so nothing is drawn until a download succeeds.
        adapter = new MyOrderAdapter(mContext, mList, this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void itemClick(int position) {
        LogUtils.e("itemClick ", "position=" + position);
        // The position is an index into mList. It matches the rows only because the same list was
        // passed to adapter.update. For example, tapping the second row of three opens
        // mList.get(1).
        liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean bean = mList.get(position);
        OrderQueryDetailActivity.actionStart(mContext, bean);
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
     * With three orders, the image is hidden, the list is shown and the adapter gets all three.
     * With zero orders or null, the image shows instead.
     */
    @Override
    public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orderList) {
        // mList is replaced rather than filled, so itemClick reads exactly the list passed to the
        // adapter.
        mList = orderList;
        // A null list and an empty list both show the empty-state image and hide the list.
        if (mList == null || mList.size() < 1) {
            ivNoOrder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ivNoOrder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // This runs for null and empty results too, so the adapter also receives a null list when
        // the download returns null.
        adapter.update(mList);
    }

    /**
     * mList and the adapter keep whatever they held before, and only the visibility changes.
     */
    @Override
    public void downloadGlassesOrderFailure() {
        ivNoOrder.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Required by MyOrderModelInterface. The delivery time is not shown here.
     */
    @Override
    public void downloadGlassesDeliverTimeSuccess(String deliverTime) {

    }

    /**
     * The payment-open result is ignored on this screen.
     */
    @Override
    public void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean data) {

    }

    @Override
    public void downloadGlassesPaymentOpenFailure() {

    }

    /**
     * The same as the tv_back click: it only closes the screen.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Both price callbacks are part of the interface, and this screen leaves them empty.
     */
    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean data) {
    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean data) {
    }
}
