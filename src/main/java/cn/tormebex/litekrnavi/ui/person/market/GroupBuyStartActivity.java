/*
 * Shows a group-buy screen for one product: the price bean and product id come in through the
 * launch intent, and creation sends a request whose success callback fills in the group code, the
 * member count, the discounted price and a countdown. The countdown is a CountDownTimerUtils that
 * ticks once a minute and updates the day, hour and minute views. Sharing needs the group code
 * from that callback first. Buying passes the bean, the product id and the isGroupSuccess flag to
 * the order address screen, or to login when no nickname is stored.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderAddressActivity2;
import cn.tormebex.litekrnavi.utils.CountDownTimerUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.UmengShare;

import java.util.List;

/**
 * @describe：拼团——开始拼团
 */

public class GroupBuyStartActivity extends BaseActivity implements
		MyOrderModel.MyOrderModelInterface, UmengShare.UmengShareInterface,
		MyOrderNewModel.MyOrderNewModelInterface {


	@BindView(R.id.text_day)
	TextView tvDay;
	@BindView(R.id.text_hour)
	TextView tvHour;
	@BindView(R.id.text_minute)
	TextView tvMinute;
	@BindView(R.id.text_group_buy_code)
	TextView tvGroupBuyCode;
	@BindView(R.id.text_pay)
	TextView tvPay;
	@BindView(R.id.text_group_buy_info)
	TextView tvGroupBuyInfo;

	@BindView(R.id.tv_right)
	ImageView tvRight;
	@BindView(R.id.tv_title_name)
	TextView tvTitleName;
	@BindView(R.id.layout_group)
	LinearLayout layout_group;

	private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean;
	private MyOrderNewModel myOrderNewModel;
	private CountDownTimerUtils mCountDownTimerUtils;
	/**
	 * Set only in krnaviUploadNewYearSuccess, when the response reports at least one member;
	 * startBuy forwards it to the order or login screen.
	 */
	private boolean isGroupSuccess=false;  //true表示拼团成功
	private String groupCode;
	private UmengShare umengShare;
	/**
	 * Chooses the fixed price in krnaviUploadNewYearSuccess and getDeltaPrice: 2 and 1 have
	 * prices, and any other value keeps the original price with a saving of 0. Defaults to 1 when
	 * the extra is absent.
	 */
	private int product_id;

	/**
	 * Both extras are needed by onCreate, which dereferences dataBean without a null check when it
	 * sets the pay text.
	 */
	public static void actionStart(Context context, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean,int product_id ) {
		Intent intent = new Intent(context, GroupBuyStartActivity.class);
		intent.putExtra("dataBean", dataBean);
		intent.putExtra("product_id", product_id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_buy_start);
		ButterKnife.bind(this);
		dataBean = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent()
				.getSerializableExtra("dataBean");
		product_id = getIntent().getIntExtra("product_id",1);

		tvTitleName.setText("拼团");
		tvRight.setVisibility(View.GONE);

		umengShare = new UmengShare(this, this);
		myOrderNewModel = new MyOrderNewModel(this,this);
		// The response comes back through krnaviUploadNewYearSuccess on this activity, which is
		// passed as the callback; until then groupCode stays null and sharing is refused.
		myOrderNewModel.liteKrnaviUploadNewYearActivity(); // 发当前新年活动的请求

		// Shows the undiscounted price first; it is replaced only if the response reports members
		// and product_id is 1 or 2.
		tvPay.setText("实付：" + dataBean.getPrice() + "元");
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// The timer exists only after a positive end time has arrived, so it may still be null
		// here; cancelling it stops ticks from updating views of a finished activity.
		if (mCountDownTimerUtils != null) {
			mCountDownTimerUtils.cancel();
		}
		super.onDestroy();
	}

	@OnClick({R.id.tv_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
		}

	}

	/**
	 * Takes the remaining time in seconds and converts it to milliseconds for the timer, with a
	 * 60000 ms tick so the display changes once a minute. The timer is built only on the first
	 * call; later calls restart the same timer, which keeps its first duration.
	 */
	private void dealTime(long second) {
		long futureMillis = second * 1000;
		if (mCountDownTimerUtils == null) {
			mCountDownTimerUtils = new CountDownTimerUtils(futureMillis, 60000); //设置总时间和计时单位
			mCountDownTimerUtils.setOnTimeTickListener(new CountDownTimerUtils.OnTimeTickListener() {
				@Override
				public void onTick(long millisUntilFinished) {
					// For 90061000 ms remaining, 90061 s gives minute 1501 % 60 = 1, hour 25 % 24
					// = 1 and day 1, shown as 1天1时1分.
					int minute = getMinute(millisUntilFinished);
					int hour = getHour(millisUntilFinished);
					int day = getDay(millisUntilFinished);

					tvDay.setText(String.valueOf(day));
					tvHour.setText(String.valueOf(hour));
					tvMinute.setText(String.valueOf(minute));
					String timeStr="拼团倒计时:"+day+"天"+hour+"时"+minute+"分";
					// The content description on the whole group block repeats the countdown, so a
					// screen reader reads it as one phrase.
					layout_group.setContentDescription(timeStr);
				}

				@Override
				public void onFinish() {
					mCountDownTimerUtils.cancel();
				}
			});
		}
		mCountDownTimerUtils.start();
	}

	private int getMinute(long times) {
		// Milliseconds are cut to whole seconds before dividing, so partial minutes round down;
		// for example, 119999 ms gives 119 s and minute 1.
		return (int) (times / 1000) / 60 % 60;
	}


	private int getHour(long times) {
		return (int) (times / 1000) / 60 / 60 % 24;
	}

	private int getDay(long times) {
		// The day count has no upper wrap, unlike hour and minute.
		return (int) (times / 1000) / 60 / 60 / 24;
	}



	/**
	 * 开始发流程：显示分享页面等
	 */
	public void shareToFriend(View v) {
		// groupCode is assigned only in krnaviUploadNewYearSuccess, so sharing is possible only
		// after that response.
		if (groupCode == null || groupCode.length() == 0) {
			ttsUtils.TTSSpeak("拼团码获取中，请稍后再试");
			return;
		}
		// The group code is appended as the only query parameter of the share page address.
		String shareLink="http://www.share.example/h5share/groupshare.html?ptfx_code="+groupCode;
		ShareInfo shareInfo=new ShareInfo(shareLink,"限时“团战”！现在参团即享8.8折扣","您的好友正在视氪导航参与拼团活动，快来获取拼团码一起拼团吧！");
		// Share outcomes come back through ShareSuccess and ShareFail, which do nothing here.
		umengShare.showShareDialog(this, findViewById(R.id.rl_layout), shareInfo,1);
	}

	public void startBuy(View v) {

		// A non-empty stored nickname serves as the login check. With it, the order address screen
		// opens directly; without it, the user hears a prompt and the login screen receives the
		// same bean, product id and group flag.
		String nickname = SpUtils.getUserNickname();
		if(nickname != null && nickname.length() > 0){
			OrderAddressActivity2.actionStart(this, dataBean,product_id,isGroupSuccess);
		}else{
			ttsUtils.TTSSpeak("请登录注册");
			LoginActivity.actionStart(mContext, 4, dataBean,product_id,isGroupSuccess);
		}
	}


	@Override
	public void ShareFail() {

	}

	@Override
	public void ShareSuccess() {

	}

	/**
	 * 已有几位用户拼团成功，为你省了多少 拼团活动发起新年请求成功
	 *
	 * @param requestNewYearActSubResponse
	 */
	@Override
	public void krnaviUploadNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse requestNewYearActSubResponse) {

		// The code and count are applied before the end-time check, so the group code shows even
		// when the activity has already ended.
		groupCode =requestNewYearActSubResponse.getCode();
		tvGroupBuyCode.setText(groupCode);
		int number=requestNewYearActSubResponse.getNumber();
		// A member count of zero or less leaves the original price and keeps isGroupSuccess false.
		if(number>0){
			isGroupSuccess=true;
			int deltaPrice=getDeltaPrice();
			tvGroupBuyInfo.setText("已有"+number+"人拼团，为你节省"+deltaPrice+"元！");
			if(product_id==2){
				tvPay.setText("实付：4135元");
			}else if(product_id==1){
				tvPay.setText("实付：1494元");
			}

		}

		// The end time is treated as epoch seconds, so the current time is divided down to
		// seconds. An end 3600 seconds away starts a one-hour countdown, and an end in the past
		// only announces that the activity is over.
		long endTimeLong=requestNewYearActSubResponse.getNew_Year_over_time()-System.currentTimeMillis()/1000;
		if(endTimeLong>0){
			dealTime(endTimeLong);
		}else{
			ttsUtils.TTSSpeak("拼团活动已结束");
		}
	}

	/**
	 * 拼团已开始后，根据拼团的人数计算已优惠的金额，
	 * 目标价格：4135，1494
	 */
	private int getDeltaPrice(){
		// The price string is parsed as a float, so a non-numeric price throws. The difference is
		// cut to an int: a price of "4999.5" for product 2 gives 864.5, which is shown as 864.
		float oldPrice= Float.parseFloat(dataBean.getPrice());
		int result=0;
		if(product_id==2){
			return (int)(oldPrice-4135f);
		}else if(product_id==1){
			return (int)(oldPrice-1494f);
		}
		return result;
	}

	/**
	 * This and the remaining model callbacks below have empty bodies; only
	 * krnaviUploadNewYearSuccess updates this screen.
	 */
	@Override
	public void krnaviJoinNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse glassStatusResponse) {

	}

	@Override
	public void krnaviJoinNewYearFailure(RequestNewYearActResponse response) {

	}

	@Override
	public void krnaviUploadNewYearFailure() {

	}

	@Override
	public void krnaviDownloadNewYearOverTimeSuccess(RequestNewYearActResponse.requestNewYearActSubResponse glassStatusResponse) {

	}

	@Override
	public void krnaviDownloadNewYearOverTimeFailure() {

	}

	@Override
	public void krnaviDownloadWhetherBuyGlassesSuccess(RequestNewYearActResponse.requestNewYearActSubResponse glassStatusResponse) {

	}

	@Override
	public void krnaviDownloadWhetherBuyGlassesFailure() {

	}

	@Override
	public void krnaviRequestNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse glassStatusResponse) {

	}

	@Override
	public void krnaviRequestNewYearFailure() {

	}

	@Override
	public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orderList) {

	}

	@Override
	public void downloadGlassesOrderFailure() {

	}

	@Override
	public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean1) {

	}

	@Override
	public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean1) {

	}

	@Override
	public void downloadGlassesDeliverTimeSuccess(String deliverDate) {

	}

	@Override
	public void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean dataBean) {

	}

	@Override
	public void downloadGlassesPaymentOpenFailure() {

	}

	public void clickOption(View view) {

	}

	@Override
	public void getShareContentSuccess(String context1, String context2) {

	}
}
