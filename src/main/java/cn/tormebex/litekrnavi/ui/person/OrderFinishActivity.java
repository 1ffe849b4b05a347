/*
 * Shows the confirmation screen after a successful payment. The launching intent carries the order
 * data, and parseIntent writes it into the views bound in onCreate. The screen lets the user copy
 * a support account name, share through the Umeng dialog, or go back. Going back returns result
 * code 2, so the screen that launched this one can close as well. Umeng receives this activity's
 * results and is released when the activity is destroyed.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.app.Activity;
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
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviQueryPayModel;
import cn.tormebex.litekrnavi.utils.UmengShare;

import com.umeng.socialize.UMShareAPI;

public class OrderFinishActivity extends BaseActivity implements UmengShare.UmengShareInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_name_tel)
    TextView tvNameTel;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_transport_time)
    TextView tvTransportTime;
    @BindView(R.id.tv_service)
    TextView tvService;
    /**
     * Created in onCreate with this activity as both context and listener; only the share button
     * uses it.
     */
    private UmengShare umengShare;
    /**
     * The order and delivery times come from this bean, and parseIntent dereferences it, so
     * actionStart must be given a non-null bean.
     */
    private liteKrnaviQueryPayModel.DataBean dataBean;

    /**
     * Packs the bean as a Serializable extra, adds three display strings and starts this screen
     * for a result with request code 2.
     */
    public static void actionStart(Activity activity, liteKrnaviQueryPayModel.DataBean dataBean, String name_tel, String order_address, String orderInfo) {
        Intent intent = new Intent(activity, OrderFinishActivity.class);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("name_tel", name_tel);
        intent.putExtra("order_address", order_address);
        intent.putExtra("orderInfo", orderInfo);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Must run after ButterKnife.bind because it writes into the bound text views. The name and
     * phone line gets a fixed label prefix; the address and order number are shown exactly as
     * passed.
     */
    private void parseIntent() {
        dataBean = (liteKrnaviQueryPayModel.DataBean) getIntent().getSerializableExtra("dataBean");
        String stringExtra = getIntent().getStringExtra("name_tel");
        String order_address = getIntent().getStringExtra("order_address");
        String orderInfo = getIntent().getStringExtra("orderInfo");
        tvNameTel.setText("收货信息：" + stringExtra);
        tvDetail.setText(order_address);
        tvOrderId.setText(orderInfo);
        tvOrderTime.setText(dataBean.getOrder_time());
        tvTransportTime.setText(dataBean.getDeliver_time());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        ButterKnife.bind(this);
        tvTitleName.setText("支付成功");
        tvRight.setVisibility(View.GONE);
        parseIntent();
        umengShare = new UmengShare(this, this);
        // A screen reader announces this description for the support line. A tap copies the
        // account name to the clipboard and speaks a confirmation.
        tvService.setContentDescription("如有疑问，视氪客服会为您提供帮助,请在微信中添加客服微信号：kefu_example  点击可复制公众号名");
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("kefu_example", "kefu_example"));
                ttsUtils.TTSSpeak("复制成功");
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Result code 2 tells the caller the order is finished; OrderInfoActivity finishes
                // itself on that code.
                setResult(2, new Intent());
                finish();
                break;
            case R.id.tv_share:
                // The share points at the presell page under the API base URL, with a fixed title
                // and summary.
                ShareInfo shareInfo = new ShareInfo(HttpConstant.BASE_URL + "presellH5", "第二代视氪眼镜全球首发，没想到竟然这么强！", "它是全球第一款互联网辅助眼镜，多年工艺巅峰之作，将性价比进行到底！");
                umengShare.showShareDialog(OrderFinishActivity.this, findViewById(R.id.rl_layout), shareInfo, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to Umeng so that a share completed in another app can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng instance once the activity is gone.
        UMShareAPI.get(this).release();
    }

    /**
     * Share outcomes need no handling on this screen.
     */
    @Override
    public void ShareSuccess() {

    }

    @Override
    public void ShareFail() {

    }

    @Override
    public void getShareContentSuccess(String shareUrl, String openContent) {

    }
}
