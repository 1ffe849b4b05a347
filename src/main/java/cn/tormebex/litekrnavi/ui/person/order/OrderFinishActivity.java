/*
 * Shows the confirmation screen after an order is paid. Callers launch it through one of the
 * actionStart overloads, which pack the payment result, one or two glasses price beans and three
 * display strings into the intent. onCreate binds views, then parseIntent copies those extras into
 * fields and text views. Later clicks read the stored beans to pick share content, open a chat
 * app, or return result code 2 to the caller. Share dialogs go through the Umeng API, which
 * receives forwarded activity results and is released on destroy.
 */
package cn.tormebex.litekrnavi.ui.person.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviQueryPayModel;
import cn.tormebex.litekrnavi.utils.MyUtils;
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
     * Payment result from the intent; parseIntent reads its order and delivery times from it, so
     * this extra must be present.
     */
    private liteKrnaviQueryPayModel.DataBean dataBean;
    /**
     * Set only by the single-bean actionStart. It is null when the screen is launched through the
     * two-bean overload, which makes the share button fall back to the second share text.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean;
    private liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean1, glassesDataBean2;
    private UmengShare umengShare;

    /**
     * Launches with one glasses bean. Request code 2 matches the result code set by the back
     * control, so the caller can recognise this screen's return in its onActivityResult. The beans
     * travel as Serializable extras and are read back with getSerializableExtra.
     */
    public static void actionStart(Activity activity, liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean, liteKrnaviQueryPayModel.DataBean dataBean,
                                   String name_tel, String orderAddress, String orderInfo) {
        Intent intent = new Intent(activity, OrderFinishActivity.class);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("glassesDataBean", glassesDataBean);
        intent.putExtra("name_tel", name_tel);
        intent.putExtra("order_address", orderAddress);
        intent.putExtra("orderInfo", orderInfo);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Two-bean variant: it stores the beans under separate keys and leaves the glassesDataBean key
     * unset.
     */
    public static void actionStart(Activity activity, liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean1, liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean2,
                                   liteKrnaviQueryPayModel.DataBean dataBean, String name_tel, String orderAddress, String orderInfo) {
        Intent intent = new Intent(activity, OrderFinishActivity.class);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("glassesDataBean1", glassesDataBean1);
        intent.putExtra("glassesDataBean2", glassesDataBean2);
        intent.putExtra("name_tel", name_tel);
        intent.putExtra("order_address", orderAddress);
        intent.putExtra("orderInfo", orderInfo);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Must run after ButterKnife.bind, since it writes to the bound text views. The name and phone
     * string gets a fixed label prefixed before it is displayed.
     */
    private void parseIntent() {
        dataBean = (liteKrnaviQueryPayModel.DataBean) getIntent().getSerializableExtra("dataBean");
        glassesDataBean = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("glassesDataBean");

        glassesDataBean1 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("glassesDataBean1");
        glassesDataBean2 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("glassesDataBean2");

        String name_tel = getIntent().getStringExtra("name_tel");
        String orderAddress = getIntent().getStringExtra("order_address");
        String orderInfo = getIntent().getStringExtra("orderInfo");
        tvNameTel.setText("收货信息：" + name_tel);
        tvDetail.setText(orderAddress);
        tvOrderId.setText(orderInfo);
        tvOrderTime.setText(dataBean.getOrder_time());
        // The spoken description is the order time passed through MyUtils.getTime and then
        // getStrTime, so accessibility services can read a form that differs from the displayed
        // text.
        tvOrderTime.setContentDescription(MyUtils.getStrTime(MyUtils.getTime(dataBean.getOrder_time())));
        tvTransportTime.setText(dataBean.getDeliver_time());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the required view lookups in the binding class
        // fail.
        setContentView(R.layout.activity_order_finish);
        ButterKnife.bind(this);
        tvTitleName.setText("支付成功");
        tvRight.setVisibility(View.GONE);

        parseIntent();
        // Both arguments are this activity: it is the host and also the UmengShareInterface
        // callback receiver.
        umengShare = new UmengShare(this, this);
        // The service line is read aloud through its description, and tapping it copies a fixed
        // search name to the clipboard and confirms the copy by speech.
        tvService.setContentDescription("如有疑问，示例客服会为您提供帮助。请在微信中搜索公众号：示例导航");
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getApplicationContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("示例导航", "示例导航"));
                ttsUtils.TTSSpeak("复制成功");
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_share, R.id.btn_contact_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Result code 2 tells the caller, which started this screen with request code 2,
                // that the user left through the back control; the empty intent carries no data.
                setResult(2, new Intent());
                finish();
                break;
            case R.id.tv_share:
                ShareInfo shareInfo;

                // A bean with type "1" selects the first share page; any other type, or no bean at
                // all, selects the second. A two-bean launch therefore always shares the second
                // page.
                if (null != glassesDataBean) {
                    if (glassesDataBean.getType().equals("1")) {
                        //引途者分享地址
                        shareInfo = new ShareInfo("http://www.share.example/skdhH5Share/ytz.html", "黑科技来了，引途者让你“听”见世界的美！", "这是一款集机器视觉与声音编码映射的具有魔力的智能眼镜！");
                    } else {
                        shareInfo = new ShareInfo("http://www.share.example/skdhH5Share/qmx.html", "启明星全球首发，没想到竟然这么强！", "多年工艺巅峰之作，将性价比进行到底，让你轻松解放双手！");
                    }
                } else {
                    shareInfo = new ShareInfo("http://www.share.example/skdhH5Share/qmx.html", "启明星全球首发，没想到竟然这么强！", "多年工艺巅峰之作，将性价比进行到底，让你轻松解放双手！");
                }
                // The dialog is anchored to the rl_layout view, and the final 1 is passed through
                // to UmengShare unchanged.
                umengShare.showShareDialog(this, findViewById(R.id.rl_layout), shareInfo, 1);
                break;
            case R.id.btn_contact_customer:
                skipToQQ("100000001");
                break;
        }
    }

    private void skipToQQ(String user_qq) {
        // Builds a chat link for the given account number. It is started only when the chat app's
        // package is installed; otherwise the missing app is reported by speech.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + user_qq + "&version=1";
        if (MyUtils.checkApkExist(this, "com.tencent.mobileqq")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            ttsUtils.TTSSpeak("手机还未安装QQ，请先安装手机QQ");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows that open other apps return here, and forwarding the result lets UMShareAPI
        // complete them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除资源
        UMShareAPI.get(this).release();
    }

    /**
     * UmengShare callback that closes this screen without setting a result, unlike the back
     * control, which sets code 2.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * The share outcome callbacks are required by the interface but take no action here.
     */
    @Override
    public void getShareContentSuccess(String title, String context) {
    }

    @Override
    public void ShareSuccess() {
    }

    @Override
    public void ShareFail() {
    }

    public void readScreen(View view) {
    }
}
