/*
 * Lets the user choose quantities of two glasses, counted in qmxNum and ytzNum, and shows the
 * amount to pay. Each plus or minus handler changes one counter, updates its text and spoken
 * description, announces the change and calls getTotalPrice. getTotalPrice writes the total and
 * stores each quantity back into the two price beans, plus the activity price in the promotional
 * case. startBuy hands those same beans to the order address screen, or to login when no nickname
 * is stored.
 */
package cn.tormebex.litekrnavi.ui.person.market;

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
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviGlassesPaymentOpenModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderAddressActivity2;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.List;

public class KRMarkerActiveActivity extends BaseActivity implements MyOrderModel.MyOrderModelInterface {


	@BindView(R.id.tv_title_name)
	TextView tvTitleName;
	@BindView(R.id.tv_qmx_reduce)
	TextView tv_qmx_reduce;  // 减号
	@BindView(R.id.tv_qmx_add)
	TextView tv_qmx_add;
	@BindView(R.id.tv_ytz_add)
	TextView tv_ytz_add;
	@BindView(R.id.tv_ytz_reduce)
	TextView tv_ytz_reduce;
	@BindView(R.id.tv_back)
	ImageView tvBack;
	@BindView(R.id.tv_right)
	ImageView tvRight;
	@BindView(R.id.text_qmx_num)
	TextView text_qmx_num;  //启明星数量
	@BindView(R.id.text_qmx_price)
	TextView text_qmx_price;
	@BindView(R.id.text_ytz_num)
	TextView text_ytz_num;  //引途者数量
	@BindView(R.id.text_ytz_price)
	TextView text_ytz_price;
	@BindView(R.id.text_pay)
	TextView text_pay;
	/**
	 * glassesDataBean1 is priced and counted with qmxNum, and glassesDataBean2 with ytzNum; either
	 * may be null, and the price code skips a null bean.
	 */
	private liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean1;
	private liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean2;
	/**
	 * Both counters start at 1, so the screen opens in the promotional case, showing 4135 + 1494 =
	 * 5629.
	 */
	private int qmxNum=1;
	private int ytzNum=1;


	/**
	 * 活动专区
	 *
	 * @param mContext
	 * @param glassesDataBean1
	 * @param glassesDataBean2
	 */
	public static void actionStart(Context mContext, liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean1, liteKrnaviDownloadGlassesPriceModel.DataBean glassesDataBean2) {
		Intent intent = new Intent(mContext, KRMarkerActiveActivity.class);
		intent.putExtra("glassesDataBean1", glassesDataBean1);
		intent.putExtra("glassesDataBean2", glassesDataBean2);
		mContext.startActivity(intent);

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_krmarket_active);
		ButterKnife.bind(this);
		// glassesDataBean1 is read from the extra stored under the glassesDataBean2 key, and
		// glassesDataBean2 from the glassesDataBean1 key.
		glassesDataBean1 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent()
				.getSerializableExtra("glassesDataBean2");
		glassesDataBean2 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent()
				.getSerializableExtra("glassesDataBean1");
		tvTitleName.setText("活动专区");
		tvBack.setVisibility(View.VISIBLE);
		tvRight.setVisibility(View.GONE);

		setTouchDelegate(tv_qmx_reduce, 50, 50);
		setTouchDelegate(tv_qmx_add, 50, 50);
		setTouchDelegate(tv_ytz_add, 50, 50);
		setTouchDelegate(tv_ytz_reduce, 50, 50);

		if (glassesDataBean1 != null) {
			glassesDataBean1.setNumber("1");
			text_qmx_price.setText(glassesDataBean1.getPrice() + "元");
		}

		if (glassesDataBean2 != null) {
			glassesDataBean2.setNumber("1");
			text_ytz_price.setText(glassesDataBean2.getPrice() + "元");
		}

