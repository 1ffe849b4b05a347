/*
 * Shows the details of one order passed in as a serializable extra, and offers to share a fixed
 * promotional page. actionStart stores the order under the "dataBean" key, and onCreate reads it
 * back only after the views are bound. Tapping the service view copies an account id to the
 * clipboard and speaks a confirmation. Activity results are forwarded to the share SDK, and the
 * SDK is released when the activity is destroyed.
 */
package cn.tormebex.litekrnavi.ui.person.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.api.HttpConstant;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.utils.UmengShare;

import com.umeng.socialize.UMShareAPI;

public class OrderQueryDetailActivity extends BaseActivity implements UmengShare.UmengShareInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_name_tel)
    TextView tvNameTel;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_transport_time)
    TextView tvTransportTime;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_service)
    TextView tvService;

    private UmengShare umengShare;
    private liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean dataBean;

    public static void actionStart(Context context,  liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean dataBean) {
        Intent intent = new Intent(context, OrderQueryDetailActivity.class);
        // The key must match the one parseIntent reads.
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    /**
     * Assumes the extra is present. If the activity is started without "dataBean", the first
     * getter call throws a NullPointerException. The method must run after ButterKnife.bind,
     * because it writes into the bound views.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        dataBean = (liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean)
                intent.getSerializableExtra("dataBean");
        // With name "A" and tel "123", the label is followed by "A 123".
        tvNameTel.setText("收货信息："  + dataBean.getOrder_name() + " "
                + dataBean.getOrder_tel());
        tvDetail.setText(dataBean.getOrder_address());
        tvOrderId.setText(dataBean.getOrder());
        tvOrderTime.setText(dataBean.getOrder_time());
        tvSubject.setText(dataBean.getOrder_subject());
        // Concatenating " " turns the value into a String. That makes setText take the text
        // overload even when the getter returns a number, instead of the overload that treats an
        // int as a resource id.
        tvAmount.setText(dataBean.getOrder_amount() + " ");
        tvAllPrice.setText(dataBean.getOrder_fee() + " ");
        tvTransportTime.setText(dataBean.getDeliver_time());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        tvTitleName.setText("订单详情");
        tvRight.setVisibility(View.GONE);
        parseIntent();
        // This activity is both the host and the callback receiver, so share outcomes arrive in
        // the interface methods below.
        umengShare = new UmengShare(this, this);
        // Accessibility services read the content description, so screen-reader users hear these
        // instructions. The click listener below does the actual copying.
        tvService.setContentDescription("如有疑问，明途客服会为您提供帮助,请在微信中添加客服微信号：service_demo01  点击可复制公众号名");
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                // The label and the text are the same string; only the text is pasted.
                cmb.setPrimaryClip(ClipData.newPlainText("service_demo01", "service_demo01"));
                ttsUtils.TTSSpeak("复制成功");
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                // The shared link is a fixed page under the API base URL and does not refer to
                // this order.
                final ShareInfo shareInfo = new ShareInfo(HttpConstant.BASE_URL + "presellH5",
                        "第二代明途眼镜全球首发，没想到竟然这么强！", "它是全球第一款互联网辅助眼镜，多年工艺巅峰之作，将性价比进行到底！");
                // The dialog is attached to the rl_layout view.
                umengShare.showShareDialog(this, findViewById(R.id.rl_layout), shareInfo, 1);
                break;
        }
    }

    @Override
    public void getShareContentSuccess(String url, String htmlContent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this result forwarded to complete a share flow that left the app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's resources held for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void ShareSuccess() {

    }

    @Override
    public void ShareFail() {

    }

    @Override
    public void onBackClick() {
        finish();
    }
}
