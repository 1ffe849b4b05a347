/*
 * Shows a payment-failed screen that callers start for a result. The back view sets result code 2
 * and then finishes. The share view and onBackClick only finish, so the caller receives whatever
 * result was set before, which by default is canceled.
 */
package cn.tormebex.litekrnavi.ui.person.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;

public class OrderPayFailureActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;


    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, OrderPayFailureActivity.class);
        // This 2 is the request code the caller receives in onActivityResult. It is separate from
        // the result code 2 set in onViewClicked.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_failure);
        // Binding must follow setContentView so the ids exist; tvTitleName stays null until this
        // call.
        ButterKnife.bind(this);
        tvTitleName.setText("支付失败");
    }

    @OnClick({R.id.tv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
                break;
            case R.id.tv_share:
                finish();
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