		getTotalPrice();  // 获取总价

	}


	@Override
	public void onBackClick() {
		finish();
	}

	@OnClick({R.id.tv_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
		}

	}
	@Override
	public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orderList) {

	}

	@Override
	public void downloadGlassesOrderFailure() {

	}

	@Override
	public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {

	}

	@Override
	public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {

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

	/**
	 * 获取总价
	 */
	private void getTotalPrice(){
		// Any total of two or more units uses the fixed prices and ignores the bean prices; for
		// example, 2 ytz and 0 qmx give 4135 × 2 = 8270.
		if((qmxNum+ytzNum)>=2){
			// 要显示活动优惠
			int price= 4135*ytzNum+1494*qmxNum;
			text_pay.setText("实付："+price+"元");
			if(glassesDataBean1!=null){
				glassesDataBean1.setActPrice("1494");
				glassesDataBean1.setNumber(String.valueOf(qmxNum));
			}
			if(glassesDataBean2!=null){
				glassesDataBean2.setActPrice("4135");
				glassesDataBean2.setNumber(String.valueOf(ytzNum));
			}
		}else{   // 维持原价填写
			// With fewer than two units the beans' own prices apply, and they must be integer
			// strings because Integer.parseInt throws on decimals. For example, qmxNum 1, ytzNum 0
			// and a price of 1999 give 1999, and zero units give 0.
			int price1=0;
			int price2=0;
			if(glassesDataBean1!=null){
				price1=Integer.parseInt(glassesDataBean1.getPrice());
			}
			if(glassesDataBean2!=null){
				price2=Integer.parseInt(glassesDataBean2.getPrice());
			}
			int totalPrice=price1*qmxNum+price2*ytzNum;
			text_pay.setText("实付："+totalPrice+"元");
			if(glassesDataBean1!=null){
				glassesDataBean1.setNumber(String.valueOf(qmxNum));
			}
			if(glassesDataBean2!=null){
				glassesDataBean2.setNumber(String.valueOf(ytzNum));
			}
		}

	}

	public void qmxReduce(View Vw) {
		// The counter never drops below 0. At 0 only the minimum-value prompt is spoken, but the
		// text and the total are still refreshed.
		if (qmxNum > 0) {
			qmxNum--;
			ttsUtils.TTSSpeak("启明星商品数量减一，启明星购买数量为" + qmxNum + "台");
		}else{
			ttsUtils.TTSSpeak("启明星商品数量已设置为最小值");
		}
		text_qmx_num.setText(String.valueOf(qmxNum));
		text_qmx_num.setContentDescription("启明星购买数量"+qmxNum+"台");
		// 更新价格
		getTotalPrice();
	}

	public void qmxAdd(View Vw) {
		// There is no upper limit; each press adds one unit and recomputes the total.
		qmxNum++;
		text_qmx_num.setText(String.valueOf(qmxNum));
		ttsUtils.TTSSpeak("启明星商品数量加一，启明星购买数量为" + qmxNum + "台");
		text_qmx_num.setContentDescription("启明星购买数量"+qmxNum+"台");
		getTotalPrice();
	}

	public void ytzReduce(View Vw) {
		if (ytzNum > 0) {
			ytzNum--;
			ttsUtils.TTSSpeak("引途者商品数量减一，引途者购买数量为" + ytzNum + "台");
		}else{
			ttsUtils.TTSSpeak("引途者商品数量已设置为最小值");
		}
		text_ytz_num.setText(String.valueOf(ytzNum));
		text_ytz_num.setContentDescription("引途者购买数量"+ytzNum+"台");
		getTotalPrice();
	}

	public void ytzAdd(View Vw) {
		ytzNum++;
		text_ytz_num.setText(String.valueOf(ytzNum));
		ttsUtils.TTSSpeak("引途者商品数量加一，引途者购买数量为"+ytzNum+"台");
		text_ytz_num.setContentDescription("引途者购买数量"+ytzNum+"台");
		getTotalPrice();
	}

	public void startBuy(View v) {
		String nickname = SpUtils.getUserNickname();
		if (nickname != null && nickname.length() > 0) {
			// 判断是否有购买眼镜
			if(ytzNum==0&&qmxNum==0){
				ttsUtils.TTSSpeak("请选择要购买的眼镜");
			}else{
				OrderAddressActivity2.actionStart(this, glassesDataBean1, glassesDataBean2);
			}
		} else {
			ttsUtils.TTSSpeak("请登录注册");
			// The two beans go to login unchanged, just as they would go to the order screen.
			LoginActivity.actionStart(mContext, 3, glassesDataBean1, glassesDataBean2 ); // 跳转登陆注册界面
		}
	}

}
