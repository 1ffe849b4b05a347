/*
 * Shows the group-buy help screen. onCreate binds views, sets the title, hides the right-hand icon
 * and creates a UmengShare helper and a MyOrderNewModel, passing this activity as both their
 * context and their callback receiver. groupBuyAndFriend sends the entered code to the model,
 * whose answer comes back through the krnavi callbacks; on failure a spoken message reports a bad
 * code. startToGroupBuy opens KRMarkerMainActivity and closes this screen with result code 1. A
 * non-cancelable success dialog can start a share sheet through umengShare.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RequestNewYearActResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviGlassesPaymentOpenModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;
import cn.tormebex.litekrnavi.model.MyOrderNewModel;
import cn.tormebex.litekrnavi.utils.UmengShare;
import cn.tormebex.litekrnavi.widget.GroupBuySuccessDialog;

import java.util.List;

public class GroupBuyHelpActivity extends BaseActivity implements MyOrderModel.MyOrderModelInterface, UmengShare.UmengShareInterface, MyOrderNewModel.MyOrderNewModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    /**
     * Created in onCreate, so it is null before that point; the dialog's share action depends on
     * it.
     */
    private UmengShare umengShare;
    /**
     * Also created in onCreate. groupBuyAndFriend calls it, so that handler must not run before
     * onCreate.
     */
    private MyOrderNewModel myOrderNewModel;

    @BindView(R.id.edit_group_buy_code)
    EditText edit_group_buy_code;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, GroupBuyHelpActivity.class));
    }

    /**
     * Callers that use this entry receive result code 1 from startToGroupBuy; with actionStart no
     * result is delivered.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GroupBuyHelpActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_help);
        ButterKnife.bind(this);
        //隐藏指引图标
        tvTitleName.setText("拼团");
        tvRight.setVisibility(View.GONE);
        // Passing this twice makes the activity both the context and the listener, so share and
        // order results come back into the callbacks below.
        umengShare = new UmengShare(this,this);
        myOrderNewModel = new MyOrderNewModel(this,this);
    }

    @Override
    public void onBackClick() {
        finish();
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
    public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {

    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {

    }

    @Override
    public void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean paymentOpenDataBean) {

    }

    @Override
    public void downloadGlassesPaymentOpenFailure() {

    }

    @Override
    public void downloadGlassesDeliverTimeSuccess(String deliveryTime) {

    }

    @Override
    public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orderListByID) {

    }

    @Override
    public void downloadGlassesOrderFailure() {

    }

    public void clickOption(View view) {

    }

    public void groupBuyAndFriend(View view) {

        // The text is not trimmed, so a code of only spaces counts as non-empty and is sent to the
        // model.
        String code = edit_group_buy_code.getText().toString();
        if (!TextUtils.isEmpty(code)){
            // The request's result comes back later through krnaviJoinNewYearSuccess or
            // krnaviJoinNewYearFailure, not as a return value.
            myOrderNewModel.liteKrnaviJoinNewYearActivity(code);
        }else {
            // The empty-input case gets a spoken prompt asking for the group-buy order number, and
            // no request is made.
            ttsUtils.TTSSpeak("请输入拼团单号");
        }
    }

    public void startToGroupBuy(View view) {

        KRMarkerMainActivity.actionStart(this,false);
        // setResult is called before finish so the result code reaches a caller that started this
        // screen for a result.
        setResult(1);
        finish();
    }

    private void showGroupBuySuccessDialog(){


        final GroupBuySuccessDialog dialog = new GroupBuySuccessDialog(GroupBuyHelpActivity.this, R.style.dialog);

        // Back and outside taps do not close the dialog; onGroupBuyClick dismisses it before
        // sharing.
        dialog.setCancelable(false);
        dialog.setOnMarketActiveClickListener(new GroupBuySuccessDialog.OnMarketActiveClickListener() {
            @Override
            public void onGroupBuyClick() {
                dialog.dismiss();
                // The share content is fixed: a page address, a title and a description, with no
                // use of the entered code.
                ShareInfo shareInfo = new ShareInfo("http://www.share-host.example/skdhH5Share/qmx.html","启明星全球首发，没想到竟然这么强！","多年工艺巅峰之作，将性价比进行到底，让你轻松解放双手！");
                // The share sheet is anchored to the rl_layout view of this activity, which must
                // exist in the current layout.
                umengShare.showShareDialog(GroupBuyHelpActivity.this,GroupBuyHelpActivity.this.findViewById(R.id.rl_layout),shareInfo,1);


            }

            @Override
            public void onBargainClick() {

            }
        });
        dialog.show();
        // The content value is applied after show(); keep this order when editing.
        dialog.setContent("2500");
    }


    @Override
    public void getShareContentSuccess(String s, String s1) {

    }

    @Override
    public void ShareSuccess() {

    }

    @Override
    public void ShareFail() {

    }

    @Override
    public void krnaviJoinNewYearFailure(RequestNewYearActResponse info) {
        // A failed join is reported only by speech; the input field keeps its text so the user can
        // correct it.
        ttsUtils.TTSSpeak("拼团码输入有误");
    }

    @Override
    public void krnaviJoinNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse info) {

    }



    @Override
    public void krnaviUploadNewYearFailure() {

    }





    @Override
    public void krnaviRequestNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse info) {

    }

    @Override
    public void krnaviRequestNewYearFailure() {

    }

    @Override
    public void krnaviUploadNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse info) {

    }



    @Override
    public void krnaviDownloadNewYearOverTimeSuccess(RequestNewYearActResponse.requestNewYearActSubResponse info) {

    }

    @Override
    public void krnaviDownloadNewYearOverTimeFailure() {

    }

    @Override
    public void krnaviDownloadWhetherBuyGlassesSuccess(RequestNewYearActResponse.requestNewYearActSubResponse info) {

    }

    @Override
    public void krnaviDownloadWhetherBuyGlassesFailure() {

    }
}
