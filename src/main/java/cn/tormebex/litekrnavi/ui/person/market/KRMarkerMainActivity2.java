/*
 * Shows the same two-product layout as the main market screen under the title "活动专区", loads both
 * prices one after the other through MyOrderModel and opens a product screen on tap. onCreate
 * requests the type 1 price. Its callback requests type 2 and fills in the first price, and the
 * second callback fills in the other. The activity banner is always hidden, and the payment-open
 * result, orders and deliver time are not used.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviGlassesPaymentOpenModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;

import java.util.List;

public class KRMarkerMainActivity2 extends BaseActivity implements MyOrderModel.MyOrderModelInterface {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    @BindView(R.id.tv_glasses_1_price)
    TextView tv_glasses_1_price;//眼镜1单价
    @BindView(R.id.tv_glasses_2_price)
    TextView tv_glasses_2_price;//眼镜2单价
    @BindView(R.id.layout_active)
    RelativeLayout layout_active;



    private MyOrderModel myOrderModel;
    public static final String GLASSES_TYPE_1 = "1";
    public static final String GLASSES_TYPE_2 = "2";

    /**
     * Null until the matching price callback stores them; onViewClicked passes them on unchanged.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean1;
    private liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean2;

    /**
     * Takes no extras, unlike KRMarkerMainActivity.actionStart.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context,KRMarkerMainActivity2.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses KRMarkerMainActivity's layout; its layout_active banner is hidden at the end of
        // onCreate.
        setContentView(R.layout.activity_krmarker_main);

        ButterKnife.bind(this);
        tvTitleName.setText("活动专区");
        tvBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);

        myOrderModel = new MyOrderModel(this,this);
        // Only type 1 is requested here ("1" parsed to 1); the type 2 request follows from
        // downloadGlassesPriceSuccessAndDeliverTime1.
        myOrderModel.liteKrnaviDownloadGlassesPriceAndDeliverTime(Integer.parseInt(GLASSES_TYPE_1));

        layout_active.setVisibility(View.GONE);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 1 closes this screen too.
        if (resultCode == 1){
            finish();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }


    @OnClick({R.id.tv_back, R.id.layout_glasses_1, R.id.layout_glasses_2,
            R.id.tv_glasses_1_name,R.id.tv_glasses_2_name,
            R.id.tv_glasses_1_desc,R.id.tv_glasses_2_desc,
            R.id.tv_glasses_1_price,R.id.tv_glasses_2_price})
    public void onViewClicked(View view) {
        // Only the back image and the two product layouts act; the other bound ids fall through to
        // default.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.layout_glasses_1:
                // Passes true as the third argument, where KRMarkerMainActivity passes false.
                KRMarkerVersion1Activity.actionStart(this, glassesDataBean1,true);
                break;
            case R.id.layout_glasses_2:
                KRMarkerVersion2Activity.actionStart(this, glassesDataBean2,true);
                break;
            default:
        }
    }

    /**
     * Left empty because onCreate here never requests the payment-open setting, and the other
     * model results are unused too.
     */
    @Override
    public void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean dataBean) {

    }

    @Override
    public void downloadGlassesPaymentOpenFailure() {

    }

    @Override
    public void downloadGlassesDeliverTimeSuccess(String deliverTime) {

    }

    @Override
    public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> lists) {

    }

    @Override
    public void downloadGlassesOrderFailure() {

    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean1) {
        // Chains the type 2 request before storing this bean, so the second price loads only after
        // the first succeeds.
        myOrderModel.liteKrnaviDownloadGlassesPriceAndDeliverTime(Integer.parseInt(GLASSES_TYPE_2));
        glassesDataBean1.setType(GLASSES_TYPE_1);
        this.glassesDataBean1 = glassesDataBean1;
        tv_glasses_1_price.setText(glassesDataBean1.getPrice());
        tv_glasses_1_price.setContentDescription("价格"+glassesDataBean1.getPrice()+"元");

    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean2) {
        glassesDataBean2.setType(GLASSES_TYPE_2);
        this.glassesDataBean2 = glassesDataBean2;
        // Example: a price of "99" gives the spoken text "价格99元".
        tv_glasses_2_price.setText(glassesDataBean2.getPrice());
        tv_glasses_2_price.setContentDescription("价格"+glassesDataBean2.getPrice()+"元");

    }

}
