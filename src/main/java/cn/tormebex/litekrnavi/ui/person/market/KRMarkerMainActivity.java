/*
 * Shows a market screen with two glasses products, fills in their prices from two chained requests
 * and opens a per-product screen when a product is tapped. onCreate binds the views and asks
 * MyOrderModel for the type 1 price and for the payment-open settings; the type 1 price callback
 * then asks for the type 2 price. The payment-open callback shows or hides the activity banner
 * and, if the launching intent asked for it, a dialog that leads to the bargain or group-buy
 * screens. The two price beans are shared fields, read by the click handlers and by activeEnter.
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
import cn.tormebex.litekrnavi.http.entity.beanRespond.RequestNewYearActResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviGlassesPaymentOpenModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;
import cn.tormebex.litekrnavi.model.MyOrderNewModel;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.MarketActiveDialog;

import java.util.List;

public class KRMarkerMainActivity extends BaseActivity implements MyOrderModel.MyOrderModelInterface, MyOrderNewModel.MyOrderNewModelInterface{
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

    /**
     * Created in onCreate with this activity as both context and callback receiver; every
     * MyOrderModelInterface callback below arrives through it.
     */
    private MyOrderModel myOrderModel;
    /**
     * Type codes stored on each price bean and, parsed as ints, sent as the request type: "1"
     * becomes 1.
     */
    public static final String GLASSES_TYPE_1 = "1";
    public static final String GLASSES_TYPE_2 = "2";

    /**
     * Both beans stay null until their price callback runs, and onViewClicked and activeEnter pass
     * them on as they are.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean1;
    private liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean2;
    private boolean isShowActiveDialog = false;//是否弹出活动窗口（true=弹出）
    private boolean isNew_Year_Sale = false;//是否开启新年活动
    private MyOrderNewModel myOrderNewModel;//砍价活动所需model

    /**
     * Stores the flag as the "isShowActiveDialog" extra; onCreate reads it back with false as the
     * default.
     */
    public static void actionStart(Context context,boolean isShowActiveDialog){
        Intent intent = new Intent(context,KRMarkerMainActivity.class);
        intent.putExtra("isShowActiveDialog",isShowActiveDialog);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krmarker_main);

        ButterKnife.bind(this);
        tvTitleName.setText(R.string.kr_market);
        tvBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);

        myOrderModel = new MyOrderModel(this,this);
        // Only the type 1 price is requested here; the type 2 request is sent from
        // downloadGlassesPriceSuccessAndDeliverTime1, so the two prices load one after the other.
        myOrderModel.liteKrnaviDownloadGlassesPriceAndDeliverTime(Integer.parseInt(GLASSES_TYPE_1));
        myOrderModel.liteKrnaviGlassesPaymentOpen();

        // downloadGlassesPaymentOpenSuccess reads this flag, so it has to be set by the time that
        // callback runs.
        isShowActiveDialog = getIntent().getBooleanExtra("isShowActiveDialog",false);
    }

    private void showActiveDialog() {
        // Not cancelable, so the dialog closes only through one of its two buttons, and each
        // button dismisses it before opening the next screen.
        final MarketActiveDialog dialog = new MarketActiveDialog(this,R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnMarketActiveClickListener(new MarketActiveDialog.OnMarketActiveClickListener() {
            @Override
            public void onBargainClick() {
                dialog.dismiss();
                BargainHelpActivity.actionStart(KRMarkerMainActivity.this);
            }

            @Override
            public void onGroupBuyClick() {
                dialog.dismiss();
                KRMarkerMainActivity2.actionStart(KRMarkerMainActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 1 delivered here closes this screen as well.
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
        // All nine ids are bound to this method, but only the back image and the two product
        // layouts act; taps on names, descriptions and prices reach default and do nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.layout_glasses_1:
                // Passes false as the third argument, where KRMarkerMainActivity2 passes true for
                // the same product.
                KRMarkerVersion1Activity.actionStart(this, glassesDataBean1,false);
                break;
            case R.id.layout_glasses_2:
                KRMarkerVersion2Activity.actionStart(this, glassesDataBean2,false);
                break;
            default:
        }
    }

    @Override
    public void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean dataBean) {
        // The flag is persisted under the key "New_Year_Sale" as well as kept in the field.
        isNew_Year_Sale = dataBean.isNew_Year_Sale();
        SpUtils.putBoolean("New_Year_Sale",isNew_Year_Sale);
        if (isNew_Year_Sale){
            layout_active.setVisibility(View.VISIBLE);
            //弹出砍价提示窗口
            if (isShowActiveDialog){
                // The new-year model is created only when the sale is on and the dialog was
                // requested, and it gets this activity as its callback receiver.
                myOrderNewModel = new MyOrderNewModel(this,this);
                showActiveDialog();
            }
        }else {
            layout_active.setVisibility(View.GONE);
        }
    }

    /**
     * Failure and the order and deliver-time results are ignored, so on failure the banner keeps
     * whatever visibility the layout gave it.
     */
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
        // The type 2 request is sent before this bean is stored, and its result arrives in
        // downloadGlassesPriceSuccessAndDeliverTime2.
        myOrderModel.liteKrnaviDownloadGlassesPriceAndDeliverTime(Integer.parseInt(GLASSES_TYPE_2));
        glassesDataBean1.setType(GLASSES_TYPE_1);
        this.glassesDataBean1 = glassesDataBean1;
        tv_glasses_1_price.setText(glassesDataBean1.getPrice());
        // Text for accessibility services: a price of "199" reads as "价格199元".
        tv_glasses_1_price.setContentDescription("价格"+glassesDataBean1.getPrice()+"元");

    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean2) {
        glassesDataBean2.setType(GLASSES_TYPE_2);
        this.glassesDataBean2 = glassesDataBean2;
        tv_glasses_2_price.setText(glassesDataBean2.getPrice());
        tv_glasses_2_price.setContentDescription("价格"+glassesDataBean2.getPrice()+"元");

    }

    public void groupEnter(View view) {
        KRMarkerMainActivity2.actionStart(this);
    }

    public void activeEnter(View view) {
        // Passes both beans as currently held, which is null for any price that has not arrived
        // yet.
        KRMarkerActiveActivity.actionStart(this, glassesDataBean1,glassesDataBean2);
    }

    /***********************新年活动回调***********************/
    @Override
    public void krnaviRequestNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse bean) {
        // The dialog is shown only when the response reports the activity as not launched, that is
        // when isIs_launch() is false.
        if (!bean.isIs_launch()) {
            showActiveDialog();
        }
    }

    @Override
    public void krnaviDownloadWhetherBuyGlassesSuccess(RequestNewYearActResponse.requestNewYearActSubResponse bean) {}

    @Override
    public void krnaviDownloadNewYearOverTimeSuccess(RequestNewYearActResponse.requestNewYearActSubResponse bean) {}

    @Override
    public void krnaviUploadNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse bean) {}

    @Override
    public void krnaviJoinNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse bean) {}

    /**
     * The remaining new-year callbacks are required by MyOrderNewModelInterface but do nothing
     * here.
     */
    @Override
    public void krnaviRequestNewYearFailure() {}

    @Override
    public void krnaviDownloadWhetherBuyGlassesFailure() {}

    @Override
    public void krnaviDownloadNewYearOverTimeFailure() {}

    @Override
    public void krnaviUploadNewYearFailure() {}

    @Override
    public void krnaviJoinNewYearFailure(RequestNewYearActResponse responseBean) {}
}
